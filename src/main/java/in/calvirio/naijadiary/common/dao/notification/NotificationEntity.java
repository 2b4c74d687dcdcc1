/*
 * Holds one notification as a plain persistent record: localized and English title and message,
 * panel image URIs, optional links to a post, user, tag or bucket, campaign and sender data, JSON
 * extras, a NotificationType, and flags for new, issued-tracked and clicked-tracked state.
 * Instances start detached, and __setDaoSession binds them to a greenDAO session. After that,
 * delete, refresh and update forward to that session's NotificationEntityDao. That DAO is the only
 * state the three methods share, so it must be set before any of them runs, or each throws
 * DaoException.
 */
package in.calvirio.naijadiary.common.dao.notification;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.NotificationEntityDao;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class NotificationEntity {

    /**
     * Boxed Long, unlike timeStampInSec, so null is a legal value here and passes unchanged
     * through getId and setId.
     */
    private Long id;

    private long timeStampInSec;
    private String title;
    private String englishTitle;
    private String message;
    private String englishMessage;
    private String panelSmallImageUri;
    private String panelLargeImageUri;
    /**
     * The four linked ids are boxed Longs, so each can hold null independently of the others.
     */
    private Long linkedPostId;
    private Long linkedUserId;
    private Long linkedTagId;
    private Long linkedBucketId;
    private boolean hideInActivity;
    private String campaignName;
    private String senderName;
    private String collapseKey;
    /**
     * Held by reference: getExtras returns this same object and setExtras keeps the caller's
     * object, so edits made through either side change this entity's extras.
     */
    private JSONObject extras;
    /**
     * Null is allowed here; NotificationTypeConvertor maps a null type to a null column value and
     * back.
     */
    private NotificationType type;
    private boolean newNotification;
    private String issuedPacketId;
    private String eventType;
    private String uuid;
    private boolean trackedIssued;
    private boolean trackedClicked;

    /**
     * Parameters run in a different order from the field declarations. issuedPacketId comes third,
     * right after timeStampInSec, and eventType and uuid come before the three booleans, so
     * positional callers must follow this signature, not the field list. The new entity stays
     * detached until __setDaoSession is called.
     */
    public NotificationEntity(Long id, long timeStampInSec, String issuedPacketId, String title, String englishTitle, String message, String englishMessage, String panelSmallImageUri, String panelLargeImageUri, Long linkedPostId, Long linkedUserId, Long linkedTagId, Long linkedBucketId, boolean hideInActivity, String campaignName, String senderName, String collapseKey, JSONObject extras, NotificationType type, String eventType, String uuid, boolean newNotification, boolean trackedIssued, boolean trackedClicked) {
        this.id = id;
        this.timeStampInSec = timeStampInSec;
        this.issuedPacketId = issuedPacketId;
        this.title = title;
        this.englishTitle = englishTitle;
        this.message = message;
        this.englishMessage = englishMessage;
        this.panelSmallImageUri = panelSmallImageUri;
        this.panelLargeImageUri = panelLargeImageUri;
        this.linkedPostId = linkedPostId;
        this.linkedUserId = linkedUserId;
        this.linkedTagId = linkedTagId;
        this.linkedBucketId = linkedBucketId;
        this.hideInActivity = hideInActivity;
        this.campaignName = campaignName;
        this.senderName = senderName;
        this.collapseKey = collapseKey;
        this.extras = extras;
        this.type = type;
        this.eventType = eventType;
        this.uuid = uuid;
        this.newNotification = newNotification;
        this.trackedIssued = trackedIssued;
        this.trackedClicked = trackedClicked;
    }

    /**
     * Leaves every reference field null, every boolean false and timeStampInSec at 0; the entity
     * is detached, so delete, refresh and update throw until a session is attached.
     */
    public NotificationEntity() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimeStampInSec() {
        return this.timeStampInSec;
    }

    public void setTimeStampInSec(long timeStampInSec) {
        this.timeStampInSec = timeStampInSec;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEnglishMessage() {
        return englishMessage;
    }

    public void setEnglishMessage(String englishMessage) {
        this.englishMessage = englishMessage;
    }

    public String getPanelSmallImageUri() {
        return this.panelSmallImageUri;
    }

    public void setPanelSmallImageUri(String panelSmallImageUri) {
        this.panelSmallImageUri = panelSmallImageUri;
    }

    public String getPanelLargeImageUri() {
        return this.panelLargeImageUri;
    }

    public void setPanelLargeImageUri(String panelLargeImageUri) {
        this.panelLargeImageUri = panelLargeImageUri;
    }

    public Long getLinkedPostId() {
        return this.linkedPostId;
    }

    public void setLinkedPostId(Long linkedPostId) {
        this.linkedPostId = linkedPostId;
    }

    public Long getLinkedUserId() {
        return this.linkedUserId;
    }

    public void setLinkedUserId(Long linkedUserId) {
        this.linkedUserId = linkedUserId;
    }

    public Long getLinkedTagId() {
        return this.linkedTagId;
    }

    public void setLinkedTagId(Long linkedTagId) {
        this.linkedTagId = linkedTagId;
    }

    public Long getLinkedBucketId() {
        return this.linkedBucketId;
    }

    public void setLinkedBucketId(Long linkedBucketId) {
        this.linkedBucketId = linkedBucketId;
    }

    public boolean getHideInActivity() {
        return this.hideInActivity;
    }

    public void setHideInActivity(boolean hideInActivity) {
        this.hideInActivity = hideInActivity;
    }

    public String getCampaignName() {
        return this.campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getCollapseKey() {
        return this.collapseKey;
    }

    public void setCollapseKey(String collapseKey) {
        this.collapseKey = collapseKey;
    }

    public JSONObject getExtras() {
        return this.extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public NotificationType getType() {
        return this.type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public boolean getNewNotification() {
        return this.newNotification;
    }

    public void setNewNotification(boolean newNotification) {
        this.newNotification = newNotification;
    }

    public boolean getTrackedIssued() {
        return this.trackedIssued;
    }

    public void setTrackedIssued(boolean trackedIssued) {
        this.trackedIssued = trackedIssued;
    }

    public boolean getTrackedClicked() {
        return this.trackedClicked;
    }

    public void setTrackedClicked(boolean trackedClicked) {
        this.trackedClicked = trackedClicked;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // A detached entity has no DAO to act through, so this fails with DaoException instead of
        // a NullPointerException on the next line.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Attaches this entity to a DAO session, or detaches it when the session is null. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session and its DAO are set together, so a later call with another session rebinds
        // the entity to that session's DAO.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNotificationEntityDao() : null;
    }

    public String getIssuedPacketId() {
        return issuedPacketId;
    }

    public void setIssuedPacketId(String issuedPacketId) {
        this.issuedPacketId = issuedPacketId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Transient, so Java serialization skips it and a deserialized copy comes back with myDao
     * null, detached until __setDaoSession is called again.
     */
    private transient NotificationEntityDao myDao;

    /**
     * Set alongside myDao and also transient; within this class only __setDaoSession writes it.
     */
    private transient DaoSession daoSession;
}
