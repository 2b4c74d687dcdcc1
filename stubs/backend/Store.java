/*
 * The stand-in backend's memory: every user, post, tag, bucket, comment, chat, message, file,
 * report and tracking batch it was sent, and the JSON views of them in the short keys the app's
 * parsers read (ServerToEntityParser for users, posts, tags and buckets; CommentData;
 * MessageModel and ChatListData for chats). Nothing is here before the first request except the
 * bucket catalogue and its thumbnail, help topics and the camera stickers: the server's own
 * categories, FAQ and stickers (plain placeholder images, made when first asked for), which no client
 * request creates.
 * One lock guards it all: callers synchronize on the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** The categories each language gets the first time it is asked for. */
    static final String[] BUCKET_NAMES = {"General", "News", "Entertainment", "Sports"};

    /** The help topics the FAQ starts with: each a name, then its questions and answers in turn. */
    static final String[][] HELP = {
            {"Account", "How do I change my handle?",
                    "Open Settings, then Account, type the new handle and save. A handle someone else has is refused.",
                    "How do I verify my phone number?",
                    "Tap the Verify bar on Home and enter the code we send you by SMS."},
            {"Posting", "How do I create a post?",
                    "Tap the pen on Home, pick a photo, video or text, choose a tag and post it.",
                    "Why was my post removed?", "Posts that break the content policy are removed once reported."},
            {"Privacy and safety", "How do I block someone?", "Open their profile, tap the menu and choose Block.",
                    "Who can message me?", "Settings, then Privacy, chooses who can start a chat with you."},
    };

    static final class User {
        long id;
        String secret, phone, name, handle, gender, language;
        String status = "", profileUrl = "", thumbUrl = "", location = "", backdrop = "#1a1a1b";
        boolean phoneVerified, deactivated;
        /** When the posting ban that moderation set ends, in ms since the epoch; -1 for none. */
        long bannedUntil = -1;
        final JsonObject settings = new JsonObject();
        final Set<Long> following = new LinkedHashSet<>(), followers = new LinkedHashSet<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        final Set<String> contacts = new LinkedHashSet<>();
        /** Saved post id to the time it was saved, in seconds, newest last. */
        final LinkedHashMap<Long, Long> saved = new LinkedHashMap<>();
        final List<JsonObject> notifications = new ArrayList<>();
    }

    static final class Post {
        long id, authorId, createdSec, views;
        String type;
        /** The content keys as the author sent them (t, b, c, g, v, u, x, e, hl, ...). */
        final JsonObject content = new JsonObject();
        final List<Long> tags = new ArrayList<>();
        final List<Long> taggedUsers = new ArrayList<>();
        final Set<Long> untagged = new HashSet<>();
        final Set<Long> likes = new LinkedHashSet<>(), sharers = new LinkedHashSet<>();
        final Set<Long> reportedBy = new HashSet<>(), subscribers = new LinkedHashSet<>();
        long shares;
        boolean deleted, commentDisabled, shareDisabled;
    }

    static final class Comment {
        long id, postId, authorId, createdSec, parentId;
        String text, encodedText;
        final List<Long> taggedUsers = new ArrayList<>();
        final Set<Long> untagged = new HashSet<>(), reportedBy = new HashSet<>();
    }

    static final class Tag {
        long id, bucketId;
        String name, language;
    }

    static final class Bucket {
        long id;
        String name, language;
    }

    static final class HelpQuestion {
        long id, topicId;
        String question, answer;
    }

    static final class Message {
        long seq, authorId, createdOn, audioLength;
        String id, chatId, chatType, type, text, audioUrl, tempId;
        int status;
    }

    static final class Chat {
        String id, type;
        long a, b;
        /** Per member: 0 new, 1 unknown (a request), 2 known, 3 anonymous (shake), 4 archived, -1 blocked. */
        final Map<Long, Integer> status = new HashMap<>(), statusBeforeHide = new HashMap<>();
        final List<Message> messages = new ArrayList<>();
        final Set<Long> revealRequests = new HashSet<>();
        boolean closed;

        long other(long me) {
            return me == a ? b : a;
        }
    }

    static final class StoredFile {
        byte[] bytes;
        String type;
    }

    private long lastId;
    /** The server's own base URL, under which its share links stand. */
    String baseUrl;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final Map<Long, Tag> tags = new LinkedHashMap<>();
    final Map<Long, Bucket> buckets = new LinkedHashMap<>();
    /** Help topic id to its name, and the questions of all topics. */
    final Map<Long, String> helpTopics = new LinkedHashMap<>();
    final Map<Long, HelpQuestion> helpQuestions = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** Phone (digits only) to the OTP last issued for it, and the SMS texts sent to it. */
    final Map<String, String> otps = new HashMap<>();
    final Map<String, List<String>> sms = new HashMap<>();
    /** User id to {phone, otp} of a pending phone verification (rt62). */
    final Map<Long, String[]> phoneChecks = new HashMap<>();
    /** How far each user has paged through the trending feed. */
    final Map<Long, Integer> trendingCursor = new HashMap<>();
    /** "author:temp id" of each composed post to its id, so a retried compose is not doubled. */
    final Map<String, Long> composed = new HashMap<>();
    /** Users shaking for an anonymous chat, to the chat that matched them (null while waiting). */
    final Map<Long, String> shaking = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>(), events = new ArrayList<>();
    /** Users to their arm of the trending-tags experiment, and how many users were given one. */
    final Map<Long, String> tagTrendingArms = new HashMap<>();
    int armsGiven;
    /** The buckets' thumbnail, a plain image served at /files/bucket.png. */
    final StoredFile bucketThumb = plainImage(0x4b84c1);

    {
        files.put("bucket.png", bucketThumb);
    }

    /** A 96 by 96 PNG of one solid colour. */
    static StoredFile plainImage(int rgb) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StoredFile file = new StoredFile();
        file.bytes = out.toByteArray();
        file.type = "image/png";
        return file;
    }

    /** The camera stickers, in the keys ServerToEntityParser.parseSticker reads. */
    final List<JsonObject> stickers = new ArrayList<>();

    long nextId() {
        return ++lastId;
    }

    // ------------------------------------------------------------------ users

    User auth(JsonObject envelope) {
        User user = users.get(num(envelope, "userId", -1));
        String secret = str(envelope, "passCode");
        return user != null && !user.deactivated && user.secret.equals(secret) ? user : null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (!u.deactivated && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User byHandle(String handle) {
        for (User u : users.values()) {
            if (!u.deactivated && u.handle.equalsIgnoreCase(handle)) return u;
        }
        return null;
    }

    User user(long id) {
        User u = users.get(id);
        return u == null || u.deactivated ? null : u;
    }

    /** Either has blocked the other. */
    static boolean blocked(User a, User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    int postCount(User u) {
        int n = 0;
        for (Post p : posts.values()) {
            if (p.authorId == u.id && !p.deleted) n++;
        }
        return n;
    }

    JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("i", u.id);
        o.addProperty("n", u.name);
        o.addProperty("h", u.handle);
        o.addProperty("pu", u.profileUrl);
        o.addProperty("tu", u.thumbUrl.isEmpty() ? u.profileUrl : u.thumbUrl);
        o.addProperty("s", u.status);
        o.addProperty("pc", postCount(u));
        o.addProperty("a", u.followers.size());
        o.addProperty("b", u.following.size());
        o.addProperty("f", viewer != null && viewer.following.contains(u.id) ? 1 : 0);
        o.addProperty("fb", viewer != null && u.following.contains(viewer.id) ? 1 : 0);
        o.addProperty("vp", 0);
        o.addProperty("bc", u.backdrop);
        o.addProperty("bk", viewer != null && viewer.blocked.contains(u.id) ? 1 : 0);
        o.addProperty("lc", u.location);
        return o;
    }

    JsonArray usersJson(List<User> list, User viewer) {
        JsonArray a = new JsonArray();
        for (User u : list) a.add(userJson(u, viewer));
        return a;
    }

    // ------------------------------------------------------------------ posts

    /** A post the viewer may see: not deleted, not reported by them, no block either way. */
    boolean visible(Post p, User viewer) {
        User author = user(p.authorId);
        return !p.deleted && author != null && !p.reportedBy.contains(viewer.id) && !blocked(author, viewer);
    }

    /** The posts the viewer may see, newest first. */
    List<Post> visiblePosts(User viewer) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (visible(p, viewer)) list.add(0, p);
        }
        return list;
    }

    int commentCount(Post p) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.postId == p.id) n++;
        }
        return n;
    }

    JsonArray tagUsersJson(List<Long> ids, Set<Long> untagged) {
        JsonArray a = new JsonArray();
        for (long id : ids) {
            User u = users.get(id);
            if (u == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("userId", u.id);
            t.addProperty("handleName", u.handle);
            t.addProperty("userName", u.name);
            t.addProperty("status", !untagged.contains(id));
            a.add(t);
        }
        return a;
    }

    JsonObject postJson(Post p, User viewer) {
        JsonObject o = p.content.deepCopy();
        o.addProperty("i", p.id);
        o.addProperty("a", p.authorId);
        o.addProperty("t", p.type);
        o.addProperty("o", p.createdSec);
        JsonArray tt = new JsonArray();
        for (long id : p.tags) {
            Tag t = tags.get(id);
            JsonObject j = new JsonObject();
            j.addProperty("i", t.id);
            j.addProperty("n", t.name);
            tt.add(j);
        }
        o.add("tt", tt);
        o.addProperty("cd", p.commentDisabled ? 1 : 0);
        o.addProperty("sd", p.shareDisabled ? 1 : 0);
        o.addProperty("pl", p.likes.contains(viewer.id) ? 1 : 0);
        o.addProperty("l", p.views);
        o.addProperty("lc", p.likes.size());
        o.addProperty("us", p.shares);
        o.addProperty("c2", commentCount(p));
        o.addProperty("rvd", 0);
        if (!p.taggedUsers.isEmpty()) o.add("taggedUsers", tagUsersJson(p.taggedUsers, p.untagged));
        o.add("ath", userJson(users.get(p.authorId), viewer));
        return o;
    }

    JsonArray postsJson(List<Post> list, User viewer) {
        JsonArray a = new JsonArray();
        for (Post p : list) a.add(postJson(p, viewer));
        return a;
    }

    // ------------------------------------------------------------------ tags and buckets

    /** The language's buckets, made from the catalogue the first time the language is asked for. */
    List<Bucket> buckets(String language) {
        List<Bucket> list = new ArrayList<>();
        for (Bucket b : buckets.values()) {
            if (b.language.equals(language)) list.add(b);
        }
        if (list.isEmpty()) {
            for (String name : BUCKET_NAMES) {
                Bucket b = new Bucket();
                b.id = nextId();
                b.name = name;
                b.language = language;
                buckets.put(b.id, b);
                list.add(b);
            }
        }
        return list;
    }

    /** The help topics, made from the catalogue the first time the FAQ is asked for. */
    Map<Long, String> helpTopics() {
        if (helpTopics.isEmpty()) {
            for (String[] topic : HELP) {
                long topicId = nextId();
                helpTopics.put(topicId, topic[0]);
                for (int i = 1; i + 1 < topic.length; i += 2) {
                    HelpQuestion q = new HelpQuestion();
                    q.id = nextId();
                    q.topicId = topicId;
                    q.question = topic[i];
                    q.answer = topic[i + 1];
                    helpQuestions.put(q.id, q);
                }
            }
        }
        return helpTopics;
    }

    /** A question as QuestionEntity reads it; the FAQ is in English for every language. */
    static JsonObject helpQuestionJson(HelpQuestion q) {
        JsonObject o = new JsonObject();
        o.addProperty("questionId", q.id);
        o.addProperty("question", q.question);
        o.addProperty("questionDefault", q.question);
        o.addProperty("answer", q.answer);
        o.addProperty("answerDefault", q.answer);
        return o;
    }

    int tagPostCount(Tag t) {
        int n = 0;
        for (Post p : posts.values()) {
            if (!p.deleted && p.tags.contains(t.id)) n++;
        }
        return n;
    }

    /** Tags of the language with posts, most posts first. */
    List<Tag> trendingTags(String language, int max) {
        List<Tag> list = new ArrayList<>();
        for (Tag t : tags.values()) {
            if ((language == null || t.language.equals(language)) && tagPostCount(t) > 0) list.add(t);
        }
        list.sort((x, y) -> tagPostCount(y) - tagPostCount(x));
        return list.size() > max ? list.subList(0, max) : list;
    }

    JsonObject bucketJson(Bucket b) {
        JsonObject o = new JsonObject();
        o.addProperty("i", b.id);
        o.addProperty("n", b.name);
        // The app reads "t" as the thumbnail's bytes in Base64.
        o.addProperty("t", Base64.getEncoder().encodeToString(bucketThumb.bytes));
        o.addProperty("l", b.language);
        o.addProperty("active", true);
        return o;
    }

    JsonObject tagJson(Tag t) {
        JsonObject o = new JsonObject();
        o.addProperty("i", t.id);
        o.addProperty("ti", t.id);
        o.addProperty("n", t.name);
        o.addProperty("l", t.language);
        o.addProperty("bi", t.bucketId);
        o.addProperty("bn", buckets.get(t.bucketId).name);
        // The tag's live posts, and the likes and shares that they have had, in one walk.
        int count = 0;
        long likes = 0, shares = 0;
        for (Post p : posts.values()) {
            if (!p.deleted && p.tags.contains(t.id)) {
                count++;
                likes += p.likes.size();
                shares += p.shares;
            }
        }
        o.addProperty("sc", count);
        o.addProperty("likes", likes);
        o.addProperty("shares", shares);
        o.addProperty("permaLink", baseUrl + "/tag/" + t.id);
        // 2 shows the tag's top profiles tab.
        o.addProperty("s", 2);
        return o;
    }

    // ------------------------------------------------------------------ comments

    JsonObject commentJson(Comment c, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("p", c.postId);
        o.addProperty("c", c.id);
        o.addProperty("t", c.createdSec);
        o.addProperty("m", c.text);
        o.addProperty("h", 0);
        o.addProperty("rr", c.reportedBy.contains(viewer.id) ? 1 : 0);
        o.addProperty("a", c.authorId);
        o.addProperty("ri", c.parentId);
        Comment parent = comments.get(c.parentId);
        if (parent != null) {
            o.add("rc", commentJson(parent, viewer));
            o.add("ru", userJson(users.get(parent.authorId), viewer));
        }
        if (c.encodedText != null) o.addProperty("encodedText", c.encodedText);
        if (!c.taggedUsers.isEmpty()) o.add("taggedUsers", tagUsersJson(c.taggedUsers, c.untagged));
        return o;
    }

    // ------------------------------------------------------------------ chats

    Chat dmChat(User me, User other) {
        for (Chat c : chats.values()) {
            if ("dm".equals(c.type) && ((c.a == me.id && c.b == other.id) || (c.a == other.id && c.b == me.id))) {
                return c;
            }
        }
        Chat c = newChat("dm", me.id, other.id);
        c.status.put(me.id, 0);
        c.status.put(other.id, 0);
        return c;
    }

    Chat newChat(String type, long a, long b) {
        Chat c = new Chat();
        c.id = "c" + nextId();
        c.type = type;
        c.a = a;
        c.b = b;
        chats.put(c.id, c);
        return c;
    }

    JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", m.id);
        o.addProperty("chatType", m.chatType);
        if (m.tempId != null) o.addProperty("tempMessageId", m.tempId);
        o.addProperty("authorId", m.authorId);
        o.addProperty("type", m.type);
        o.addProperty("status", m.status);
        o.addProperty("createdOn", m.createdOn);
        if (m.text != null) o.addProperty("text", m.text);
        if (m.audioUrl != null) o.addProperty("audioUrl", m.audioUrl);
        o.addProperty("audioLength", m.audioLength);
        o.addProperty("chatId", m.chatId);
        return o;
    }

    /** The chat as the viewer's chat list shows it; a shake chat hides who is on the other side. */
    JsonObject chatJson(Chat c, User viewer) {
        User other = users.get(c.other(viewer.id));
        boolean anonymous = "shake".equals(c.type);
        Message last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        int unread = 0;
        for (Message m : c.messages) {
            if (m.authorId != viewer.id && m.status < 3) unread++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("chatId", c.id);
        o.addProperty("chatStatus", c.status.get(viewer.id));
        o.addProperty("chatee", other.id);
        o.addProperty("chatTitle", anonymous ? "Anonymous" : other.name);
        o.addProperty("chatPreviewText", last == null ? "" : "audio".equals(last.type) ? "Audio" : last.text);
        o.addProperty("chatProfileUrl", anonymous ? "" : other.thumbUrl.isEmpty() ? other.profileUrl : other.thumbUrl);
        o.addProperty("lastMessageTimeInMs", last == null ? 0 : last.createdOn);
        o.addProperty("numUnreadMessage", unread);
        if (last != null && last.authorId == viewer.id) o.addProperty("deliveryStatus", last.status);
        return o;
    }

    // ------------------------------------------------------------------ JSON reading

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        try {
            return s == null ? def : new java.math.BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A paging offset: a non-negative index, 0 when absent or not a number. */
    static int offset(JsonObject o, String key) {
        long n = num(o, key, 0);
        return n < 0 || n > Integer.MAX_VALUE ? 0 : (int) n;
    }

    static boolean flag(JsonObject o, String key) {
        String s = str(o, key);
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    static <T> List<T> page(List<T> all, int from, int size) {
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonPrimitive next(List<?> all, int from, int size) {
        return new JsonPrimitive(String.valueOf(Math.min(all.size(), from + size)));
    }
}
