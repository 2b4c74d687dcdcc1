/*
 * Holds one sticker record as a greenDAO entity: remote resource and thumbnail URLs, a local
 * resource URI, a type, three placement ratios and a sort score. The DAO session must be attached
 * through __setDaoSession before delete, refresh, update or updateInBackground are called; until
 * then, or after attaching null, each of these throws DaoException. updateInBackground hands
 * update to a Bolts background thread, so the caller returns before the row is written. Getters
 * and setters only change the in-memory fields; nothing reaches the database until update is
 * called.
 */
package in.calvirio.naijadiary.common.dao;

import bolts.Task;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.Sticker2Dao;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.DaoException;

public class Sticker2 {
    private Long id;
    private String resourceUrl;
    private String thumbUrl;
    private String stickerName;
    private String localResourceUri;
    private String stickerType;
    private float stickerWidthByEyeDistance;
    private float anchorXByStickerWidth;
    private float anchorYByStickerWidth;
    private int sortScore;

    /**
     * Transient, so Java serialization and Gson skip it; only __setDaoSession sets it, together
     * with myDao.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient Sticker2Dao myDao;
    /**
     * Arguments are assigned in field order; id is a boxed Long and may be null.
     */
    public Sticker2(Long id, String resourceUrl, String thumbUrl, String stickerName,String localResourceUri,
                    String stickerType,float stickerWidthByEyeDistance,float anchorXByStickerWidth,float anchorYByStickerWidth,
                    int sortScore) {
        this.id = id;
        this.resourceUrl = resourceUrl;
        this.thumbUrl = thumbUrl;
        this.stickerName = stickerName;
        this.localResourceUri = localResourceUri;
        this.stickerType = stickerType;
        this.stickerWidthByEyeDistance = stickerWidthByEyeDistance;
        this.anchorXByStickerWidth = anchorXByStickerWidth;
        this.anchorYByStickerWidth = anchorYByStickerWidth;
        this.sortScore = sortScore;
    }

    /**
     * Leaves every field at its default: id and strings null, the three ratios 0.0f, sortScore 0,
     * and no DAO attached.
     */
    public Sticker2() {
    }

    /**
     * Returns at once and update runs on a Bolts background executor, so a DaoException from a
     * detached entity is captured in the Task, which this method does not return, and never
     * reaches the caller.
     */
    public void updateInBackground(){
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                update();
                // The Callable must return a value; null is returned because the Task result is
                // not used.
                return null;
            }
        });
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getLocalResourceUri() {
        return localResourceUri;
    }

    public void setLocalResourceUri(String localResourceUri) {
        this.localResourceUri = localResourceUri;
    }

    public String getStickerType() {
        return stickerType;
    }

    public void setStickerType(String stickerType) {
        this.stickerType = stickerType;
    }

    public float getStickerWidthByEyeDistance() {
        return stickerWidthByEyeDistance;
    }

    public void setStickerWidthByEyeDistance(float stickerWidthByEyeDistance) {
        this.stickerWidthByEyeDistance = stickerWidthByEyeDistance;
    }

    public float getAnchorXByStickerWidth() {
        return anchorXByStickerWidth;
    }

    public void setAnchorXByStickerWidth(float anchorXByStickerWidth) {
        this.anchorXByStickerWidth = anchorXByStickerWidth;
    }

    public float getAnchorYByStickerWidth() {
        return anchorYByStickerWidth;
    }

    public void setAnchorYByStickerWidth(float anchorYByStickerWidth) {
        this.anchorYByStickerWidth = anchorYByStickerWidth;
    }

    public int getSortScore() {
        return sortScore;
    }

    public void setSortScore(int sortScore) {
        this.sortScore = sortScore;
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO context. */
    public void update() {
        // myDao is null until __setDaoSession receives a non-null session, and again after it
        // receives null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, refresh and update
        // throw from then on.
        myDao = daoSession != null ? daoSession.getSticker2Dao() : null;
    }

}
