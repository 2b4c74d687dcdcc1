/*
 * The tracking hosts: HttpProtocol's batches (POST tracking/requestType<rt>, the envelope's
 * message holding {requestArray, requestType, batchRequest}) and KFactorUtil's funnel events
 * (POST track). Both are stored as they come (Store.events) and answered {}; the requests of a
 * batch also do what they would do alone (a view, rt 27, counts towards the post's views).
 */
package backend;

import com.google.gson.JsonObject;

final class TrackingApi {

    private final BackendServer server;
    private final Store store;

    TrackingApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** Each request of a known user's batch is handled as if sent alone; others are only kept. */
    JsonObject batch(int rt, JsonObject envelope) {
        synchronized (store) {
            Store.User me = store.auth(envelope);
            if (me != null) {
                server.requestTypes.answerAll(rt, me, Store.obj(envelope, "message"));
            } else {
                record(rt, -1, Store.obj(envelope, "message"));
            }
        }
        return null;
    }

    JsonObject track(JsonObject event) {
        synchronized (store) {
            JsonObject e = new JsonObject();
            e.addProperty("host", "track");
            e.add("event", event);
            store.events.add(e);
        }
        return null;
    }

    /** Keeps one request of type rt; a post view (27) counts. Call with the store locked. */
    void record(int rt, long userId, JsonObject message) {
        JsonObject e = new JsonObject();
        e.addProperty("rt", rt);
        e.addProperty("userId", userId);
        e.add("message", message);
        store.events.add(e);
        Store.Post post = rt == 27 ? store.posts.get(Store.num(message, "p", -1)) : null;
        if (post != null) post.views++;
    }
}
