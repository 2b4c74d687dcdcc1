package in.calvirio.naijadiary.common.dao;

import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.GalleryPostDao;
import in.calvirio.naijadiary.dao.PostDao;

import org.greenrobot.greendao.DaoException;

/**
 * A post the user saved to the app gallery, newest save first. savedTimeInSec is the save
 * time in seconds; offset is the server's paging token of the page the row came with, null for
 * a post saved on this device.
 */
public class GalleryPost {
    private Long id;
    private long postId;
    private long savedTimeInSec;
    private String offset;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GalleryPostDao myDao;

    private Post post;

    /**
     * The postId the cached post was loaded for. A different postId makes the next
     * getPost call load again.
     */
    private transient Long post__resolvedKey;

    public GalleryPost(Long id, long postId, long savedTimeInSec, String offset) {
        this.id = id;
        this.postId = postId;
        this.savedTimeInSec = savedTimeInSec;
        this.offset = offset;
    }

    public GalleryPost() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getSavedTimeInSec() {
        return savedTimeInSec;
    }

    public void setSavedTimeInSec(long savedTimeInSec) {
        this.savedTimeInSec = savedTimeInSec;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    /** To-one relationship, resolved on first access. */
    public Post getPost() {
        long __key = this.postId;
        if (post__resolvedKey == null || !post__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PostDao targetDao = daoSession.getPostDao();
            // A post id with no POST row loads null, and that null is cached for this key.
            Post postNew = targetDao.load(__key);
            synchronized (this) {
                post = postNew;
                post__resolvedKey = __key;
            }
        }
        return post;
    }

    /**
     * Null is refused. Setting a post also rewrites postId from it and marks it resolved.
     */
    public void setPost(Post post) {
        if (post == null) {
            throw new DaoException("To-one property 'postId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.post = post;
            postId = post.getPostId();
            post__resolvedKey = postId;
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
        myDao = daoSession != null ? daoSession.getGalleryPostDao() : null;
    }

}
