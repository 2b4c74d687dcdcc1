/*
 * Converts JSON objects from server responses into app entities: posts, users, tags, bucket-to-tag
 * joins, buckets, surveys and stickers. Each parse method builds a new entity from short keys.
 * Required keys are read with get* calls, which throw JSONException when the key is absent and
 * stop that parse. Optional keys are read with a has() check or opt* with a default. parsePost is
 * the longest path: it reads the ids, branches on the type string to fill media-specific fields,
 * then uses getPostTags, setColorAndTexture, parseTagUser and getValue for the shared fields. The
 * only instance field is assigned once in the constructor, and the parse methods can be called in
 * any order.
 */
package in.calvirio.naijadiary.common.managers.network.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.calvirio.naijadiary.common.dao.Sticker2;
import in.calvirio.naijadiary.common.dao.TagUser;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;
import in.calvirio.naijadiary.common.dao.survey.SurveyOption;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerToEntityParser {

        /**
         * parseUser uses this as the backdrop colour whenever the user JSON has no "bc" key.
         */
        public static final String defaultUserBackdropColor = "#1a1a1b";

        /**
         * parseUser uses this as the profile URL when "pu" is missing. Through that profile URL it
         * also becomes the thumbnail fallback.
         */
        private final String defaultProfileUrl;

        public ServerToEntityParser(
        ) {
            defaultProfileUrl = "";
        }

        /**
         * Gives null both when the key is absent and when it holds JSON null, so callers get null
         * rather than an exception or the text "null".
         */
        public String getValue(JSONObject json, String key) throws JSONException {
            if (json.has(key) && !json.isNull(key)) {
                return json.getString(key);
            } else {
                return null;
            }
        }

        /**
         * Turns the tagged-user array back into text and lets Gson map each element to TagUser. A
         * null array, an empty string or any Gson failure yields null, so a bad tag list never
         * aborts the surrounding post parse.
         */
        @Nullable
        private List<TagUser> parseTagUser(JSONArray jsonArray) {
            if (jsonArray == null) return null;
            String jstring = jsonArray.toString();
            if (TextUtils.isEmpty(jstring)) return null;
            try {
                Type listType = new TypeToken<ArrayList<TagUser>>() {
                }.getType();
                return  new Gson().fromJson(jstring,listType);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * "i" is required here, so a post without it makes parsePost throw before any other field
         * is read.
         */
        long getPostId(JSONObject jsonObject) throws JSONException {
            return jsonObject.getLong("i");
        }

            /**
             * The author id and the type string are required, and a missing one throws. Every
             * other field has a default. A type string outside the switch cases matches no branch,
             * so setType is never called and no media-specific field is set. Tags, counts and
             * flags are still filled.
             */
            public Post parsePost(JSONObject jsonObject) throws JSONException {
                Post post = new Post();

                post.setPostId(getPostId(jsonObject));
                post.setAuthorId(jsonObject.getLong("a"));
                String type = jsonObject.getString("t");

                // optString with a default returns an empty string instead of throwing, so every
                // post type gets a thumbnail value.
                post.setThumbPostUrl(jsonObject.optString("b", ""));

                switch (type) {
                    case "image":
                        post.setType(POST_TYPE.IMAGE);
                        post.setImagePostUrl(jsonObject.has("g") ? jsonObject.getString("g") : "");
                        post.setImageCompressedPostUrl(jsonObject.has("compressedImageUrl") ? jsonObject.getString("compressedImageUrl") : "");
                        break;
                    case "video":
                        post.setType(POST_TYPE.VIDEO);
                        post.setVideoPostUrl(jsonObject.has("v") ? jsonObject.getString("v") : "");
                        post.setVideoCompressedPostUrl(jsonObject.has("compressedVideoUrl") ? jsonObject.getString("compressedVideoUrl") : "");
                        post.setVideoAttributedPostUrl(jsonObject.has("attributedVideoUrl") ? jsonObject.getString("attributedVideoUrl") : "");

                        try {
                            // The secondary thumbnails arrive as a string that itself holds a JSON
                            // array and is parsed a second time. For example, the value
                            // "[\"a.jpg\",\"b.jpg\"]" becomes a two-item list. A missing key gives
                            // an empty list rather than null.
                            String secondaryThumbs = jsonObject.optString("secondaryThumbs", null);
                            final JSONArray array;
                            if (secondaryThumbs == null) {
                                array = new JSONArray();
                            } else {
                                array = new JSONArray(secondaryThumbs);
                            }
                            List<String> secondaryThumbList = new ArrayList<>();
                            for (int index = 0; index < array.length(); index++) {
                                secondaryThumbList.add(array.getString(index));
                            }
                            post.setPostSecondaryThumbs(secondaryThumbList);
                        } catch (JSONException error) {
                            error.printStackTrace();
                        }
                        break;
                    case "audio":
                        post.setType(POST_TYPE.AUDIO);
                        post.setAudioPostUrl(jsonObject.has("u") ? jsonObject.getString("u") : "");
                        break;
                    case "text":
                        post.setType(POST_TYPE.TEXT);
                        // Text posts and web posts (below) both read their main value from "x":
                        // here it is the body, for web it is the URL.
                        post.setTextPostBody((jsonObject.has("x"))?jsonObject.getString("x"):"");
                        // Only text posts get a colour and texture. The other types never call
                        // setColorAndTexture.
                        setColorAndTexture(jsonObject, post);
                        break;
                    case "gif":
                        post.setType(POST_TYPE.GIF);
                        post.setGifPostUrl(jsonObject.has("e")?jsonObject.getString("e"):"");
                        post.setGifPostVideoUrl(jsonObject.has("gifVideoUrl")?jsonObject.getString("gifVideoUrl"):"");
                        post.setGifPostAttributedVideoUrl(jsonObject.has("attributedGifVideoUrl") ? jsonObject.getString("attributedGifVideoUrl") : "");
                        break;
                    case "web":
                        post.setType(POST_TYPE.WEB_CARD);
                        post.setWebPostUrl(jsonObject.has("x")?jsonObject.getString("x"):"");
                        post.setWebPostContent(jsonObject.has("webPostContent")?jsonObject.getString("webPostContent"):"");
                        post.setIsWebScrollable(jsonObject.optBoolean("webScrollable", false));
                        break;
                    case "link":
                        post.setType(POST_TYPE.HYPERLINK);
                        post.setHyperlinkPosterUrl(jsonObject.has("g")?jsonObject.getString("g"):"");
                        // The link, description and link type fall back to fixed defaults rather
                        // than empty strings, so a hyperlink post always has something to show.
                        post.setHyperLinkUrl(jsonObject.has("hl")?jsonObject.getString("hl"):"https://home.example");
                        post.setHyperlinkDescription(jsonObject.has("ld")?jsonObject.getString("ld"):"Click to see more");
                        post.setHyperLinkType(jsonObject.has("hlt")?jsonObject.getString("hlt"):"default");
                        if(jsonObject.has("hlp")) {
                            // "hlp" holds a JSON object encoded as a string. A malformed value
                            // throws JSONException out of parsePost. A missing "id" inside it
                            // yields an empty string through optString.
                            JSONObject obj = new JSONObject(jsonObject.getString("hlp"));
                            post.setHyperlinkProperty(obj.optString("id"));
                        }
                        post.setHyperlinkTitle(jsonObject.optString("hyperlinkTitle", ""));
                        break;
                }

                post.setTags(getPostTags(jsonObject));
                post.setPostedOn(jsonObject.has("o")?jsonObject.getLong("o"):0);
                post.setLanguage(jsonObject.has("m")?jsonObject.getString("m"):"unknown");
                post.setCaption(jsonObject.has("c")?jsonObject.getString("c"):"");
                // These flags are true only for the exact integer 1. For example, "ad":2 or an
                // absent "ad" both give false. A present but non-numeric value makes getInt throw.
                post.setAdultPost(jsonObject.has("ad") && jsonObject.getInt("ad")==1);
                post.setShareDisabled(jsonObject.has("sd") && jsonObject.getInt("sd")==1);
                post.setPostLiked(jsonObject.has("pl") && jsonObject.getInt("pl")==1);
                post.setCommentDisabled(jsonObject.has("cd") && jsonObject.getInt("cd")==1);
                post.setViewCount(jsonObject.has("l")?jsonObject.getLong("l"):0);
                post.setShareCount(jsonObject.has("us")?jsonObject.getLong("us"):0);
                post.setCommentCount(jsonObject.has("c2")?jsonObject.getLong("c2"):0);
                post.setLikeCount(jsonObject.has("lc")?jsonObject.getLong("lc"):0);
                post.setHeight(jsonObject.has("h")?jsonObject.getInt("h"):0);
                post.setWidth(jsonObject.has("w")?jsonObject.getInt("w"):0);
                post.setDuration(jsonObject.has("d")?jsonObject.getLong("d"):0);
                post.setSizeInBytes((jsonObject.has("z"))?jsonObject.getLong("z"):0);
                post.setMimeType(jsonObject.has("q")?jsonObject.getString("q"):"");
                post.setThumbByte(jsonObject.has("thb")?jsonObject.getString("thb"):null);
                post.setSubType(jsonObject.has("st")?jsonObject.getString("st"):null);
                // A missing review status becomes 0.
                post.setPostReviewStatus(jsonObject.optInt("rvd", 0));
                post.setFollowBack(jsonObject.has("fb")?jsonObject.getInt("fb")==1:false);

                post.setBottomVisibilityFlag(jsonObject.optInt("bottomVisibilityFlag", 0));

                // These must be real JSON booleans when present. getBoolean throws on a value it
                // cannot read as a boolean, while an absent key gives false.
                post.setHideHeader(jsonObject.has("hideHeader")?jsonObject.getBoolean("hideHeader"):false);
                post.setHidePadding(jsonObject.has("hidePadding")?jsonObject.getBoolean("hidePadding"):false);
                post.setMeta(jsonObject.optString("meta", null));
                post.setdSTR(jsonObject.optDouble("dSTR", 0));
                post.setEncodedText(jsonObject.optString("encodedText", null));

                // optJSONArray returns null when the value is not an array, and parseTagUser then
                // returns null too. Tagged users can therefore be null, not just empty.
                post.setTaggedUsers(parseTagUser(jsonObject.has("taggedUsers") ? jsonObject.optJSONArray("taggedUsers") : null));
                post.setBlurImage(jsonObject.has("blurImage") && jsonObject.optInt("blurImage") == 1);

                // Both values are null when absent or JSON null, unlike most string fields above,
                // which default to empty strings.
                post.setBranchIOLink(getValue(jsonObject, "branchIOLink"));
                post.setLikedByText(getValue(jsonObject, "likedByText"));
                return post;
            }

    /**
     * Never returns null. With no "tt" key the result is an empty list. Each tag entry must carry
     * both "i" and "n", or the whole post parse throws.
     */
    @NonNull
    private List<PostTag> getPostTags(JSONObject jsonObject) throws JSONException {
        List<PostTag> tags = new ArrayList<>();
        if (jsonObject.has("tt")) {
            JSONArray tagsArray = jsonObject.getJSONArray("tt");
            for (int i = 0; i < tagsArray.length(); i++) {
                JSONObject postJsonObj = tagsArray.getJSONObject(i);
                long id = postJsonObj.getLong("i");
                String name = postJsonObj.getString("n");
                PostTag tag = new PostTag(id, name);
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * The name, id and handle are required. Every other field falls back to a default.
     */
    public User parseUser(JSONObject jsonObject) throws JSONException {
                User user = new User();
                user.setUserName(jsonObject.getString("n"));
                user.setUserId(jsonObject.getLong("i"));
                user.setHandleName(jsonObject.getString("h"));

                // the thumbnail falls back to the profile url
                String profileUrl = jsonObject.has("pu")?jsonObject.getString("pu"):(defaultProfileUrl);
                user.setProfileUrl(profileUrl);
                user.setThumbUrl(jsonObject.has("tu")?jsonObject.getString("tu"):profileUrl);
                user.setStatus(jsonObject.has("s")?jsonObject.getString("s"):"");
                user.setPostCount(jsonObject.has("pc")?jsonObject.getInt("pc"):0);
                user.setFollowerCount(jsonObject.has("a") ? jsonObject.getInt("a") : 0);
                user.setFollowingCount(jsonObject.has("b")?jsonObject.getInt("b"):0);
                user.setFollowBack(jsonObject.has("fb")?jsonObject.getInt("fb")==1:false);
                // A missing "vp" is passed as 0 to getBadgeFromValue, so the badge always comes
                // from that lookup and is never set to null here.
                user.setProfileBadge(PROFILE_BADGE.getBadgeFromValue(jsonObject.has("vp")?jsonObject.getInt("vp"):0));
                user.setFollowedByMe(jsonObject.has("f")&&jsonObject.getInt("f")==1);
                user.setBackdropColor((jsonObject.has("bc")) ? jsonObject.getString("bc") : defaultUserBackdropColor);
                user.setIsBlockedOrHidden(jsonObject.has("bk")&&jsonObject.getInt("bk")==1);
                user.setUserSetLocation(jsonObject.has("lc") ? jsonObject.getString("lc") : "");
                // The config bits are kept as a long with 0 when absent, and "active" must be a
                // boolean to read as true.
                user.setUserConfigBits(jsonObject.optLong("config_bits", 0L));
                user.setIsRecentlyActive(jsonObject.optBoolean("active", false));

                user.setBranchIOLink(getValue(jsonObject, "branchIOLink"));

                return user;
            }

    /**
     * A missing id becomes -1 instead of throwing, but a missing name throws. Every tag parsed
     * here is marked active regardless of the JSON.
     */
    public TagEntity parseTag(JSONObject json) throws JSONException {
        TagEntity tagEntity = new TagEntity();
        tagEntity.setId(json.optLong("i", -1));
        tagEntity.setTagName(json.getString("n"));
        tagEntity.setIsActive(true);
        tagEntity.setIsAdult(json.has("a") && json.getInt("a") == 1);
        tagEntity.setLanguage(json.optString("l", "unknown"));
        tagEntity.setTagScore(json.optLong("sc", 0));
        tagEntity.setIsNewTag(json.optBoolean("isNewTag", false));
        tagEntity.setNoOfLikes(json.optInt("likes", 0));
        tagEntity.setNoOfShares(json.optInt("shares", 0));
        tagEntity.setTagLogo(json.optString("tagLogo", null));
        tagEntity.setShareLink(json.optString("permaLink", ""));
        // Only status values 2 and 3 show the top profile. For example, "s":3 gives true, while
        // "s":1 or a missing "s" (read as 0) gives false.
        tagEntity.setShowTopProfile(json.optInt("s", 0) == 2 || json.optInt("s", 0) == 3);
        tagEntity.setUgcBlock(json.optBoolean("ugcBlock", false));

        tagEntity.setBranchIOLink(getValue(json, "branchIOLink"));
        return tagEntity;
    }

    /**
     * The tag id defaults to -1 when absent, but the bucket id is required, so a join without "bi"
     * throws.
     */
    public JoinBucketsWithTags parseJoinBucketTag(JSONObject json) throws JSONException {
        JoinBucketsWithTags joinBucketsWithTags = new JoinBucketsWithTags();
        joinBucketsWithTags.setTagId(json.optLong("i", -1));
        joinBucketsWithTags.setBucketId(json.getLong("bi"));
        joinBucketsWithTags.setLanguage(json.optString("l", "unknown"));
        return joinBucketsWithTags;
    }

    /**
     * The id, name, thumb bytes and language are all required. A bucket missing any of them
     * throws.
     */
    public BucketEntity parseBucket(JSONObject json) throws JSONException {
        BucketEntity bucketEntity = new BucketEntity();
        bucketEntity.setId(json.getLong("i"));
        bucketEntity.setBucketName(json.getString("n"));
        bucketEntity.setThumbByte(json.getString("t"));
        bucketEntity.setPunchLine(json.has("p") ? json.getString("p") : "");
        bucketEntity.setScore(json.has("s") ? json.getLong("s") : 0);
        bucketEntity.setIsAdult(json.has("a") &&  json.getInt("a") == 1);
        bucketEntity.setLanguage(json.getString("l"));
        bucketEntity.setIsNewBucket(json.optBoolean("isNewBucket", false));
        // Unlike the other boolean flags, "active" defaults to true, so a bucket is inactive only
        // when the server sends false explicitly.
        bucketEntity.setIsActive(json.optBoolean("active", true));
        bucketEntity.setUgcBlock(json.optBoolean("ugcBlock", false));
        return bucketEntity;
    }

    /**
     * When "r" is present, GlobalUtils splits it into a map and its "color" and "texture" entries
     * are stored. Without "r", both fields are set to empty strings rather than left unset.
     */
    private void setColorAndTexture(JSONObject jsonObject, Post post) {
        if(jsonObject.has("r")){
            Map<String, String> colourTexMap = GlobalUtils.getColorAndTexture(jsonObject.optString("r"));
            post.setTextPostColor(colourTexMap.get("color"));
            post.setTextPostTexture(colourTexMap.get("texture"));
        }
        else{
            post.setTextPostColor("");
            post.setTextPostTexture("");
        }
    }

    /**
     * The question object "q" must exist with "i" and "t". The type defaults to 0 through optInt.
     * Each parsed survey starts out unanswered.
     */
    SurveyEntity parseSurvey(JSONObject json) throws JSONException  {
        JSONObject question = json.getJSONObject("q");
        long id = question.getInt("i");
        String statement = question.getString("t");
        int type = json.optInt("ty");

        JSONArray jsonOptions = json.optJSONArray("o");
        SurveyEntity surveyEntity = new SurveyEntity();
        surveyEntity.setId(id);
        surveyEntity.setQuestion(statement);
        surveyEntity.setType(type);
        surveyEntity.setAnswered(false);
        // Options are set only when the array exists and has at least one entry. A missing or
        // empty "o" leaves the options untouched. Each option must carry "i" and "t", or the parse
        // throws.
        if(jsonOptions != null &&  jsonOptions.length() > 0) {
            List<SurveyOption> options = new ArrayList<>();
            for (int i = 0; i < jsonOptions.length(); i++) {
                JSONObject optJson = jsonOptions.getJSONObject(i);
                long optionId = optJson.getLong("i");
                String optionTxt = optJson.getString("t");
                SurveyOption surveyOption = new SurveyOption(optionId, optionTxt);
                options.add(surveyOption);
            }
            surveyEntity.setOptions(options);
        }
        return surveyEntity;
    }

    /**
     * The sort score comes from the caller, not from the JSON. The id, type and resource URL are
     * required. The thumbnail URL and name use optString without a default, so they fall back to
     * empty strings.
     */
    Sticker2 parseSticker(JSONObject json, int sortScore) throws JSONException  {
        Sticker2 sticker2 = new Sticker2();
        sticker2.setId(json.getLong("id"));
        sticker2.setStickerType(json.getString("type"));
        sticker2.setResourceUrl(json.getString("resourceUrl"));
        sticker2.setThumbUrl(json.optString("thumbUrl"));
        sticker2.setStickerName(json.optString("stickerName"));
        // The sizing and anchor ratios are read as doubles and narrowed to float. Each defaults to
        // 0.0 when absent.
        sticker2.setStickerWidthByEyeDistance((float) json.optDouble("stickerWidthByEyeDistance", 0.0));
        sticker2.setAnchorXByStickerWidth((float) json.optDouble("anchorXByStickerWidth", 0.0));
        sticker2.setAnchorYByStickerWidth((float) json.optDouble("anchorYByStickerWidth", 0.0));
        sticker2.setSortScore(sortScore);
        return sticker2;
    }
}
