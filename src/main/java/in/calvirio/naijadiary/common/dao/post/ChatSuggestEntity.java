package in.calvirio.naijadiary.common.dao.post;

import in.calvirio.naijadiary.dao.ChatSuggestEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class ChatSuggestEntity {

    private Long postId;
    private String userActivity;
    private Long lastModified;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChatSuggestEntityDao myDao;

    private Post post;

    private transient Long post__resolvedKey;

    public ChatSuggestEntity(Long postId, String userActivity,
            Long lastModified) {
        this.postId = postId;
        this.userActivity = userActivity;
        this.lastModified = lastModified;
    }
    
    public ChatSuggestEntity() {
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getUserActivity() {
        return userActivity;
    }

    public void setUserActivity(String userActivity) {
        this.userActivity = userActivity;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    /** To-one relationship, resolved on first access. */
    public Post getPost() {
        Long __key = this.postId;
        // Reload whenever postId has changed since the last resolution; a null postId never
        // matches, so every call goes to the session.
        if (post__resolvedKey == null || !post__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Only reached on a cache miss, so a detached entity still returns a post already
            // resolved for the current key.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Post postNew = daoSession.getPostDao().load(__key);
            // The load runs outside the lock; only the post and its key are published together.
            synchronized (this) {
                post = postNew;
            	post__resolvedKey = __key;
            }
        }
        return post;
    }

    /** Sets the related post and takes over its id as key. */
    public void setPost(Post post) {
        // Setting post and key together lets getPost return this post without a load; a null post
        // clears postId.
        synchronized (this) {
            this.post = post;
            postId = post == null ? null : post.getPostId();
            post__resolvedKey = postId;
        }
    }

    /**
    * Deletes this entity through its DAO.
    * Entity must be attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Reloads this entity through its DAO.
    * Entity must be attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Updates this entity through its DAO.
    * Entity must be attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao, so delete, refresh and update throw afterwards.
        myDao = daoSession != null ? daoSession.getChatSuggestEntityDao() : null;
    }

}
