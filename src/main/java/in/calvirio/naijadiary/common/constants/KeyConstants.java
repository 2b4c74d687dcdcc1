/*
 * Defines string constants named as keys, two Long post-id values and, in a nested class, two
 * action strings built from GlobalUtils.packageName. Code that stores or looks up a value under
 * one of these keys matches the exact text, so renaming a constant changes nothing at runtime,
 * while editing its value stops it matching anything written under the old text.
 */
package in.calvirio.naijadiary.common.constants;

import in.calvirio.naijadiary.common.utils.GlobalUtils;

/**
 * The suppression only affects IDE inspection, not behaviour.
 */
@SuppressWarnings("WeakerAccess")
public class KeyConstants {

    /**
     * Values mix snake_case, camelCase and upper case, so the text must be copied exactly rather
     * than derived from the constant's name; matching is case-sensitive, so "OFFSET" and "offset"
     * would be different keys.
     */
    public static final String COLOR = "color";
    public static final String TITLE = "title";
    public static final String CONTACT_SYNCED = "contact_synced";
    public static final String USER_STATUS = "userStatus";
    public static final String USER_NAME = "userName";
    public static final String USER_DOB = "userDob";
    public static final String USER_LANGUAGE = "user_language";
    public static final String USER_LOCATION = "userLocation";
    public static final String POST_ID = "post_id";
    public static final String USER_ID = "user_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String VIDEO_ID = "video_id";
    public static final String PROFILE_URL = "profileUrl";
    public static final String BUCKET_ID = "bucket_id";
    public static final String CHAT_ID = "chat_id";
    public static final String CHAT_FETCH_TYPE = "chat_fetch_Type";
    public static final String PREMIUM_BUCKET_ID = "premium_bucket_id";
    public static final String TAG_ID = "tag_id";
    public static final String COMMENT_ID = "comment_id";
    public static final String AUTO_DOWNLOAD = "autoDownload";
    public static final String INSTALL_REFERRER = "install_referrer";
    public static final String BASE_64_PAYLOAD = "base64Payload";
    public static final String FB_AD_KEY = "fbAdParam";
    public static final String USER_APP_VERSION = "userAppVersion";
    public static final String PROFILE_BACKDROP_COLOR = "profileBackdropColor";
    public static final String SEE_ADULT_POSTS = "seeAdultPosts";
    public static final String LANGUAGE = "language";
    public static final String GENDER = "gender";
    public static final String TRUECALLER_SIGNATURE = "truecaller_signature";
    public static final String TRUECALLER_SIGNATURE_ALGORITHM = "truecaller_signatureAlgorithm";
    public static final String LOGIN_STATE = "loginState";
    public static final String SHARE_LOCATION = "apkToShareLocation_2";
    public static final String OFFSET = "OFFSET";
    public static final String PROFILE_FOLLOWER_PRIVACY = "profileFollowerProvacy";
    public static final String SERVER_RESPONSE = "serverResponse";
    public static final String FIRST_HOME_OPEN = "first_home_open";
    public static final String INSTALL_REFFERER_TRACKED = "install_referrer_tracked";
    public static final String OPEN_VERIFY = "open_verify";
    public static final String COUNTRY_ZIP_CODE = "countryZipCode";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String PHONE_WITH_COUNTRY_CODE = "phoneWithCountryCode";
    public static final String DEEPLINK_ACTION = "deeplinkAction";
    public static final String THUMB_URL = "thumbUrl";
    // Src of media in wallpaper activity
    public static final String TEXTURE = "texture";
    public static final String GALLERY = "gallery";
    public static final String BROWSER_URL = "browser_url";
    public static final String CONTACT_REFERRER = "ContactList";
    public static final String SEEK_TIME = "seek_time";
    public static final String SHOW_DECOR_TUTORIAL = "show_decor_tutorial";
    public static final String IS_SELF = "is_self";
    public static final String IS_PARENT = "is_parent";
    public static final String IS_COMMENT_SECTION_VISIBLE = "is_comment_sec_visible";
    public static final String DEVICE_UNIQUE_ID = "device_unique_id";
    public static final String IMAGE_PATH = "image_path";
    public static final String GOOGLE_ADVERTISING_ID = "advertisingId";
    public static final String SIGNUP_MODE = "signupMode";
    public static final String NEW_VERSION_DATA = "new_verion_update_data";
    public static final String REFERRER = "referrer";
    public static final String FIRST_TIME_CONNECT = "firstTimeConnect";
    public static final String UPLOAD_ID = "upload_id";
    public static final String SET_START_FRAGMENT = "set_start_fragment";
    public static final String SET_EXPANDED_BUCKET = "set_expanded_bucketId";
    public static final String LOGIN_CONFIG_KEY = "loginConfigString";
    public static final String START_PAGE = "start_page";
    public static final String POSITION = "position";
    /**
     * Both are boxed Long objects, so == compares identity, not value; Long.valueOf caches only
     * -128 to 127 and both values lie outside that range, so compare with equals or after
     * unboxing. The two values are negative and distinct from each other.
     */
    public static final Long AD_POST_ID = -1000L;
    public static final Long SGC_POST_ID = -4444L;
    public static final String LATITUDE_LONGITUDE = "latitude_longitude";

    public static final String DEVICE_CARRIER = "device_carier";
    public static final String APP_PERMISSIONS = "AppPermissions";
    public static final String DEVICE_IPV4 = "device_ipv4_address";
    public static final String fcmToken = "fcmToken";

    public static final String START_NUMBER_VERIFY = "start_number_verify";
    public static final String START_CAMERA = "start_camera";
    public static final String CURR_FILE_NAME_COUNT = "curr_file_name_count";
    public static final String ENGLISH_SKIN_ENABLED = "english_skin_enabled";
    public static final String DEVICE_ANDROID_VERSION = "device_android_version";
    public static final String DEVICE_MODEL = "device_model";
    public static final String DEVICE_MANUFACTURER = "device_manufactirer";

    /**
     * Each action is GlobalUtils.packageName followed by a fixed suffix, so the two differ only by
     * suffix and a sender and receiver that both use these constants get identical text.
     */
    public static class LocalBroadcastAction {
        /**
         * Built when LocalBroadcastAction is first initialised, from whatever
         * GlobalUtils.packageName holds at that moment.
         */
        public static final String OTP_ARRIVED = GlobalUtils.packageName + ".SMSArrived";
        public static final String NOTIFICATION_CLICK = GlobalUtils.packageName + ".NotificationClicked";
    }
}
