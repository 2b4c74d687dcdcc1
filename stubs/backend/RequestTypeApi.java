/*
 * The REST host: POST requestType<rt>, which both HttpProtocol (RequestCreator's messages, the
 * reply dispatched on "lt" by ServerResponseHandler) and the Retrofit services (CommonService,
 * PostService, CommentService, BucketAndTagService, HelpService, EventService...) send, in the
 * envelope {"message": {..., "rt", "pi"}, "userId", "passCode", "resTopic", "bn", "deviceId"};
 * and its named paths (splashScreenConfig, faq, removeTag, tags/v1.0.0/trendingTags,
 * batchFollowUnfollow, preAuthABTestSync). A reply is {"payload": {...}} carrying "lt" and the
 * fields both callers read; requests that need no answer get {}. Tracking-only types are kept.
 * A post's share link (post/<hash>, its id hashed with the app's salt) answers with the post's
 * link preview, as PostService.fetchPostLinkMeta reads it, with the link itself as the app
 * shares it (PostUtils' https://postshare.example/post/<hash>).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.hashids.Hashids;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RequestTypeApi {

    private static final int PAGE = 10;
    /** The trending-tags experiment's arms: chips (variant-2), a strip of cards (variant-1), none. */
    private static final String[] TAG_TRENDING_ARMS = {"variant-2", "variant-1", "control"};
    /** Moderation: each this many reports on a user's posts bans them from posting for BAN_MILLIS. */
    static final int REPORTS_TO_BAN = 3;
    static final long BAN_MILLIS = 24 * 60 * 60 * 1000L;
    private static final String[] CONTENT_KEYS = {"b", "c", "d", "h", "w", "z", "q", "thb", "st", "r", "m", "x", "g",
            "v", "u", "e", "hl", "hlt", "hlp", "ld", "encodedText"};
    /** The app's salt for post ids in share links (GlobalUtils.getPostIdToHash). */
    private static final String HASH_SALT = "HASH_SALT_PLACEHOLDER";
    private static final String POST_SHARE_URL = "https://postshare.example/post/";
    private static final Pattern YOUTUBE = Pattern.compile(
            "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    private final BackendServer server;
    private final Store store;

    RequestTypeApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    JsonObject handle(int rt, JsonObject envelope) {
        synchronized (store) {
            Store.User me = server.auth(envelope);
            JsonObject m = Store.obj(envelope, "message");
            if (m.has("requestArray")) {
                answerAll(rt, me, m);
                return null;
            }
            JsonObject reply = answer(rt, me, m);
            return reply == null ? null : BackendServer.payload(reply);
        }
    }

    /** A batch ({requestArray: [...]}) is its requests one by one. Call with the store locked. */
    void answerAll(int rt, Store.User me, JsonObject m) {
        if (!m.has("requestArray")) {
            answer(rt, me, m);
            return;
        }
        for (JsonElement e : Store.arr(m, "requestArray")) {
            if (e.isJsonObject()) answer(rt, me, e.getAsJsonObject());
        }
    }

    private static JsonObject lt(int rt) {
        JsonObject o = new JsonObject();
        o.addProperty("lt", rt);
        return o;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonObject answer(int rt, Store.User me, JsonObject m) {
        switch (rt) {
            case 1: return contactSync(me, m);
            case 13: return profileUpdate(me, m);
            case 14: return lt(14);
            case 25: case 26: return tagPosts(rt, me, m);
            case 28: return share(me, m);
            case 31: return phoneVerify(me, m, "r", 31);
            case 45: return postFetch(me, m);
            case 47: return compose(me, m);
            case 49: return follow(me, m);
            case 50: return profilePosts(me, m);
            case 51: return like(me, m);
            case 53: return reportPost(me, m);
            case 54: return deletePost(me, m);
            case 56: return userFetch(me, m);
            case 57: return handleChange(me, m);
            case 59: return followList(me, m);
            case 62: return Store.num(m, "s", 1) == 1 ? phoneOtp(me, m) : phoneVerify(me, m, "ph", 62);
            case 63: return save(me, m);
            case 64: return gallery(me, m);
            case 65: return profileSearch(me, m);
            case 66: return bucketsAndTags(me, m);
            case 67: return topContributors(me, m);
            case 70: return counters(m);
            case 71: return comments(me, m);
            case 73: return contacts(me, m);
            case 74: return block(me, m);
            case 76: return likersAndSharers(me, m);
            case 79: return youtube(m);
            case 81: return feed(me, m);
            case 88: return suggestions(me, m);
            case 91: return stickers();
            case 97: return tagSearch(m);
            case 98: return dailyNotification(me, m);
            case 100: return deactivate(me, m);
            default:
                // 16, 27, 78, 82, 86, 87, 89, 90, 92, 93...: kept, nothing to answer.
                server.tracking.record(rt, me.id, m);
                return null;
        }
    }

    // ------------------------------------------------------------------ users

    private JsonObject contactSync(Store.User me, JsonObject m) {
        String csv = Store.str(m, "d");
        if (csv != null) {
            for (String phone : csv.split(",")) {
                if (!Store.digits(phone).isEmpty()) me.contacts.add(Store.digits(phone));
            }
        }
        JsonObject o = lt(1);
        if (m.has("pi")) o.addProperty("pi", Store.str(m, "pi"));
        return o;
    }

    private JsonObject profileUpdate(Store.User me, JsonObject m) {
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            String v = e.getValue().isJsonNull() ? null : Store.str(m, e.getKey());
            if (v == null) continue;
            switch (e.getKey()) {
                case "n": me.name = v; break;
                case "s": me.status = v; break;
                case "p": me.profileUrl = v; break;
                case "t": me.thumbUrl = v; break;
                case "l": me.language = v; break;
                case "lc": me.location = v; break;
                case "bc": me.backdrop = v; break;
                case "rt": case "pi": case "d_speed": break;
                default: me.settings.add(e.getKey(), e.getValue());
            }
        }
        JsonObject o = lt(13);
        o.add("u", store.userJson(me, me));
        return o;
    }

    private JsonObject userFetch(Store.User me, JsonObject m) {
        Store.User u = Store.num(m, "t", 1) == 0 ? store.byHandle(String.valueOf(Store.str(m, "a"))) : store.user(Store.num(m, "a", -1));
        if (u == null) throw new BackendServer.Failure(404, "no such user");
        JsonObject o = lt(56);
        o.add("d", store.userJson(u, me));
        return o;
    }

    private JsonObject handleChange(Store.User me, JsonObject m) {
        String h = Store.str(m, "h");
        Store.User holder = h == null ? null : store.byHandle(h);
        boolean ok = h != null && h.matches("[A-Za-z0-9_.]{3,30}") && (holder == null || holder == me);
        if (ok) me.handle = h;
        JsonObject o = new JsonObject();
        o.addProperty("h", me.handle);
        o.addProperty("s", ok ? 1 : 0);
        return o;
    }

    /** rt 62 with s=1: an OTP by SMS to the number to verify; s=2 (or rt 31) checks it. */
    private JsonObject phoneOtp(Store.User me, JsonObject m) {
        String phone = Store.digits(Store.str(m, "ph"));
        if (!phone.isEmpty()) {
            String otp = server.login.otp();
            store.phoneChecks.put(me.id, new String[]{phone, otp});
            server.login.sms(phone, otp);
        }
        return null;
    }

    private JsonObject phoneVerify(Store.User me, JsonObject m, String key, int rt) {
        String[] check = store.phoneChecks.get(me.id);
        Store.User holder = check == null ? null : store.byPhone(check[0]);
        boolean ok = check != null && check[1].equals(Store.str(m, key)) && (holder == null || holder == me);
        JsonObject o = lt(rt);
        if (ok) {
            store.phoneChecks.remove(me.id);
            me.phone = check[0];
            me.phoneVerified = true;
            o.addProperty("ph", Long.parseLong(me.phone));
        }
        o.addProperty(rt == 31 ? "s" : "v", ok ? 1 : 0);
        return o;
    }

    private JsonObject deactivate(Store.User me, JsonObject m) {
        boolean ok = !Store.digits(Store.str(m, "phone")).isEmpty() && Store.digits(Store.str(m, "phone")).equals(me.phone);
        JsonObject o = lt(100);
        o.addProperty("s", ok ? 1 : 0);
        if (ok) {
            me.deactivated = true;
            for (Store.User u : store.users.values()) {
                unfollow(u, me);
                unfollow(me, u);
            }
        } else {
            o.addProperty("e", "The number is not the one of this account");
        }
        return o;
    }

    private void follow(Store.User me, Store.User them) {
        if (me == them || Store.blocked(me, them) || !me.following.add(them.id)) return;
        them.followers.add(me.id);
        JsonObject extra = new JsonObject();
        extra.add("u", store.userJson(me, them));
        extra.addProperty("c", them.followers.size());
        server.notify(them, 0, "New follower", me.name + " started following you", me.profileUrl, extra);
    }

    private static void unfollow(Store.User me, Store.User them) {
        me.following.remove(them.id);
        them.followers.remove(me.id);
    }

    private JsonObject follow(Store.User me, JsonObject m) {
        Store.User them = store.user(Store.num(m, "u", -1));
        if (them == null) return null;
        if (Store.flag(m, "f")) follow(me, them); else unfollow(me, them);
        JsonObject o = lt(49);
        o.addProperty("t", 0);
        o.add("a", store.userJson(me, me));
        o.add("b", store.userJson(them, me));
        return o;
    }

    /** batchFollowUnfollow: {data: [user ids], follow: 1 or 0}. */
    private void followAll(Store.User me, JsonObject m) {
        boolean follow = Store.num(m, "follow", 1) == 1;
        for (JsonElement e : Store.arr(m, "data")) {
            Store.User them = store.user(e.getAsLong());
            if (them == null) continue;
            if (follow) follow(me, them); else unfollow(me, them);
        }
    }

    private List<Store.User> users(Iterable<Long> ids, Store.User viewer, boolean newestFirst) {
        List<Store.User> list = new ArrayList<>();
        for (long id : ids) {
            Store.User u = store.user(id);
            if (u != null && !Store.blocked(u, viewer)) {
                if (newestFirst) list.add(0, u); else list.add(u);
            }
        }
        return list;
    }

    private JsonObject followList(Store.User me, JsonObject m) {
        Store.User u = store.user(Store.num(m, "u", me.id));
        if (u == null) throw new BackendServer.Failure(404, "no such user");
        int f = (int) Store.num(m, "f", 0);
        List<Store.User> list = users(f == 0 ? u.followers : u.following, me, true);
        int from = Store.offset(m, "sf");
        JsonArray d = new JsonArray();
        for (Store.User x : Store.page(list, from, 20)) {
            JsonArray row = new JsonArray();
            row.add(store.userJson(x, me));
            d.add(row);
        }
        JsonObject o = lt(59);
        o.addProperty("u", u.id);
        o.addProperty("f", f);
        o.add("s", Store.next(list, from, 20));
        o.add("d", d);
        return o;
    }

    private JsonObject block(Store.User me, JsonObject m) {
        int t = (int) Store.num(m, "t", 0);
        if (t == 2) {
            List<Store.User> list = new ArrayList<>();
            for (long id : me.blocked) if (store.user(id) != null) list.add(0, store.user(id));
            int from = Store.offset(m, "l");
            JsonObject o = lt(74);
            o.addProperty("t", 2);
            o.addProperty("s", 1);
            o.add("d", store.usersJson(Store.page(list, from, 20), me));
            o.add("l", Store.next(list, from, 20));
            return o;
        }
        if (t == 3) {
            JsonObject report = m.deepCopy();
            report.addProperty("by", me.id);
            report.addProperty("kind", "profile");
            store.reports.add(report);
            return null;
        }
        Store.User them = store.user(Store.num(m, "b", -1));
        if (them == null || them == me) return null;
        if (t == 0) {
            me.blocked.add(them.id);
            unfollow(me, them);
            unfollow(them, me);
        } else {
            me.blocked.remove(them.id);
        }
        JsonObject o = lt(74);
        o.addProperty("t", t);
        o.add("u", store.userJson(them, me));
        return o;
    }

    private JsonObject profileSearch(Store.User me, JsonObject m) {
        String q = String.valueOf(Store.str(m, "s")).toLowerCase();
        int limit = (int) Math.max(1, Store.num(m, "l", 20));
        int from = Store.offset(m, "gs");
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u != me && !u.deactivated && !Store.blocked(u, me)
                    && (u.name.toLowerCase().contains(q) || u.handle.toLowerCase().contains(q))) list.add(u);
        }
        JsonObject o = new JsonObject();
        o.addProperty("s", Store.str(m, "s"));
        o.addProperty("pn", from + limit < list.size() ? from + limit : -1);
        o.add("d", store.usersJson(Store.page(list, from, limit), me));
        return o;
    }

    private JsonObject contacts(Store.User me, JsonObject m) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u != me && !u.deactivated && u.phone != null && me.contacts.contains(u.phone) && !Store.blocked(u, me)) list.add(u);
        }
        int from = Store.offset(m, "o");
        JsonArray d = new JsonArray();
        for (Store.User u : Store.page(list, from, 20)) {
            JsonObject j = store.userJson(u, me);
            j.addProperty("p", u.phone);
            d.add(j);
        }
        JsonObject o = lt(73);
        o.add("d", d);
        o.add("o", Store.next(list, from, 20));
        return o;
    }

    // ------------------------------------------------------------------ posts

    private Store.Post post(Store.User me, JsonObject m, String key) {
        Store.Post p = store.posts.get(Store.num(m, key, -1));
        return p != null && store.visible(p, me) ? p : null;
    }

    private JsonObject postFetch(Store.User me, JsonObject m) {
        Store.Post p = post(me, m, "p");
        if (p == null) throw new BackendServer.Failure(404, "no such post");
        JsonObject o = lt(45);
        o.add("d", store.postJson(p, me));
        return o;
    }

    /** A share link's preview: {title (the author), description (the text or caption), thumb}. */
    JsonObject postLink(String hash) {
        long[] ids;
        try {
            ids = new Hashids(HASH_SALT).decode(hash);
        } catch (RuntimeException e) {
            ids = new long[0];
        }
        synchronized (store) {
            Store.Post p = ids.length == 0 ? null : store.posts.get(ids[0]);
            if (p == null || p.deleted) throw new BackendServer.Failure(404, "no such post");
            String text = Store.str(p.content, "text".equals(p.type) ? "x" : "c");
            String thumb = Store.str(p.content, "b");
            JsonObject o = new JsonObject();
            o.addProperty("title", store.users.get(p.authorId).name);
            o.addProperty("description", text == null ? "" : text);
            if (thumb != null && !thumb.isEmpty()) o.addProperty("thumb", thumb);
            o.addProperty("url", POST_SHARE_URL + hash);
            return o;
        }
    }

    private JsonObject compose(Store.User me, JsonObject m) {
        // A ban whose time is up is lifted; the app reads the ban from its next config.
        if (m.has("check_ban")) {
            if (me.bannedUntil > 0 && me.bannedUntil <= System.currentTimeMillis()) me.bannedUntil = -1;
            return new JsonObject();
        }
        String key = me.id + ":" + Store.str(m, "i");
        Store.Post p = store.posts.get(store.composed.getOrDefault(key, -1L));
        if (p == null) {
            p = new Store.Post();
            p.id = store.nextId();
            p.authorId = me.id;
            p.createdSec = now();
            p.type = Store.str(m, "t") == null ? "text" : Store.str(m, "t");
            for (String k : CONTENT_KEYS) {
                JsonElement v = m.get(k);
                if (v == null || v.isJsonNull()) continue;
                // The parser reads hlp as a JSON object written into a string.
                if (v.isJsonObject()) p.content.addProperty(k, v.toString()); else p.content.add(k, v);
            }
            if (!p.content.has("m") && me.language != null) p.content.addProperty("m", me.language);
            p.commentDisabled = Store.flag(m, "cd");
            p.shareDisabled = Store.flag(m, "sd");
            for (JsonElement e : Store.arr(m, "taggedUsers")) {
                if (e.isJsonPrimitive() && store.user(e.getAsLong()) != null) p.taggedUsers.add(e.getAsLong());
            }
            JsonArray tt = Store.arr(m, "tt");
            if (tt.size() > 0 && tt.get(0).isJsonObject()) {
                JsonObject t = tt.get(0).getAsJsonObject();
                Store.Tag tag = tag(Store.num(t, "i", -1), Store.str(t, "n"), Store.num(m, "bucketId", -1), Store.str(p.content, "m"));
                if (tag != null) p.tags.add(tag.id);
            }
            store.posts.put(p.id, p);
            store.composed.put(key, p.id);
        }
        JsonObject o = lt(47);
        o.addProperty("c", Store.num(m, "i", -1));
        o.addProperty("p", p.id);
        if (!p.tags.isEmpty()) {
            o.addProperty("tagId", p.tags.get(0));
            o.addProperty("tagName", store.tags.get(p.tags.get(0)).name);
        }
        return o;
    }

    /** The tag of that id, else of that name, else a new one in the bucket (or the language's first). */
    private Store.Tag tag(long id, String name, long bucketId, String language) {
        Store.Tag t = store.tags.get(id);
        if (t != null || name == null || name.trim().isEmpty()) return t;
        for (Store.Tag x : store.tags.values()) {
            if (x.name.equalsIgnoreCase(name.trim())) return x;
        }
        Store.Bucket b = store.buckets.get(bucketId);
        if (b == null) b = store.buckets(language == null ? "unknown" : language).get(0);
        t = new Store.Tag();
        t.id = store.nextId();
        t.name = name.trim();
        t.bucketId = b.id;
        t.language = b.language;
        store.tags.put(t.id, t);
        return t;
    }

    private JsonObject like(Store.User me, JsonObject m) {
        Store.Post p = post(me, m, "p");
        if (p == null) return null;
        if (!Store.flag(m, "l")) {
            p.likes.remove(me.id);
        } else if (p.likes.add(me.id) && p.authorId != me.id) {
            Store.User author = store.users.get(p.authorId);
            JsonObject extra = new JsonObject();
            extra.addProperty("p", p.id);
            extra.addProperty("c", p.likes.size());
            extra.add("u", store.userJson(me, author));
            server.notify(author, 1, "New like", me.name + " liked your post", thumb(p), extra);
        }
        return null;
    }

    private JsonObject share(Store.User me, JsonObject m) {
        server.tracking.record(28, me.id, m);
        Store.Post p = post(me, m, "p");
        if (p == null || p.shareDisabled) return null;
        p.shares++;
        p.sharers.remove(me.id);
        p.sharers.add(me.id);
        if (p.authorId != me.id) {
            Store.User author = store.users.get(p.authorId);
            JsonObject extra = new JsonObject();
            extra.addProperty("p", p.id);
            extra.addProperty("c", p.shares);
            extra.add("u", store.userJson(me, author));
            server.notify(author, 2, "New share", me.name + " shared your post", thumb(p), extra);
        }
        return null;
    }

    private static String thumb(Store.Post p) {
        String b = Store.str(p.content, "b");
        return b == null || b.isEmpty() ? Store.str(p.content, "g") : b;
    }

    private JsonObject reportPost(Store.User me, JsonObject m) {
        Store.Post p = store.posts.get(Store.num(m, "p", -1));
        if (p == null) return null;
        if (p.reportedBy.add(me.id)) moderate(store.user(p.authorId));
        JsonObject report = m.deepCopy();
        report.addProperty("by", me.id);
        report.addProperty("kind", "post");
        store.reports.add(report);
        return null;
    }

    /** Bans the author once the reports on their posts reach a further REPORTS_TO_BAN. */
    private void moderate(Store.User author) {
        int reports = 0;
        for (Store.Post p : store.posts.values()) {
            if (p.authorId == author.id) reports += p.reportedBy.size();
        }
        if (reports % REPORTS_TO_BAN == 0) author.bannedUntil = System.currentTimeMillis() + BAN_MILLIS;
    }

    private JsonObject deletePost(Store.User me, JsonObject m) {
        Store.Post p = store.posts.get(Store.num(m, "p", -1));
        if (p != null && p.authorId == me.id) p.deleted = true;
        return null;
    }

    /** removeTag: {postId, commentNo}: the caller takes their name off the post or comment. */
    private void removeTag(Store.User me, JsonObject m) {
        Store.Comment c = store.comments.get(Store.num(m, "commentNo", -1));
        Store.Post p = store.posts.get(Store.num(m, "postId", -1));
        if (c != null) {
            c.untagged.add(me.id);
        } else if (p != null) {
            p.untagged.add(me.id);
        }
    }

    private JsonObject save(Store.User me, JsonObject m) {
        Store.Post p = store.posts.get(Store.num(m, "p", -1));
        if (p == null) return null;
        me.saved.remove(p.id);
        if (Store.num(m, "i", 1) == 1) me.saved.put(p.id, now());
        server.tracking.record(63, me.id, m);
        return null;
    }

    private JsonObject gallery(Store.User me, JsonObject m) {
        List<Store.Post> list = new ArrayList<>();
        for (long id : me.saved.keySet()) {
            Store.Post p = store.posts.get(id);
            if (p != null && store.visible(p, me)) list.add(0, p);
        }
        int from = Store.offset(m, "o");
        List<Store.Post> page = Store.page(list, from, PAGE);
        JsonObject times = new JsonObject();
        for (Store.Post p : page) times.addProperty(String.valueOf(p.id), me.saved.get(p.id));
        JsonObject o = lt(64);
        o.add("d", store.postsJson(page, me));
        o.add("m", times);
        o.add("o", Store.next(list, from, PAGE));
        return o;
    }

    private JsonObject profilePosts(Store.User me, JsonObject m) {
        Store.User u = store.user(Store.num(m, "ai", -1));
        if (u == null) throw new BackendServer.Failure(404, "no such user");
        long before = Store.num(m, "lp", Long.MAX_VALUE);
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : store.visiblePosts(me)) {
            if (p.authorId == u.id && p.id < before) list.add(p);
        }
        JsonObject o = lt(50);
        o.addProperty("rp", Store.num(m, "rp", 0));
        o.add("ai", store.userJson(u, me));
        o.add("d", store.postsJson(Store.page(list, 0, PAGE), me));
        return o;
    }

    /**
     * rt 81. Trending (f=0): every post, newest first, from where this user's last page ended
     * ("h" starts over). Following (f=1): posts of the users followed, newest first; "ord" holds
     * minus each post id, which the app sends back in "o" as the cursor of the next page.
     */
    private JsonObject feed(Store.User me, JsonObject m) {
        int f = (int) Store.num(m, "f", 0);
        JsonObject o = lt(81);
        o.addProperty("f", f);
        if (m.has("p")) o.addProperty("p", Store.str(m, "p"));
        List<Store.Post> list = new ArrayList<>();
        if (f == 0) {
            int from = "h".equals(Store.str(m, "p")) ? 0 : store.trendingCursor.getOrDefault(me.id, 0);
            list = Store.page(store.visiblePosts(me), from, PAGE);
            store.trendingCursor.put(me.id, from + list.size());
        } else {
            long cursor = Store.num(m, "o", Long.MAX_VALUE);
            for (Store.Post p : store.visiblePosts(me)) {
                if (me.following.contains(p.authorId) && (cursor >= 0 || p.id < -cursor)) list.add(p);
            }
            list = Store.page(list, 0, PAGE);
            JsonArray ord = new JsonArray();
            for (Store.Post p : list) ord.add(-p.id);
            o.add("ord", ord);
        }
        o.add("d", store.postsJson(list, me));
        return o;
    }

    private static int engagement(Store.Post p) {
        return p.likes.size() + (int) p.shares;
    }

    /** rt 25 (latest) and 26 (trending: most likes and shares first) posts of a tag. */
    private JsonObject tagPosts(int rt, Store.User me, JsonObject m) {
        long tagId = Store.num(m, "t", -1);
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : store.visiblePosts(me)) {
            if (p.tags.contains(tagId)) list.add(p);
        }
        if (rt == 26) list.sort((x, y) -> engagement(y) - engagement(x));
        int from = Store.offset(m, "s");
        JsonObject o = lt(rt);
        o.addProperty("t", tagId);
        o.add("n", Store.next(list, from, PAGE));
        o.addProperty("start", m.has("s") ? 0 : 1);
        o.add("d", store.postsJson(Store.page(list, from, PAGE), me));
        return o;
    }

    /**
     * rt 88: other posts like one: of the asked type (else the post's type), in the tag or bucket
     * "t" when it names one; "o" pages, "-1" when there are no more.
     */
    private JsonObject suggestions(Store.User me, JsonObject m) {
        long postId = Store.num(m, "p", -1);
        Store.Post origin = store.posts.get(postId);
        String type = Store.str(m, "type") != null ? Store.str(m, "type") : origin == null ? null : origin.type;
        Store.Tag tag = store.tags.get(Store.num(m, "t", -1));
        Store.Bucket bucket = store.buckets.get(Store.num(m, "t", -1));
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : store.visiblePosts(me)) {
            if (p.id == postId || (type != null && !type.equals(p.type)) || (tag != null && !p.tags.contains(tag.id))) continue;
            if (bucket != null && (p.tags.isEmpty() || store.tags.get(p.tags.get(0)).bucketId != bucket.id)) continue;
            list.add(p);
        }
        int from = Store.offset(m, "o");
        JsonObject o = lt(88);
        o.addProperty("p", postId);
        o.addProperty("o", from + PAGE < list.size() ? String.valueOf(from + PAGE) : "-1");
        o.add("d", store.postsJson(Store.page(list, from, PAGE), me));
        return o;
    }

    private JsonObject counters(JsonObject m) {
        JsonArray d = new JsonArray();
        for (JsonElement e : Store.arr(m, "p")) {
            Store.Post p = store.posts.get(e.getAsLong());
            JsonObject c = new JsonObject();
            c.addProperty("p", e.getAsLong());
            c.addProperty("del", p == null || p.deleted ? 1 : 0);
            if (p != null) {
                c.addProperty("v", p.views);
                c.addProperty("us", p.shares);
                c.addProperty("l", p.likes.size());
                c.addProperty("c2", store.commentCount(p));
                c.addProperty("cd", p.commentDisabled ? 1 : 0);
                c.addProperty("sd", p.shareDisabled ? 1 : 0);
            }
            d.add(c);
        }
        JsonObject o = lt(70);
        o.add("d", d);
        return o;
    }

    private JsonObject likersAndSharers(Store.User me, JsonObject m) {
        Store.Post p = post(me, m, "p");
        if (p == null) throw new BackendServer.Failure(404, "no such post");
        int t = (int) Store.num(m, "t", 1);
        List<Store.User> list = users(t == 1 ? p.likes : p.sharers, me, true);
        int from = Store.offset(m, "s");
        JsonObject o = lt(76);
        o.addProperty("t", t);
        o.addProperty("s", 1);
        o.addProperty("p", p.id);
        o.addProperty("l", from + 20 < list.size() ? String.valueOf(from + 20) : "no_more");
        o.add("d", store.usersJson(Store.page(list, from, 20), me));
        return o;
    }

    private static JsonObject youtube(JsonObject m) {
        String url = String.valueOf(Store.str(m, "u"));
        Matcher matcher = YOUTUBE.matcher(url);
        JsonObject d = new JsonObject();
        d.addProperty("s", matcher.find() ? 1 : 0);
        if (d.get("s").getAsInt() == 1) {
            String id = matcher.group(1);
            // The server does not ask YouTube for the title: the caption is the link itself, which
            // the compose screen puts in place of the link, so the person's text stays as typed.
            d.addProperty("c", url);
            d.addProperty("p", "https://img.youtube.com/vi/" + id + "/hqdefault.jpg");
            d.addProperty("id", id);
            d.addProperty("url", "https://www.youtube.com/watch?v=" + id);
        }
        JsonObject o = lt(79);
        o.addProperty("check", url);
        o.add("d", d);
        return o;
    }

    // ------------------------------------------------------------------ comments

    /** rt 71: t=2 list, 1 post, 6 delete, 9 report, 7/8 (un)subscribe, 5/10 comments/shares off. */
    private JsonObject comments(Store.User me, JsonObject m) {
        Store.Post p = post(me, m, "p");
        if (p == null) throw new BackendServer.Failure(404, "no such post");
        int t = (int) Store.num(m, "t", 2);
        Store.Comment c = store.comments.get(Store.num(m, "c", -1));
        JsonObject o = new JsonObject();
        switch (t) {
            case 2: {
                // "i" is the oldest comment shown; anything else asks for the newest.
                long before = Store.num(m, "i", Long.MAX_VALUE);
                Store.Comment cursor = store.comments.get(before);
                boolean paging = cursor != null && cursor.postId == p.id;
                List<Store.Comment> list = new ArrayList<>();
                for (Store.Comment x : store.comments.values()) {
                    Store.User author = store.user(x.authorId);
                    if (x.postId == p.id && author != null && !Store.blocked(author, me) && (!paging || x.id < before)) list.add(x);
                }
                int limit = (int) Math.max(1, Store.num(m, "l", 20));
                List<Store.Comment> shown = list.subList(Math.max(0, list.size() - limit), list.size());
                JsonArray d = new JsonArray();
                JsonObject authors = new JsonObject();
                for (Store.Comment x : shown) {
                    d.add(store.commentJson(x, me));
                    authors.add(String.valueOf(x.authorId), store.userJson(store.users.get(x.authorId), me));
                }
                o.addProperty("isMore", list.size() > shown.size() ? 1 : 0);
                o.add("d", d);
                o.add("a", authors);
                return o;
            }
            case 1: {
                if (p.commentDisabled) {
                    o.addProperty("ss", 0);
                    return o;
                }
                Store.Comment x = new Store.Comment();
                x.id = store.nextId();
                x.postId = p.id;
                x.authorId = me.id;
                x.text = String.valueOf(Store.str(m, "c"));
                x.createdSec = now();
                Store.Comment parent = store.comments.get(Store.num(m, "ri", 0));
                x.parentId = parent != null && parent.postId == p.id ? parent.id : 0;
                x.encodedText = Store.str(m, "encodedText");
                for (JsonElement e : Store.arr(m, "taggedUsers")) {
                    if (e.isJsonPrimitive() && store.user(e.getAsLong()) != null) x.taggedUsers.add(e.getAsLong());
                }
                store.comments.put(x.id, x);
                liveComment(p, x, me);
                o.addProperty("ss", 1);
                o.add("m", store.commentJson(x, me));
                return o;
            }
            case 6:
                if (c != null && c.postId == p.id && (c.authorId == me.id || p.authorId == me.id)) store.comments.remove(c.id);
                o.addProperty("ss", c == null ? 0 : 1);
                return o;
            case 9:
                if (c != null) {
                    c.reportedBy.add(me.id);
                    JsonObject report = m.deepCopy();
                    report.addProperty("by", me.id);
                    report.addProperty("kind", "comment");
                    store.reports.add(report);
                }
                o.addProperty("ss", c == null ? 0 : 1);
                return o;
            case 7:
                p.subscribers.add(me.id);
                return null;
            case 8:
                p.subscribers.remove(me.id);
                return null;
            case 5:
            case 10: {
                boolean mine = p.authorId == me.id;
                boolean off = Store.num(m, "d", 0) == 1;
                if (mine && t == 5) p.commentDisabled = off;
                if (mine && t == 10) p.shareDisabled = off;
                o = lt(71);
                o.addProperty("t", t);
                o.addProperty("p", p.id);
                o.addProperty("d", off ? 1 : 0);
                o.addProperty("ss", mine ? 1 : 0);
                return o;
            }
            default:
                return null;
        }
    }

    /** Pushes the comment (lt 71) to the post's subscribers: t=3 to its author, t=4 to others. */
    private void liveComment(Store.Post p, Store.Comment c, Store.User author) {
        for (long id : p.subscribers) {
            Store.User to = store.user(id);
            if (to == null || to == author || Store.blocked(to, author)) continue;
            JsonObject d = new JsonObject();
            d.addProperty("c", store.commentCount(p));
            d.addProperty("p", p.id);
            d.add("i", store.commentJson(c, to));
            d.add("u", store.userJson(author, to));
            d.addProperty("n", author.name);
            JsonObject o = lt(71);
            o.addProperty("t", to.id == p.authorId ? 3 : 4);
            o.add("d", d);
            server.push(to, o);
        }
    }

    // ------------------------------------------------------------------ tags and buckets

    /** rt 66: t=1 buckets and tags of language "l", t=0 tags only, t=2 one tag ("ti"). */
    private JsonObject bucketsAndTags(Store.User me, JsonObject m) {
        int t = (int) Store.num(m, "t", 1);
        if (t == 2) {
            Store.Tag tag = store.tags.get(Store.num(m, "ti", -1));
            if (tag == null) throw new BackendServer.Failure(404, "no such tag");
            JsonObject o = store.tagJson(tag);
            o.addProperty("lt", 66);
            o.addProperty("t", 2);
            return o;
        }
        String language = Store.str(m, "l") != null ? Store.str(m, "l") : me.language != null ? me.language : "unknown";
        List<Store.Bucket> buckets = store.buckets(language);
        JsonArray bucketsJson = new JsonArray();
        JsonArray tagsJson = new JsonArray();
        for (Store.Bucket b : buckets) {
            bucketsJson.add(store.bucketJson(b));
            for (Store.Tag tag : store.tags.values()) {
                if (tag.bucketId == b.id) tagsJson.add(store.tagJson(tag));
            }
        }
        JsonArray trending = new JsonArray();
        for (Store.Tag tag : store.trendingTags(language, 10)) trending.add(tag.id);
        JsonObject o = lt(66);
        o.addProperty("t", t);
        if (t == 0) {
            o.add("d", tagsJson);
        } else {
            o.add("d", bucketsJson);
            o.add("tg", tagsJson);
            o.addProperty("premium_bucket_id", -1);
            o.addProperty("cam_t", -1);
            o.add("s_t_a", new JsonArray());
            // Phone-gallery folders: none named per tag, so the app's own defaults apply.
            o.add("sit", new JsonObject());
        }
        o.add("trending", trending);
        return o;
    }

    private JsonObject topContributors(Store.User me, JsonObject m) {
        long tagId = Store.num(m, "ti", -1);
        Map<Long, Integer> counts = new HashMap<>();
        // One page: a request for more ("a") gets none.
        if (!m.has("a")) {
            for (Store.Post p : store.visiblePosts(me)) {
                if (p.tags.contains(tagId)) counts.merge(p.authorId, 1, Integer::sum);
            }
        }
        List<Store.User> list = new ArrayList<>();
        for (long id : counts.keySet()) list.add(store.users.get(id));
        list.sort((x, y) -> counts.get(y.id) - counts.get(x.id));
        JsonObject o = lt(67);
        o.addProperty("ti", tagId);
        o.add("d", store.usersJson(Store.page(list, 0, 20), me));
        return o;
    }

    private JsonObject tagSearch(JsonObject m) {
        String q = Store.str(m, "query") == null ? "" : Store.str(m, "query").toLowerCase();
        int size = (int) Math.max(1, Store.num(m, "size", 20));
        int start = Store.offset(m, "start");
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : store.tags.values()) {
            // A negative start is the "no more" of an earlier reply's nextOffset: an empty page.
            if (t.name.toLowerCase().contains(q) && Store.num(m, "start", 0) >= 0) list.add(t);
        }
        JsonArray data = new JsonArray();
        for (Store.Tag t : Store.page(list, start, size)) {
            JsonObject j = new JsonObject();
            j.addProperty("tagId", t.id);
            j.addProperty("tagName", t.name);
            j.addProperty("bucketId", t.bucketId);
            j.addProperty("bucketName", store.buckets.get(t.bucketId).name);
            j.addProperty("bucketThumb", "");
            data.add(j);
        }
        JsonObject o = new JsonObject();
        o.addProperty("requestType", 97);
        o.addProperty("nextOffset", start + size < list.size() ? start + size : -1);
        o.addProperty("searchString", Store.str(m, "query"));
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ the rest

    /** The sticker colours: one solid square each. */
    private static final int[] STICKER_COLOURS = {0xd24646, 0x2e7d32, 0x1565c0};

    private JsonObject stickers() {
        if (store.stickers.isEmpty()) {
            for (int colour : STICKER_COLOURS) {
                String name = "sticker" + store.nextId() + ".png";
                store.files.put(name, Store.plainImage(colour));
                JsonObject sticker = new JsonObject();
                sticker.addProperty("id", store.stickers.size() + 1);
                sticker.addProperty("type", "imageFull");
                sticker.addProperty("resourceUrl", server.getBaseUrl() + "/files/" + name);
                sticker.addProperty("thumbUrl", server.getBaseUrl() + "/files/" + name);
                sticker.addProperty("stickerName", String.format("#%06x", colour));
                store.stickers.add(sticker);
            }
        }
        JsonObject o = lt(91);
        JsonArray list = new JsonArray();
        for (JsonObject sticker : store.stickers) list.add(sticker);
        o.add("stickers", list);
        return o;
    }

    /**
     * rt 98, the notification of the day ("type" is the slot: morning, noon, evening, night): the
     * post of the last two days that others engaged with most, not the user's own nor one they
     * liked, as a "server" notification that opens it; with no such post, "default" lets the app
     * pick one of the posts it stores.
     */
    private JsonObject dailyNotification(Store.User me, JsonObject m) {
        Store.Post best = null;
        for (Store.Post p : store.visiblePosts(me)) {
            if (p.authorId == me.id || p.likes.contains(me.id) || p.createdSec < now() - 2 * 24 * 3600) continue;
            if (best == null || engagement(p) + store.commentCount(p) > engagement(best) + store.commentCount(best)) best = p;
        }
        JsonObject o = new JsonObject();
        o.addProperty("showAction", best == null ? "default" : "server");
        if (best == null) return o;
        Store.User author = store.users.get(best.authorId);
        String text = Store.str(best.content, "c");
        if (text == null || text.isEmpty()) text = Store.str(best.content, "x");
        o.addProperty("notificationTitle", author.name);
        o.addProperty("notificationMessage", text == null || text.isEmpty() ? author.name + " posted something new" : text);
        // No image keys for a post without one: the app then shows its own icon.
        String thumb = thumb(best);
        if (thumb != null && !thumb.isEmpty()) {
            o.addProperty("notificationThumb", thumb);
            o.addProperty("notificationLargeImage", thumb);
        }
        o.addProperty("campaignName", String.valueOf(Store.str(m, "type")));
        o.addProperty("senderName", author.name);
        // What WebAction opens: the post.
        JsonObject action = new JsonObject();
        action.addProperty("type", "post");
        action.addProperty("action", "open_activity");
        action.addProperty("postId", best.id);
        action.addProperty("referrer", "daily_notification");
        o.add("actionData", action);
        return o;
    }

    /** The REST host's paths other than requestType<rt>. */
    JsonObject named(String path, JsonObject body) {
        synchronized (store) {
            switch (path) {
                case "splashScreenConfig":
                    return BackendServer.payload(config(store.auth(Store.obj(body, "message"))));
                case "preAuthABTestSync":
                    server.tracking.record(-1, -1, body);
                    return null;
                case "faq":
                    server.auth(body);
                    return BackendServer.payload(faq(Store.obj(body, "message")));
                case "removeTag":
                    removeTag(server.auth(body), Store.obj(body, "message"));
                    return null;
                case "batchFollowUnfollow":
                    followAll(server.auth(body), Store.obj(body, "message"));
                    return null;
                case "tags/v1.0.0/trendingTags":
                    return BackendServer.payload(trendingTags(server.auth(body), Store.obj(body, "message")));
                default:
                    throw new BackendServer.Failure(404, "no such path");
            }
        }
    }

    /** faq: type 1 the topics, 2 the questions of "topicId", 3 the question "questionId" with its answer. */
    private JsonObject faq(JsonObject m) {
        Map<Long, String> topics = store.helpTopics();
        JsonObject o = new JsonObject();
        int type = (int) Store.num(m, "type", 1);
        if (type == 1) {
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, String> t : topics.entrySet()) {
                JsonObject j = new JsonObject();
                j.addProperty("topicId", t.getKey());
                j.addProperty("name", t.getValue());
                j.addProperty("default", t.getValue());
                list.add(j);
            }
            o.add("topics", list);
        } else if (type == 2) {
            long topicId = Store.num(m, "topicId", -1);
            JsonArray list = new JsonArray();
            for (Store.HelpQuestion q : store.helpQuestions.values()) {
                if (q.topicId == topicId) list.add(Store.helpQuestionJson(q));
            }
            o.add("questions", list);
        } else {
            Store.HelpQuestion q = store.helpQuestions.get(Store.num(m, "questionId", -1));
            if (q == null) throw new BackendServer.Failure(404, "no such question");
            o.add("question", Store.helpQuestionJson(q));
        }
        return o;
    }

    /** The config of the user asking (null before sign-up); a logged-in user's carries their arms of the
     * A/B experiments. */
    private JsonObject config(Store.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("ugcBannedTime", me == null ? -1 : me.bannedUntil);
        o.addProperty("allowScreenShot", true);
        o.addProperty("shakeChatEnabled", true);
        o.addProperty("allowCreateTag", "{\"all\":true}");
        o.addProperty("firebaseContentPrefix", server.getBaseUrl() + "/files");
        if (me != null) {
            // Trending tags on Home: each user is put in an arm in turn when first seen, and stays
            // there. The other experiments run with everyone in one arm.
            String arm = store.tagTrendingArms.computeIfAbsent(me.id, id -> TAG_TRENDING_ARMS[store.armsGiven++ % 3]);
            JsonObject keys = new JsonObject();
            keys.addProperty("tagPremiumSpace", arm);
            keys.addProperty("showLoginSuccess", "variant-1");
            keys.addProperty("uploadServer", "control");
            keys.addProperty("dailyNotification", "control");
            o.add("abTestKeys", keys);
        }
        return o;
    }

    private JsonObject trendingTags(Store.User me, JsonObject m) {
        JsonArray list = new JsonArray();
        String language = Store.str(m, "lang");
        for (Store.Tag t : store.trendingTags(language, (int) Math.max(1, Store.num(m, "count", 5)))) {
            JsonObject j = new JsonObject();
            j.addProperty("tagId", t.id);
            j.addProperty("tagName", t.name);
            for (Store.Post p : store.visiblePosts(me)) {
                if (p.tags.contains(t.id)) {
                    j.add("postInfo", store.postJson(p, me));
                    break;
                }
            }
            list.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("trendingTags", list);
        return o;
    }
}
