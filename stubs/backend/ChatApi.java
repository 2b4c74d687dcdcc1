/*
 * The chat API, as DMService sends it: POST chat/v1/<action> with the BaseRequest envelope;
 * replies {"err", "res": {...}} (getChatList: {chatList, offset, hiddenCount}). New messages,
 * delivery reports, reveals and closed shake chats reach the other member as PushMessageResponse
 * JSON ({"mt": ...}) on their chat topic. A member's chat status: 0 new, 1 a request from someone
 * they don't follow, 2 known, 3 an anonymous shake chat, 4 archived. Shake&Chat pairs two users
 * shaking at the same time: a request waits up to 20 s for a partner.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatApi {

    private static final int PAGE = 20;
    private static final long SHAKE_WAIT_MS = 20000;

    private final BackendServer server;
    private final Store store;

    ChatApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    JsonObject handle(String action, JsonObject envelope) {
        JsonObject m = Store.obj(envelope, "message");
        synchronized (store) {
            Store.User me = server.auth(envelope);
            switch (action) {
                case "getChatList": return chatList(me, m);
                case "getChat": return res(getChat(me, m));
                case "sendMessage": return send(me, m);
                case "updateChatStatus": return reports(me, m);
                case "hideChat": return hide(me, m);
                case "unhideChat": return unhide(me, m);
                case "checkUndelivered": return res(undelivered(me, m));
                case "shakeNchat": return shake(me);
                case "revealIdentity": return res(reveal(me, m));
                case "unMatchUsers": return unmatch(me, m);
                default: throw new BackendServer.Failure(404, "no such chat action");
            }
        }
    }

    private static JsonObject res(JsonObject res) {
        JsonObject o = new JsonObject();
        o.add("err", null);
        o.add("res", res);
        return o;
    }

    private static JsonObject err(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("err", message);
        return o;
    }

    private Store.Chat chat(Store.User me, String chatId) {
        Store.Chat c = chatId == null ? null : store.chats.get(chatId);
        if (c == null || (c.a != me.id && c.b != me.id)) throw new BackendServer.Failure(404, "no such chat");
        return c;
    }

    private List<String> chatIds(JsonObject m) {
        List<String> ids = new ArrayList<>();
        if (Store.str(m, "chatId") != null) ids.add(Store.str(m, "chatId"));
        for (JsonElement e : Store.arr(m, "chatIds")) ids.add(e.getAsString());
        return ids;
    }

    /** "knownChat" is true/false or the list's name (knownList, unknownList, archivedList). */
    private JsonObject chatList(Store.User me, JsonObject m) {
        String known = String.valueOf(Store.str(m, "knownChat"));
        int wanted = Store.flag(m, "hideChatList") || known.equals("archivedList") ? 4
                : known.equals("false") || known.equals("unknownList") ? 1 : 2;
        List<Store.Chat> list = new ArrayList<>();
        int hidden = 0;
        for (Store.Chat c : store.chats.values()) {
            if ((c.a != me.id && c.b != me.id) || c.messages.isEmpty() || c.closed || store.user(c.other(me.id)) == null) continue;
            int status = c.status.get(me.id);
            if (status == 4) hidden++;
            if (status == wanted) list.add(c);
        }
        list.sort((x, y) -> Long.compare(last(y), last(x)));
        int from = Store.offset(m, "offset");
        JsonArray chats = new JsonArray();
        for (Store.Chat c : Store.page(list, from, PAGE)) chats.add(store.chatJson(c, me));
        JsonObject o = new JsonObject();
        o.add("chatList", chats);
        if (from + PAGE < list.size()) o.addProperty("offset", String.valueOf(from + PAGE));
        o.addProperty("hiddenCount", hidden);
        return o;
    }

    private static long last(Store.Chat c) {
        return c.messages.get(c.messages.size() - 1).createdOn;
    }

    /** One chat, by "chatId" or with the user "profileId": its newest messages first, paged by "startFrom". */
    private JsonObject getChat(Store.User me, JsonObject m) {
        Store.Chat c;
        if (Store.str(m, "chatId") != null) {
            c = chat(me, Store.str(m, "chatId"));
        } else {
            Store.User other = store.user(Store.num(m, "profileId", -1));
            if (other == null || other == me) throw new BackendServer.Failure(404, "no such user");
            c = store.dmChat(me, other);
        }
        long before = Store.num(m, "startFrom", Long.MAX_VALUE);
        List<Store.Message> older = new ArrayList<>();
        for (Store.Message msg : c.messages) {
            if (msg.seq < before) older.add(0, msg);
        }
        List<Store.Message> page = Store.page(older, 0, PAGE);
        JsonArray data = new JsonArray();
        for (Store.Message msg : page) data.add(store.messageJson(msg));
        JsonObject o = new JsonObject();
        o.addProperty("chatId", c.id);
        o.addProperty("chatStatus", c.status.get(me.id));
        if (older.size() > page.size()) o.addProperty("startFrom", String.valueOf(page.get(page.size() - 1).seq));
        o.add("data", data);
        // A shake chat keeps the other side anonymous.
        if (!"shake".equals(c.type)) o.add("userMeta", store.userJson(store.users.get(c.other(me.id)), me));
        return o;
    }

    private JsonObject send(Store.User me, JsonObject m) {
        Store.Chat c = chat(me, Store.str(m, "chatId"));
        if (c.closed) {
            JsonObject close = new JsonObject();
            close.addProperty("chatId", c.id);
            JsonObject o = new JsonObject();
            o.add("shakeNChatClose", close);
            return o;
        }
        Store.User other = store.user(c.other(me.id));
        if (other == null || Store.blocked(me, other)) return err("This user can't be messaged");
        Store.Message msg = new Store.Message();
        msg.seq = store.nextId();
        msg.id = "m" + msg.seq;
        msg.chatId = c.id;
        msg.chatType = c.type;
        msg.authorId = me.id;
        msg.type = Store.str(m, "type") == null ? "text" : Store.str(m, "type");
        msg.status = 1;
        msg.createdOn = System.currentTimeMillis();
        msg.text = Store.str(m, "text");
        msg.audioUrl = Store.str(m, "audioUrl");
        msg.audioLength = Store.num(m, "audioLength", 0);
        msg.tempId = Store.str(m, "tempMessageId");
        c.messages.add(msg);
        if ("dm".equals(c.type)) {
            // Writing accepts the chat; the first message is a request unless the other follows back.
            if (c.status.get(me.id) != 4) c.status.put(me.id, 2);
            if (c.status.get(other.id) == 0) c.status.put(other.id, other.following.contains(me.id) ? 2 : 1);
        }
        server.chatPush(other, push(msg, c, other));
        JsonObject ok = new JsonObject();
        ok.addProperty("messageId", msg.id);
        ok.addProperty("tempMessageId", msg.tempId);
        return res(ok);
    }

    private JsonObject push(Store.Message msg, Store.Chat c, Store.User to) {
        JsonObject o = new JsonObject();
        o.addProperty("mt", "message");
        o.add("message", store.messageJson(msg));
        o.add("chatData", store.chatJson(c, to));
        return o;
    }

    /** Delivery (2) and read (3) reports on messages the caller received; the author is told. */
    private JsonObject reports(Store.User me, JsonObject m) {
        for (JsonElement e : Store.arr(m, "reports")) {
            JsonObject r = e.getAsJsonObject();
            Store.Chat c = store.chats.get(Store.str(r, "chatId"));
            if (c == null || (c.a != me.id && c.b != me.id)) continue;
            int status = (int) Store.num(r, "status", 0);
            for (Store.Message msg : c.messages) {
                if (!msg.id.equals(Store.str(r, "messageId")) || msg.authorId == me.id || status <= msg.status) continue;
                msg.status = status;
                Store.User author = store.user(msg.authorId);
                if (author == null) continue;
                JsonObject report = new JsonObject();
                report.addProperty("chatId", c.id);
                report.addProperty("messageId", msg.id);
                report.addProperty("status", status);
                JsonObject o = new JsonObject();
                o.addProperty("mt", "report");
                o.add("report", report);
                server.chatPush(author, o);
            }
        }
        return new JsonObject();
    }

    private JsonObject hide(Store.User me, JsonObject m) {
        for (String id : chatIds(m)) {
            Store.Chat c = chat(me, id);
            int status = c.status.get(me.id);
            if (status != 4) c.statusBeforeHide.put(me.id, status);
            c.status.put(me.id, 4);
        }
        return new JsonObject();
    }

    private JsonObject unhide(Store.User me, JsonObject m) {
        for (String id : chatIds(m)) {
            Store.Chat c = chat(me, id);
            if (c.status.get(me.id) == 4) c.status.put(me.id, c.statusBeforeHide.getOrDefault(me.id, 2));
        }
        return new JsonObject();
    }

    /** Messages to the caller not yet delivered, newer than "timestamp", as pushes. */
    private JsonObject undelivered(Store.User me, JsonObject m) {
        long since = Store.num(m, "timestamp", 0);
        JsonArray data = new JsonArray();
        for (Store.Chat c : store.chats.values()) {
            if (c.a != me.id && c.b != me.id) continue;
            for (Store.Message msg : c.messages) {
                if (msg.authorId != me.id && msg.status < 2 && msg.createdOn > since) data.add(push(msg, c, me));
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    /** Pairs the caller with another user shaking now, or waits for one. Called with the store locked. */
    private JsonObject shake(Store.User me) {
        for (Map.Entry<Long, String> e : store.shaking.entrySet()) {
            Store.User partner = store.user(e.getKey());
            if (e.getValue() == null && partner != null && partner != me && !Store.blocked(partner, me)) {
                Store.Chat c = store.newChat("shake", partner.id, me.id);
                c.status.put(partner.id, 3);
                c.status.put(me.id, 3);
                e.setValue(c.id);
                store.notifyAll();
                JsonObject o = new JsonObject();
                o.addProperty("chatId", c.id);
                return res(o);
            }
        }
        store.shaking.put(me.id, null);
        long deadline = System.currentTimeMillis() + SHAKE_WAIT_MS;
        try {
            while (store.shaking.get(me.id) == null && System.currentTimeMillis() < deadline) {
                store.wait(Math.max(1, deadline - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String chatId = store.shaking.remove(me.id);
        if (chatId == null) return err("Nobody else is shaking right now");
        JsonObject o = new JsonObject();
        o.addProperty("chatId", chatId);
        return res(o);
    }

    /** Once both members of a shake chat ask, each learns who the other is and gets a direct chat. */
    private JsonObject reveal(Store.User me, JsonObject m) {
        Store.Chat c = chat(me, Store.str(m, "chatId"));
        Store.User other = store.user(c.other(me.id));
        if (!"shake".equals(c.type) || c.closed || other == null) throw new BackendServer.Failure(400, "not an open shake chat");
        c.revealRequests.add(me.id);
        boolean both = c.revealRequests.size() == 2;
        Store.Chat dm = both ? store.dmChat(me, other) : null;
        if (dm != null) {
            dm.status.put(me.id, 2);
            dm.status.put(other.id, 2);
        }
        JsonObject toOther = reveal(c, dm, both ? me : null, other, both ? "Identities revealed" : "The other side wants to reveal identities");
        JsonObject push = new JsonObject();
        push.addProperty("mt", "reveal");
        push.add("revealData", toOther);
        server.chatPush(other, push);
        return reveal(c, dm, both ? other : null, me, both ? "Identities revealed" : "Reveal request sent");
    }

    private JsonObject reveal(Store.Chat c, Store.Chat dm, Store.User shown, Store.User viewer, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("chatId", c.id);
        if (shown != null) o.add("userInfo", store.userJson(shown, viewer));
        if (dm != null) o.addProperty("newChatId", dm.id);
        o.addProperty("revealStatus", dm != null ? 2 : 1);
        return o;
    }

    private JsonObject unmatch(Store.User me, JsonObject m) {
        Store.Chat c = chat(me, Store.str(m, "chatId"));
        if ("shake".equals(c.type) && !c.closed) {
            c.closed = true;
            Store.User other = store.user(c.other(me.id));
            if (other != null) {
                JsonObject close = new JsonObject();
                close.addProperty("chatId", c.id);
                JsonObject o = new JsonObject();
                o.addProperty("mt", "shakeNChatClose");
                o.add("shakeNChatClose", close);
                server.chatPush(other, o);
            }
        }
        return new JsonObject();
    }
}
