/*
 * Holds one post's local download record: the file path, bytes received and expected, pause and
 * error state, and a completion flag. Values are set through the full constructor or the setters
 * and read back through the getters. The delete, refresh and update methods pass the instance to a
 * PostLocalFileDao that __setDaoSession takes from a DaoSession. That binding has to happen before
 * any of those three calls, or each one throws DaoException.
 */
package in.calvirio.naijadiary.common.dao.post;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.PostLocalFileDao;

import org.greenrobot.greendao.DaoException;

public class PostLocalFile {

    /**
     * Kept only as a reference to the session given to __setDaoSession; no other method here reads
     * it.
     */
    private transient DaoSession daoSession;
    /**
     * Stays null until __setDaoSession receives a non-null session, and it is the only field that
     * delete, refresh and update check before acting.
     */
    private transient PostLocalFileDao myDao;
    private long filePostId;
    private String fileLocalPath;
    private boolean downloadCompleted;
    /**
     * bytesSoFar and totalBytes are stored as given; the class derives no progress value from
     * them, so a caller computes one itself, e.g. 512 of 2048 bytes is 25 percent.
     */
    private long bytesSoFar;
    private long totalBytes;
    private boolean isPaused;
    private boolean errorInDownloading;
    private String errorMessage;

    /**
     * Arguments map one-to-one, in order, onto the fields; three booleans sit next to each other,
     * so swapping two of them still compiles and silently stores the wrong flags.
     */
    public PostLocalFile(long filePostId, String fileLocalPath,
                         boolean downloadCompleted, long bytesSoFar, long totalBytes,
                         boolean isPaused, boolean errorInDownloading,
                         String errorMessage) {
        this.filePostId = filePostId;
        this.fileLocalPath = fileLocalPath;
        this.downloadCompleted = downloadCompleted;
        this.bytesSoFar = bytesSoFar;
        this.totalBytes = totalBytes;
        this.isPaused = isPaused;
        this.errorInDownloading = errorInDownloading;
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves every field at its Java default (0, false or null) and the entity detached, so
     * delete, refresh and update throw until __setDaoSession is called.
     */
    public PostLocalFile() {
    }

    public long getFilePostId() {
        return this.filePostId;
    }

    public void setFilePostId(long filePostId) {
        this.filePostId = filePostId;
    }

    public String getFileLocalPath() {
        return this.fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public boolean getDownloadCompleted() {
        return this.downloadCompleted;
    }

    public void setDownloadCompleted(boolean downloadCompleted) {
        this.downloadCompleted = downloadCompleted;
    }

    public long getBytesSoFar() {
        return this.bytesSoFar;
    }

    public void setBytesSoFar(long bytesSoFar) {
        this.bytesSoFar = bytesSoFar;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public boolean getIsPaused() {
        return this.isPaused;
    }

    public void setIsPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }

    public boolean getErrorInDownloading() {
        return this.errorInDownloading;
    }

    public void setErrorInDownloading(boolean errorInDownloading) {
        this.errorInDownloading = errorInDownloading;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void delete() {
        // Checked first so a detached entity throws DaoException rather than a NullPointerException on
        // myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO receives this very instance, so whatever the DAO does to it acts on this object.
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The reload goes through the DAO, which may overwrite the values in this object's fields.
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values through the DAO; setters alone change only the in-memory
        // object.
        myDao.update(this);
    }

    /** Binds this entity to the given session and its DAO. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, which detaches the entity again, so the next delete,
        // refresh or update throws.
        myDao = daoSession != null ? daoSession.getPostLocalFileDao() : null;
    }

}
