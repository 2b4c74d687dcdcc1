package in.calvirio.naijadiary.common.dao;

import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.FollowFeedPostDao;
import in.calvirio.naijadiary.dao.PostDao;

import org.greenrobot.greendao.DaoException;

/**
 * One post of the follow feed. Rows are read in ascending ascendingSortValue: the server's
 * order position when it sends one, otherwise minus the post time, so newer posts come first.
 */
public class FollowFeedPost {
    private Long id;
    private long postId;
    private long ascendingSortValue;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FollowFeedPostDao myDao;

    private Post followFeedPost;

    /**
     * The postId the cached post was loaded for. A different postId makes the next
     * getFollowFeedPost call load again.
     */
    private transient Long followFeedPost__resolvedKey;

    public FollowFeedPost(Long id, long postId, long ascendingSortValue) {
        this.id = id;
        this.postId = postId;
        this.ascendingSortValue = ascendingSortValue;
    }

    public FollowFeedPost() {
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

    public long getAscendingSortValue() {
        return ascendingSortValue;
    }

    public void setAscendingSortValue(long ascendingSortValue) {
        this.ascendingSortValue = ascendingSortValue;
    }

    /** To-one relationship, resolved on first access. */
    public Post getFollowFeedPost() {
        long __key = this.postId;
        if (followFeedPost__resolvedKey == null || !followFeedPost__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PostDao targetDao = daoSession.getPostDao();
            // A post id with no POST row loads null, and that null is cached for this key.
            Post followFeedPostNew = targetDao.load(__key);
            synchronized (this) {
                followFeedPost = followFeedPostNew;
                followFeedPost__resolvedKey = __key;
            }
        }
        return followFeedPost;
    }

    /**
     * Null is refused. Setting a post also rewrites postId from it and marks it resolved.
     */
    public void setFollowFeedPost(Post followFeedPost) {
        if (followFeedPost == null) {
            throw new DaoException("To-one property 'postId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.followFeedPost = followFeedPost;
            postId = followFeedPost.getPostId();
            followFeedPost__resolvedKey = postId;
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
        myDao = daoSession != null ? daoSession.getFollowFeedPostDao() : null;
    }

}
