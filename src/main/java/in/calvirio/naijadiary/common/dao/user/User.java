package in.calvirio.naijadiary.common.dao.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.linkedin.android.spyglass.mentions.Mentionable;

import in.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.UserDao;

import org.greenrobot.greendao.DaoException;

/**
 * A user row, keyed by the server's user id. It is also the mention object of the comment and
 * compose boxes, so it implements Mentionable (and with it Parcelable, which keeps the mention
 * spans across a saved instance state). A parcelled copy comes back detached from any session.
 */
public class User implements Mentionable {

    /**
     * The bit of userConfigBits the server sets when the user does not allow their posts to be
     * shared or saved by others.
     */
    public static final long CONFIG_BIT_CONTENT_SHARING_DISABLED = 1L;

    private long userId;
    private String handleName;
    private String userName;
    private String status;
    private String profileUrl;
    private String thumbUrl;
    private int postCount;
    private int followerCount;
    private int followingCount;
    private boolean followedByMe;
    private boolean followBack;
    private boolean isBlockedOrHidden;
    private String backdropColor;
    private PROFILE_BADGE profileBadge;
    private String userSetLocation;
    private long userConfigBits;
    private boolean isRecentlyActive;
    private String branchIOLink;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    public User(long userId, String handleName, String userName, String status, String profileUrl,
                String thumbUrl, int postCount, int followerCount, int followingCount, boolean followedByMe,
                boolean followBack, boolean isBlockedOrHidden, String backdropColor, PROFILE_BADGE profileBadge,
                String userSetLocation, long userConfigBits, boolean isRecentlyActive, String branchIOLink) {
        this.userId = userId;
        this.handleName = handleName;
        this.userName = userName;
        this.status = status;
        this.profileUrl = profileUrl;
        this.thumbUrl = thumbUrl;
        this.postCount = postCount;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.followedByMe = followedByMe;
        this.followBack = followBack;
        this.isBlockedOrHidden = isBlockedOrHidden;
        this.backdropColor = backdropColor;
        this.profileBadge = profileBadge;
        this.userSetLocation = userSetLocation;
        this.userConfigBits = userConfigBits;
        this.isRecentlyActive = isRecentlyActive;
        this.branchIOLink = branchIOLink;
    }

    public User() {
    }

    protected User(Parcel in) {
        userId = in.readLong();
        handleName = in.readString();
        userName = in.readString();
        status = in.readString();
        profileUrl = in.readString();
        thumbUrl = in.readString();
        postCount = in.readInt();
        followerCount = in.readInt();
        followingCount = in.readInt();
        followedByMe = in.readByte() != 0;
        followBack = in.readByte() != 0;
        isBlockedOrHidden = in.readByte() != 0;
        backdropColor = in.readString();
        // -1 stands for a null badge.
        int badge = in.readInt();
        profileBadge = badge == -1 ? null : PROFILE_BADGE.values()[badge];
        userSetLocation = in.readString();
        userConfigBits = in.readLong();
        isRecentlyActive = in.readByte() != 0;
        branchIOLink = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public boolean getFollowedByMe() {
        return followedByMe;
    }

    public void setFollowedByMe(boolean followedByMe) {
        this.followedByMe = followedByMe;
    }

    public boolean getFollowBack() {
        return followBack;
    }

    public void setFollowBack(boolean followBack) {
        this.followBack = followBack;
    }

    public boolean getIsBlockedOrHidden() {
        return isBlockedOrHidden;
    }

    public void setIsBlockedOrHidden(boolean isBlockedOrHidden) {
        this.isBlockedOrHidden = isBlockedOrHidden;
    }

    public String getBackdropColor() {
        return backdropColor;
    }

    /**
     * The colour to paint the profile backdrop with: the stored colour, or the parser's default
     * when none is stored (for example on the placeholder user).
     */
    public String getProfileBackdropColor() {
        return TextUtils.isEmpty(backdropColor) ? ServerToEntityParser.defaultUserBackdropColor : backdropColor;
    }

    public void setBackdropColor(String backdropColor) {
        this.backdropColor = backdropColor;
    }

    public PROFILE_BADGE getProfileBadge() {
        return profileBadge;
    }

    public void setProfileBadge(PROFILE_BADGE profileBadge) {
        this.profileBadge = profileBadge;
    }

    public String getUserSetLocation() {
        return userSetLocation;
    }

    public void setUserSetLocation(String userSetLocation) {
        this.userSetLocation = userSetLocation;
    }

    public long getUserConfigBits() {
        return userConfigBits;
    }

    public void setUserConfigBits(long userConfigBits) {
        this.userConfigBits = userConfigBits;
    }

    public boolean getIsRecentlyActive() {
        return isRecentlyActive;
    }

    public void setIsRecentlyActive(boolean isRecentlyActive) {
        this.isRecentlyActive = isRecentlyActive;
    }

    public String getBranchIOLink() {
        return branchIOLink;
    }

    public void setBranchIOLink(String branchIOLink) {
        this.branchIOLink = branchIOLink;
    }

    /**
     * True when the user's config bits forbid others to share or save this user's posts.
     */
    public boolean isContentSharingDisabled() {
        return (userConfigBits & CONFIG_BIT_CONTENT_SHARING_DISABLED) != 0;
    }

    /**
     * True while the user is attached to a DAO session, so update, refresh and delete can be
     * used.
     */
    public boolean isAttached() {
        return myDao != null;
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
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    /**
     * <---- Mentionable ---->
     */

    /**
     * The full name for FULL, its first word for PARTIAL (left after a partial delete), and
     * nothing for NONE.
     */
    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        String name = userName == null ? "" : userName;
        switch (mode) {
            case FULL:
                return name;
            case PARTIAL:
                String[] words = name.trim().split(" ");
                return words.length > 0 ? words[0] : "";
            case NONE:
            default:
                return "";
        }
    }

    /**
     * A mention is removed whole by one backspace, so a half-deleted name never stays in the
     * encoded text.
     */
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        return (int) userId;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return userName == null ? "" : userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(handleName);
        dest.writeString(userName);
        dest.writeString(status);
        dest.writeString(profileUrl);
        dest.writeString(thumbUrl);
        dest.writeInt(postCount);
        dest.writeInt(followerCount);
        dest.writeInt(followingCount);
        dest.writeByte((byte) (followedByMe ? 1 : 0));
        dest.writeByte((byte) (followBack ? 1 : 0));
        dest.writeByte((byte) (isBlockedOrHidden ? 1 : 0));
        dest.writeString(backdropColor);
        dest.writeInt(profileBadge == null ? -1 : profileBadge.ordinal());
        dest.writeString(userSetLocation);
        dest.writeLong(userConfigBits);
        dest.writeByte((byte) (isRecentlyActive ? 1 : 0));
        dest.writeString(branchIOLink);
    }
}
