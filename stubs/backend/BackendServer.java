/*
 * Stands in for the app's servers, which can't be had here: the REST host (NetModule's Retrofit
 * services and the requestType<rt> protocol of HttpProtocol, whose replies the app dispatches on
 * "lt" in ServerResponseHandler), the tracking hosts (HttpProtocol's batches, KFactorUtil), the
 * chat API (DMService), media upload (FileUploadService), login (LoginUtils) and the MQTT broker
 * that carries pushes (MqttProtocol's "response/user_<id>_<secret>") and chat (RxMqttProtocol's
 * "chat/user_<id>_<secret>"). A small server on 127.0.0.1 that does the work in memory (Store)
 * and answers from what it stored; the broker is Moquette, started in-process on the next port.
 *
 * The app is pointed at it by the system property naijadiary.backend = start()'s base URL (see
 * GeneralConstants.backendUrl). Handlers, by path: RequestTypeApi (/requestType<rt> and the REST
 * host's named paths, and a post link's meta at GET /post/<hash>), LoginApi (/login...), ChatApi
 * (/chat/v1/...), MediaApi (/uploadFile, /files/...), TrackingApi (/tracking/requestType<rt>, /track).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The system property the app reads its hosts from. */
    public static final String PROPERTY = "naijadiary.backend";

    /** An answer other than 200, with its reason. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final Store store = new Store();
    final RequestTypeApi requestTypes = new RequestTypeApi(this);
    final LoginApi login = new LoginApi(this);
    private final ChatApi chat = new ChatApi(this);
    private final MediaApi media = new MediaApi(this);
    final TrackingApi tracking = new TrackingApi(this);
    private HttpServer http;
    private ExecutorService executor;
    private Broker broker;
    private String baseUrl;

    /**
     * Starts the HTTP server on the port (0: any free port whose next port is free too) and the
     * broker on the port after it. Returns the base URL, e.g. "http://127.0.0.1:8080".
     */
    public synchronized String start(int port) throws IOException {
        if (baseUrl != null) return baseUrl;
        InetAddress local = InetAddress.getByName("127.0.0.1");
        for (int attempt = 0; ; attempt++) {
            http = HttpServer.create(new InetSocketAddress(local, port), 50);
            int httpPort = http.getAddress().getPort();
            broker = new Broker();
            try {
                broker.start(httpPort + 1);
                break;
            } catch (Exception e) {
                http.stop(0);
                if (port != 0 || attempt > 20) throw new IOException("broker port " + (httpPort + 1) + " is taken", e);
            }
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store.baseUrl = baseUrl;
        return baseUrl;
    }

    public synchronized void stop() {
        if (baseUrl == null) return;
        http.stop(0);
        executor.shutdownNow();
        broker.stop();
        baseUrl = null;
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The SMS texts the server sent to a phone (digits with country code), oldest first: what that
     * phone's owner would read, the OTPs among them. The server sends no real SMS.
     */
    public List<String> smsTo(String phone) {
        synchronized (store) {
            return new java.util.ArrayList<>(store.sms.getOrDefault(Store.digits(phone), new java.util.ArrayList<>()));
        }
    }

    /** The reports the server received (on posts, comments, profiles), as JSON, oldest first: what its moderators read. */
    public List<String> reports() {
        synchronized (store) {
            List<String> list = new java.util.ArrayList<>();
            for (JsonObject report : store.reports) list.add(report.toString());
            return list;
        }
    }

    /** For manual use: starts on the given port (default 8080) and sets nothing in any app. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + url + " (MQTT tcp://127.0.0.1:" + (server.http.getAddress().getPort() + 1)
                + "); run the app with -D" + PROPERTY + "=" + url);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            Object reply;
            if (path.startsWith("/files/")) {
                Store.StoredFile file = media.file(path.substring(7));
                type = file.type;
                reply = file.bytes;
            } else if (path.startsWith("/post/")) {
                reply = requestTypes.postLink(path.substring(6));
            } else if (!"POST".equals(ex.getRequestMethod())) {
                throw new Failure(405, "POST only");
            } else if (path.startsWith("/requestType")) {
                reply = requestTypes.handle(parseInt(path.substring(12)), json(body));
            } else if (path.startsWith("/tracking/requestType")) {
                reply = tracking.batch(parseInt(path.substring(21)), json(body));
            } else if (path.equals("/track")) {
                reply = tracking.track(json(body));
            } else if (path.startsWith("/chat/v1/")) {
                reply = chat.handle(path.substring(9), json(body));
            } else if (path.equals("/uploadFile")) {
                reply = media.upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else if (path.startsWith("/login")) {
                reply = login.handle(path.substring(1), json(body));
            } else {
                reply = requestTypes.named(path.substring(1), json(body));
            }
            out = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply == null ? "{}" : reply).getBytes(StandardCharsets.UTF_8);
        } catch (Failure f) {
            status = f.status;
            out = ("{\"err\":\"" + f.getMessage().replace("\"", "'") + "\"}").getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = "{\"err\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Failure(404, "no such request type");
        }
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "body is not JSON");
        }
    }

    /** The user the envelope's userId and passCode name; 401 otherwise. Call with the store locked. */
    Store.User auth(JsonObject envelope) {
        Store.User me = store.auth(envelope);
        if (me == null) throw new Failure(401, "unknown user or pass code");
        return me;
    }

    static JsonObject payload(JsonObject payload) {
        JsonObject o = new JsonObject();
        o.add("payload", payload);
        return o;
    }

    // ------------------------------------------------------------------ pushes

    private long pushId;

    /** An "lt" message on the user's response topic, as MqttResponseHandler reads it. */
    void push(Store.User to, JsonObject message) {
        message.addProperty("pi", "push" + (++pushId));
        broker.publish("response/user_" + to.id + "_" + to.secret, message.toString());
    }

    /** A PushMessageResponse on the user's chat topic, as RxMqttProtocol reads it. */
    void chatPush(Store.User to, JsonObject message) {
        broker.publish("chat/user_" + to.id + "_" + to.secret, message.toString());
    }

    /** Stores the notification and pushes it as an lt 55 message. */
    void notify(Store.User to, int type, String title, String text, String image, JsonObject extra) {
        JsonObject n = extra.deepCopy();
        n.addProperty("lt", 55);
        n.addProperty("t", type);
        n.addProperty("ti", System.currentTimeMillis() / 1000);
        com.google.gson.JsonArray d = new com.google.gson.JsonArray();
        d.add(title);
        d.add(text);
        d.add(image == null ? "" : image);
        n.add("d", d);
        n.addProperty("uid", java.util.UUID.randomUUID().toString());
        to.notifications.add(n);
        push(to, n);
    }
}
