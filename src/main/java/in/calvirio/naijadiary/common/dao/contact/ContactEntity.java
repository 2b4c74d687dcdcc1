package in.calvirio.naijadiary.common.dao.contact;

import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.dao.ContactEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.UserDao;

import org.greenrobot.greendao.DaoException;

/**
 * A phone-book contact. syncStatus and syncPacketId track its upload to the server; once the
 * server reports the number as an app user, isShareChatUser is set and userId points at the USER
 * row that getUser resolves.
 */
public class ContactEntity {
    private Long id;
    private String phoneNumber;
    private String displayName;
    private int syncStatus;
    private String syncPacketId;
    private long syncRequestTime;
    private boolean isShareChatUser;
    private Long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ContactEntityDao myDao;

    private User user;

    /**
     * The userId the cached user was loaded for. A key that differs from the current userId makes
     * the next getUser call load again.
     */
    private transient Long user__resolvedKey;

    public ContactEntity(Long id, String phoneNumber, String displayName, int syncStatus, String syncPacketId,
                         long syncRequestTime, boolean isShareChatUser, Long userId) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.displayName = displayName;
        this.syncStatus = syncStatus;
        this.syncPacketId = syncPacketId;
        this.syncRequestTime = syncRequestTime;
        this.isShareChatUser = isShareChatUser;
        this.userId = userId;
    }

    public ContactEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getSyncPacketId() {
        return syncPacketId;
    }

    public void setSyncPacketId(String syncPacketId) {
        this.syncPacketId = syncPacketId;
    }

    public long getSyncRequestTime() {
        return syncRequestTime;
    }

    public void setSyncRequestTime(long syncRequestTime) {
        this.syncRequestTime = syncRequestTime;
    }

    public boolean getIsShareChatUser() {
        return isShareChatUser;
    }

    public void setIsShareChatUser(boolean isShareChatUser) {
        this.isShareChatUser = isShareChatUser;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        Long __key = this.userId;
        // A null userId never matches a resolved key, so a contact without a user asks the
        // session each time and gets null back.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User userNew = __key == null ? null : targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** Sets the related user and takes over its id; null clears userId. */
    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            userId = user == null ? null : user.getUserId();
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
        myDao = daoSession != null ? daoSession.getContactEntityDao() : null;
    }

}
