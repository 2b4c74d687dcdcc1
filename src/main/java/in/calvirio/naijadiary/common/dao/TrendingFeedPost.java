package in.calvirio.naijadiary.common.dao;

import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.TrendingFeedPostDao;
import in.calvirio.naijadiary.dao.PostDao;

import org.greenrobot.greendao.DaoException;

/**
 * One post of the trending feed, in the order the server sent it (rows are read by id).
 * A zabardasti post is one the server pushed into the feed; it stays through refreshes until
 * it has been viewed.
 */
public class TrendingFeedPost {
    private Long id;
    private long postId;
    private boolean isZabardastiPost;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TrendingFeedPostDao myDao;

    private Post trendingFeedPost;

    /**
     * The postId the cached post was loaded for. A different postId makes the next
     * getTrendingFeedPost call load again.
     */
    private transient Long trendingFeedPost__resolvedKey;

    public TrendingFeedPost(Long id, long postId, boolean isZabardastiPost) {
        this.id = id;
        this.postId = postId;
        this.isZabardastiPost = isZabardastiPost;
    }

    public TrendingFeedPost() {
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

    public boolean getIsZabardastiPost() {
        return isZabardastiPost;
    }

    public void setIsZabardastiPost(boolean isZabardastiPost) {
        this.isZabardastiPost = isZabardastiPost;
    }

    /** To-one relationship, resolved on first access. */
    public Post getTrendingFeedPost() {
        long __key = this.postId;
        if (trendingFeedPost__resolvedKey == null || !trendingFeedPost__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PostDao targetDao = daoSession.getPostDao();
            // A post id with no POST row loads null, and that null is cached for this key.
            Post trendingFeedPostNew = targetDao.load(__key);
            synchronized (this) {
                trendingFeedPost = trendingFeedPostNew;
                trendingFeedPost__resolvedKey = __key;
            }
        }
        return trendingFeedPost;
    }

    /**
     * Null is refused. Setting a post also rewrites postId from it and marks it resolved.
     */
    public void setTrendingFeedPost(Post trendingFeedPost) {
        if (trendingFeedPost == null) {
            throw new DaoException("To-one property 'postId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.trendingFeedPost = trendingFeedPost;
            postId = trendingFeedPost.getPostId();
            trendingFeedPost__resolvedKey = postId;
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
        myDao = daoSession != null ? daoSession.getTrendingFeedPostDao() : null;
    }

}
