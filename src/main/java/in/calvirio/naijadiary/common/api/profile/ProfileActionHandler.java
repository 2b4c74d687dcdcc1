/*
 * Sends profile requests through RequestCreator and keeps the locally stored LoggedInUser in step
 * with them. Most setters build a map of backend keys and pass it to updateProfileFromMap. That
 * method writes the keys it recognises into the local user records, sends a persisted profile
 * update, and then sends an edit-tracking event. Other methods request or verify OTPs, fetch a
 * Firebase token, or record one-off events such as handle changes, phone verification and the
 * install referrer. The Context given at construction is used for every instance method's sends,
 * preferences and error strings.
 */
package in.calvirio.naijadiary.common.api.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.firebase.iid.FirebaseInstanceId;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.events.NavDrawerUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ProfileActionHandler {

    private Context context;

    public ProfileActionHandler(Context context) {
        this.context = context;
    }

    /**
     * Static, so no handler is needed; it sends using the context passed in.
     */
    public static void getFirebaseToken(Context context) {
        RequestCreator.getInstance()
                      .firebaseCustomToken()
                      .send(context);
    }

    public void requestOTPForPhone(String phoneNumber, String countryAreaCode) {
        RequestCreator.getInstance()
                      .requestOtpForPhone(phoneNumber, countryAreaCode)
                      .send(context);
    }

    /**
     * Only a failure reaches the callback, and success does nothing here. The callback gets
     * getErrorString's message rather than the network layer's errorMsg.
     */
    public void verifyReceivedOTP(final String otp, final VerifyOtpCallback callback) {
        RequestMessage rm = RequestCreator.getInstance()
                                          .verifyOtpWithBackend(otp);
        rm.setTimedOutRequest(true);
        rm.setRequestCallback(new NetworkRequestCallback() {
            @Override
            public void onRequestFail(String errorMsg) {
                callback.onOTPVerifyError(getErrorString());
            }

            @Override
            public void onPublishSuccess() {

            }
        });
        rm.send(context);
    }


    public void updateUserBackdropColor(String color) {
        Map<String, String> userProfileData = new HashMap<>();
        userProfileData.put("profileBackdropColor", color);
        updateProfileFromMap(userProfileData);
    }

    /**
     * The local record is written before the request is sent, so code that reads LoggedInUser sees
     * the new value while the request is pending. Tracking runs last and covers only the keys it
     * recognises.
     */
    public void updateProfileFromMap(Map<String, String> userProfileData) {
        updateLocalProperties(userProfileData);
        RequestCreator.getInstance()
                      .profileUpdateRequest(userProfileData)
                      .setPersist(true)
                      .send(context);
        trackProfileEdited(userProfileData);
    }

    /**
     * Update Profile From Map
     *
     * @param userProfileData Data For Update
     * @param requestCallback Request Callback
     */
    public void updateProfileFromMap(Map<String, String> userProfileData,
                                     NetworkRequestCallback requestCallback) {
        // Same steps as the single-argument form, except that the caller's callback is attached to
        // the update request.
        updateLocalProperties(userProfileData);
        RequestCreator.getInstance()
                      .profileUpdateRequest(userProfileData)
                      .setPersist(true)
                      .setRequestCallback(requestCallback)
                      .send(context);
        trackProfileEdited(userProfileData);
    }

    public void updateFcmToken() {
        // The token read here is sent as the fcmToken value; trackProfileEdited has no label for
        // that key, so no edit event follows.
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        Map<String, String> userProfileData = new HashMap<>();
        userProfileData.put("fcmToken", fcmToken);
        updateProfileFromMap(userProfileData);
    }

    public void updateGPSLocation(Location location) {
        // A null location sends nothing; latitude 6.5 and longitude 3.4 become the string
        // "6.5,3.4".
        if (location != null) {
            String latlng = location.getLatitude() + "," + location.getLongitude();
            Map<String, String> userProfileData = new HashMap<>();
            userProfileData.put("latitude_longitude", latlng);
            updateProfileFromMap(userProfileData);
        }
    }

    /**
     * Update GPS Location
     *
     * @param location        Location Data
     * @param requestCallback Request Callback
     */
    public void updateGPSLocation(Location location, NetworkRequestCallback requestCallback) {
        // When location is null no request is made, so requestCallback is never called.
        if (location != null) {
            String latlng = location.getLatitude() + "," + location.getLongitude();
            Map<String, String> userProfileData = new HashMap<>();
            userProfileData.put("latitude_longitude", latlng);
            updateProfileFromMap(userProfileData, requestCallback);
        }
    }

    /**
     * This method calls neither updateLocalProperties nor trackProfileEdited, so it leaves the
     * stored user_language unchanged. It uses a timed-out request instead of a persisted one.
     */
    public void updateUserLanguage(String language, NetworkRequestCallback requestCallback) {
        Map<String, String> userProfileData = new HashMap<>();
        userProfileData.put("user_language", language);
        RequestCreator.getInstance()
                      .profileUpdateRequest(userProfileData)
                      .setTimedOutRequest(true)
                      .setRequestCallback(requestCallback)
                      .send(context);
    }

    /**
     * Called only from checkProfileVersion, after a version change.
     */
    private void updateIpApiData() {
        RequestCreator.getInstance()
                      .updateIpApiData(context)
                      .setPersist(true)
                      .send(context);
    }

    /**
     * Runs only for a logged-in user whose stored version differs from the installed one. With 41
     * stored and 42 installed, "42" is sent and also written locally by updateLocalProperties, so
     * a repeat call on the same version does nothing.
     */
    public void checkProfileVersion() {
        Map<String, String> data = new HashMap<>();
        LoggedInUser loggedInUser = GlobalUtils.getInstance()
                                               .getLoggedInUser(context);
        int appVersion = GlobalUtils.getAppVersion(context);
        if (loggedInUser != null && loggedInUser.getUserAppVersion() != appVersion) {
            data.put("userAppVersion", String.valueOf(appVersion));
            updateProfileFromMap(data);
            updateIpApiData();
        }
    }

    public void trackInstallReferrer() {
        SharedPreferences getPrefs = GlobalUtils.getInstance()
                                                .getSharedPref(context);
        // The flag is written after the update is sent, so each stored referrer is sent once.
        // trackProfileEdited has no label for install_referrer, so no edit event is sent for it.
        if (getPrefs.contains("install_referrer") && !getPrefs.getBoolean(
            "install_referrer_tracked", false)) {
            String referreredPackage = getPrefs.getString("install_referrer", "");

            Map<String, String> data = new HashMap<>();
            data.put("install_referrer", referreredPackage);
            updateProfileFromMap(data);

            getPrefs.edit()
                    .putBoolean("install_referrer_tracked", true)
                    .apply();
        }
    }

    public void setAutoDownloadImages(boolean value) {
        Map<String, String> data = new HashMap<>();
        data.put("autoDownload", String.valueOf(value));
        updateProfileFromMap(data);
    }

    /**
     * Handle changes do not go through trackProfileEdited's key mapping, so the "handle" label is
     * sent here directly as a persisted event.
     */
    public void trackHandleChanged() {
        Set<String> changedData = new HashSet<>();
        changedData.add("handle");
        RequestMessage requestMessage = RequestCreator.getInstance()
                                                      .trackProfileEdited(changedData);
        requestMessage.setPersist(true);
        requestMessage.send(context);
    }

    /**
     * Phone verification likewise sends its "phone" label directly rather than through a profile
     * map.
     */
    public void trackPhoneVerified() {
        Set<String> changedData = new HashSet<>();
        changedData.add("phone");
        RequestMessage requestMessage = RequestCreator.getInstance()
                                                      .trackProfileEdited(changedData);
        requestMessage.setPersist(true);
        requestMessage.send(context);
    }

    /**
     * Maps the request keys it recognises to tracking labels. For example, a map holding userName
     * and autoDownload sends {"name", "autodownload"}. Keys such as fcmToken, latitude_longitude
     * or userAppVersion add nothing, and an empty label set sends no request.
     */
    public void trackProfileEdited(Map<String, String> data) {
        Set<String> changedData = new HashSet<>();
        if (data.containsKey("userName")) {
            changedData.add("name");
        }
        if (data.containsKey("userStatus")) {
            changedData.add("status");
        }
        if (data.containsKey("profileUrl")) {
            changedData.add("profile pic");
        }
        if (data.containsKey("seeAdultPosts")) {
            changedData.add("adult");
        }
        if (data.containsKey("userDob")) {
            changedData.add("DOB");
        }
        if (data.containsKey("profileFollowerProvacy")) {
            changedData.add("profile privacy");
        }
        if (data.containsKey("userLocation")) {
            changedData.add("location");
        }
        if (data.containsKey("autoDownload")) {
            changedData.add("autodownload");
        }
        if (data.containsKey("english_skin_enabled")) {
            changedData.add("english skin");
        }
        if (data.containsKey("profileBackdropColor")) {
            changedData.add("backdrop");
        }

        if (!changedData.isEmpty()) {
            RequestMessage requestMessage = RequestCreator.getInstance()
                                                          .trackProfileEdited(changedData);
            requestMessage.setPersist(true);
            requestMessage.send(context);
        }
    }

    /**
     * Does nothing when no user is logged in. Numeric values are parsed with parseInt or valueOf,
     * so a non-numeric userAppVersion, userDob, profileFollowerProvacy or english_skin_enabled
     * throws before either record is saved.
     */
    public void updateLocalProperties(Map<String, String> userProfileData) {
        LoggedInUser loggedInUser = GlobalUtils.getInstance()
                                               .getLoggedInUser(context);
        boolean sendFeedUpdate = false;
        if (loggedInUser != null) {
            User loggedInUserObj = loggedInUser.getLoggedInUser();
            if (userProfileData.containsKey("userName")) {
                loggedInUserObj.setUserName(userProfileData.get("userName"));
            }
            if (userProfileData.containsKey("userStatus")) {
                loggedInUserObj.setStatus(userProfileData.get("userStatus"));
            }
            if (userProfileData.containsKey("profileUrl")) {
                loggedInUserObj.setProfileUrl(userProfileData.get("profileUrl"));
            }
            if (userProfileData.containsKey("userAppVersion")) {
                loggedInUser.setUserAppVersion(
                    Integer.parseInt(userProfileData.get("userAppVersion")));
            }
            if (userProfileData.containsKey("user_language")) {
                loggedInUser.setUserLanguage(userProfileData.get("user_language"));
            }
            if (userProfileData.containsKey("seeAdultPosts")) {
                loggedInUser.setAdultFeedVisible(
                    Boolean.parseBoolean(userProfileData.get("seeAdultPosts")));
                // Only the adult-feed setting causes a NavDrawerUpdateEvent, and it is posted
                // after both records are saved.
                sendFeedUpdate = true;
            }
            if (userProfileData.containsKey("thumbUrl")) {
                loggedInUserObj.setThumbUrl(userProfileData.get("thumbUrl"));
            }
            if (userProfileData.containsKey("userDob")) {
                loggedInUser.setUserDOB(Long.valueOf(userProfileData.get("userDob")));
            }
            if (userProfileData.containsKey("profileFollowerProvacy")) {
                loggedInUser.setPrivacySetting(
                    Integer.valueOf(userProfileData.get("profileFollowerProvacy")));
            }
            if (userProfileData.containsKey("userLocation")) {
                loggedInUserObj.setUserSetLocation(userProfileData.get("userLocation"));
            }
            if (userProfileData.containsKey("autoDownload")) {
                loggedInUser.setAutoDownloadImages(
                    Boolean.parseBoolean(userProfileData.get("autoDownload")));
            }
            if (userProfileData.containsKey("english_skin_enabled")) {
                loggedInUser.setSelectedSkin(
                    Integer.parseInt(userProfileData.get("english_skin_enabled")));
            }
            if (userProfileData.containsKey("profileBackdropColor")) {
                loggedInUserObj.setBackdropColor(userProfileData.get("profileBackdropColor"));
            }
            // The User record is saved only when isAttached returns true; the LoggedInUser record
            // is saved on every call that reaches this point.
            if (loggedInUserObj != null && loggedInUserObj.isAttached()) {
                loggedInUserObj.update();
            }
            loggedInUser.update();
            if (sendFeedUpdate) {
                EventBus.getDefault()
                        .post(new NavDrawerUpdateEvent());
            }
        }
    }

    /**
     * Picks the generic error text when the device is connected and the network error text when it
     * is not.
     */
    private String getErrorString() {
        return context.getString(
            ConnectivityInfo.getInstance(context)
                            .isConnected() ? R.string.oopserror : R.string.neterror);
    }
}
