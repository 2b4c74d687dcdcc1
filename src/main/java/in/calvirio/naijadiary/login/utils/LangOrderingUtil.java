/*
 * Decides the order in which language choices are shown, based on the user's country and region.
 * getLocationDetails fetches the caller's IP-based location once from a public geolocation
 * endpoint and caches the raw JSON in shared preferences; getLangOrder later reads that cache and
 * looks up the country and region in the bundled langOrder.json asset to build a LangOrder.
 * Callers should wait for ResponseListener.onLocationDetails before calling getLangOrder,
 * otherwise the cache may still be empty and the fallback order is used.
 */
package in.calvirio.naijadiary.login.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LangOrderingUtil {
    public static final String LocationDataKey = "LocationResolvedData";
    /**
     * Fallback order used when neither the asset nor the location gives a list; locales missing
     * from it get the maximum score in getLangScore.
     */
    private static final String[] defaultAllCountry = new String[]{ "hi", "ml", "pa", "ta", "te",
            "bn", "gu", "mr", "or", "ka", "as", "bh", "hy", "rn"};
    private Context context;
    private Handler mainHandler;
    private OkHttpClient client;

    public LangOrderingUtil(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // All three timeouts are 4 seconds, which bounds how long a slow location lookup can hold
        // back the listener.
        client = new OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(4, TimeUnit.SECONDS)
                .writeTimeout(4, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Any non-empty cached string, even "{}", counts as available, so once something is stored the
     * lookup is not made again.
     */
    private boolean locationDataAvailable() {
        return !TextUtils.isEmpty(GlobalUtils.getInstance().getSharedPref(context).getString(LocationDataKey, null));
    }

    private void setLocationData(String locationData) {
        GlobalUtils.getInstance().getSharedPref(context)
                .edit().putString(LocationDataKey, locationData).apply();
    }

    /**
     * Returns null when the asset cannot be read or is not a JSON object, which makes getLangOrder
     * fall back to defaultAllCountry.
     */
    @Nullable
    private JSONObject loadJSONFromAsset() {
        String json;
        try {
            InputStream is = context.getAssets().open("langOrder.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            return new JSONObject(json);
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Never returns null: missing, empty or malformed cached data all yield an empty object, whose
     * lookups then fall to the "unknown" defaults.
     */
    @NonNull
    private JSONObject getResponseJson() {
        try {
            String locationData = GlobalUtils.getInstance().getSharedPref(context).getString(LocationDataKey
                    , null);
            return !TextUtils.isEmpty(locationData) ? new JSONObject(locationData) : new JSONObject();
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Builds the order in three tiers: the country's "default" array, replaced by the region array
     * when the country entry has a "region" object holding the region code, and finally
     * defaultAllCountry. Example: cached {"country":"in","region_code":"mh"} looks up asset key
     * "IN", takes its "default", and then region "MH" replaces it only if that array exists.
     */
    public LangOrder getLangOrder() {
        JSONObject locationJson = getResponseJson();
        JSONObject json = loadJSONFromAsset();
        LangOrder langOrder = new LangOrder();
        if (json != null) {
            // Both codes are upper-cased, so asset keys must be upper case; absent fields become
            // "UNKNOWN", which matches only an asset key of that name.
            String countryCode = locationJson.optString("country", "unknown").toUpperCase();
            String region_code = locationJson.optString("region_code", "unknown").toUpperCase();
            JSONObject localeOrderObject = json.optJSONObject(countryCode);
            if (localeOrderObject != null) {
                langOrder.setLocaleOrder(localeOrderObject.optJSONArray("default"));
                JSONObject regionOrderObject = localeOrderObject.optJSONObject("region");
                if (regionOrderObject != null) {
                    langOrder.setLocaleOrder(regionOrderObject.optJSONArray(region_code));
                }
                // optString gives "" when startLanguage is absent, so the start language is empty
                // when the country matched and null when it did not.
                langOrder.setStartWithLangLocale(localeOrderObject.optString("startLanguage"));
            }
        }

        // Reached when the asset failed to load, the country is not in it, or its entry has no
        // "default" or matching region array.
        if (langOrder.getLocaleOrder() == null) {
            langOrder.setLocaleOrder(LangOrderingUtil.defaultAllCountry);
        }

        return langOrder;
    }

    /**
     * Linear search returning the first wrapper whose locale matches ignoring case, or null for an
     * empty locale or no match; each wrapper's locale value must be set, since equalsIgnoreCase is
     * called on it.
     */
    @Nullable
    public static LanguageDataWrapper getLangWrapperFromLocale(List<LanguageDataWrapper> data
            , String locale) {
        if (!TextUtils.isEmpty(locale)) {
            for (LanguageDataWrapper dataWrapper : data) {
                if (dataWrapper.getLocaleValue().equalsIgnoreCase(locale)) {
                    return dataWrapper;
                }
            }
        }

        return null;
    }

    public void getLocationDetails(ResponseListener listener) {
        // With data already cached or the device offline, no request is made and the listener runs
        // synchronously on the calling thread instead of through the main handler.
        if (!locationDataAvailable() && ConnectivityInfo.getInstance(context).isConnected()) {
            Request locationRequest = new Request.Builder()
                    .url("https://ipapi.co/json")
                    .build();

            client.newCall(locationRequest)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Nothing is stored on failure, so the next call makes the request
                            // again.
                            mainHandler.post(() -> listener.onLocationDetails());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Data is stored only when code() returns 200. A missing body is stored
                            // as "{}", which counts as available and parses to an empty object.
                            ResponseBody responseBody = response.body();
                            try {
                                if (response.code() == 200) {
                                    String body = responseBody != null ? responseBody.string() : "{}";
                                    setLocationData(body);
                                }
                            } finally {
                                if (responseBody != null) {
                                    responseBody.close();
                                }
                                // Posting from finally runs the listener once on the main thread
                                // whether the status was 200, another code, or reading the body
                                // threw; OkHttp calls these methods on a background thread.
                                mainHandler.post(() -> listener.onLocationDetails());
                            }
                        }
                    });
        } else {
            listener.onLocationDetails();
        }
    }

    /**
     * Holds the computed order; a locale's score is its position in localeOrder.
     */
    public static class LangOrder {
        private List<String> localeOrder;
        private String startWithLang;

        public LangOrder() {
        }

        public List<String> getLocaleOrder() {
            return localeOrder;
        }

        /**
         * Example: with order [ta, hi], "ta" scores 0 and "hi" 1, and any unlisted locale or a
         * null list scores 100000, placing it after every listed one.
         */
        public int getLangScore(String locale) {
            if (localeOrder != null) {
                int i = localeOrder.indexOf(locale);
                if (i > -1) {
                    return i;
                }
            }
            return 100000;
        }

        /**
         * Both setters replace the whole list rather than appending to it.
         */
        void setLocaleOrder(String[] locale) {
            this.localeOrder = new ArrayList<>();
            Collections.addAll(this.localeOrder, locale);
        }

        /**
         * A null array is ignored and the earlier list is kept, which is how a missing region
         * entry leaves the country default in place.
         */
        void setLocaleOrder(@Nullable JSONArray locale) {
            if (locale != null) {
                this.localeOrder = new ArrayList<>();
                for (int i = 0; i < locale.length(); i++) {
                    // Missing or JSON-null entries become "unknown", which matches no locale.
                    this.localeOrder.add(locale.optString(i, "unknown"));
                }
            }
        }

        public String getStartWithLangLocale() {
            return startWithLang;
        }

        void setStartWithLangLocale(String startWithLangLocale) {
            this.startWithLang = startWithLangLocale;
        }
    }

    public interface ResponseListener {
        void onLocationDetails();
    }
}
