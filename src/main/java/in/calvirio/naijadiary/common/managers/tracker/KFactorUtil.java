/*
 * Builds JSON analytics events and posts them with OkHttp, keeping unsent events in a private
 * preferences file for later retries. Every track method starts from getDefaultParam, which stamps
 * the time, device id, connectivity, app version, token, language, user id, referrer and any
 * fbParams, then adds a "name" and hands the object to sendHttpRequest. A failed post appends the
 * event to a JSON array in preferences and calls tryToClearPending, which schedules a single
 * main-thread retry pass ten seconds later. That pass empties the queue and resends each item, so
 * repeated failures refill it, and passes stop after ten have been scheduled, counted across
 * process restarts.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkStateChangeListener;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs events required to track for K factor.
 */
public class KFactorUtil {
    private static final String TRACK_URL = GeneralConstants.backendUrl("https://analytics.tracker.example/track", "/track");
    private OkHttpClient client;
    private Context context;
    /**
     * Preference key for the flag stored once the first-launch event has been enqueued.
     */
    private final String inst_key = "install_tracked";
    /**
     * Preference key that holds the retry queue as one JSON array string.
     */
    private static final String retryReq = "pref_retry_queue";
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences mPrefs;
    /**
     * Cached language: it is read from the shared app prefs at construction and replaced by
     * trackLanguageSelected, and it feeds both the "lang" property and getInstallTracked.
     */
    private String languageSelected;
    /**
     * Optional map added under "fbParams" to every event built after it is set; null means the
     * field is left out.
     */
    private Map<String, String> facebookParams;

    /**
     * Install flag, retry queue and retry counters live in the "in.calvirio.k_factor" prefs file.
     * The selected language comes from the shared app prefs.
     */
    KFactorUtil(Context context) {
        this.context = context;
        client = new OkHttpClient();
        // Lets OkHttp retry a call itself after a connection failure before onFailure hands the
        // event to this class's retry queue.
        client.setRetryOnConnectionFailure(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        NetworkStateChangeListener.register();
        mPrefs = context.getSharedPreferences("in.calvirio.k_factor", Context.MODE_PRIVATE);
        // A pass posted by an earlier process did not survive it, so its marker is dropped.
        mPrefs.edit().remove("last_retry_time").apply();
        SharedPreferences prefs = GlobalUtils.getInstance().getSharedPref(context);
        languageSelected = prefs.getString("user_language", "");
    }

    public String getLanguageSelected() {
        return languageSelected;
    }

    public void setFbParams(Map<String, String> paramsMap) {
        this.facebookParams = paramsMap;
    }


    public void trackAfterInstall() {
        // getInstallTracked is also true once a language is known, so a user who has already
        // picked one never produces this event.
        if (!getInstallTracked()) {
            try {
                JSONObject jsonObject = getDefaultParam();
                jsonObject.put("name", "app first launch");
                sendHttpRequest(jsonObject);
                // The flag is stored once the send is enqueued, whether or not the post succeeds
                // later, because a failed post goes to the retry queue instead.
                setInstallTracked();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void trackLanguageSelected(String selected) {
        // The cache is updated before the event is built, so this event and all later ones carry
        // the new "lang".
        languageSelected = selected;
        this.mFirebaseAnalytics.logEvent("language_select", null);
        try {
            JSONObject jsonObject = getDefaultParam();
            jsonObject.put("name", "language selected");
            sendHttpRequest(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void trackSignupModeSelect(boolean isTwitter) {
        try {
            JSONObject jsonObject = getDefaultParam();
            jsonObject.put("name", "Signup Mode selected");
            sendHttpRequest(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void trackSignupRequested() {
        try {
            mFirebaseAnalytics.logEvent("signup_request", null);
            JSONObject jsonObject = getDefaultParam();
            jsonObject.put("name", "Signup Requested");
            sendHttpRequest(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    void trackSignUpComplete(boolean isTwitter) {
        try {
            JSONObject jsonObject = getDefaultParam();
            jsonObject.put("name", "signup complete");
            sendHttpRequest(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void trackReloginComplete(boolean isTwitter) {
        try {
            JSONObject jsonObject = getDefaultParam();
            jsonObject.put("name", "relogin complete");
            sendHttpRequest(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void trackSignupRequestFail(String message, boolean isTwitter, @NonNull String response) {
        try {
            JSONObject jsonObject = getDefaultParam();
            jsonObject.put("name", "signup failed");
            // getDefaultParam always sets "properties", so this lookup succeeds; the message and
            // the server response are added beside the default fields.
            JSONObject properties = jsonObject.getJSONObject("properties");
            properties.put("msg", message);
            properties.put("response", response);
            jsonObject.put("properties", properties);
            sendHttpRequest(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void trackReloginRequestFail(String message, boolean isTwitter, @NonNull String response) {
        try {
            JSONObject jsonObject = getDefaultParam();
            jsonObject.put("name", "relogin failed");
            JSONObject properties = jsonObject.getJSONObject("properties");
            properties.put("msg", message);
            properties.put("response", response);
            jsonObject.put("properties", properties);

            sendHttpRequest(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the whole queue at once: the stored array is removed before anything is resent, so
     * each parsed item is posted once per pass, and any that fail again are re-added by the
     * failure callback. A missing or empty queue returns at once. It is synchronized with
     * addToRetryList so a failure cannot append while the queue is being read and cleared.
     */
    public synchronized void retryAllPending() {
        String retryList = mPrefs.getString(retryReq, null);
        if (TextUtils.isEmpty(retryList)) {
            return;
        }
        try {
            mPrefs.edit().remove(retryReq).apply();
            JSONArray array = new JSONArray(retryList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                sendHttpRequest(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Appends one event to the stored array, or starts a new array when the key is absent; a queue
     * of two events becomes three and is written back as one string.
     */
    private synchronized void addToRetryList(JSONObject object) {
        JSONArray array;
        try {
            String retryList = mPrefs.getString(retryReq, null);
            if (retryList == null) {
                array = new JSONArray();
            } else {
                array = new JSONArray(retryList);
            }
            array.put(object);
            mPrefs.edit().putString(retryReq, array.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Allows at most one pending pass: the "last_retry_time" flag is set right after posting and
     * cleared when the pass runs, so failures arriving in between only queue their events. This
     * class never resets the counter, so after passes 0 to 9 have run (rCount is now 10) no
     * further pass is scheduled, and queued events wait for an outside retryAllPending call.
     */
    private synchronized void tryToClearPending() {
        // If a message is already present then just wait for it to get executed.
        if (mPrefs.getBoolean("last_retry_time", false)) return;
        int rCount = mPrefs.getInt("retry_count_kfactor", 0);
        if (rCount >= 10) return;
        final int finalRCount = rCount;
        // Posted on the main looper with a 10,000 ms delay, so the retry runs off OkHttp's
        // callback thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The marker is cleared before retrying so that a failure during this pass can
                // schedule the next one.
                mPrefs.edit()
                        .remove("last_retry_time")
                        .putInt("retry_count_kfactor", finalRCount + 1)
                        .apply();
                retryAllPending();
            }
        }, 10 * 1000);
        mPrefs.edit().putBoolean("last_retry_time", true).apply();
    }

    private void setInstallTracked() {
        mPrefs.edit().putBoolean(inst_key, true).apply();
    }

    public boolean getInstallTracked() {
        // True when the flag is stored or a language is already set; either one skips the
        // first-launch event.
        return mPrefs.getBoolean(inst_key, false) || !TextUtils.isEmpty(languageSelected);
    }

    private JSONObject getDefaultParam() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // This is the build time, not the delivery time; queued events are resent as stored and
        // keep their original time.
        jsonObject.put("time", System.currentTimeMillis());
        jsonObject.put("distinct_id", "device_" + getDeviceId());
        JSONObject properties = new JSONObject();

        properties.put("speed", getDownloadSpeed());
        properties.put("connected", ConnectivityInfo.getInstance(context).isConnected());
        properties.put("appVersion", GlobalUtils.getAppVersion(context));
        properties.put("package", context.getPackageName());
        properties.put("fcmToken", FirebaseInstanceId.getInstance().getToken());
        if (!TextUtils.isEmpty(languageSelected))
            properties.put("lang", languageSelected);

        // The id is added only when positive, so a zero or negative id sends no userId.
        long userId = GlobalUtils.getInstance().getLoggedInUserId(context);
        if (userId > 0){
            properties.put("userId", userId);
        }

        addInstallReferer(properties);
        jsonObject.put("properties", properties);
        putFbParams(jsonObject);
        return jsonObject;
    }

    private void addInstallReferer(JSONObject properties) throws JSONException {
        properties.put("install_referrer", GlobalUtils.getInstance().getSharedPref(context).getString("install_referrer", "not_found"));
    }

    /**
     * Wraps the map as a JSON object under "fbParams"; nothing is added when no map is set, and a
     * JSON error drops only this field.
     */
    void putFbParams(JSONObject returnString) {
        if (facebookParams != null) {
            try {
                returnString.put("fbParams", new JSONObject(facebookParams));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private String getDeviceId() {
        return GlobalUtils.getUniqueDeviceId(context);
    }

    private int getDownloadSpeed() {
        return NetworkStateChangeListener.getCurrentDownloadSpeed();
    }

    private void sendHttpRequest(final JSONObject jsonObject) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(TRACK_URL)
                .post(requestBody)
                .build();

        // The call is asynchronous; any HTTP response, whatever its status, only has its body
        // closed, so only I/O failures reach the retry queue.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                addToRetryList(jsonObject);
                tryToClearPending();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                response.body().close();
            }

        });
    }

}
