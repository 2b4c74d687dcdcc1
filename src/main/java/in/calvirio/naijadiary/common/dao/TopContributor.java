package in.calvirio.naijadiary.common.dao;

import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.TopContributorDao;
import in.calvirio.naijadiary.dao.UserDao;

import org.greenrobot.greendao.DaoException;

/**
 * One top contributor of a tag, in the order the server ranked them (rows are read by id). userId
 * points at the USER row that getUser resolves.
 */
public class TopContributor {
    private Long id;
    private long tagId;
    private long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TopContributorDao myDao;

    private User user;

    /**
     * The userId the cached user was loaded for. A different userId makes the next getUser call
     * load again.
     */
    private transient Long user__resolvedKey;

    public TopContributor(Long id, long tagId, long userId) {
        this.id = id;
        this.tagId = tagId;
        this.userId = userId;
    }

    public TopContributor() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        long __key = this.userId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // A user id with no USER row loads null, and that null is cached for this key.
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /**
     * Null is refused. Setting a user also rewrites userId from it and marks it resolved.
     */
    public void setUser(User user) {
        if (user == null) {
            throw new DaoException("To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            userId = user.getUserId();
            user__resolvedKey = userId;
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
        myDao = daoSession != null ? daoSession.getTopContributorDao() : null;
    }

}
