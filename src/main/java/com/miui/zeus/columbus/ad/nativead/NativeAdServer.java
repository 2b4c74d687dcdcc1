/*
 * Requests native ads over HTTP and turns the reply into a NativeAdResponse. requestNativeAd
 * stores the caller's context and ad request in fields and then calls connect, which passes that
 * context and the app key and secret from SdkConfig to the inherited HttpServer.connect. The
 * buildHttpRequest override assembles a POST whose clientInfo form parameter is one JSON object of
 * device, impression, user, app, store-version and SDK sections, each made by its own builder
 * method from the stored fields. The parseHttpResponse override hands the body to
 * NativeAdResponse.deserialize. Each call overwrites the two fields the builders read.
 */
package com.miui.zeus.columbus.ad.nativead;

import android.content.Context;
import android.os.Build;

import com.miui.zeus.columbus.ad.enity.AdRequest;
import com.miui.zeus.columbus.common.SdkConfig;
import com.miui.zeus.columbus.remote.AdResponse;
import com.miui.zeus.columbus.remote.HttpRequest;
import com.miui.zeus.columbus.remote.HttpServer;
import com.miui.zeus.columbus.util.CommonUtils2;
import com.miui.zeus.columbus.util.Logger2;
import com.miui.zeus.columbus.util.NetworkUtils;
import com.miui.zeus.columbus.util.RegionUtils;
import com.miui.zeus.columbus.util.gaid.GaidManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NativeAdServer extends HttpServer<NativeAdResponse> {
    private static final String KEY_APP_VERSION_INFO = "appsVersionInfo";
    private static final String KEY_CLIENT_INFO = "clientInfo";
    private static final String KEY_API_VERSION = "v";
    private static final String KEY_IMP_REQUESTS = "impRequests";
    private static final String KEY_DEVICE_INFO = "deviceInfo";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_APP_INFO = "appInfo";
    private static final String KEY_AD_SDK_INFO = "adSdkInfo";
    /**
     * Chosen once, when the class loads, from the region, so a region change later does not change
     * which market package's version code is reported.
     */
    private static final String MI_MARKET_PACKAGE_NAME = RegionUtils.isInternational() ? "com.xiaomi.mipicks" : "com.xiaomi.market";
    private static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";

    /**
     * Sent as the "v" form parameter next to clientInfo.
     */
    private static final String SDK_SERVICE_API_VERSION = "3.1";
    /**
     * Form encoding matches the request body, since clientInfo and v are added as parameters
     * rather than as a raw JSON body.
     */
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded;charset=UTF-8";

    private static final String TAG = "NativeAdServer";

    /**
     * Null until requestNativeAd runs; in that case buildImpRequest catches the failure and sends
     * an empty impRequests array.
     */
    private AdRequest mAdRequest;
    /**
     * Read by buildAppInfo, buildAppVersionInfo and buildHttpRequest, so it must be set by
     * requestNativeAd before connect runs.
     */
    private Context mContext;

    public NativeAdServer(String url) {
        super(url);
    }

    public AdResponse<NativeAdResponse> requestNativeAd(Context context, AdRequest adRequest) {
        Logger2.debug(TAG, "request native ad");
        mContext = context;
        mAdRequest = adRequest;
        return connect();
    }

    /**
     * Without SdkConfig.initialize having run, APP_KEY and APP_SECRET are still null here.
     */
    protected AdResponse<NativeAdResponse> connect() {
        return connect(mContext, SdkConfig.APP_KEY, SdkConfig.APP_SECRET);
    }

    /**
     * Builds a one-element array holding tagId and adsCount; any failure is logged and the array
     * is returned as far as it got, possibly empty.
     */
    private JSONArray buildImpRequest() {
        JSONArray impRequest = new JSONArray();
        try {
            JSONObject impRequestItem = new JSONObject();
            impRequestItem.put("tagId", mAdRequest.tagId);
            impRequestItem.put("adsCount", mAdRequest.adCount);
            impRequest.put(impRequestItem);
        } catch (Exception e) {
            Logger2.error(TAG, "buildImpRequest exception:", e);
        }
        return impRequest;
    }

    /**
     * Unlike the other builders this one does not swallow errors: sneakyThrow rethrows them, so
     * buildHttpRequest's catch fires and the request goes out without any parameters or header.
     */
    private JSONObject buildDeviceInfo() {
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("os", "android");
            deviceInfo.put("make", Build.MANUFACTURER.toLowerCase());
            deviceInfo.put("isInter", RegionUtils.isInternational());
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("device", Build.DEVICE);
            deviceInfo.put("androidVersion", Build.VERSION.RELEASE);
            // The miuiVersion field takes its value from Build.VERSION.INCREMENTAL.
            deviceInfo.put("miuiVersion", Build.VERSION.INCREMENTAL);
            return deviceInfo;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only JSONException is caught here, so other runtime failures from the helpers reach
     * buildHttpRequest; gaid is added only when RegionUtils.isGaidAllowed returns true.
     */
    private JSONObject buildUserInfo(Context context) {
        JSONObject userInfo = new JSONObject();
        try {
            if (RegionUtils.isGaidAllowed(context)) {
                userInfo.put("gaid", GaidManager.getInstance().getGaid());
            }
            userInfo.put("connectionType", NetworkUtils.getConnectionType(context));
            userInfo.put("locale", CommonUtils2.getLocale());
            userInfo.put("language", CommonUtils2.getLanguage());
            userInfo.put("country", CommonUtils2.getCountry());
            userInfo.put("ua", CommonUtils2.getUserAgent());
            userInfo.put("serviceProvider", CommonUtils2.getServiceProvider(context));
        } catch (JSONException e) {
            Logger2.error(TAG, "buildUserInfo", e);
        }
        return userInfo;
    }

    private JSONObject buildAppInfo() {
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put("packageName", mContext.getPackageName());
            // Version name of the host app, looked up through its own package name.
            appInfo.put("version", CommonUtils2.getVersionName(mContext, mContext.getPackageName()));
        } catch (Exception e) {
            Logger2.error(TAG, "buildAppInfo", e);
        }
        return appInfo;
    }

    private JSONObject buildAppVersionInfo() {
        JSONObject appVersionInfo = new JSONObject();
        try {
            // Version codes of the region's market app and of Google Play, read through
            // CommonUtils2.getVersionCode.
            appVersionInfo.put("mimarketVersion", CommonUtils2.getVersionCode(mContext, MI_MARKET_PACKAGE_NAME));
            appVersionInfo.put("googleplayVersion", CommonUtils2.getVersionCode(mContext, GOOGLE_PLAY_PACKAGE_NAME));
        } catch (Exception e) {
            Logger2.error(TAG, "buildAppVersionInfo", e);
        }
        return appVersionInfo;
    }

    private JSONObject buildAdSdkInfo() {
        JSONObject adSdkInfo = new JSONObject();
        try {
            adSdkInfo.put("version", SdkConfig.SDK_VERSION.toString());
        } catch (Exception e) {
            Logger2.error(TAG, "buildAdSdkInfo", e);
        }
        return adSdkInfo;
    }

    @Override
    protected HttpRequest buildHttpRequest() {
        HttpRequest httpRequest = new HttpRequest(mUrl);
        httpRequest.setMethod(HttpRequest.Method.POST);
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put(KEY_DEVICE_INFO, buildDeviceInfo());
            clientInfo.put(KEY_IMP_REQUESTS, buildImpRequest());
            clientInfo.put(KEY_USER_INFO, buildUserInfo(mContext));
            clientInfo.put(KEY_APP_INFO, buildAppInfo());
            clientInfo.put(KEY_APP_VERSION_INFO, buildAppVersionInfo());
            clientInfo.put(KEY_AD_SDK_INFO, buildAdSdkInfo());
            // The whole clientInfo object is sent as one string-valued form parameter.
            httpRequest.addParam(KEY_CLIENT_INFO, clientInfo.toString());
            httpRequest.addParam(KEY_API_VERSION, SDK_SERVICE_API_VERSION);
            httpRequest.addHeader("Content-Type", CONTENT_TYPE);
        } catch (Exception e) {
            Logger2.error(TAG, "buildHttpRequest exception:", e);
        }
        return httpRequest;
    }

    @Override
    protected NativeAdResponse parseHttpResponse(String response) {
        return NativeAdResponse.deserialize(response);
    }

    @Override
    protected String getTagPrefix() {
        return TAG;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
