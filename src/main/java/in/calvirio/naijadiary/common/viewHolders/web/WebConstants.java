/*
 * Shared constants for the web card code. They include string names such as actions, types and
 * screens, the keys JsInterface.get accepts, the fallback WebView height in dp, and the MIME type
 * and charset used to load inline HTML posts.
 */
package in.calvirio.naijadiary.common.viewHolders.web;

public class WebConstants {

    public static final String YOUTUBE = "youtube";
    public static final String POST = "post";
    public static final String WEB_POST = "web_post";
    public static final String OPEN_FEEDBACK = "feedback";
    /**
     * Several constants share a value: OPEN_NOTIFICATION_SETTING and NOTIFICATION are
     * "notification", TAG and COMPOSE_TAG are "tag", and HELP, OPEN_HELP and OPEN_HELP_SETTINGS
     * are "help". Constants with the same value compare equal and can't be separate case labels in
     * one switch.
     */
    public static final String OPEN_NOTIFICATION_SETTING = "notification";
    public static final String OPEN_PRIVACY_SETTING = "privacy";
    public static final String OPEN_ACCOUNT_SETTING = "account";
    public static final String OPEN_QUESTION = "question";
    public static final String APP_SHARE = "app_share";
    public static final String PLAY_STORE = "playstore";
    public static final String COMPOSE = "compose";
    public static final String PROFILE = "profile";
    public static final String SETTINGS = "setting";
    public static final String FOLLOWER = "follower";
    /**
     * Returned by JsInterface.get for unknown keys and for userInfo when no user is logged in.
     */
    public static final String EMPTY = "";
    public static final String OPEN_FRAGMENT = "open_fragment";
    public static final String NUMBER_VERIFY = "number_verify";
    public static final String OPEN_TOPIC = "topic";
    public static final String LANGUAGE = "language";
    public static final String HOME = "home";
    public static final String NOTIFICATION = "notification";
    public static final String COMPOSE_EMPTY = "empty";
    public static final String TAG = "tag";
    public static final String HELP = "help";
    public static final String OPEN_ACTIVITY = "open_activity";
    public static final String COMMENT = "comment";
    public static final String CONTACT = "contact";
    public static final String CHAT = "chat";
    public static final String CHAT_LIST = "list";
    public static final String CHAT_SHAKE = "shake";
    public static final String CHAT_ITEM = "item";
    /**
     * In dp; WebCardListHolder converts it to pixels for posts whose width or height is 0.
     */
    public static final float WEB_DEFAULT_HEIGHT = 350F;
    public static final String WEB_POST_MIME_TYPE = "text/html";
    public static final String WEB_POST_CHARSET = "utf-8";
    public static final String BLOCKED_USER = "blocked_user";
    public static final String OPEN_HELP = "help";
    public static final String PROFILE_EDIT = "profile_edit";
    public static final String PROFILE_SEARCH = "profile_search";
    public static final String COMPOSE_TAG = "tag";
    public static final String COMPOSE_CAMERA = "camera";
    public static final String OPEN_CONTENT_POLICY = "content_policy";
    public static final String OPEN_PRIVACY_POLICY = "privacy_policy";
    public static final String NOTIFICATION_SETTING = "notification_setting";
    public static final String OPEN_HELP_SETTINGS = "help";

    /**
     * The only keys JsInterface.get answers; any other key gets EMPTY.
     */
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_USER_INFO = "userInfo";
}
