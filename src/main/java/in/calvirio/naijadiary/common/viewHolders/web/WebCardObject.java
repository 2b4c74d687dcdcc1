/*
 * Holds one action message sent by web content: action, type and subType strings, a self flag, a
 * referrer and position, ids of a user, tag, post, comment, question, topic, sticker or bucket,
 * and a video id or web URL. parse builds it from a JSON string with org.json, using one opt* call
 * per field. Absent fields, or values that can't be coerced to the field's type, take defaults,
 * and parse(String) never returns null. The Gson @SerializedName annotations name the same JSON
 * keys for Gson-based conversion, which parse itself does not use.
 */
package in.calvirio.naijadiary.common.viewHolders.web;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCardObject {

    /**
     * An instance made with new, as returned for empty or malformed input, has -1 ids, empty
     * strings, false flags and position 0.
     */
    @SerializedName("self")
    private boolean self;
    @SerializedName("action")
    private String action = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("userId")
    private long userId = -1L;
    @SerializedName("referrer")
    private String referrer = "";
    @SerializedName("position")
    private int position;
    @SerializedName("tagId")
    private long tagId = -1L;
    @SerializedName("postId")
    private long postId = -1L;
    @SerializedName("isCommentSectionVisible")
    private boolean isCommentSectionVisible;
    @SerializedName("subType")
    private String subType = "";
    /**
     * Boxed Long, unlike the other ids, so setStickerId accepts null and getStickerId can return
     * null; parse always sets a number.
     */
    @SerializedName("stickerId")
    private Long stickerId = -1L;
    @SerializedName("bucketId")
    private long bucketId = -1L;
    @SerializedName("videoId")
    private String videoId = "";
    @SerializedName("webUrl")
    private String webUrl = "";
    @SerializedName("commentId")
    private long commentId = -1L;
    @SerializedName("questionId")
    private long questionId = -1L;
    @SerializedName("topicId")
    private long topicId = -1L;

    /**
     * Null or empty input and malformed JSON all give a default instance, not null or a thrown
     * exception; the parse error is only printed.
     */
    public static WebCardObject parse(String jsonStr){
        if(!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject obj = new JSONObject(jsonStr);
                return parse(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                return new WebCardObject();
            }
        }
        return new WebCardObject();
    }

    /**
     * jsonObject must not be null. Each key is read with an opt* call and an explicit fallback.
     * For example, {"action":"x","userId":"12"} gives action "x", userId 12 (optLong coerces
     * numeric strings) and postId -1.
     */
    public static WebCardObject parse(JSONObject jsonObject){
        WebCardObject js = new WebCardObject();
        js.setAction(jsonObject.optString("action", ""));
        js.setType(jsonObject.optString("type", ""));
        js.setSelf(jsonObject.optBoolean("self", false));
        js.setUserId(jsonObject.optLong("userId", -1));
        js.setReferrer(jsonObject.optString("referrer", ""));
        // A missing position becomes 0, not -1 as for the ids.
        js.setPosition(jsonObject.optInt("position", 0));
        js.setTagId(jsonObject.optLong("tagId", -1));
        js.setPostId(jsonObject.optLong("postId", -1));
        js.setCommentSectionVisible(jsonObject.optBoolean("isCommentSectionVisible", false));
        js.setSubType(jsonObject.optString("subType", ""));
        js.setStickerId(jsonObject.optLong("stickerId", -1));
        js.setBucketId(jsonObject.optLong("bucketId", 0));
        js.setVideoId(jsonObject.optString("videoId", ""));
        js.setWebUrl(jsonObject.optString("webUrl", ""));
        js.setCommentId(jsonObject.optLong("commentId", -1));
        js.setQuestionId(jsonObject.optLong("questionId", -1));
        js.setTopicId(jsonObject.optLong("topicId", -1));
        return js;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public boolean isCommentSectionVisible() {
        return isCommentSectionVisible;
    }

    public void setCommentSectionVisible(boolean commentSectionVisible) {
        isCommentSectionVisible = commentSectionVisible;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Long getStickerId() {
        return stickerId;
    }

    public void setStickerId(Long stickerId) {
        this.stickerId = stickerId;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
