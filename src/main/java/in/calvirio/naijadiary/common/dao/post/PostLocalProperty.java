/*
 * Keeps per-post local state next to the post record: last access time, two comment-subscription
 * flags, view, impression and media-visibility flags, an audio seek position, two gallery-save
 * flags, a thumbnail URL, a reported flag and a download referrer. Each field has a getter and a
 * setter, and none of them validates or derives anything. Storage goes through the
 * PostLocalPropertyDao that __setDaoSession binds.
 */
package in.calvirio.naijadiary.common.dao.post;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.PostLocalPropertyDao;

import org.greenrobot.greendao.DaoException;

/**
 * Per-post local flags and state. Like PostLocalFile, it needs __setDaoSession before delete,
 * refresh or update, or each call throws DaoException.
 */
public class PostLocalProperty {

    /**
     * Only stored by __setDaoSession; the DAO calls here go through myDao instead.
     */
    private transient DaoSession daoSession;
    /**
     * Null until a non-null session is bound, and it becomes null again if __setDaoSession gets
     * null.
     */
    private transient PostLocalPropertyDao myDao;
    private long propertyPostId;
    /**
     * A plain long with no unit enforced here; the class does no time arithmetic on it.
     */
    private long postLastAccess;
    private boolean liveCommentSubscribed;
    private boolean firstTimeCommentSubscribed;
    private boolean viewed;
    private boolean impression;
    private boolean mediaVisible;
    /**
     * Stored and returned unchanged; the class neither bounds it nor compares it with any media
     * length.
     */
    private long audioSeekTime;
    private boolean savedToAppGallery;
    private boolean savedToAndroidGallery;
    private String thumbUrl;
    private boolean isReportedByMe;
    private String downloadReferrer;

    /**
     * Thirteen arguments in field order, most of them booleans; two adjacent booleans in the wrong
     * order still compile and store the wrong flags, so check the order when adding a field.
     */
    public PostLocalProperty(long propertyPostId, long postLastAccess,
                             boolean liveCommentSubscribed, boolean firstTimeCommentSubscribed,
                             boolean viewed, boolean impression, boolean mediaVisible,
                             long audioSeekTime, boolean savedToAppGallery,
                             boolean savedToAndroidGallery, String thumbUrl,
                             boolean isReportedByMe, String downloadReferrer) {
        this.propertyPostId = propertyPostId;
        this.postLastAccess = postLastAccess;
        this.liveCommentSubscribed = liveCommentSubscribed;
        this.firstTimeCommentSubscribed = firstTimeCommentSubscribed;
        this.viewed = viewed;
        this.impression = impression;
        this.mediaVisible = mediaVisible;
        this.audioSeekTime = audioSeekTime;
        this.savedToAppGallery = savedToAppGallery;
        this.savedToAndroidGallery = savedToAndroidGallery;
        this.thumbUrl = thumbUrl;
        this.isReportedByMe = isReportedByMe;
        this.downloadReferrer = downloadReferrer;
    }

    /**
     * Leaves every flag false, both longs 0, both strings null and the entity detached.
     */
    public PostLocalProperty() {
    }

    public long getPropertyPostId() {
        return this.propertyPostId;
    }

    public void setPropertyPostId(long propertyPostId) {
        this.propertyPostId = propertyPostId;
    }

    public long getPostLastAccess() {
        return this.postLastAccess;
    }

    public void setPostLastAccess(long postLastAccess) {
        this.postLastAccess = postLastAccess;
    }

    public boolean getLiveCommentSubscribed() {
        return this.liveCommentSubscribed;
    }

    public void setLiveCommentSubscribed(boolean liveCommentSubscribed) {
        this.liveCommentSubscribed = liveCommentSubscribed;
    }

    public boolean getViewed() {
        return this.viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public boolean getImpression() {
        return this.impression;
    }

    public void setImpression(boolean impression) {
        this.impression = impression;
    }

    public boolean getMediaVisible() {
        return this.mediaVisible;
    }

    public void setMediaVisible(boolean mediaVisible) {
        this.mediaVisible = mediaVisible;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void delete() {
        // Guards against a detached entity, throwing DaoException instead of a NullPointerException on
        // myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO receives this very instance as the thing to delete.
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void refresh() {
        if (myDao == null) {
            // Same guard as in delete, so a detached refresh fails before reaching the DAO.
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloading through the DAO can overwrite fields that were changed with setters but never
        // written back.
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Setter changes stay in memory until this call writes them through the DAO.
        myDao.update(this);
    }

    public long getAudioSeekTime() {
        return this.audioSeekTime;
    }

    public void setAudioSeekTime(long audioSeekTime) {
        this.audioSeekTime = audioSeekTime;
    }

    public boolean getSavedToAppGallery() {
        return this.savedToAppGallery;
    }

    public void setSavedToAppGallery(boolean savedToAppGallery) {
        this.savedToAppGallery = savedToAppGallery;
    }

    public boolean getSavedToAndroidGallery() {
        return this.savedToAndroidGallery;
    }

    public void setSavedToAndroidGallery(boolean savedToAndroidGallery) {
        this.savedToAndroidGallery = savedToAndroidGallery;
    }

    /** Binds this entity to the given session and its DAO. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO comes from the session, so binding a different session also switches the DAO
        // that later calls use.
        myDao = daoSession != null ? daoSession.getPostLocalPropertyDao() : null;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean getIsReportedByMe() {
        return this.isReportedByMe;
    }

    public void setIsReportedByMe(boolean isReportedByMe) {
        this.isReportedByMe = isReportedByMe;
    }

    public boolean getFirstTimeCommentSubscribed() {
        return this.firstTimeCommentSubscribed;
    }

    public void setFirstTimeCommentSubscribed(boolean firstTimeCommentSubscribed) {
        this.firstTimeCommentSubscribed = firstTimeCommentSubscribed;
    }

    public String getDownloadReferrer() {
        return this.downloadReferrer;
    }

    public void setDownloadReferrer(String downloadReferrer) {
        this.downloadReferrer = downloadReferrer;
    }

}
