/*
 * Models one tag row: name, language, score, share and like counts, logo, two links, and boolean
 * flags for active, adult, new, top-profile display and user-content blocking, each with a plain
 * getter and setter. Next to the data it keeps a session and the tag DAO taken from that session.
 * delete, refresh and update hand this same instance to that DAO, so each call acts on the stored
 * row that matches this instance's id.
 */
package in.calvirio.naijadiary.common.dao.tag;

import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.TagEntityDao;

import org.greenrobot.greendao.DaoException;

/**
 * Row type for TagEntityDao. Delete, refresh and update work only after __setDaoSession has
 * attached a session. A default-constructed or detached instance throws DaoException from each of them.
 */
public
class TagEntity {

    /**
     * Boxed, so a default-constructed instance has a null id until setId is called or a session
     * fills it.
     */
    private Long id;
    private String tagName;
    private boolean isActive;
    private boolean isAdult;
    private String language;
    private long tagScore;
    private boolean isNewTag;
    private int noOfShares;
    private int noOfLikes;
    private String tagLogo;
    private String shareLink;
    private boolean showTopProfile;
    private boolean ugcBlock;
    private String branchIOLink;

    /**
     * Transient, so Java serialization skips it. A deserialized instance comes back without a
     * session or DAO and has to be attached again.
     */
    private transient DaoSession daoSession;

    /**
     * Always derived from daoSession inside __setDaoSession and never set on its own. It is the
     * only field that delete, refresh and update check.
     */
    private transient TagEntityDao myDao;

    /**
     * Takes every persisted field in declaration order. The result has no session, so it stays
     * detached until __setDaoSession is called.
     */
    public TagEntity(Long id, String tagName, boolean isActive, boolean isAdult, String language, long tagScore, boolean isNewTag, int noOfShares, int noOfLikes, String tagLogo, String shareLink, boolean showTopProfile, boolean ugcBlock, String branchIOLink) {
        this.id = id;
        this.tagName = tagName;
        this.isActive = isActive;
        this.isAdult = isAdult;
        this.language = language;
        this.tagScore = tagScore;
        this.isNewTag = isNewTag;
        this.noOfShares = noOfShares;
        this.noOfLikes = noOfLikes;
        this.tagLogo = tagLogo;
        this.shareLink = shareLink;
        this.showTopProfile = showTopProfile;
        this.ugcBlock = ugcBlock;
        this.branchIOLink = branchIOLink;
    }

    /**
     * All fields start at Java defaults: a null id and null strings, false flags, and zero counts
     * and score.
     */
    public TagEntity() {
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

    /**
     * Boolean accessors keep the get prefix plus the field name, so the field isActive gives
     * getIsActive and setIsActive.
     */
    public boolean getIsActive() {
        return this.isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getIsAdult() {
        return this.isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // greenDAO deletes by this instance's key, so the id must be set for a row to be removed.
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
        // Overwrites this instance's fields in place with the values stored for its id. It does
        // not return a new object.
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
        // Writes every field of this instance to the stored row with the same id, not only the
        // fields that changed.
        myDao.update(this);
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeps the session and its tag DAO in step. A null session clears both, which detaches
        // the instance again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTagEntityDao() : null;
    }

    public long getTagScore() {
        // A long, unlike the int share and like counts.
        return tagScore;
    }

    public void setTagScore(long tagScore) {
        this.tagScore = tagScore;
    }

    public boolean getIsNewTag() {
        return this.isNewTag;
    }

    public void setIsNewTag(boolean isNewTag) {
        this.isNewTag = isNewTag;
    }

    public int getNoOfShares() {
        return this.noOfShares;
    }

    public void setNoOfShares(int noOfShares) {
        this.noOfShares = noOfShares;
    }

    public int getNoOfLikes() {
        return this.noOfLikes;
    }

    public void setNoOfLikes(int noOfLikes) {
        this.noOfLikes = noOfLikes;
    }

    public String getTagLogo() {
        return this.tagLogo;
    }

    public void setTagLogo(String logo) {
        this.tagLogo = logo;
    }

    public String getShareLink() {
        return this.shareLink;
    }

    public void setShareLink(String link) {
        this.shareLink = link;
    }

    public boolean getShowTopProfile() {
        return this.showTopProfile;
    }

    public void setShowTopProfile(boolean showTopProfile) {
        this.showTopProfile = showTopProfile;
    }

    public boolean getUgcBlock() {
        return this.ugcBlock;
    }

    public void setUgcBlock(boolean ugcBlock) {
        this.ugcBlock = ugcBlock;
    }

    public String getBranchIOLink() {
        return this.branchIOLink;
    }

    public void setBranchIOLink(String branchIOLink) {
        this.branchIOLink = branchIOLink;
    }
}
