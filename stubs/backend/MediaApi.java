/*
 * Media upload, as FileUploadService sends it: POST uploadFile, multipart with the parts
 * description, userId, passCode and userfile. The file is kept and served back at
 * GET /files/<name>; the reply {fileUrl, thumbUrl, thumbByte} also carries "results" (the same
 * URL), which is how the chat's audio upload reads it. Only images get a thumbnail: the image
 * itself. No thumbnail is cut from a video or GIF and no thumbByte is made.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class MediaApi {

    private final BackendServer server;
    private final Store store;

    MediaApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    JsonObject upload(String contentType, byte[] body) {
        Map<String, Part> parts = parse(contentType, body);
        Part file = parts.get("userfile");
        if (file == null) throw new BackendServer.Failure(400, "no userfile part");
        JsonObject envelope = new JsonObject();
        envelope.addProperty("userId", text(parts.get("userId")));
        envelope.addProperty("passCode", text(parts.get("passCode")));
        String url;
        synchronized (store) {
            server.auth(envelope);
            String name = "f" + store.nextId();
            int dot = file.fileName == null ? -1 : file.fileName.lastIndexOf('.');
            if (dot >= 0) name += file.fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
            Store.StoredFile stored = new Store.StoredFile();
            stored.bytes = file.data;
            stored.type = file.type == null ? "application/octet-stream" : file.type;
            store.files.put(name, stored);
            url = server.getBaseUrl() + "/files/" + name;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("fileUrl", url);
        reply.addProperty("thumbUrl", file.type != null && file.type.startsWith("image/") && !file.type.equals("image/gif") ? url : "");
        reply.addProperty("thumbByte", "");
        reply.addProperty("results", url);
        return reply;
    }

    Store.StoredFile file(String name) {
        synchronized (store) {
            Store.StoredFile file = store.files.get(name);
            if (file == null) throw new BackendServer.Failure(404, "no such file");
            return file;
        }
    }

    private static final class Part {
        String fileName, type;
        byte[] data;
    }

    private static String text(Part part) {
        return part == null ? null : new String(part.data, StandardCharsets.UTF_8).trim();
    }

    private static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) throw new BackendServer.Failure(400, "not multipart");
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) break;
            Part part = new Part();
            String name = null;
            for (String header : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(header, "name");
                    part.fileName = attribute(header, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = header.substring(13).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            if (name != null) parts.put(name, part);
            pos = end + 2;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String item : header.split(";")) {
            String t = item.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
