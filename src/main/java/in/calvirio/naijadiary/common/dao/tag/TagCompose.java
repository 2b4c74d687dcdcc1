package in.calvirio.naijadiary.common.dao.tag;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.TagComposeDao;
import in.calvirio.naijadiary.dao.TagEntityDao;

import org.greenrobot.greendao.DaoException;

/**
 * A tag offered on the compose screen: either one the user posted under before (tagCount counts
 * the uses) or a trending tag sent by the backend (isBackendTag). tagId points at the TAG_ENTITY
 * row that getTagEntity resolves.
 */
public class TagCompose {

    private Long id;
    private String tagName;
    private int tagCount;
    private boolean isBackendTag;
    private Long tagId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TagComposeDao myDao;

    private TagEntity tagEntity;

    /**
     * The tagId the cached tag was loaded for. A different tagId makes the next getTagEntity call
     * load again.
     */
    private transient Long tagEntity__resolvedKey;

    public TagCompose(Long id, String tagName, int tagCount, boolean isBackendTag, Long tagId) {
        this.id = id;
        this.tagName = tagName;
        this.tagCount = tagCount;
        this.isBackendTag = isBackendTag;
        this.tagId = tagId;
    }

    public TagCompose() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagCount() {
        return this.tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public boolean getIsBackendTag() {
        return this.isBackendTag;
    }

    public void setIsBackendTag(boolean isBackendTag) {
        this.isBackendTag = isBackendTag;
    }

    public Long getTagId() {
        return this.tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    /** To-one relationship, resolved on first access. */
    public TagEntity getTagEntity() {
        Long __key = this.tagId;
        if (tagEntity__resolvedKey == null || !tagEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TagEntityDao targetDao = daoSession.getTagEntityDao();
            // A null tagId resolves to no tag rather than querying.
            TagEntity tagEntityNew = __key == null ? null : targetDao.load(__key);
            synchronized (this) {
                tagEntity = tagEntityNew;
                tagEntity__resolvedKey = __key;
            }
        }
        return tagEntity;
    }

    /** Sets the related tag and takes over its id as tagId; null clears tagId. */
    public void setTagEntity(TagEntity tagEntity) {
        synchronized (this) {
            this.tagEntity = tagEntity;
            tagId = tagEntity == null ? null : tagEntity.getId();
            tagEntity__resolvedKey = tagId;
        }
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTagComposeDao() : null;
    }
}
