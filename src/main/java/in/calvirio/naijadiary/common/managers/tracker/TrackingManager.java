/*
 * Central analytics entry point, built once as a lazily created singleton from the first context
 * passed to getInstance. The constructor creates KFactorUtil, CameraTracker, ScreenTracker, a
 * FirebaseAnalytics instance and a LoginTracker that shares that Firebase instance and
 * KFactorUtil; the getters hand these shared objects out. Instance methods either log a Firebase
 * event or delegate to KFactorUtil. The static helpers build a RequestMessage through
 * RequestCreator and send it, and the permission and device-info reports go out as persisted
 * profile updates.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import bolts.Task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.jobs.PackageTrackingJob;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingManager {

    private FirebaseAnalytics mFirebaseAnalytics;
    private KFactorUtil kFactorUtil;
    private LoginTracker loginTracker;
    private CameraTracker cameraTracker;
    private ScreenTracker screenTracker;
    private static TrackingManager manager;
    private SharedPreferences prefs;

    /**
     * The first caller's context is kept for the life of the process, and later contexts are
     * ignored.
     */
    public static TrackingManager getInstance(Context context) {
        if (manager == null) {
            manager = new TrackingManager(context);
        }
        return manager;
    }

    private TrackingManager(Context context) {
        prefs = GlobalUtils.getInstance().getSharedPref(context);
        kFactorUtil = new KFactorUtil(context);
        cameraTracker = new CameraTracker(context);
        screenTracker = new ScreenTracker(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // LoginTracker is built last because it receives the Firebase instance and KFactorUtil,
        // which must already be assigned here.
        loginTracker = new LoginTracker(mFirebaseAnalytics, kFactorUtil, context);
    }

    public LoginTracker getLoginTracker() {
        return loginTracker;
    }

    public CameraTracker getCameraTracker() {
        return cameraTracker;
    }

    public ScreenTracker getScreenTracker() {
        return screenTracker;
    }

    public KFactorUtil getkFactorUtil() {
        return kFactorUtil;
    }

    public void trackHomeReached() {
        String event = "home_opened";
        // Logged with no parameters, so the event carries only its name.
        mFirebaseAnalytics.logEvent(event, null);
    }

    public void startPackageTracking() {
        PackageTrackingJob.startJobIfNot();
    }

    public void setFbParams(Map<String, String> params) {
        kFactorUtil.setFbParams(params);
    }

    public void putFbParams(JSONObject json) {
        kFactorUtil.putFbParams(json);
    }

    // Reports in the background which runtime permissions are granted, as a profile update.
    public static void trackPermissionGrants(Context context) {
        Task.callInBackground(() -> {
            String[] permissionList = {"android.permission.RECEIVE_SMS",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.READ_CONTACTS",
                    "android.permission.CAMERA"};
            try {
                JSONObject permissionInfoJson = new JSONObject();
                // Each permission maps to a short key holding 1 for granted and 0 for denied. For
                // example, only camera and storage granted gives
                // {"sms":0,"storage":1,"location":0,"contact":0,"camera":1}.
                for (String permission : permissionList) {
                    int isAllowed = (PermissionUtils.checkPermission(context, permission)) ? 1 : 0;
                    if (permission.contains("RECEIVE_SMS")) {
                        permissionInfoJson.put("sms", isAllowed);
                    } else if (permission.contains("READ_CONTACTS")) {
                        permissionInfoJson.put("contact", isAllowed);
                    } else if (permission.contains("WRITE_EXTERNAL_STORAGE")) {
                        permissionInfoJson.put("storage", isAllowed);
                    } else if (permission.contains("LOCATION")) {
                        permissionInfoJson.put("location", isAllowed);
                    } else if (permission.contains("CAMERA")) {
                        permissionInfoJson.put("camera", isAllowed);
                    }
                }
                Map<String, String> profileData = new HashMap<>();
                // The whole permission object is sent as one JSON string under a single profile
                // field.
                profileData.put("AppPermissions", permissionInfoJson.toString());
                RequestMessage requestMessage = RequestCreator.getInstance().profileUpdateRequest(profileData);
                // Persisted, so the update is kept for sending even if it cannot go out right
                // away.
                requestMessage.setPersist(true);
                requestMessage.send(context);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The background callable must return a value, so null is returned whether or not the
            // JSON build succeeded.
            return null;
        });
    }

    public void trackJobTriggered(Context context, String jobName) {
    }

    public void trackDeviceInfo(final Context context) {
        // The advertising id is fetched on the io scheduler, and the result is handled on the main
        // thread.
        GlobalUtils.getGoogleAdvertisingId(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String gaid) {
                        // An empty id is turned into null, so "advertisingId" is stored as null
                        // rather than "".
                        gaid = TextUtils.isEmpty(gaid) ? null : gaid;
                        Map<String, String> extraParams = new HashMap<>();

                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // The carrier is added only when the telephony service exists and reports
                        // a non-empty operator name.
                        if (telephonyManager != null) {
                            String carrierName = telephonyManager.getNetworkOperatorName();
                            if (!TextUtils.isEmpty(carrierName)) {
                                extraParams.put("device_carier", carrierName);
                            }
                        }

                        extraParams.put("device_manufactirer", Build.MANUFACTURER);
                        extraParams.put("device_model", Build.MODEL);
                        extraParams.put("device_android_version", String.valueOf(Build.VERSION.SDK_INT));
                        extraParams.put("userAppVersion", String.valueOf(GlobalUtils.getAppVersion(context)));
                        String deviceIPV4Address = NetworkManager.getIPAddress(true);
                        // An empty IP address result leaves the key out of the map entirely.
                        if (!TextUtils.isEmpty(deviceIPV4Address)) {
                            extraParams.put("device_ipv4_address", deviceIPV4Address);
                        }
                        extraParams.put("device_unique_id", GlobalUtils.getUniqueDeviceId(context));
                        extraParams.put("advertisingId", gaid);

                        RequestMessage requestMessage = RequestCreator.getInstance().profileUpdateRequest(extraParams);
                        requestMessage.setPersist(true);
                        requestMessage.send(context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed id lookup still sends the device profile, with the advertising
                        // id left null.
                        onSuccess(null);

                    }
                });
    }

    public static void trackVideoOrientation(Context context, Post post, String eventName) {
        RequestMessage requestMessage = RequestCreator.getInstance().trackVideoOrientation
                (post.getPostId(), eventName);
        requestMessage.send(context);
    }

    public static void trackTagShare(Context context, BucketEntity tagBucket, TagEntity tag) {
        RequestMessage requestMessage = RequestCreator.getInstance().trackTagShare(tagBucket, tag);
        requestMessage.send(context);
    }

    public static void trackScrollToTop(ViewPager viewPager) {
        Context context = viewPager.getContext();
        // Runs only when the pager's context is an Activity; any other context is skipped
        // silently. For example, a pager shown on page 2 of an activity class HomeActivity sends
        // pageId "HomeActivity" with position 2.
        if (context instanceof Activity) {
            int position = viewPager.getCurrentItem();
            String pageId = ((Activity) context).getClass().getSimpleName();
            RequestMessage requestMessage = RequestCreator.getInstance().trackScrollToTop(pageId, position);
            requestMessage.send(context);
        }
    }

    public static WebLinkTracker getWebLinkTracker(Context context, long postId) {
        return new WebLinkTracker(context, postId);
    }

    public static void setFirebaseUserId(Context context) {
        long userId = GlobalUtils.getInstance().getLoggedInUserId(context);
        // Ids of zero or less are treated as no logged-in user and are not sent. A user id of 42
        // becomes "42", both as the Firebase user id and as the "userId" property.
        if (userId > 0) {
            String userIdStr = userId + "";
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.setUserId(userIdStr);
            firebaseAnalytics.setUserProperty("userId", userIdStr);
        }
    }
}
