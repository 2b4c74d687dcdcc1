package in.calvirio.naijadiary.login.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.constants.KeyConstants;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;
import in.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.LocaleUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.di.module.NetModule;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login helpers: the country tables behind the phone spinners, the three login calls to the REST
 * host (login, OTP request, OTP verify) and the storing of the user the server returns.
 * <p>
 * Each call is a POST of the prelogin envelope {"deviceId": ..., "message": {...}} to the REST
 * host's base URL (the one in NetModule), with the wrapper's fields under the KeyConstants names.
 * Every reply is {"payload": {"status": ...}}. A login reply is "success" for a new account and
 * "relogin" for a number that has one, which then needs an OTP; an OTP request reply is "fail" or
 * anything else; an OTP verify reply is "success". The "success" payloads carry the credentials
 * that {@link #onNewProfileSetup} stores: userId, userSecret, assignedBroker, brokerUserName,
 * brokerPassword, and optionally phoneVerified, userDOB, privacySetting, firebaseCustomToken,
 * handleName, profileUrl, truecallerTest and "user" (the profile in the short keys of the user
 * JSON).
 */
public class LoginUtils {

    private static final String PATH_LOGIN = "login";
    private static final String PATH_OTP_REQUEST = "loginOtpRequest";
    private static final String PATH_OTP_VERIFY = "loginOtpVerify";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient httpClient;

    /**
     * One spinner position indexes all three arrays, so they share length and order.
     */
    public static final String[] mCountryNames = new String[]{
            "Afghanistan", "Algeria", "Argentina", "Australia", "Austria", "Bahrain", "Bangladesh",
            "Belgium", "Bhutan", "Brazil", "Cameroon", "Canada", "Chile", "China", "Colombia",
            "Denmark", "Egypt", "Ethiopia", "Fiji", "Finland", "France", "Germany", "Ghana", "Greece",
            "Hong Kong", "India", "Indonesia", "Iran", "Iraq", "Ireland", "Israel", "Italy", "Japan",
            "Jordan", "Kenya", "Kuwait", "Malaysia", "Maldives", "Mauritius", "Mexico", "Myanmar",
            "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "Oman", "Pakistan",
            "Philippines", "Poland", "Portugal", "Qatar", "Russia", "Saudi Arabia", "Singapore",
            "South Africa", "South Korea", "Spain", "Sri Lanka", "Sweden", "Switzerland", "Tanzania",
            "Thailand", "Turkey", "Uganda", "Ukraine", "United Arab Emirates", "United Kingdom",
            "United States", "Vietnam", "Yemen", "Zambia", "Zimbabwe"};

    public static final String[] mCountryAreaCodes = new String[]{
            "93", "213", "54", "61", "43", "973", "880",
            "32", "975", "55", "237", "1", "56", "86", "57",
            "45", "20", "251", "679", "358", "33", "49", "233", "30",
            "852", "91", "62", "98", "964", "353", "972", "39", "81",
            "962", "254", "965", "60", "960", "230", "52", "95",
            "977", "31", "64", "234", "47", "968", "92",
            "63", "48", "351", "974", "7", "966", "65",
            "27", "82", "34", "94", "46", "41", "255",
            "66", "90", "256", "380", "971", "44",
            "1", "84", "967", "260", "263"};

    public static final String[] countryISOCodes = new String[]{
            "AF", "DZ", "AR", "AU", "AT", "BH", "BD",
            "BE", "BT", "BR", "CM", "CA", "CL", "CN", "CO",
            "DK", "EG", "ET", "FJ", "FI", "FR", "DE", "GH", "GR",
            "HK", "IN", "ID", "IR", "IQ", "IE", "IL", "IT", "JP",
            "JO", "KE", "KW", "MY", "MV", "MU", "MX", "MM",
            "NP", "NL", "NZ", "NG", "NO", "OM", "PK",
            "PH", "PL", "PT", "QA", "RU", "SA", "SG",
            "ZA", "KR", "ES", "LK", "SE", "CH", "TZ",
            "TH", "TR", "UG", "UA", "AE", "GB",
            "US", "VN", "YE", "ZM", "ZW"};

    /**
     * Position used whenever a lookup finds no country.
     */
    private static int getDefaultPosition() {
        int index = indexOfIso(GeneralConstants.LOCALE_IN);
        return index > -1 ? index : 0;
    }

    private static int indexOfIso(@Nullable String iso) {
        if (!TextUtils.isEmpty(iso)) {
            for (int i = 0; i < countryISOCodes.length; i++) {
                if (countryISOCodes[i].equalsIgnoreCase(iso)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Position of the country whose area code starts the number, the longest code winning: for
     * example "2348031234567" gives Nigeria ("234"). Numbers that share a code ("1") get the
     * first country with it.
     */
    public static int getCountryAreaPosition(@Nullable String phoneWithCountryCode) {
        if (TextUtils.isEmpty(phoneWithCountryCode)) {
            return getDefaultPosition();
        }
        String phone = phoneWithCountryCode.replace("+", "").trim();
        int position = -1;
        int matchedLength = 0;
        for (int i = 0; i < mCountryAreaCodes.length; i++) {
            String code = mCountryAreaCodes[i];
            // The number must hold more than the code itself.
            if (phone.length() > code.length() && phone.startsWith(code) && code.length() > matchedLength) {
                position = i;
                matchedLength = code.length();
            }
        }
        return position > -1 ? position : getDefaultPosition();
    }

    /**
     * Position of the device's country: the SIM's, else the mobile network's, else the locale's.
     */
    public static int getPositionForCountry(Context context) {
        String iso = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            iso = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(iso)) {
                iso = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        int index = indexOfIso(iso);
        return index > -1 ? index : getDefaultPosition();
    }

    /**
     * Accepts an ISO code ("NG") or an area code ("234" or "+234").
     */
    public static int getPositionForCountryCode(@Nullable String countryCode) {
        int index = indexOfIso(countryCode);
        if (index > -1) {
            return index;
        }
        if (!TextUtils.isEmpty(countryCode)) {
            String areaCode = countryCode.replace("+", "").trim();
            for (int i = 0; i < mCountryAreaCodes.length; i++) {
                if (mCountryAreaCodes[i].equals(areaCode)) {
                    return i;
                }
            }
        }
        return getDefaultPosition();
    }

    /**
     * The app's OkHttp set-up (NetModule's), shared by the login calls.
     */
    public static synchronized OkHttpClient getHttpClient(Context context) {
        if (httpClient == null) {
            httpClient = new NetModule().provideOkHttpClient();
        }
        return httpClient;
    }

    /**
     * Sign-up or log-in with the form's data. The reply's status is "success" or "relogin".
     */
    public static Request getLoginRequest(Context context, LoginWrapper loginWrapper) {
        JSONObject message = new JSONObject();
        try {
            message.put(KeyConstants.USER_NAME, loginWrapper.getUserName());
            message.put(KeyConstants.GENDER, loginWrapper.getGender());
            message.put(KeyConstants.LANGUAGE, loginWrapper.getLanguage());
            message.put(KeyConstants.PHONE_WITH_COUNTRY_CODE, loginWrapper.getPhoneWithCountryCode());
            message.put(KeyConstants.COUNTRY_ZIP_CODE, loginWrapper.getCountryZipCode());
            message.put(KeyConstants.COUNTRY_CODE, loginWrapper.getCountryISO());
            message.put(KeyConstants.SEE_ADULT_POSTS, loginWrapper.isSeeAdultPosts());
            message.put(KeyConstants.SIGNUP_MODE, TextUtils.isEmpty(loginWrapper.getSignupMode())
                    ? "form" : loginWrapper.getSignupMode());
            message.put(KeyConstants.USER_APP_VERSION, GlobalUtils.getAppVersion(context));
            // Optional fields: put() with a null value leaves the key out.
            message.put(KeyConstants.PROFILE_URL, loginWrapper.getProfileUrl());
            message.put(KeyConstants.USER_LOCATION, loginWrapper.getUserLocation());
            message.put(KeyConstants.BASE_64_PAYLOAD, loginWrapper.getBase64Payload());
            message.put(KeyConstants.TRUECALLER_SIGNATURE, loginWrapper.getTruecaller_signature());
            message.put(KeyConstants.TRUECALLER_SIGNATURE_ALGORITHM, loginWrapper.getTruecaller_signatureAlgorithm());
            message.put("truecallerAccessToken", loginWrapper.getTruecallerAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buildRequest(context, PATH_LOGIN, message);
    }

    /**
     * Asks the server to send an OTP by SMS to the wrapper's number.
     */
    public static Request getOtpRequest(Context context, LoginWrapper loginWrapper) {
        JSONObject message = new JSONObject();
        try {
            message.put(KeyConstants.PHONE_WITH_COUNTRY_CODE, loginWrapper.getPhoneWithCountryCode());
            message.put(KeyConstants.COUNTRY_ZIP_CODE, loginWrapper.getCountryZipCode());
            message.put(KeyConstants.COUNTRY_CODE, loginWrapper.getCountryISO());
            message.put(KeyConstants.LANGUAGE, loginWrapper.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buildRequest(context, PATH_OTP_REQUEST, message);
    }

    /**
     * Checks the OTP the user typed. A "success" reply carries the account's credentials.
     */
    public static Request getVerificationRequest(Context context, LoginWrapper loginWrapper, String otp) {
        JSONObject message = new JSONObject();
        try {
            message.put(KeyConstants.PHONE_WITH_COUNTRY_CODE, loginWrapper.getPhoneWithCountryCode());
            message.put(KeyConstants.COUNTRY_ZIP_CODE, loginWrapper.getCountryZipCode());
            message.put("otp", otp);
            message.put(KeyConstants.USER_NAME, loginWrapper.getUserName());
            message.put(KeyConstants.GENDER, loginWrapper.getGender());
            message.put(KeyConstants.LANGUAGE, loginWrapper.getLanguage());
            message.put(KeyConstants.USER_APP_VERSION, GlobalUtils.getAppVersion(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buildRequest(context, PATH_OTP_VERIFY, message);
    }

    private static Request buildRequest(Context context, String path, JSONObject message) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("deviceId", GlobalUtils.getUniqueDeviceId(context));
            envelope.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Request.Builder()
                .url(new NetModule().getBaseUrl() + path)
                .post(RequestBody.create(JSON, envelope.toString()))
                .build();
    }

    /**
     * True only when the login reply asks for the phone-verification SDK to be tried first.
     */
    public static boolean truecallerTestEnabled(@Nullable JSONObject serverResponse) {
        return serverResponse != null && serverResponse.optBoolean("truecallerTest", false);
    }

    /**
     * Stores the user of a "success" reply (held in the wrapper's server response): the USER row
     * and the logged-in record with its credentials, then the logged-in id. The profile comes from
     * the reply's "user" object when present, otherwise from the form. After a log-in to an
     * existing account (not a sign-up) the full profile is also asked from the server.
     *
     * @throws JSONException when the reply lacks userId or userSecret; nothing is stored then.
     */
    public static void onNewProfileSetup(Context context, LoginWrapper loginWrapper, boolean isSignup) throws JSONException {
        JSONObject response = loginWrapper.getServerResponse();
        if (response == null) {
            throw new JSONException("no server response");
        }
        long userId = response.getLong("userId");
        String userSecret = response.getString("userSecret");

        DaoSession daoSession = DaoHelper.getInstance().getSession(context);
        SharedPreferences prefs = GlobalUtils.getInstance().getSharedPref(context);

        if (response.has("user")) {
            new ServerResponseUtil(context).insertUser(response.getJSONObject("user"));
        } else {
            daoSession.getUserDao().insertOrReplace(getUserFromForm(userId, loginWrapper, response));
        }

        LoggedInUser loggedInUser = new LoggedInUser();
        loggedInUser.setPrefs(prefs);
        loggedInUser.setDaoSession(daoSession);
        loggedInUser.setUserId(userId);
        loggedInUser.setUserSecret(userSecret);
        loggedInUser.setPhoneVerified(response.optBoolean("phoneVerified", false));
        loggedInUser.setUserGender(TextUtils.isEmpty(loginWrapper.getGender()) ? "M" : loginWrapper.getGender());
        loggedInUser.setUserDOB(response.optLong("userDOB", 0L));
        loggedInUser.setUserNumber(parsePhone(loginWrapper.getPhoneWithCountryCode()));
        loggedInUser.setAdultFeedVisible(loginWrapper.isSeeAdultPosts());
        loggedInUser.setPrivacySetting(response.optInt("privacySetting", 0));
        loggedInUser.setUserAppVersion(GlobalUtils.getAppVersion(context));
        // Images download by themselves only on a fast link at the time of login.
        loggedInUser.setAutoDownloadImages(ConnectivityInfo.getInstance(context).isConnectedFast());
        loggedInUser.setSelectedSkin(0);
        loggedInUser.setEnglishSkinEnabled(false);
        loggedInUser.setUserLanguage(loginWrapper.getLanguage());
        // Every notification kind starts enabled.
        loggedInUser.setCommentNotificationAllowed(true);
        loggedInUser.setLikeNotificationAllowed(true);
        loggedInUser.setDailyNotificationAllowed(true);
        loggedInUser.setShareNotificationAllowed(true);
        loggedInUser.setFollowNotificationAllowed(true);
        loggedInUser.setDmNotificationAllowed(true);
        loggedInUser.setAssignedBroker(response.optString("assignedBroker", ""));
        loggedInUser.setBrokerUserName(response.optString("brokerUserName", ""));
        loggedInUser.setBrokerPassword(response.optString("brokerPassword", ""));
        loggedInUser.setFirebaseCustomToken(response.optString("firebaseCustomToken", ""));
        // A sign-up is a just-created account, to which the follow-friends screen is offered.
        loggedInUser.getFollowMeta().setNewUser(isSignup);
        loggedInUser.update();

        // The id is recorded last, once the user row and the logged-in record are written.
        GlobalUtils.getInstance().setLoggedInUserId(context, userId);
        prefs.edit()
                .putString(KeyConstants.USER_LANGUAGE, loginWrapper.getLanguage())
                .putLong(GeneralConstants.LOGIN_TIME, System.currentTimeMillis())
                .apply();

        if (!isSignup) {
            RequestCreator.getInstance().getUserByIdFromServer(userId).send(context);
        }
    }

    @NonNull
    private static User getUserFromForm(long userId, LoginWrapper loginWrapper, JSONObject response) {
        String profileUrl = response.optString("profileUrl",
                loginWrapper.getProfileUrl() != null ? loginWrapper.getProfileUrl() : "");
        User user = new User();
        user.setUserId(userId);
        user.setUserName(loginWrapper.getUserName());
        user.setHandleName(response.optString("handleName", ""));
        user.setStatus("");
        user.setProfileUrl(profileUrl);
        user.setThumbUrl(profileUrl);
        user.setProfileBadge(PROFILE_BADGE.DEFAULT);
        user.setBackdropColor(ServerToEntityParser.defaultUserBackdropColor);
        user.setUserSetLocation(loginWrapper.getUserLocation() != null ? loginWrapper.getUserLocation() : "");
        return user;
    }

    private static long parsePhone(@Nullable String phoneWithCountryCode) {
        if (TextUtils.isEmpty(phoneWithCountryCode)) {
            return 0L;
        }
        try {
            return Long.parseLong(phoneWithCountryCode.replace("+", "").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Opens home as the first screen after login, in the user's language.
     */
    public static void launchHome(Context context) {
        LocaleUtils.setLanguage((Application) context.getApplicationContext());
        NavigationUtils.startHomeAfterLogin(context);
    }
}
