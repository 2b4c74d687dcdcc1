/*
 * Collects shared constants, namely request codes, referrer labels, type and state codes, keys,
 * regex patterns and a format string. Alongside them are two helpers that replace a configured
 * server URL or broker URI when the "naijadiary.backend" system property is set. Both helpers read
 * the property on every call, so setting or clearing it takes effect on the next call.
 */
package in.calvirio.naijadiary.common.constants;

/**
 * The suppressions only silence IDE inspections and change nothing at runtime.
 */
@SuppressWarnings({"WeakerAccess", "StringOperationCanBeSwitch"})
public class GeneralConstants {

    // Numerical Constants
    public static final int PERMISSIONS_REQUEST_CODE = 213;

    public static final double LONG_IMAGE_SCALE_FACTOR = 1;
    public static final double LONG_IMAGE_HEIGHT_FACTOR = .8;

    public static final int OFFSET_DEFAULT = 20;
    public static final int OFFSET_EMPTY_LIST = 0;
    public static final int OPEN_GALLERY = 1001;
    public static final int EDIT_PROFILE_REQUEST_CODE = 323;
    public static final int REQUEST_CODE_NOTIFY_ADAPTER = 986;
    public static final int REQUEST_CODE_PROFILE = 987;
    // Referrers
    public static final String HOME_REFERRER = "Home";
    public static final String COMMENT_LIST_REFERRER = "Comment List";
    public static final String COMMENT_DETAILS_REFERRER = "Comment Details View";
    public static final String NOTIFICATION_REFERRER = "Notification Click";
    // Holds the same text as DOWNLOAD_PLAYER, so a string comparison cannot tell this referrer
    // from that download type.
    public static final String VIDEO_PLAYER_REFERRER = "videoplayer";
    public static final String NOTIFICATION_ACTIVITY_REFERRER = "Notification Activity";
    public static final String NOTIFICATION_ACTION_REFERRER = "";
    public static final String VIDEO_PLAYER_SUGGESTION_REFERRER = "new suggestion";
    public static final String SEARCH_REFERRER = "search";
    // Download Type
    public static final String DOWNLOAD_POST_LIST = "post_list";
    public static final String DOWNLOAD_POST_ACTIVITY = "post_activity";
    // Equal to LANGUAGE_UNKNOWN, so only context distinguishes a download type from a language
    // value.
    public static final String DOWNLOAD_UNKNOWN = "unknown";
    public static final String DOWNLOAD_PLAYER = "videoplayer";
    // Download state
    public static final String DOWNLOADED_NOT = "not_downloaded";
    public static final String BROADCAST_NOTIFY_ADAPTER = "notify_adapter";
    public static final int POST_TRENDING = 891;
    public static final int POST_TAG_TRENDING = 892;
    public static final int POST_TAG_LATEST = 893;
    public static final int POST_PROFILE = 894;
    public static final int POST_GALLERY = 895;
    public static final int POST_FOLLOW_FEED = 896;
    // Types for UGC posted
    public static final int STATUS_UGC_UNPOSTED = -1;
    public static final int POST_DELETED = 4;
    public static final int REVIEW_18_PLUS_DISCARD = 3;
    public static final int REVIEW_DISCARD = 2;
    public static final int TARGET_WIDTH = 1024;
    public static final int TARGET_HEIGHT = 768;
    // Intent Parms
    public static final String RATING_DIALOG_SHOW_TIME = "rating_show_time";
    public static final int COMMENT_STATE_PUBLISHED = 0;
    public static final int COMMENT_STATE_WAITING = 1;
    public static final int COMMENT_STATE_FAILED = 2;
    public static final String SHARED_ELEMENT_NAME = "shared_element_name";
    public static final int MEDIUM_WHATSAPP = 0;
    public static final int MEDIUM_FACEBOOK = 1;
    public static final int MEDIUM_OTHERS = 2;
    public static final String LANGUAGE_UNKNOWN = "unknown";
    public static final String LIKE = "like";
    public static final String SHARE = "share";
    public static final String SHOW_RATING_DIALOG = "show_rating_dialog";
    public static final String SHOW_APP_SHARE_DIALOG = "show_app_share_dialog";
    public static final String DIALOG_SHOWN = "shown";
    public static final String DIALOG_APPROVED = "approved";
    // The default is 0 and the two hide variants are 1 and 2, so an int field left at Java's
    // initial value of 0 matches the default.
    public static final int BOTTOM_VISIBILITY_HIDE_VIEW_DATE = 1;
    public static final int BOTTOM_VISIBILITY_HIDE_ALL = 2;
    public static final int BOTTOM_VISIBILITY_DEFAULT = 0;
    // Broadcast intent params
    public static final String NOTIFICATION_ID = "notification_action_id";
    public static final String FIRST_TRENDING_FEED = "first_trennging_feed";
    public static final String TAG_SELECT_LOCATION = "tag_select_location";
    public static final String LOCALE_IN = "IN";
    // Allows one or more ASCII letters, digits or underscores but has no anchors, so
    // String.matches tests the whole input while Matcher.find accepts any matching part; "ab_1"
    // passes both, "ab-1" passes only find.
    public static final String PATTERN_ALPHANUMERIC = "[A-Za-z0-9_]+";
    public static final String PATTERN_NUMBER = "[0-9]+";
    public static final String SEARCH_BY_NAME = "name";
    public static final String SEARCH_BY_HANDLE = "handle";
    // FileProvider
    public static final String FRESCO_FILE_PATH = "file://%1$s";
    // Login medium
    public static final String LOGIN_FORM = "form";
    public static final String TRUECALLER = "truecaller";
    // Details before profile update
    public static final String PREVIOUS_NAME = "previous_name";
    public static final String PREVIOUS_GENDER = "previous_gender";
    public static final String PREVIOUS_PHONE = "previous_phone";

    public static final int LANGUAGE_DEFAULT = 0;
    public static final int LANGUAGE_ENGLISH = 1;
    public static final int LANGUAGE_OTHER = 2;
    public static final String LOGIN_TIME = "login_time_key";
    public static final String SHOW_SELFIE_TUTORIAL = "show_selfie_tutorial";

    /**
     * A server URL of the app, or the same path on the stand-in backend (stubs/backend) when the
     * system property "naijadiary.backend" names it, e.g. "http://127.0.0.1:8080".
     */
    public static String backendUrl(String url, String path) {
        // No separator is inserted: with the property set to a base ending in port 8080 and path
        // "/feed", the result is that base followed by "/feed", and url is ignored.
        String backend = System.getProperty("naijadiary.backend");
        return backend == null ? url : backend + path;
    }

    /**
     * The MQTT broker URI, or the stand-in backend's broker, plain TCP on the port after its HTTP
     * port, when "naijadiary.backend" is set.
     */
    public static String backendBroker(String uri) {
        String backend = System.getProperty("naijadiary.backend");
        // Only the property's port is kept, while scheme and host are fixed to plain TCP on the
        // loopback host. Port 8080 yields broker port 8081, and a property URI without an explicit
        // port makes getPort() return -1, giving port 0. A malformed value makes URI.create throw
        // IllegalArgumentException.
        return backend == null ? uri : "tcp://127.0.0.1:" + (java.net.URI.create(backend).getPort() + 1);
    }
}
