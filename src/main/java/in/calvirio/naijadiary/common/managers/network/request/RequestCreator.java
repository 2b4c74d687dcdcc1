/*
 * Builds the app's outgoing server requests as RequestMessage objects. Most public methods pack
 * their arguments into a JSONObject under short keys, then wrap it with a numeric url id and a
 * clock-based packet id from the synchronized getNextMqttPacketId. Related operations share one
 * url id and are told apart by a selector field such as t, s, v, f or check_ban; a large group of
 * event-tracking methods share url id 16 and differ by the event number in i. Some messages are
 * marked with setPersist(true) before being returned, and getFromPersistent and getComposeRetry
 * rebuild messages from stored data. Builders that put fields catch JSONException and only print
 * it, so a failed put still yields a message holding the fields added before the failure.
 */
package in.calvirio.naijadiary.common.managers.network.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.dao.FollowFeedPost;
import in.calvirio.naijadiary.common.dao.GalleryPost;
import in.calvirio.naijadiary.common.dao.ProfilePost;
import in.calvirio.naijadiary.common.dao.TagLatestPost;
import in.calvirio.naijadiary.common.dao.TagTrendingPost;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.requests.PersistentRequest;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.compose.UgcFailedData;
import in.calvirio.naijadiary.common.managers.contact.ContactManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.compose.FreshPost;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields besides its own instance, and every builder returns a fresh RequestMessage it does
 * not keep. Callers therefore own the result and can adjust it further, as setPersist and
 * setBatchRequest do here, before sending it.
 */
public class RequestCreator {

    /**
     * Created eagerly during class initialisation, so getInstance needs no locking and every
     * caller gets the same object.
     */
    private static final RequestCreator ourInstance = new RequestCreator();

    /**
     * Private so that ourInstance stays the only instance and all access goes through getInstance.
     */
    private RequestCreator() {
    }


    public static RequestCreator getInstance() {
        return ourInstance;
    }

    /**
     * Rebuilds a message from a stored PersistentRequest. Unlike the other builders it does not
     * call getNextMqttPacketId, so no new clock-based id is drawn here.
     */
    public RequestMessage getFromPersistent(@NonNull PersistentRequest persistentRequest) {
        return new RequestMessage(persistentRequest);
    }

    /**
     * The packet id is the wall-clock time in milliseconds, read under the instance lock. Builders
     * call this once per message, and postViewedAnalytics calls it twice, so an id reflects when
     * the message was built, not when it was sent.
     */
    synchronized private long getNextMqttPacketId() {
        return System.currentTimeMillis();
    }

    /**
     * Wraps bodies that were already built into one envelope. requestArray holds them, requestType
     * repeats the url id, batchRequest is 1, and the message is flagged with
     * setBatchRequest(true). Example: urlId 27 with an array of three bodies gives
     * {"requestArray":[three items],"requestType":27,"batchRequest":1} under url 27. An empty
     * array is still wrapped.
     */
    public RequestMessage getBatchRequest(int urlId, @NonNull JSONArray requestBodies) {
        JSONObject body = new JSONObject();
        try {
            body.put("requestArray", requestBodies);
            body.put("requestType", urlId);
            body.put("batchRequest", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, urlId, getNextMqttPacketId());
        requestMessage.setBatchRequest(true);
        return requestMessage;
    }

    /**
     * Url 71 is shared by disableCommentOnPost, disableShareOnPost, subscribeToPost and
     * unSubscribeToPost. The t field selects the operation: 5 here, 10 for sharing, 7 and 8 for
     * subscribe and unsubscribe. p names the post, and d carries the flag as 1 or 0 rather than a
     * JSON boolean.
     */
    public RequestMessage disableCommentOnPost(long postId, boolean isDisabled) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", 5);
            body.put("p", postId);
            body.put("d", isDisabled ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 71, getNextMqttPacketId());
        return requestMessage;
    }


    /**
     * Same shape as disableCommentOnPost but with t = 10. Passing false sends d = 0, so one method
     * covers both directions.
     */
    public RequestMessage disableShareOnPost(long postId, boolean isDisabled) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", 10);
            body.put("p", postId);
            body.put("d", isDisabled ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 71, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Only the post id is sent, under url 54. No selector field is needed because this class uses
     * that url for a single operation.
     */
    public RequestMessage deletePost(long postId) {
        JSONObject body = new JSONObject();
        try {
            body.put("p", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 54, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * t = 7 on the shared url 71 marks this request. unSubscribeToPost differs only by t = 8, so
     * the two values must stay distinct.
     */
    public RequestMessage subscribeToPost(long postId) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", 7);
            body.put("p", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 71, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Mirror of subscribeToPost with t = 8 on url 71.
     */
    public RequestMessage unSubscribeToPost(long postId) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", 8);
            body.put("p", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 71, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Feed requests go to url 81. f = 0 here and f = 1 in getFollowFeedRequest select the feed,
     * and p is "h" on a new install and "f" otherwise. A null referrer leaves r out of the body,
     * because org.json's put with a null value removes the key instead of storing it.
     */
    public RequestMessage getTrendingFeedRequest(@Nullable String referrer, boolean isNewInstall) {
        JSONObject body = new JSONObject();

        long packetId = getNextMqttPacketId();

        try {
            body.put("r", referrer);
            body.put("f", 0);
            body.put("p", isNewInstall ? "h" : "f");

            // commonPref is a static field that may be null; the null check then skips the
            // first-feed marker entirely.
            SharedPreferences commonPref = MyApplication.commonPref;
            // One-shot marker: the preference flag is removed before firstF = 1 is added. Only the
            // first trending request built after the flag was set carries firstF; later calls read
            // the default false and leave the key out. apply() writes to disk later but updates
            // the in-memory preferences at once, so a call made right after already sees false.
            if (commonPref != null && commonPref.getBoolean("first_trennging_feed", false)) {
                commonPref.edit().remove("first_trennging_feed").apply();
                body.put("firstF", 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 81, packetId);
        return requestMessage;
    }

    /**
     * Pages the follow feed by the sort cursor o. With no previous item the cursor is
     * Long.MAX_VALUE and p is "h"; otherwise p is "f" and the cursor comes from the last item
     * shown.
     */
    public RequestMessage getFollowFeedRequest(@Nullable String referrer, @Nullable FollowFeedPost followFeedPost) {

        long lastScrollSortValue = Long.MAX_VALUE;

        if (followFeedPost != null && followFeedPost.getFollowFeedPost() != null) {
            Post post = followFeedPost.getFollowFeedPost();
            // The cursor is the post's postedOn time when the stored ascending sort value is
            // exactly its negation, and the sort value itself otherwise. Example: sort value -1500
            // with postedOn 1500 gives o = 1500; sort value 42 with postedOn 1500 gives o = 42. A
            // FollowFeedPost whose inner post is null keeps Long.MAX_VALUE but still counts as not
            // new, so p is "f".
            lastScrollSortValue = -followFeedPost.getAscendingSortValue() == post.getPostedOn() ? post.getPostedOn() : followFeedPost.getAscendingSortValue();
        }

        boolean isNewInstall = (followFeedPost == null);
        JSONObject body = new JSONObject();
        long packetId = getNextMqttPacketId();

        try {
            body.put("r", referrer);
            body.put("f", 1);
            body.put("p", isNewInstall ? "h" : "f");
            body.put("o", lastScrollSortValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 81, packetId);
        return requestMessage;
    }

    /**
     * Profile pages go to url 50, keyed by the author id ai. The first page sends rp = 1 with lp =
     * Long.MAX_VALUE. Each later page sends rp = 0 with the id of the last post already shown as
     * the paging cursor. The app version v is read from the Context on every call.
     */
    public RequestMessage getProfilePost(Context context, long userId, @Nullable ProfilePost lastProfilePost) {
        int appVersion = GlobalUtils.getAppVersion(context);
        long packetId = getNextMqttPacketId();
        long lastPostId = Long.MAX_VALUE;
        // The initial 1 is overwritten in both branches, so the if-else alone decides rp.
        int resetPost = 1;
        if (lastProfilePost == null) {
            resetPost = 1;
        } else {
            resetPost = 0;
            lastPostId = lastProfilePost.getPostId();
        }

        JSONObject body = new JSONObject();
        try {
            body.put("lp", lastPostId);
            body.put("ai", userId);
            body.put("v", appVersion);
            body.put("rp", resetPost);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 50, packetId);
        return requestMessage;
    }

    /**
     * Shared by the latest and trending tag lists, which differ only in url id (25 and 26). The
     * offset s is added only when it is neither null nor empty, so a first page, or an empty
     * stored offset, sends just the tag id t.
     */
    private RequestMessage _getTagPosts(int urlId, long tagId, @Nullable String offset) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", tagId);
            if (!TextUtils.isEmpty(offset))
                body.put("s", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, urlId, getNextMqttPacketId());
        return requestMessage;
    }

    public RequestMessage getTagLatestPosts(long tagId, @Nullable TagLatestPost tagLatestPost) {
        return _getTagPosts(25, tagId, tagLatestPost == null ? null : tagLatestPost.getOffset());
    }

    public RequestMessage getTagTrendingPosts(long tagId, @Nullable TagTrendingPost tagTrendingPost) {
        return _getTagPosts(26, tagId, tagTrendingPost == null ? null : tagTrendingPost.getOffset());
    }

    /**
     * Gallery paging uses a numeric offset o. It starts at 0 when no previous GalleryPost is
     * given; otherwise the stored offset is passed through as is.
     */
    public RequestMessage getGalleryPosts(@Nullable GalleryPost galleryPost) {
        JSONObject body = new JSONObject();
        try {
            body.put("o", galleryPost == null ? 0 : galleryPost.getOffset());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 64, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Sends an empty body to url 14, so the url id alone identifies the request.
     */
    public RequestMessage firebaseCustomToken() {
        JSONObject body = new JSONObject();
        RequestMessage requestMessage = new RequestMessage(body, 14, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Maps long property names to the short body keys: userName becomes n, userStatus s,
     * profileUrl p, and so on. Only keys present in prop are sent, so a partial map produces a
     * body with just those fields. The message goes to url 13 and is marked persistent. All puts
     * share one try block, so a JSONException stops at that key and leaves out the keys after it,
     * yet the message is still returned.
     */
    public RequestMessage profileUpdateRequest(@NonNull Map<String, String> prop) {
        JSONObject body = new JSONObject();

        long packetId = getNextMqttPacketId();
        try {
            // The key is tested rather than the value, so a key mapped to null counts as present.
            // Putting null then removes the key, and it stays absent from the body.
            if (prop.containsKey("userName")) {
                body.put("n", prop.get("userName"));
            }
            if (prop.containsKey("userStatus")) {
                body.put("s", prop.get("userStatus"));
            }
            if (prop.containsKey("profileUrl")) {
                body.put("p", prop.get("profileUrl"));
            }
            if (prop.containsKey("userAppVersion")) {
                body.put("a", prop.get("userAppVersion"));
            }
            if (prop.containsKey("user_language")) {
                body.put("l", prop.get("user_language"));
            }
            if (prop.containsKey("seeAdultPosts")) {
                // Boolean.parseBoolean returns true only for the text "true" in any letter case.
                // "1", "yes" and null all become x = 0.
                boolean see = Boolean.parseBoolean(prop.get("seeAdultPosts"));
                body.put("x", see ? 1 : 0);
            }
            if (prop.containsKey("install_referrer")) {
                body.put("referrer", prop.get("install_referrer"));
            }
            if (prop.containsKey("thumbUrl")) {
                body.put("t", prop.get("thumbUrl"));
            }
            if (prop.containsKey("latitude_longitude")) {
                body.put("ll", prop.get("latitude_longitude"));
            }
            if (prop.containsKey("userDob")) {
                body.put("d", prop.get("userDob"));
            }
            if (prop.containsKey("profileFollowerProvacy")) {
                body.put("fp", prop.get("profileFollowerProvacy"));
            }
            if (prop.containsKey("userLocation")) {
                body.put("lc", prop.get("userLocation"));
            }
            if (prop.containsKey("autoDownload")) {
                boolean autoDownload = Boolean.parseBoolean(prop.get("autoDownload"));
                body.put("ad", autoDownload ? 1 : 0);
            }
            if (prop.containsKey("english_skin_enabled")) {
                // The value must be digits such as "1". Anything else makes parseInt throw
                // NumberFormatException, which the JSONException handler does not catch, so the
                // exception leaves this method.
                body.put("es", Integer.parseInt(prop.get("english_skin_enabled")));
            }
            if (prop.containsKey("profileBackdropColor")) {
                body.put("bc", prop.get("profileBackdropColor"));
            }
            if (prop.containsKey("AppPermissions")) {
                // The value must be the text of a JSON object. Malformed text throws
                // JSONException, which ends the block here and drops every key tested after this
                // one.
                body.put("permissions", new JSONObject(prop.get("AppPermissions")));
            }
            // The remaining keys copy device and identity values unchanged under their short body
            // names.
            if (prop.containsKey("device_carier")) {
                body.put("carrier", prop.get("device_carier"));
            }
            if (prop.containsKey("device_manufactirer")) {
                body.put("manufacturer", prop.get("device_manufactirer"));
            }
            if (prop.containsKey("device_model")) {
                body.put("model", prop.get("device_model"));
            }
            if (prop.containsKey("device_android_version")) {
                body.put("andVer", prop.get("device_android_version"));
            }
            if (prop.containsKey("device_ipv4_address")) {
                body.put("ip", prop.get("device_ipv4_address"));
            }
            if (prop.containsKey("device_unique_id")) {
                body.put("u_id", prop.get("device_unique_id"));
            }
            if (prop.containsKey("fcmToken")) {
                body.put("fcmToken", prop.get("fcmToken"));
            }
            if (prop.containsKey("advertisingId")) {
                body.put("advertisingId", prop.get("advertisingId"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 13, packetId);
        requestMessage.setPersist(true);
        return requestMessage;
    }

    /**
     * Uses the same url 13 and persistent flag as profileUpdateRequest. The body comes entirely
     * from GlobalUtils.putIpApiData, whose returned object replaces the empty one created here.
     */
    public RequestMessage updateIpApiData(Context context) {
        JSONObject personalInfo = new JSONObject();
        personalInfo = GlobalUtils.putIpApiData(context, personalInfo);
        RequestMessage requestMessage = new RequestMessage(personalInfo, 13, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Url 66 serves both catalogue lists. t = 1 here and t = 0 in getTagRequest select the list,
     * both filtered by language l and sent with a = 1.
     */
    public RequestMessage getBucketRequest(String language){
        JSONObject body = new JSONObject();
        long packetId = getNextMqttPacketId();
        try {
            body.put("t",1);
            body.put("l",language);
            body.put("a",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 66, packetId);
        return requestMessage;
    }

    /**
     * Same request as getBucketRequest except t = 0.
     */
    public RequestMessage getTagRequest(String language){
        JSONObject body = new JSONObject();
        long packetId = getNextMqttPacketId();
        try {
            body.put("t",0);
            body.put("l",language);
            body.put("a",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 66, packetId);
        return requestMessage;
    }

    /**
     * Share analytics go to url 28 as a persistent message carrying the send time t, medium m and
     * tooltip id. The referrer must be non-null, because split is called on it directly.
     */
    public RequestMessage postSharedAnalytics(Post post, String referrer, String shareMedium) {
        // a referrer like "name_12" carries a tooltip id after the separator
        String[] referrerSplit = referrer.split("_");
        // The tooltip id is split off only when there are exactly two parts and the second is all
        // digits. "home_12" gives r = "home" and tooltip 12. "feed_top_3" has three parts and
        // stays whole with tooltip 0, and "home_x" also stays whole. "home_" yields a single part,
        // because split drops trailing empty strings. A digit run too long for an int makes
        // parseInt throw NumberFormatException.
        int tooltipId = 0;
        if (referrerSplit.length == 2 && TextUtils.isDigitsOnly(referrerSplit[1])) {
            referrer = referrerSplit[0];
            tooltipId = Integer.parseInt(referrerSplit[1]);
        }
        JSONObject body = new JSONObject();
        // mt is always the text of an empty JSON object, sent as a string rather than a nested
        // object.
        String meta = new JSONObject().toString();
        try {
            body.put("p", post.getPostId());
            body.put("t", System.currentTimeMillis());
            body.put("r", referrer);
            body.put("mt", meta);
            body.put("m", shareMedium);
            body.put("tooltip", tooltipId);
            // The post's meta is added only when present. Most post-based analytics builders below
            // attach the same optional meta key.
            if (post.getMeta() != null) {
                body.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 28, getNextMqttPacketId());
        requestMessage.setPersist(true);
        return requestMessage;
    }

    /**
     * Like and unlike share url 51, with l as 1 or 0 and the post's author under a. The message is
     * persistent, and a null referrer drops r.
     */
    public RequestMessage postLikeRequest(Post post, boolean like, @Nullable String referrer) {
        JSONObject body = new JSONObject();
        try {
            body.put("p", post.getPostId());
            body.put("a", post.getAuthorId());
            body.put("l", like ? 1 : 0);
            body.put("r", referrer);

            if (post.getMeta() != null) {
                body.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 51, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Reports go to url 53. action is left out when null and message when null or empty, while the
     * two booleans are always sent as 1 or 0.
     */
    public RequestMessage reportPostRequest(long postId, String action, String message, boolean adult, boolean wrongTag) {
        JSONObject body = new JSONObject();
        try {
            body.put("p", postId);
            if (action != null)
                body.put("m", action);
            if (!TextUtils.isEmpty(message)){
                body.put("message",message);
            }
            body.put("adultContent", adult ? 1 : 0);
            body.put("wrongTag", wrongTag ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 53, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Url 63, persistent. a carries the post type's value, so getType() must be non-null here.
     * tagId comes from the first tag only and is left out when the post has no tags.
     */
    public RequestMessage postSaveToAppGalleryAnalytics(Post post, String referrer, int position) {
        JSONObject body = new JSONObject();
        try {
            body.put("i", position);
            body.put("p", post.getPostId());
            body.put("a", post.getType().value);
            body.put("r", referrer);
            body.put("postAuthorId", post.getAuthorId());
            if(post.getTags()!=null && post.getTags().size()>0){
                body.put("tagId", post.getTags().get(0).getTagId());
            }
            if (post.getMeta() != null) {
                body.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 63, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * View events go to url 27 with the post's type, view count and language. pi gets its own
     * clock-based id, drawn separately from the packet id passed to the message a few lines later,
     * so the two values can differ.
     */
    public RequestMessage postViewedAnalytics(Post post, @Nullable String referrer) {
        JSONObject body = new JSONObject();
        try {
            body.put("p", post.getPostId());
            body.put("r", referrer);
            body.put("t", System.currentTimeMillis());
            body.put("pi", getNextMqttPacketId());
            body.put("postType", post.getType().value);
            body.put("viewCount",post.getViewCount());
            body.put("lang",post.getLanguage());
            if (post.getMeta() != null) {
                body.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 27, getNextMqttPacketId());
        requestMessage.setPersist(true);
        return requestMessage;
    }

    /**
     * Impression and media-visible events share url 86. v = 1 marks this variant and v = 2 the
     * media-visible one.
     */
    public RequestMessage postImpressionAnalytics(Post post, @Nullable String referrer) {
        JSONObject body = new JSONObject();
        try {
            body.put("p", post.getPostId());
            body.put("v", 1);
            body.put("r", referrer);
            body.put("t", System.currentTimeMillis());
            body.put("postType", post.getType().value);
            body.put("viewCount",post.getViewCount());
            body.put("lang",post.getLanguage());
            if (post.getMeta() != null) {
                body.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 86, getNextMqttPacketId());
        requestMessage.setPersist(true);
        return requestMessage;
    }

    /**
     * The v = 2 variant on url 86. It has the same fields as the impression except viewCount.
     */
    public RequestMessage postMediaVisibleAnalytics(Post post, @Nullable String referrer) {
        JSONObject body = new JSONObject();
        try {
            body.put("p", post.getPostId());
            body.put("v", 2);
            body.put("r", referrer);
            body.put("t", System.currentTimeMillis());
            body.put("postType", post.getType().value);
            body.put("lang",post.getLanguage());
            if (post.getMeta() != null) {
                body.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 86, getNextMqttPacketId());
        requestMessage.setPersist(true);
        return requestMessage;
    }

    /**
     * Url 89, persistent. Here t is the caller's timeSpent, not the current time it holds in most
     * other builders.
     */
    public RequestMessage postPassiveTimeAnalytics(Post post, long timeSpent) {
        JSONObject body = new JSONObject();
        try {
            body.put("p", post.getPostId());
            body.put("t", timeSpent);
            body.put("postType", post.getType().value);
            body.put("lang",post.getLanguage());
            if (post.getMeta() != null) {
                body.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 89, getNextMqttPacketId());
        requestMessage.setPersist(true);
        return requestMessage;
    }

    /**
     * Follow and unfollow share url 49 with t = 0. f is 1 to follow and 0 to unfollow, and u is
     * the target user. The post id p is added only when a post is given.
     */
    public RequestMessage toggleUserFollowRequest(boolean isFollow, long userId, String referrer, @Nullable Post post) {
        JSONObject data = new JSONObject();
        try {
            data.put("t", 0);
            data.put("f", isFollow ? 1 : 0);
            data.put("r", referrer);
            data.put("u", userId);
            if (post != null) {
                data.put("p", post.getPostId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data, 49, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Url 74 carries four operations told apart by t: 0 when isBlocket is true, 1 when false, 2
     * for the blocked-user list and 3 for a profile report. Only the block toggle is marked
     * persistent.
     */
    public RequestMessage toggleBlockUser(long userId, boolean isBlocket, String referrer) {
        JSONObject data = new JSONObject();
        try {
            data.put("t", isBlocket ? 0 : 1);
            data.put("b", userId);
            data.put("referrer", referrer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data, 74, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * t = 3 on url 74, with the user u and reason r; a null reason drops r.
     */
    public RequestMessage reportProfile(long userId, String reason){
        JSONObject body = new JSONObject();
        try {
            body.put("t", 3);
            body.put("u",userId);
            body.put("r",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 74, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The paging token l is sent only when non-null, so the first page carries just t = 2.
     */
    public RequestMessage getBlockedUserList(@Nullable String nextId) {
        JSONObject data = new JSONObject();
        try {
            data.put("t", 2);
            if (nextId != null) {
                data.put("l", nextId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(data, 74, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Follower and following lists share url 59 and differ by f (0 and 1). sf and l are always
     * put, but a null value removes the key, so a first page with a null nextId has no l.
     */
    private RequestMessage _getFollowList(long userId, String nextId, String forId, int reqType) {
        JSONObject body = new JSONObject();
        try {
            body.put("u", userId);
            body.put("f", reqType);
            body.put("sf", forId);
            body.put("l", nextId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 59, getNextMqttPacketId());
        return requestMessage;
    }

    public RequestMessage getFollowersList(long userId, String nextId, String forId) {
        return _getFollowList(userId, nextId, forId, 0);
    }

    public RequestMessage getFollowingList(long userId, String nextId, String forId) {
        return _getFollowList(userId, nextId, forId, 1);
    }

    /**
     * Url 67 with t = 0 and the tag ti. The after cursor is added only when non-null.
     */
    public RequestMessage getTopContributorsForTag(long tagId, String after){
        JSONObject body = new JSONObject();
        try {
            body.put("t",0);
            body.put("ti",tagId);
            if (after!=null){
                body.put("a",after);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 67, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Likers and sharers share url 76, with t = 1 for likers and t = 0 for sharers. The cursor
     * goes under s only when non-null.
     */
    private RequestMessage _getPostList(long postId, @Nullable String after, int reqType) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", reqType);
            body.put("p", postId);
            if (after != null) {
                body.put("s", after);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 76, getNextMqttPacketId());
        return requestMessage;
    }

    public RequestMessage getPostLikerList(long postId, @Nullable String after) {
        return _getPostList(postId, after, 1);
    }

    public RequestMessage getPostSharerList(long postId, @Nullable String after) {
        return _getPostList(postId, after, 0);
    }

    /**
     * User lookup on url 56. t = 1 means a is a numeric id; t = 0 in getUserByHandleFromServer
     * means a is a handle string.
     */
    public RequestMessage getUserByIdFromServer(long userId) {
        JSONObject body = new JSONObject();
        try {
            body.put("a", userId);
            body.put("t", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 56, getNextMqttPacketId());
        return requestMessage;
    }

    public RequestMessage getUserByHandleFromServer(String userHandle) {

        JSONObject body = new JSONObject();
        try {
            body.put("a", userHandle);
            body.put("t", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 56, getNextMqttPacketId());
        return requestMessage;
    }


    /**
     * Url 31, with only the given uuid under r.
     */
    public RequestMessage backgroundPhoneVerify(String uuid) {
        JSONObject body = new JSONObject();
        try {
            body.put("r", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 31, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Phone verification has two stages on url 62. s = 1 sends the number and its country area
     * code, and s = 2 in _verifyPhoneOTP sends the code.
     */
    private RequestMessage _verifyPhone(String phone , String countryAreaCode) {
        JSONObject body = new JSONObject();
        try {
            body.put("ph", phone);
            body.put("s", 1);
            body.put("countryAreaCode",countryAreaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 62, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The code is sent under ph, the same key that holds the phone number at stage 1; s alone
     * tells the stages apart.
     */
    private RequestMessage _verifyPhoneOTP(String otp) {
        JSONObject body = new JSONObject();
        try {
            body.put("ph", otp);
            body.put("s", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 62, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The public entry points only forward to the private stage builders.
     */
    public RequestMessage requestOtpForPhone(String phoneNumber,String countryAreaCode) {
        return _verifyPhone(phoneNumber,countryAreaCode);
    }

    public RequestMessage verifyOtpWithBackend(String otp) {
        return _verifyPhoneOTP(otp);
    }

    /**
     * Ids are copied one by one into a JSON array under p for url 70. An empty list gives p = []
     * and the request is still built.
     */
    public RequestMessage updatePostCounters(List<Long> postIds) {
        JSONArray body = new JSONArray();
        for (Long id : postIds) {
            body.put(id);
        }

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("p", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(requestBody, 70, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The offset o is read from ContactManager's shared instance at build time, using the given
     * Context.
     */
    public RequestMessage fetchShareChatContact(Context context){
        ContactManager contactManager = ContactManager.getInstance();
        JSONObject data = new JSONObject();
        try {
            data.put("o",contactManager.getNextOffset(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,73, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Url 78 with t = 1 and the last id z already held.
     */
    public RequestMessage getZabardastiPost(long lastZabardastiId){
        JSONObject body = new JSONObject();
        try {
            body.put("t", 1);
            body.put("z", lastZabardastiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 78, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Sends the given url under u to url id 79; no check on its form happens here.
     */
    public RequestMessage checkYoutubeUrl(@NonNull String url) {
        JSONObject body = new JSONObject();
        try {
            body.put("u", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 79, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Uses the first tag's id, or -1 when the post has no tags. Unlike other builders, getTags()
     * is not null-checked here, so the post must carry a tag list, even if it is empty. A null
     * offset drops o from the body.
     */
    public RequestMessage getVideoSuggestion(Post videoPost, String offset){
        long postId = videoPost.getPostId();
        long tagId = -1;
        if(videoPost.getTags().size()>0){
            tagId = videoPost.getTags().get(0).getTagId();
        }
        JSONObject data = new JSONObject();
        try {
            data.put("p",postId);
            data.put("t",tagId);
            data.put("o",offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data, 88, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Tracking builders on url 16 stamp t with the current time and set the event number i, here
     * 94. tagEntity must be non-null, while bucketId is added only when bucketEntity is given.
     * This event is persistent.
     */
    public RequestMessage trackTagShare(BucketEntity bucketEntity,TagEntity tagEntity){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",94);
            data.put("tagId",tagEntity.getId());
            data.put("tagName",tagEntity.getTagName());
            if(bucketEntity!=null){
                data.put("bucketId",bucketEntity.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 84 with the post id and orientation string, persistent like trackTagShare.
     */
    public RequestMessage trackVideoOrientation(long postId,String format){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",84);
            data.put("postId",postId);
            data.put("orientation",format);
        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 85 with the screen name and tab index, persistent.
     */
    public RequestMessage trackScrollToTop(String activityName,int tabIndex){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",85);
            data.put("activity",activityName);
            data.put("tabIndex",tabIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 115, persistent. isServerSync and scheduleTimestamp are boxed, so a null value removes
     * its key. The manufacturer is read from Build.MANUFACTURER.
     */
    public RequestMessage trackAlarmPostInitiate(String uuid, String type, Boolean isServerSync, @Nullable Long scheduleTimestamp){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",115);
            data.put("type",type);
            data.put("uid",uuid);
            data.put("server",isServerSync);
            data.put("schedule_timestamp",scheduleTimestamp);
            data.put("manufacturer", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 62. n is the notification's event type or, when that is null or empty, the name of its
     * type. cn and sn are added only when non-empty.
     */
    public RequestMessage trackNotificationIssued(NotificationEntity notification){
        final String campaignName = notification.getCampaignName();
        final String senderName = notification.getSenderName();

        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",62);
            data.put("n",TextUtils.isEmpty(notification.getEventType()) ? notification.getType().name : notification.getEventType());
            data.put("uid",notification.getUuid());
            if(!TextUtils.isEmpty(campaignName))
                data.put("cn",campaignName);
            if(!TextUtils.isEmpty(senderName))
                data.put("sn",senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 1, with the same fields as trackNotificationIssued plus notificationId when the
     * notification holds an issued packet id.
     */
    public RequestMessage trackNotificationClicked(NotificationEntity notification){
        final String campaignName = notification.getCampaignName();
        final String senderName = notification.getSenderName();

        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",1);
            data.put("n",TextUtils.isEmpty(notification.getEventType()) ? notification.getType().name : notification.getEventType());
            data.put("uid",notification.getUuid());
            if(notification.getIssuedPacketId()!=null) data.put("notificationId",notification.getIssuedPacketId());
            if(!TextUtils.isEmpty(campaignName))
                data.put("cn",campaignName);
            if(!TextUtils.isEmpty(senderName))
                data.put("sn",senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 88. Like the other camera events it is not marked persistent, unlike the tracking
     * builders just above.
     */
    public RequestMessage cameraOpened(){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",88);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 89 with the chosen filter and sticker ids.
     */
    public RequestMessage PhotoClicked(long filterId,long stickerId){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",89);
            data.put("filterId",filterId);
            data.put("stickerId",stickerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 90 with the selected tab name.
     */
    public RequestMessage cameraTabSelect(String tabName){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",90);
            data.put("tabName",tabName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 3; a null advertisingId drops its key.
     */
    public RequestMessage trackHomeOpened(String referrer,String radio,@Nullable String advertisingId) {
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 3);
            data.put("r", referrer);
            data.put("radio",radio);
            data.put("advertisingId",advertisingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 5, with the tag id under d and the tag name under n.
     */
    public RequestMessage trackTagOpened(TagEntity tagEntity,String referrer){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",5);
            data.put("d",tagEntity.getId());
            data.put("n",tagEntity.getTagName());
            data.put("r",referrer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 6 with the referrer and experiment variant.
     */
    public RequestMessage exploreOpen(String referrer,String experimentVariant){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",6);
            data.put("r",referrer);
            data.put("experimentVariant",experimentVariant);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 13 with only the referrer.
     */
    public RequestMessage galleryOpen(String referrer){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",13);
            data.put("r",referrer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 2; here p holds a user id, not a post id.
     */
    public RequestMessage profileOpen(long userId,String referrer){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",2);
            data.put("r",referrer);
            data.put("p",userId);
        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Signup and login share event 18 and are told apart by r: 0 here and 1 in trackLogin.
     * Booleans are sent as 1 or 0. When orgKeyVal is given it adds one extra field named by its
     * first element.
     */
    public RequestMessage trackSignup(int method,boolean accountCreated,boolean isAdultInIt,Pair<String,String> orgKeyVal,String languageInIt){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 18);
            data.put("r",0);
            data.put("v",method);
            data.put("ad",accountCreated ? 1:0);
            data.put("adultInIt",isAdultInIt ? 1:0);
            if(orgKeyVal!=null) data.put(orgKeyVal.first,orgKeyVal.second);
            data.put("languageInIt",languageInIt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The r = 1 variant of event 18, without the method and account fields.
     */
    public RequestMessage trackLogin(Pair<String,String> orgKeyVal,String languageInIt){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 18);
            data.put("r",1);
            if(orgKeyVal!=null) data.put(orgKeyVal.first,orgKeyVal.second);
            data.put("languageInIt",languageInIt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 19 with the package name under s.
     */
    public RequestMessage trackAppShared(String packageName){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 19);
            data.put("s",packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 23 with only the time and event number.
     */
    public RequestMessage notificationActivityOpen(){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 23);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 36. selfProfile is sent as a JSON boolean, not as 1 or 0.
     */
    public RequestMessage trackProfileShared(long resourceId,long sharerId,boolean selfProfile){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 36);
            data.put("r",resourceId);
            data.put("s",sharerId);
            data.put("selfProfile",selfProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The field names are put into a JSON array, and its text is stored under e. The body
     * therefore holds a string such as ["userName","userStatus"] rather than a nested array,
     * ordered as the set iterates.
     */
    public RequestMessage trackProfileEdited(Set<String> editedFields){
        JSONArray editedFieldsArray = new JSONArray();
        for(String field: editedFields){
            editedFieldsArray.put(field);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 38);
            data.put("e",editedFieldsArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 39. The question and answer are added only when non-null, the post type only when
     * getType() is non-null, and tagId from the first tag when there is one.
     */
    public RequestMessage trackReportButtonClicked(Post post,String reasonAnswer,String tooltipQuestion){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 39);
            if(tooltipQuestion!=null)
                data.put("r",tooltipQuestion);
            if(reasonAnswer!=null)
                data.put("ra",reasonAnswer);
            data.put("postAuthorId",post.getAuthorId());
            data.put("postId",post.getPostId());
            if(post.getType()!=null)
                data.put("postType",post.getType().value);
            data.put("selfie",post.isCameraPost());
            if (post.getTags() != null && post.getTags().size() > 0) {
                data.put("tagId", post.getTags().get(0).getTagId());
            }
            if (post.getMeta() != null) {
                data.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }
    /**
     * Event 56 with a name and profile string.
     */
    public RequestMessage userInvited(String name,String profile){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",56);
            data.put("n",name);
            data.put("p",profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }
    
    /**
     * Event 58 with only the referrer.
     */
    public RequestMessage contactOpen(String referrer){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",58);
            data.put("r",referrer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 59, with the same post fields as trackReportButtonClicked plus an optional referrer.
     */
    public RequestMessage commentButtonPressed(Post post, @Nullable String referrer){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 59);
            data.put("r",referrer);
            data.put("postAuthorId",post.getAuthorId());
            data.put("postId",post.getPostId());
            if(post.getType()!=null)
                data.put("postType",post.getType().value);
            data.put("selfie",post.isCameraPost());
            if (post.getTags() != null && post.getTags().size() > 0) {
                data.put("tagId", post.getTags().get(0).getTagId());
            }
            if (post.getMeta() != null) {
                data.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 60; k carries the caller's time difference and v the version.
     */
    public RequestMessage firstTrendingFeedArrived(long timeDiff,int version){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",60);
            data.put("v",version);
            data.put("k",timeDiff);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 64 for an upload attempt: media type m, status s, action a, failure reason r, attempt
     * count b and source uploadType. A null errorMessage drops its key.
     */
    public RequestMessage mediaUploadEvent(String mediaType,int status,String action,int uploadAttempts,String failureReason,String mediaFrom,@Nullable String errorMessage,String radio){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",64);
            data.put("m",mediaType);
            data.put("s",status);
            data.put("a",action);
            data.put("r",failureReason);
            data.put("b",uploadAttempts);
            data.put("uploadType",mediaFrom);
            data.put("errorMessage",errorMessage);
            data.put("radio",radio);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 65 with only the time and event number.
     */
    public RequestMessage logoutEvent(){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",65);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 67; f is 1 when isFollowing is true and 0 otherwise.
     */
    public RequestMessage homeTabSelected(boolean isFollowing,String fromScreen){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",67);
            data.put("f",isFollowing ? 1:0);
            data.put("a",fromScreen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The liker and sharer dialog events (68 and 69) carry identical post fields and differ only
     * by i.
     */
    public RequestMessage likerDialogEvent(Post post, @Nullable String referrer){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 68);
            data.put("postAuthorId",post.getAuthorId());
            data.put("postId",post.getPostId());
            if(post.getType()!=null)
                data.put("postType",post.getType().value);
            data.put("referrer",referrer);
            data.put("selfie",post.isCameraPost());
            if (post.getTags() != null && post.getTags().size() > 0) {
                data.put("tagId", post.getTags().get(0).getTagId());
            }
            if (post.getMeta() != null) {
                data.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 69, with the same fields as likerDialogEvent.
     */
    public RequestMessage sharerDialogEvent(Post post, @Nullable String referrer){
        JSONObject data = new JSONObject();
        try {
            data.put("t", System.currentTimeMillis());
            data.put("i", 69);
            data.put("postAuthorId",post.getAuthorId());
            data.put("postId",post.getPostId());
            if(post.getType()!=null)
                data.put("postType",post.getType().value);
            data.put("referrer",referrer);
            data.put("selfie",post.isCameraPost());
            if (post.getTags() != null && post.getTags().size() > 0) {
                data.put("tagId", post.getTags().get(0).getTagId());
            }
            if (post.getMeta() != null) {
                data.put("meta", post.getMeta());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 79 for a playback, with the tag id and name from the first tag when there is one. sg
     * is a JSON boolean and percentage the float as given.
     */
    public RequestMessage videoPlay(Post post, String referrer,String downloadedOrStreamed,boolean wasSoundOn,float playedPercent,long playedDuration){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",79);
            data.put("r",referrer);
            data.put("p",post.getPostId());
            data.put("md",downloadedOrStreamed);
            data.put("sg",wasSoundOn);
            data.put("percentage",playedPercent);
            data.put("duration",playedDuration);
            data.put("authorId",post.getAuthorId());
            if (post.getTags() != null && post.getTags().size() > 0) {
                data.put("tagId", post.getTags().get(0).getTagId());
                data.put("tagName",post.getTags().get(0).getTagName());
            }
            if (post.getMeta() != null) {
                data.put("meta", post.getMeta());
            }
            // downloaded is the stored download referrer only when the media file exists and the
            // post has local properties; otherwise it is "not_downloaded". A null or empty stored
            // referrer becomes "unknown". Example: file present with referrer "feed" gives "feed",
            // and a missing file gives "not_downloaded".
            String downloadReferrer = (PostUtils.postMediaFileExists(post) && post.getPostLocalProperty()!=null) ? post.getPostLocalProperty().getDownloadReferrer() : "not_downloaded";
            data.put("downloaded",TextUtils.isEmpty(downloadReferrer) ? "unknown" : downloadReferrer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 80 with the bucket's name, id and its list position pos.
     */
    public RequestMessage bucketOpenEvent(BucketEntity bucket,String referrer,int position){
        JSONObject data = new JSONObject();
        try {
            data.put("t",System.currentTimeMillis());
            data.put("i",80);
            data.put("r",referrer);
            data.put("bn",bucket.getBucketName());
            data.put("id",bucket.getId());
            data.put("pos",position);
        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * The caller's package array is sent under d to url 87 without change.
     */
    public RequestMessage trackUserPackages(JSONArray installedPackages){
        JSONObject data = new JSONObject();
        try {
            data.put("d",installedPackages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,87,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Url 82. o is added when optionArray is non-null and t when reason is non-empty, so an answer
     * may carry only the question id i.
     */
    public RequestMessage surveyAnswer(long questionId,JSONArray optionArray,String reason) {
        JSONObject data = new JSONObject();
        try {
            data.put("i", questionId);
            if (optionArray != null)
                data.put("o", optionArray);
            if(!TextUtils.isEmpty(reason)){
                data.put("t",reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,82,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Ban checks use url 47, the same url as post compose. check_ban is 1 here and 2 in
     * checkBanStatusOnUpdate.
     */
    public RequestMessage checkUgcBanStatus(){
        JSONObject data = new JSONObject();
        try {
            data.put("check_ban",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,47,getNextMqttPacketId());
        return requestMessage;
    }

    public RequestMessage checkBanStatusOnUpdate(){
        JSONObject data = new JSONObject();
        try {
            data.put("check_ban",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(data,47,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Builds the compose body for url 47 from a FreshPost: author fields, caption, tags, media
     * size, the type-specific media url and flags. Duration, height, width and size are sent only
     * when positive. freshPost.getAuthor().getLoggedInUser() must be non-null, because its fields
     * are read without a check.
     */
    public RequestMessage getComposeRequest(FreshPost freshPost) {
        JSONObject body = new JSONObject();

        try {
            User user = freshPost.getAuthor().getLoggedInUser();
            body.put("i", freshPost.getStableTempId());
            body.put("a", user.getUserId());
            body.put("n", user.getUserName());
            body.put("y", user.getProfileUrl());

            // For text posts the text goes under x in the switch below, so the caption c is
            // skipped. Other types send the trimmed text as c when it is non-empty.
            if (freshPost.getPostType() != POST_TYPE.TEXT) {
                if (!TextUtils.isEmpty(freshPost.getText())) {
                    body.put("c", freshPost.getText().trim());
                }
            }

            body.put("tt", freshPost.getTagsArray());
            if (freshPost.getDuration() > 0) body.put("d", freshPost.getDuration());
            body.put("b", freshPost.getThumbUrl());

            // r joins the background colour and texture index with "_": colour "abc" and index 3
            // give "abc_3". It is skipped when the colour is null or empty.
            if (!TextUtils.isEmpty(freshPost.getTextBackColor()))
                body.put("r", freshPost.getTextBackColor() + "_" + freshPost.getTextureIndex());
            body.put("m", freshPost.getAuthor().getUserLanguage());

            if (freshPost.getHeight() > 0) body.put("h", freshPost.getHeight());
            if (freshPost.getWidth() > 0) body.put("w", freshPost.getWidth());

            if (freshPost.getSize() > 0) body.put("z", freshPost.getSize());
            if (!TextUtils.isEmpty(freshPost.getMimeType())) body.put("q", freshPost.getMimeType());

            body.put("o", freshPost.getPostedOn());
            if (!TextUtils.isEmpty(freshPost.getThumbByte()))
                body.put("thb", freshPost.getThumbByte());
            // Each case puts t and stores the uploaded url under its own key: g for image, v for
            // video, u for audio and e for gif. A type with no case adds neither t nor a media
            // url.
            switch (freshPost.getPostType()) {
                case TEXT:
                    body.put("t", "text");
                    body.put("x", freshPost.getText());
                    break;
                case IMAGE:
                    body.put("t", "image");
                    body.put("g", freshPost.getUploadedUrl());
                    break;
                case VIDEO:
                    body.put("t", "video");
                    body.put("v", freshPost.getUploadedUrl());
                    break;
                case AUDIO:
                    body.put("t", "audio");
                    body.put("u", freshPost.getUploadedUrl());
                    break;
                case GIF:
                    body.put("t", "gif");
                    body.put("e", freshPost.getUploadedUrl());
                    break;
                // Link posts take the full url, poster and YouTube video id from the YouTube meta
                // event, which must be non-null here. hlp holds the id wrapped in a JSON object
                // and serialised to text.
                case HYPERLINK:
                    body.put("t", "link");
                    body.put("hl", freshPost.getYoutubeMetaEvent().getCompleteUrl());
                    body.put("g", freshPost.getYoutubeMetaEvent().getPoster());
                    body.put("hlt", "youtube");

                    JSONObject youTubeBody = new JSONObject();
                    youTubeBody.put("id", freshPost.getYoutubeMetaEvent().getYoutubeVideoId());
                    body.put("hlp", youTubeBody.toString());

                    break;
            }
            // The flags are inverted: an enabled comment or share sends 0 and a disabled one sends
            // 1, the same sense as d in disableCommentOnPost.
            body.put("cd", freshPost.isCommentEnabled() ? 0 : 1);
            body.put("sd", freshPost.isSharingEnabled() ? 0 : 1);
            body.put("create_type", freshPost.getContentCreateType());

            //set sub type
            if (!TextUtils.isEmpty(freshPost.getPostSubType()))
                body.put("st", freshPost.getPostSubType());

            // The original file, rotation and gif index are sent only for camera posts of type
            // GIF.
            if (freshPost.isCameraPost() && freshPost.getPostType() == POST_TYPE.GIF) {
                body.put("org", freshPost.getOriginalFile());
                body.put("rot", freshPost.getFinalRotation());
                body.put("gifId", freshPost.getGifIndex());
            }

            if (freshPost.getBucketId() != null) {
                body.put("bucketId", freshPost.getBucketId());
            }

            body.put("createdVia", freshPost.getTagSelectedFrom());

            // The encoded text and the tagged-user request are sent together, and only when at
            // least one user is tagged.
            if(freshPost.getTaggedUsers() != null && freshPost.getTaggedUsers().size() > 0){
                body.put("encodedText", freshPost.getEncodedText());
                body.put("taggedUsers", freshPost.getTaggedUserRequest());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestMessage requestMessage = new RequestMessage(body, 47, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Resends a compose body built earlier on url 47 with a newly drawn clock-based packet id.
     */
    public RequestMessage getComposeRetry(JSONObject failedPost){
        RequestMessage requestMessage = new RequestMessage(failedPost,47,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Empty body on url 91; the url id alone identifies the request.
     */
    public RequestMessage getStickerRequest(){
        JSONObject body = new JSONObject();
        RequestMessage requestMessage = new RequestMessage(body,91,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Url 90, persistent. The user id is looked up through GlobalUtils at build time.
     */
    public RequestMessage getRatingRequest(Context context,int rating,String remark){
        JSONObject body = new JSONObject();
        try {
            body.put("userId",GlobalUtils.getInstance().getLoggedInUserId(context));
            body.put("rating",rating);
            body.put("remarks",remark);
        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body,90,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Url 92, persistent, with the experiment name e and variant v.
     */
    public RequestMessage setABTestVariant(String experimentName,String variant){
        JSONObject body = new JSONObject();
        try {
            body.put("e",experimentName);
            body.put("v",variant);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body,92,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Web link events share url 93: type 1 for a click and type 2 for time spent.
     */
    public RequestMessage trackWebLinkClick(long postId){
        JSONObject body = new JSONObject();
        try {
            body.put("type",1);
            body.put("postId",postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body,93,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * timeInSec is passed through as given, in seconds.
     */
    public RequestMessage trackWebTimeSpend(long postId,long timeInSec){
        JSONObject body = new JSONObject();
        try {
            body.put("type",2);
            body.put("postId",postId);
            body.put("timeInSec",timeInSec);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body,93,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 93 on url 16; the argument is sent under the key adFrequency.
     */
    public RequestMessage trackAdMissed(int adSequence){
        JSONObject body = new JSONObject();
        try {
            body.put("t",System.currentTimeMillis());
            body.put("i",93);
            body.put("adFrequency",adSequence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body,16,getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Gson serialises failedData, the text is parsed back into a JSONObject, and t and i = 97 are
     * added. If parsing throws, the assignment never runs, and the empty object created first is
     * sent without t or i.
     */
    public RequestMessage ugcFailedEvent(UgcFailedData failedData){
        JSONObject jsonObject = new JSONObject();
        String json = new Gson().toJson(failedData);
        try {
            jsonObject = new JSONObject(json);
            jsonObject.put("t",System.currentTimeMillis());
            jsonObject.put("i",97);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(jsonObject,16,getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Favourite and unfavourite are events 98 and 99, with suggested as a boolean; both are
     * persistent.
     */
    public RequestMessage trackFavourited(long id, boolean fromSuggestions) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 98);
            body.put("tagId", id);
            body.put("suggested", fromSuggestions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 99, the counterpart of trackFavourited.
     */
    public RequestMessage trackUnfavourited(long id, boolean fromSuggestions) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 99);
            body.put("tagId", id);
            body.put("suggested", fromSuggestions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Helpful and unhelpful are events 104 and 105 and carry only the question id; both are
     * persistent.
     */
    public RequestMessage trackHelpful(long id) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 104);
            body.put("questionId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 105, the counterpart of trackHelpful.
     */
    public RequestMessage trackUnhelpful(long id) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 105);
            body.put("questionId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 106 with the question id and referrer, persistent.
     */
    public RequestMessage trackQuestionOpened(long id,String referrer) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 106);
            body.put("questionId", id);
            body.put("referrer",referrer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 116, persistent; the share argument is sent under the referrer key.
     */
    public RequestMessage trackPostLinkShared(long postId,String share){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 116);
            body.put("postId", postId);
            body.put("referrer",share);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 117, persistent; from is sent under the referrer key.
     */
    public RequestMessage trackComposeClicked(String from){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 117);
            body.put("referrer",from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Events 113 and 114 carry only the time and event number and are persistent.
     */
    public RequestMessage MiAddImpression(){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 113);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 114, same shape as MiAddImpression.
     */
    public RequestMessage MiAddClicked(){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 114);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId()).setPersist(true);
        return requestMessage;
    }

    /**
     * Event 118. self is a boxed Boolean, so null removes its key. Unlike the events just above,
     * this one is not persistent.
     */
    public RequestMessage trackProfileSettingOpen(String referrer,String screenName,Boolean self){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 118);
            body.put("screenName",screenName);
            body.put("referrer",referrer);
            body.put("self",self);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 119 with the chat id, type and referrer.
     */
    public RequestMessage trackChatOpened(String referrer,String chatId,String chatType){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 119);
            body.put("chatId",chatId);
            body.put("referrer",referrer);
            body.put("chatType",chatType);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 120 with only the time and event number.
     */
    public RequestMessage trackDMOpened(){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 120);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 123 with the given type string.
     */
    public RequestMessage trackDialog(String type){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 123);
            body.put("type",type);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 124 with the post id.
     */
    public RequestMessage trackBlurImageShown(long id) {
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 124);
            body.put("postId",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 125 with only the referrer.
     */
    public RequestMessage trackFollowerListOpened(String referrer){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 125);
            body.put("referrer",referrer);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 121 with only the time and event number.
     */
    public RequestMessage followActivityLaunched(){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 121);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Events 131 and 132 both carry the variant. This one sends the access flag as a JSON boolean.
     */
    public RequestMessage locationAccessGiven(boolean access,String variant){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 131);
            body.put("locationAccessGiven",access);
            body.put("variant",variant);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

    /**
     * Event 132 with the entry mode and variant.
     */
    public RequestMessage locationEntryMode(String entryMode,String variant){
        JSONObject body = new JSONObject();
        try {
            body.put("t", System.currentTimeMillis());
            body.put("i", 132);
            body.put("entryMode",entryMode);
            body.put("variant",variant);
        } catch (JSONException g){
            g.printStackTrace();
        }
        RequestMessage requestMessage = new RequestMessage(body, 16, getNextMqttPacketId());
        return requestMessage;
    }

}
