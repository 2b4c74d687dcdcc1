/*
 * Lists each notification kind with a numeric code, a display name and a channel, and turns a
 * display name back into its constant. The display name is the key. getTypeFromName maps every
 * name listed here except UNKNOWN's to its own constant, and sends anything else, UNKNOWN's own
 * name included, to UNKNOWN. The numeric codes are not unique, so a code alone cannot pick out one
 * constant.
 */
package in.calvirio.naijadiary.common.dao.notification;

public enum NotificationType {
    /**
     * Fallback with code -1; getTypeFromName returns it for any non-null name it does not list, so
     * a type read back from an unrecognised string is never null.
     */
    UNKNOWN(-1, "unknownType", Channel.DEFAULT_OTHERS),
    /**
     * FOLLOW, FOLLOW_CONTACT and WEBHOOK_OPEN_USER all use code 0, and codes 9, 10, 7, -2 and -4
     * are each shared as well.
     */
    FOLLOW(0, "Follow", Channel.SOCIAL_ACTIVITY),
    FOLLOW_CONTACT(0, "Follow Contact", Channel.SOCIAL_ACTIVITY),
    POST_LIKE(1, "Post Like", Channel.SOCIAL_ACTIVITY),
    POST_SHARE(2, "Post Share", Channel.SOCIAL_ACTIVITY),
    POST_DISCARD(3, "Post discard", Channel.SHARECHAT_INFO),
    POST_ADULT_DISCARD(4, "Adult tag discard", Channel.SHARECHAT_INFO),
    PROFILE_PIC_DISCARD(5, "Profile pic discard", Channel.SHARECHAT_INFO),
    NEW_FRIEND(6,"New friend", Channel.SOCIAL_ACTIVITY),
    PUSH_LEGACY(7,"Push", Channel.DEFAULT_OTHERS),
    WRONG_TAG(8,"Wrong tag", Channel.SHARECHAT_INFO),
    ZABARDASTI_PUSH(9,"JabarDastiPush", Channel.SHARECHAT_INFO),
    OPEN_TAG(10,"TagForUser", Channel.SHARECHAT_INFO),
    FRIEND_SELFIE(21,"friendSelfie", Channel.SOCIAL_ACTIVITY),
    OPEN_CAMERA(22,"openCamera", Channel.SHARECHAT_INFO),
    OPEN_CONTACT(23,"openContact", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_POST(9,  "webhook_open_post", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_TAG(10, "webhook_open_tag", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_SETTINGS(12, "webhook_open_settings", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_COMPOSE(13, "webhook_open_compose", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_USER(0, "webhook_open_user", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_HOME(7, "webhook_open_home", Channel.SHARECHAT_INFO),
    WEBHOOK_NUMBER_VERIFY(14, "webhook_number_verification", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_GALLERY(26, "webhook_open_gallery", Channel.SHARECHAT_INFO),
    WEBHOOK_OPEN_CAMERA(27, "webhook_open_camera", Channel.SHARECHAT_INFO),
    /**
     * The three comment kinds share code -2 and the same channel, so only the display name tells
     * them apart.
     */
    COMMENT_NEXT(-2, "Next user comment", Channel.SOCIAL_ACTIVITY),
    COMMENT_FIRST(-2, "First user comment", Channel.SOCIAL_ACTIVITY),
    COMMENT_POST(-2, "Post Comment", Channel.SOCIAL_ACTIVITY),
    APP_UPDATE(-3, "App update", Channel.SHARECHAT_INFO),
    DAILY_ALARM(-4, "Alarm Post", Channel.DEFAULT_OTHERS),
    UGC_UPLOAD(-5, "UGC uploaded", Channel.DEFAULT_OTHERS),
    POST_DOWNLOAD(-6, "Post Downloaded", Channel.Media),
    BUCKET_OPEN(28, "Bucket Open", Channel.SHARECHAT_INFO),
    DAILY_ALARM_SERVER(-4, "Server Daily Notification", Channel.DEFAULT_OTHERS),
    HELP_NOTIFICATION(34,"Help Notifications", Channel.DEFAULT_OTHERS),
    DM_NOTIFICATION_REDIRECT(35, "DM redirect", Channel.DEFAULT_OTHERS),
    GENERIC_NOTIFICATION(75,"GenericNotification", Channel.DEFAULT_OTHERS),
    DM_MESSAGE_NOTIFICATION(100, "DM message", Channel.DIRECT_MESSAGE),
    /**
     * The comma before the semicolon is legal Java and lets a constant be appended on the next
     * line. Any new constant also needs a case in getTypeFromName, or its stored name will read
     * back as UNKNOWN.
     */
    DM_JOB_MESSAGE_NOTIFICATION(101, "DM periodic", Channel.DIRECT_MESSAGE),;

    /**
     * Public, non-final field read directly by callers; each constant is a single instance, so
     * these values are shared across the process.
     */
    public int type;
    /**
     * Display name, separate from Enum.name(): POST_LIKE.name is "Post Like" while
     * POST_LIKE.name() is "POST_LIKE".
     */
    public String name;
    public Channel channel;

    NotificationType(int type, String typeName, Channel channel) {
        this.type = type;
        this.name = typeName;
        this.channel = channel;
    }

    /**
     * @return the type name of this notification type
     */
    public String getTypeName() {
        // Returns the field itself, which is the same string NotificationTypeConvertor writes to
        // the database.
        return name;
    }

    /**
     * Get type for notification
     * @param typeName for which we want corresponding enum type
     * @return corresponding enum type, or UNKNOWN if the name is not recognised
     */
    public static NotificationType getTypeFromName(String typeName) {
        // Matching is exact and case sensitive: "Post Like" gives POST_LIKE, but "post like" or
        // "POST_LIKE" gives UNKNOWN. A null typeName makes the string switch throw
        // NullPointerException, so callers must check for null first.
        switch (typeName) {
            case "Follow":
                return FOLLOW;
            case "Follow Contact":
                return FOLLOW_CONTACT;
            case "Post Like":
                return POST_LIKE;
            case "Post Share":
                return POST_SHARE;
            case "Post discard":
                return POST_DISCARD;
            case "Adult tag discard":
                return POST_ADULT_DISCARD;
            case "Profile pic discard":
                return PROFILE_PIC_DISCARD;
            case "New friend":
                return NEW_FRIEND;
            case "Push":
                return PUSH_LEGACY;
            case "Wrong tag":
                return WRONG_TAG;
            case "JabarDastiPush":
                return ZABARDASTI_PUSH;
            case "TagForUser":
                return OPEN_TAG;
            case "friendSelfie":
                return FRIEND_SELFIE;
            case "openCamera":
                return OPEN_CAMERA;
            case "openContact":
                return OPEN_CONTACT;
            case "webhook_open_post":
                return WEBHOOK_OPEN_POST;
            case "webhook_open_tag":
                return WEBHOOK_OPEN_TAG;
            case "webhook_open_settings":
                return WEBHOOK_OPEN_SETTINGS;
            case "webhook_open_compose":
                return WEBHOOK_OPEN_COMPOSE;
            case "webhook_open_user":
                return WEBHOOK_OPEN_USER;
            case "webhook_open_home":
                return WEBHOOK_OPEN_HOME;
            case "webhook_number_verification":
                return WEBHOOK_NUMBER_VERIFY;
            case "webhook_open_gallery":
                return WEBHOOK_OPEN_GALLERY;
            case "webhook_open_camera":
                return WEBHOOK_OPEN_CAMERA;
            case "Next user comment":
                return COMMENT_NEXT;
            case "First user comment":
                return COMMENT_FIRST;
            case "Post Comment":
                return COMMENT_POST;
            case "App update":
                return APP_UPDATE;
            case "Alarm Post":
                return DAILY_ALARM;
            case "UGC uploaded":
                return UGC_UPLOAD;
            case "Post Downloaded":
                return POST_DOWNLOAD;
            case "Bucket Open":
                return BUCKET_OPEN;
            case "Server Daily Notification":
                return DAILY_ALARM_SERVER;
            case "Help Notifications":
                return HELP_NOTIFICATION;
            case "DM redirect":
                return DM_NOTIFICATION_REDIRECT;
            case "DM message":
                return DM_MESSAGE_NOTIFICATION;
            case "DM periodic":
                return DM_JOB_MESSAGE_NOTIFICATION;
            case "GenericNotification":
                return GENERIC_NOTIFICATION;
            // Catches every unlisted string, including "unknownType", which has no case of its
            // own.
            default:
                return UNKNOWN;
        }
    }

}
