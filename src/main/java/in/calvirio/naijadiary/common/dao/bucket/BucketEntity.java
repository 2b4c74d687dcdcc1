/*
 * Holds one bucket record as a greenDAO entity, with names, a score pair, flags and a to-many list
 * of TagEntity that is not a constructor argument. The tag list is loaded lazily: getTagsInBuckets
 * queries the TagEntity DAO by this id on first call and caches the result until
 * resetTagsInBuckets clears it, while getTags and setTagsInBuckets read and write the cache
 * directly. __setDaoSession must run first for the lazy query and for delete, refresh and update;
 * each of these throws DaoException when no session is attached.
 */
package in.calvirio.naijadiary.common.dao.bucket;

import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.dao.BucketEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class BucketEntity {
    private Long id;
    private String bucketName;
    private String thumbByte;
    private String punchLine;
    /**
     * score is a boxed Long that may be null, separate from the primitive bucketScore, which
     * defaults to 0.
     */
    private Long score;
    private boolean isAdult;
    private String language;
    private long bucketScore;
    private boolean isNewBucket;
    private boolean isActive;
    private boolean ugcBlock;
    /**
     * Cache for the tag relation; null means not yet loaded or reset, which makes the next
     * getTagsInBuckets call query again.
     */
    private List<TagEntity> tagsInBuckets;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BucketEntityDao myDao;
    /**
     * tagsInBuckets is left null here, so the first getTagsInBuckets call on an attached entity
     * runs the query.
     */
    public BucketEntity(Long id, String bucketName, String thumbByte, String punchLine, Long score, boolean isAdult,
                        String language,long bucketScore,boolean isNewBucket,boolean isActive, boolean ugcBlock) {
        this.id = id;
        this.bucketName = bucketName;
        this.thumbByte = thumbByte;
        this.punchLine = punchLine;
        this.score = score;
        this.isAdult = isAdult;
        this.language = language;
        this.bucketScore = bucketScore;
        this.isNewBucket = isNewBucket;
        this.isActive = isActive;
        this.ugcBlock = ugcBlock;
    }

    public BucketEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getThumbByte() {
        return thumbByte;
    }

    public void setThumbByte(String thumbByte) {
        this.thumbByte = thumbByte;
    }

    public String getPunchLine() {
        return punchLine;
    }

    public void setPunchLine(String punchLine) {
        this.punchLine = punchLine;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<TagEntity> getTagsInBuckets() {
        if (tagsInBuckets == null) {
            final DaoSession daoSession = this.daoSession;
            // Reached only when nothing is cached; an entity whose list was set through
            // setTagsInBuckets skips this while the list is non-null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the re-check below
            // keeps whichever result was stored first.
            List<TagEntity> tagsInBucketsNew = daoSession.getTagEntityDao()._queryBucketEntity_TagsInBuckets(id);
            synchronized (this) {
                if(tagsInBuckets == null) {
                    tagsInBuckets = tagsInBucketsNew;
                }
            }
        }
        return tagsInBuckets;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTagsInBuckets() {
        tagsInBuckets = null;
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Null detaches: daoSession and myDao both become null, so later uncached tag loads and
        // delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getBucketEntityDao() : null;
    }

    public long getBucketScore() {
        return bucketScore;
    }

    public void setBucketScore(long bucketScore) {
        this.bucketScore = bucketScore;
    }

    public boolean getIsNewBucket() {
        return isNewBucket;
    }

    public void setIsNewBucket(boolean isNewBucket) {
        this.isNewBucket = isNewBucket;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Replaces the cache with no query or session check; passing null makes the next
     * getTagsInBuckets call query the DAO.
     */
    public void setTagsInBuckets(List<TagEntity> tagsInBuckets) {
        this.tagsInBuckets = tagsInBuckets;
    }

    /**
     * Returns the cache as is, without the lazy query, so it gives null until getTagsInBuckets or
     * setTagsInBuckets has filled it.
     */
    public List<TagEntity> getTags() {
        return tagsInBuckets;
    }

    public boolean getUgcBlock() {
        return ugcBlock;
    }

    public void setUgcBlock(boolean ugcBlock) {
        this.ugcBlock = ugcBlock;
    }
}
