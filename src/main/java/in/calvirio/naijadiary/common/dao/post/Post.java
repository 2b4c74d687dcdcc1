/*
 * Models one feed post: its content URLs, text, media size, counters and display flags, stored
 * through a DaoSession and PostDao. The same type also serves as a placeholder. setAdPost turns an
 * instance into an ad post, and the SGCModal constructor builds an SGC post; both use sentinel ids
 * from KeyConstants. The author, local file and local property are loaded lazily from the session,
 * keyed by authorId or postId. Each is cached along with the key it was loaded for, so changing
 * the id forces a reload. __setDaoSession must attach a session before the relation getters,
 * delete, refresh or update work; detached calls throw DaoException.
 */
package in.calvirio.naijadiary.common.dao.post;

import android.support.annotation.Nullable;

import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.common.ad.AdModal;
import in.calvirio.naijadiary.common.constants.KeyConstants;
import in.calvirio.naijadiary.common.dao.TagUser;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.sgc.SGCModal;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.PostDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class Post {

    /**
     * Set only by setAdPost and never cleared. It is transient, so Java serialization skips it,
     * and no constructor parameter carries it.
     */
    private transient boolean isAdPost;

    private transient AdModal adModal;

    private transient boolean isSGCPost;

    private transient SGCModal sgcModal;

    public boolean isAdPost() {
        return isAdPost;
    }

    public AdModal getAdModal() {
        return adModal;
    }

    /**
     * Turns this instance into an ad slot. Both postId and authorId get the ad sentinel, and
     * sharing and commenting are switched off. As a result isShareDisabled returns true without
     * reaching the selfie or author checks. It does not reset isSGCPost or sgcModal.
     */
    public void setAdPost(AdModal adModal) {
        this.postId = KeyConstants.AD_POST_ID;
        this.authorId = KeyConstants.AD_POST_ID;
        this.isAdPost = true;
        this.adModal = adModal;
        this.shareDisabled = true;
        this.commentDisabled = true;
    }

    public boolean isSGCPost() {
        return isSGCPost;
    }

    /**
     * Returns null for any post not built through the SGCModal constructor.
     */
    @Nullable
    public SGCModal getSgcModal() {
        return sgcModal;
    }

    /**
     * Builds an SGC placeholder. Only the two ids, the flag and the modal are set; every other
     * field keeps its Java default (null, 0 or false). shareDisabled stays false, so
     * isShareDisabled for this post depends on the tag check and the author lookup.
     */
    public Post(SGCModal modal) {
        this.postId = KeyConstants.SGC_POST_ID;
        this.authorId = KeyConstants.SGC_POST_ID;
        this.isSGCPost = true;
        this.sgcModal = modal;
    }

    /**
     * Transient and only read or written through its accessors; nothing in this class consults it.
     */
    private transient long lastCounterFetchTimeInMs;

    private long postId;

    private long authorId;

    /**
     * Cache for getPostAuthor. It is valid only while postAuthor__resolvedKey equals authorId.
     */
    private User postAuthor;

    /**
     * Holds a PostLocalFile entity loaded by postId, not a path string, despite the name.
     */
    private PostLocalFile localFilePath;

    private PostLocalProperty postLocalProperty;

    /**
     * Tags used by TagUtils.containsSelfieTag when isShareDisabled first runs.
     */
    private List<PostTag> tags;

    private String caption;

    private String thumbByte;

    private String thumbPostUrl;

    private String textPostBody;

    private String imagePostUrl;

    private String imageCompressedPostUrl;

    private String videoPostUrl;

    private String videoCompressedPostUrl;

    private String videoAttributedPostUrl;

    private String audioPostUrl;

    private String gifPostUrl;

    private String gifPostVideoUrl;

    private String gifPostAttributedVideoUrl;

    private String webPostUrl;

    private String hyperlinkPosterUrl;

    private String hyperLinkUrl;

    private String hyperlinkDescription;

    private String hyperLinkType;

    private String hyperlinkProperty;

    private String hyperlinkTitle;

    private boolean hideHeader;

    private boolean hidePadding;

    private long sizeInBytes;
    private String textPostColor;
    private String textPostTexture;
    private String mimeType;
    private int width;
    private int height;
    private long duration;
    private String meta;
    private long viewCount;
    private long shareCount;
    private long commentCount;
    private long likeCount;
    private boolean commentDisabled;
    private boolean shareDisabled;
    private boolean adultPost;
    private boolean postLiked;

    private String subType;

    private long postedOn;

    private String language;

    /**
     * Three-state cache: null means not yet computed; otherwise it holds the first result of the
     * selfie-tag check.
     */
    private transient Boolean hasSelfieTag;

    private transient double dSTR;

    private String webPostContent;

    private boolean isWebScrollable;

    private String encodedText;

    private List<TagUser> taggedUsers;

    private int postReviewStatus;

    private POST_TYPE type;

    /**
     * Set by __setDaoSession. Null means detached, and the lazy relation getters then throw on a
     * cache miss.
     */
    private transient DaoSession daoSession;

    private transient PostDao myDao;

    /**
     * Records which authorId the cached postAuthor was loaded or set for. A null value means
     * nothing has been resolved yet.
     */
    private transient Long postAuthor__resolvedKey;

    /**
     * These two keys both track postId. Changing postId therefore makes both the local-file cache
     * and the local-property cache stale.
     */
    private transient Long localFilePath__resolvedKey;

    private transient Long postLocalProperty__resolvedKey;

    private boolean followBack;

    private String likedByText;

    private int bottomVisibilityFlag;

    /**
     * Nullable wrapper. getBlurImage reports null as false.
     */
    private Boolean blurImage;

    private List<String> postSecondaryThumbs;

    private String branchIOLink;

    public long getLastCounterFetchTimeInMs() {
        return lastCounterFetchTimeInMs;
    }

    public void setLastCounterFetchTimeInMs(long lastCounterFetchTimeInMs) {
        this.lastCounterFetchTimeInMs = lastCounterFetchTimeInMs;
    }

    /**
     * Requires both the HYPERLINK type and the exact lowercase string "youtube". Putting the
     * literal first means a null hyperLinkType gives false instead of throwing. A value of
     * "YouTube" also gives false.
     */
    public boolean isYoutubePost() {
        return type == POST_TYPE.HYPERLINK && "youtube".equals(hyperLinkType);
    }

    /**
     * Exact, case-sensitive match. A null subType gives false.
     */
    public boolean isCameraPost() {
        return "camera".equals(subType);
    }

    /**
     * The result is computed once by TagUtils on the first call and then reused. A later setTags
     * does not trigger a recomputation.
     */
    private boolean containsSelfieTag() {
        // computed once, then cached
        if (hasSelfieTag == null) {
            hasSelfieTag = TagUtils.containsSelfieTag(this);
        }
        return hasSelfieTag;
    }


    /**
     * Favouriting follows exactly the same rules as sharing.
     */
    public boolean isFavouriteDisabled() {
        return isShareDisabled();
    }

    /**
     * Returns true if any of three checks holds: the stored shareDisabled flag, a selfie tag, or
     * the author's content-sharing setting. For example, with shareDisabled false and no selfie
     * tag, an author whose sharing is disabled still makes this true.
     */
    public boolean isShareDisabled() {
        // The author is looked up only when a session is attached, because getPostAuthor throws
        // while detached. A detached post simply ignores the author setting. When attached, this
        // may query the database if the author is not cached.
        User postAuthor = daoSession != null ? (getPostAuthor()) : null;
        boolean isContentSharingDisabled = postAuthor != null && postAuthor.isContentSharingDisabled();
        return shareDisabled || containsSelfieTag() || isContentSharingDisabled;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public long getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getShareCount() {
        return this.shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getLikeCount() {
        return this.likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the raw stored flag. setAdPost sets it to true.
     */
    public boolean getCommentDisabled() {
        return this.commentDisabled;
    }

    public void setCommentDisabled(boolean commentDisabled) {
        this.commentDisabled = commentDisabled;
    }

    /**
     * Returns only the stored flag. Unlike isShareDisabled, it ignores selfie tags and the author
     * setting.
     */
    public boolean getShareDisabled() {
        return this.shareDisabled;
    }

    public void setShareDisabled(boolean shareDisabled) {
        this.shareDisabled = shareDisabled;
    }

    public boolean getAdultPost() {
        return this.adultPost;
    }

    public void setAdultPost(boolean adultPost) {
        this.adultPost = adultPost;
    }

    public boolean getPostLiked() {
        return this.postLiked;
    }

    public void setPostLiked(boolean postLiked) {
        this.postLiked = postLiked;
    }

    public String getSubType() {
        return this.subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public long getPostedOn() {
        return this.postedOn;
    }

    public void setPostedOn(long postedOn) {
        this.postedOn = postedOn;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getPostReviewStatus() {
        return this.postReviewStatus;
    }

    public void setPostReviewStatus(int postReviewStatus) {
        this.postReviewStatus = postReviewStatus;
    }

    public POST_TYPE getType() {
        return this.type;
    }

    public void setType(POST_TYPE type) {
        this.type = type;
    }

    public List<PostTag> getTags() {
        return this.tags;
    }

    public void setTags(List<PostTag> tags) {
        this.tags = tags;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getThumbByte() {
        return thumbByte;
    }

    public void setThumbByte(String thumbByte) {
        this.thumbByte = thumbByte;
    }

    public String getThumbPostUrl() {
        return this.thumbPostUrl;
    }

    public void setThumbPostUrl(String thumbPostUrl) {
        this.thumbPostUrl = thumbPostUrl;
    }

    public String getTextPostBody() {
        return this.textPostBody;
    }

    public void setTextPostBody(String textPostBody) {
        this.textPostBody = textPostBody;
    }

    public String getImagePostUrl() {
        return this.imagePostUrl;
    }

    public void setImagePostUrl(String imagePostUrl) {
        this.imagePostUrl = imagePostUrl;
    }

    public String getVideoPostUrl() {
        return this.videoPostUrl;
    }

    public void setVideoPostUrl(String videoPostUrl) {
        this.videoPostUrl = videoPostUrl;
    }

    public String getAudioPostUrl() {
        return this.audioPostUrl;
    }

    public void setAudioPostUrl(String audioPostUrl) {
        this.audioPostUrl = audioPostUrl;
    }

    public String getGifPostUrl() {
        return this.gifPostUrl;
    }

    public void setGifPostUrl(String gifPostUrl) {
        this.gifPostUrl = gifPostUrl;
    }

    public String getWebPostUrl() {
        return this.webPostUrl;
    }

    public void setWebPostUrl(String webPostUrl) {
        this.webPostUrl = webPostUrl;
    }

    public String getHyperlinkPosterUrl() {
        return this.hyperlinkPosterUrl;
    }

    public void setHyperlinkPosterUrl(String hyperlinkPosterUrl) {
        this.hyperlinkPosterUrl = hyperlinkPosterUrl;
    }

    public String getHyperLinkUrl() {
        return this.hyperLinkUrl;
    }

    public void setHyperLinkUrl(String hyperLinkUrl) {
        this.hyperLinkUrl = hyperLinkUrl;
    }

    public String getHyperlinkDescription() {
        return this.hyperlinkDescription;
    }

    public void setHyperlinkDescription(String hyperlinkDescription) {
        this.hyperlinkDescription = hyperlinkDescription;
    }

    public String getHyperLinkType() {
        return this.hyperLinkType;
    }

    public void setHyperLinkType(String hyperLinkType) {
        this.hyperLinkType = hyperLinkType;
    }

    public String getHyperlinkProperty() {
        return this.hyperlinkProperty;
    }

    public void setHyperlinkProperty(String hyperlinkProperty) {
        this.hyperlinkProperty = hyperlinkProperty;
    }

    public long getSizeInBytes() {
        return this.sizeInBytes;
    }

    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    public String getTextPostColor() {
        return this.textPostColor;
    }

    public void setTextPostColor(String textPostColor) {
        this.textPostColor = textPostColor;
    }

    public String getTextPostTexture() {
        return this.textPostTexture;
    }

    public void setTextPostTexture(String textPostTexture) {
        this.textPostTexture = textPostTexture;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public JSONObject getComposeRequestJson() {
        return composeRequestJson;
    }

    public void setComposeRequestJson(JSONObject composeRequestJson) {
        this.composeRequestJson = composeRequestJson;
    }

    /**
     * Carried through the full constructor and accessors. Nothing in this class reads it.
     */
    private JSONObject composeRequestJson;

    /**
     * To-one relationship, resolved on first access.
     */
    public User getPostAuthor() {
        // The key is read from authorId on every call, so a setAuthorId from 5 to 7 makes the next
        // call load user 7 instead of returning the cached user 5.
        long __key = this.authorId;
        // Reloads when nothing is resolved yet or when the cached key no longer matches. A cached
        // entry, including a cached null, is returned without touching the session.
        if (postAuthor__resolvedKey == null || !postAuthor__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the pair of assignments below is synchronized,
            // so the entity and its key change together. If no row exists, null is cached under
            // this key, and later calls return null without querying again.
            User postAuthorNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                postAuthor = postAuthorNew;
                postAuthor__resolvedKey = __key;
            }
        }
        return postAuthor;
    }

    /**
     * Keeps the relation and its foreign key in step. authorId is overwritten with the user's id,
     * and the resolved key is set to match, so the next getPostAuthor returns this object without
     * a load. No session is needed.
     */
    public void setPostAuthor(User postAuthor) {
        if (postAuthor == null) {
            throw new DaoException("To-one property 'authorId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.postAuthor = postAuthor;
            authorId = postAuthor.getUserId();
            postAuthor__resolvedKey = authorId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public PostLocalFile getLocalFilePath() {
        // Keyed by postId rather than by a separate column, so this relation shares the post's own
        // id.
        long __key = this.postId;
        if (localFilePath__resolvedKey == null || !localFilePath__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // A missing row gives null, which is cached for this postId like a loaded value.
            PostLocalFile localFilePathNew = daoSession.getPostLocalFileDao().load(__key);
            synchronized (this) {
                localFilePath = localFilePathNew;
                localFilePath__resolvedKey = __key;
            }
        }
        return localFilePath;
    }

    /**
     * Rejects null. It replaces postId with the file's filePostId, which changes this post's
     * identity. That change also makes the postLocalProperty cache stale whenever the two ids
     * differ.
     */
    public void setLocalFilePath(PostLocalFile localFilePath) {
        if (localFilePath == null) {
            throw new DaoException(
                    "To-one property 'postId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.localFilePath = localFilePath;
            postId = localFilePath.getFilePostId();
            localFilePath__resolvedKey = postId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public PostLocalProperty getPostLocalProperty() {
        // Same lazy pattern as getLocalFilePath, also keyed by postId. A later setPostId therefore
        // forces both relations to reload on their next access.
        long __key = this.postId;
        if (postLocalProperty__resolvedKey == null || !postLocalProperty__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PostLocalProperty postLocalPropertyNew = daoSession.getPostLocalPropertyDao().load(__key);
            synchronized (this) {
                postLocalProperty = postLocalPropertyNew;
                postLocalProperty__resolvedKey = __key;
            }
        }
        return postLocalProperty;
    }

    /**
     * Overwrites postId with the property's propertyPostId. This can make the cached local file
     * stale, just as setLocalFilePath does for this relation.
     */
    public void setPostLocalProperty(PostLocalProperty postLocalProperty) {
        if (postLocalProperty == null) {
            throw new DaoException(
                    "To-one property 'postId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.postLocalProperty = postLocalProperty;
            postId = postLocalProperty.getPropertyPostId();
            postLocalProperty__resolvedKey = postId;
        }
    }

    /**
     * Deletes this entity through its DAO. Entity must be attached to a DAO session.
     */
    public void delete() {
        // Only myDao is checked. A post whose session was cleared through __setDaoSession(null)
        // fails here rather than deleting anything.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO. Entity must be attached to a DAO session.
     */
    public void refresh() {
        // Reloads this instance's persisted fields from the DAO. Transient ad, SGC and cache
        // fields are not persisted.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO. Entity must be attached to a DAO session.
     */
    public void update() {
        // Writes the current field values through the attached PostDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Passing null detaches the post, clearing both the session and myDao. Relations that are
     * already cached stay readable until their key changes.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPostDao() : null;
    }

    /**
     * Restores every persisted column. Transient state (ad and SGC flags, the selfie cache,
     * counter fetch time, dSTR) and the three relation caches start empty. The relations are then
     * resolved lazily once a session is attached.
     */
    public Post(long postId, long authorId, long viewCount, long shareCount,
            long commentCount, long likeCount, boolean commentDisabled,
            boolean shareDisabled, boolean adultPost, boolean postLiked,
            String subType, long postedOn, String language,
            int postReviewStatus, POST_TYPE type, List<PostTag> tags,
            String caption, String encodedText, String thumbByte,
            String thumbPostUrl, String textPostBody, String imagePostUrl,
            String imageCompressedPostUrl, String videoPostUrl,
            String videoCompressedPostUrl, String videoAttributedPostUrl,
            String audioPostUrl, String gifPostUrl, String gifPostVideoUrl,
            String gifPostAttributedVideoUrl, String webPostUrl,
            String hyperlinkPosterUrl, String hyperLinkUrl,
            String hyperlinkDescription, String hyperLinkType,
            String hyperlinkProperty, String hyperlinkTitle,
            String webPostContent, List<TagUser> taggedUsers, long sizeInBytes,
            String textPostColor, String textPostTexture, String mimeType,
            int width, int height, long duration, int bottomVisibilityFlag,
            boolean followBack, boolean hideHeader, boolean hidePadding,
            boolean isWebScrollable, String meta, String likedByText,
            Boolean blurImage, String branchIOLink,
            List<String> postSecondaryThumbs, JSONObject composeRequestJson) {
        this.postId = postId;
        this.authorId = authorId;
        this.viewCount = viewCount;
        this.shareCount = shareCount;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.commentDisabled = commentDisabled;
        this.shareDisabled = shareDisabled;
        this.adultPost = adultPost;
        this.postLiked = postLiked;
        this.subType = subType;
        this.postedOn = postedOn;
        this.language = language;
        this.postReviewStatus = postReviewStatus;
        this.type = type;
        this.tags = tags;
        this.caption = caption;
        this.encodedText = encodedText;
        this.thumbByte = thumbByte;
        this.thumbPostUrl = thumbPostUrl;
        this.textPostBody = textPostBody;
        this.imagePostUrl = imagePostUrl;
        this.imageCompressedPostUrl = imageCompressedPostUrl;
        this.videoPostUrl = videoPostUrl;
        this.videoCompressedPostUrl = videoCompressedPostUrl;
        this.videoAttributedPostUrl = videoAttributedPostUrl;
        this.audioPostUrl = audioPostUrl;
        this.gifPostUrl = gifPostUrl;
        this.gifPostVideoUrl = gifPostVideoUrl;
        this.gifPostAttributedVideoUrl = gifPostAttributedVideoUrl;
        this.webPostUrl = webPostUrl;
        this.hyperlinkPosterUrl = hyperlinkPosterUrl;
        this.hyperLinkUrl = hyperLinkUrl;
        this.hyperlinkDescription = hyperlinkDescription;
        this.hyperLinkType = hyperLinkType;
        this.hyperlinkProperty = hyperlinkProperty;
        this.hyperlinkTitle = hyperlinkTitle;
        this.webPostContent = webPostContent;
        this.taggedUsers = taggedUsers;
        this.sizeInBytes = sizeInBytes;
        this.textPostColor = textPostColor;
        this.textPostTexture = textPostTexture;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.bottomVisibilityFlag = bottomVisibilityFlag;
        this.followBack = followBack;
        this.hideHeader = hideHeader;
        this.hidePadding = hidePadding;
        this.isWebScrollable = isWebScrollable;
        this.meta = meta;
        this.likedByText = likedByText;
        this.blurImage = blurImage;
        this.branchIOLink = branchIOLink;
        this.postSecondaryThumbs = postSecondaryThumbs;
        this.composeRequestJson = composeRequestJson;
    }

    /**
     * Every field keeps its Java default: postId and authorId are 0, and type and blurImage are
     * null.
     */
    public Post() {
    }

    public int getBottomVisibilityFlag() {
        return bottomVisibilityFlag;
    }

    public void setBottomVisibilityFlag(int bottomVisibilityFlag) {
        this.bottomVisibilityFlag = bottomVisibilityFlag;
    }

    public boolean getFollowBack() {
        return followBack;
    }

    public void setFollowBack(boolean followBack) {
        this.followBack = followBack;
    }

    public boolean getHideHeader() {
        return hideHeader;
    }

    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
    }

    public boolean getHidePadding() {
        return hidePadding;
    }

    public void setHidePadding(boolean hidePadding) {
        this.hidePadding = hidePadding;
    }

    public String getWebPostContent() {
        return webPostContent;
    }

    public void setWebPostContent(String webPostContent) {
        this.webPostContent = webPostContent;
    }

    public boolean getIsWebScrollable() {
        return isWebScrollable;
    }

    public void setIsWebScrollable(boolean isWebScrollable) {
        this.isWebScrollable = isWebScrollable;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getHyperlinkTitle() {
        return hyperlinkTitle;
    }

    public void setHyperlinkTitle(String hyperlinkTitle) {
        this.hyperlinkTitle = hyperlinkTitle;
    }

    public String getGifPostVideoUrl() {
        return gifPostVideoUrl;
    }

    public void setGifPostVideoUrl(String gifPostVideoUrl) {
        this.gifPostVideoUrl = gifPostVideoUrl;
    }

    public String getVideoAttributedPostUrl() {
        return videoAttributedPostUrl;
    }

    public void setVideoAttributedPostUrl(String videoAttributedPostUrl) {
        this.videoAttributedPostUrl = videoAttributedPostUrl;
    }

    public String getGifPostAttributedVideoUrl() {
        return gifPostAttributedVideoUrl;
    }

    public void setGifPostAttributedVideoUrl(String gifPostAttributedVideoUrl) {
        this.gifPostAttributedVideoUrl = gifPostAttributedVideoUrl;
    }

    public String getImageCompressedPostUrl() {
        return imageCompressedPostUrl;
    }

    public void setImageCompressedPostUrl(String imageCompressedPostUrl) {
        this.imageCompressedPostUrl = imageCompressedPostUrl;
    }

    /**
     * The value is transient, so it is lost across serialization and is not among the
     * constructor's columns.
     */
    public double getdSTR() {
        return dSTR;
    }

    public void setdSTR(double dSTR) {
        this.dSTR = dSTR;
    }

    public String getEncodedText() {
        return encodedText;
    }

    public void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    public List<TagUser> getTaggedUsers() {
        return taggedUsers;
    }

    public void setTaggedUsers(List<TagUser> taggedUsers) {
        this.taggedUsers = taggedUsers;
    }


    /**
     * Maps a null stored value to false, so callers can unbox the result without a null check. The
     * setter still accepts null.
     */
    public Boolean getBlurImage() {
        return blurImage == null ? false : blurImage;
    }

    public void setBlurImage(Boolean blurImage) {
        this.blurImage = blurImage;
    }

    public String getVideoCompressedPostUrl() {
        return videoCompressedPostUrl;
    }

    public void setVideoCompressedPostUrl(String videoCompressedPostUrl) {
        this.videoCompressedPostUrl = videoCompressedPostUrl;
    }

    public String getBranchIOLink() {
        return branchIOLink;
    }

    public void setBranchIOLink(String branchIOLink) {
        this.branchIOLink = branchIOLink;
    }

    public String getLikedByText() {
        return likedByText;
    }

    public void setLikedByText(String likedByText) {
        this.likedByText = likedByText;
    }

    /**
     * Returns the stored list itself, which may be null. No empty-list default is substituted.
     */
    public List<String> getPostSecondaryThumbs() {
        return postSecondaryThumbs;
    }

    public void setPostSecondaryThumbs(List<String> postSecondaryThumbs) {
        this.postSecondaryThumbs = postSecondaryThumbs;
    }
}
