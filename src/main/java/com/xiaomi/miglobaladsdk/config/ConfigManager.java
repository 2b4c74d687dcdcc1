/*
 * Loads the ad position configuration and the report filter through a process-wide singleton, then
 * serves each position's items to callers. requestConfig first asks for report settings, then may
 * read the cached config and may fetch a fresh one from the cloud config service. Both paths end
 * in updateLocalConfig, which picks the network, cached or default string on a background thread,
 * saves and parses it, and publishes the result on the main thread. Lookups made through
 * getBeansAsync before the first load finishes are queued and answered in onConfigReady. The
 * cached string, the last fetch time and the default flag persist in a shared PrefStore.
 */
package com.xiaomi.miglobaladsdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.log.ZeusLog;
import com.xiaomi.ad.mediationconfig.MediationConfigProxySdk;
import com.xiaomi.miglobaladsdk.Const;
import com.xiaomi.utils.Commons;
import com.xiaomi.utils.PrefStore;
import com.xiaomi.utils.ThreadUtils;
import com.xiaomi.utils.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile ConfigManager instance;
    /**
     * Two hours, which is 7,200,000 ms; a fetch is due once this much time has passed since the
     * last valid network config.
     */
    private static long cacheExpiryMillis = 2 * 60 * 60 * 1000L;
    private static PrefStore cacheStore = new PrefStore(PrefStore.DEFAULT_STORE);

    private Context context;
    private ConfigFilter reportFilter;
    private String defaultConfig = null;
    private boolean forceDefault = false;
    /**
     * Becomes true after the first update cycle completes, even when no config could be found, so
     * later lookups are answered at once from adPositions.
     */
    private boolean loaded = false;
    /**
     * Set by either load path and cleared in onConfigReady; only loadFromLocal checks it, to skip
     * a second local read.
     */
    private volatile boolean loading = false;
    /**
     * Only touched on the main thread, via getBeansOrQueue and flushPending, so it needs no lock.
     */
    private List<PendingRequest> pendingRequests = new ArrayList<>();
    /**
     * Replaced as a whole on the main thread after each successful parse; a failed update leaves
     * the previous map in place.
     */
    private Map<String, AdPositionConfig.AdPosition> adPositions = new HashMap<>();
    private boolean autoRequest = true;

    public interface ConfigCallback {
        void onResult(String posId, List<AdConfigItem> items);
    }

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDefaultConfig(String defaultConfig, boolean forceDefault) {
        // Forcing requires a real default, since updateToLocal would otherwise substitute empty
        // text and find nothing to parse.
        if (forceDefault &&TextUtils.isEmpty(defaultConfig)) {
            throw new IllegalArgumentException("force is true, default config cannot be null or empty");
        }
        this.defaultConfig = defaultConfig;
        this.forceDefault = forceDefault;
    }

    /**
     * With auto request off, requestConfig also runs in processes other than the main one.
     */
    public void disableAutoRequest() {
        autoRequest = false;
    }

    public void enableAutoRequest() {
        autoRequest = true;
    }

    private synchronized String getLocalConfig(String defConfig) {
        return cacheStore.getString("miadsdk_config_cache", defConfig);
    }

    private synchronized void saveLocalConfig(String configStr) {
        cacheStore.putString("miadsdk_config_cache", configStr);
    }

    public void requestConfig(boolean force) {
        if (context == null) {
            return;
        }
        if (!Commons.isMainProcess(context) && autoRequest) {
            ZeusLog.debug("ConfigRequest", "this process is not main process");
            return;
        }
        requestReportConfig();
        // A nonzero stored fetch time means a cached config should exist, so it is loaded into
        // memory once per process. forceDefault also loads here because shouldRequest never makes
        // the network due in that mode.
        if (forceDefault || (getLastLoadedTime() > 0 && !loaded)) {
            loadFromLocal();
        }
        // With forceDefault, only force=true reaches the network, and updateToLocal still replaces
        // the fetched result with the default.
        if (force || shouldRequest()) {
            loadFromNetwork();
        }
    }

    private boolean shouldRequest() {
        if (forceDefault) {
            return false;
        }
        // With no stored time the difference is the whole clock value, so the first call requests.
        // A fetch stored one hour ago gives 3,600,000 < 7,200,000, so the call returns false.
        boolean should = System.currentTimeMillis() - getLastLoadedTime() >= cacheExpiryMillis;
        ZeusLog.debug("ConfigRequest", "should request config: " + should);
        return should;
    }

    public void getBeansAsync(final String key, final ConfigCallback callback) {
        // Runs the lookup on the main thread so pendingRequests and adPositions are read and
        // written from one thread.
        if (ThreadUtils2.isMainThread()) {
            getBeansOrQueue(key, callback);
        } else {
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    getBeansOrQueue(key, callback);
                }
            });
        }
    }

    public String getExtraInfo(String posId) {
        ZeusLog.debug("ConfigRequest", "getExtraInfo: " + posId);
        // Returns null when the position is unknown or no config has been parsed yet.
        if (adPositions != null && adPositions.get(posId) != null) {
            return adPositions.get(posId).extra;
        }
        return null;
    }

    private void getBeansOrQueue(String key, ConfigCallback callback) {
        if (loaded) {
            getBeansSync(key, callback);
        } else {
            // Starts a local read unless a load is already running. The queued callback fires
            // after that load, or after the one already running, completes.
            loadFromLocal();
            pendingRequests.add(new PendingRequest(key, callback));
        }
    }

    private void getBeansSync(String key, ConfigCallback callback) {
        if (callback != null) {
            AdPositionConfig.AdPosition adPos = adPositions.get(key);
            ZeusLog.debug("ConfigRequest","getBeansSync=>adPos= " + adPos);
            // An unknown key yields a null item list rather than an empty one.
            callback.onResult(key, adPos != null ? adPos.items : null);
        }
    }

    private void loadFromLocal() {
        ZeusLog.debug("ConfigRequest","to load from local");
        if (loading) {
            ZeusLog.debug("ConfigRequest","loading from local");
            return;
        }
        loading = true;
        updateLocalConfig(null);
    }

    private void loadFromNetwork() {
        ZeusLog.debug("ConfigRequest","to load from network");
        // Not guarded by loading, so a network fetch can start while a local read is still
        // running; each run ends with its own onConfigReady.
        loading = true;
        MediationConfigProxySdk.getCloudConfig(context, 110900, Const.CONFIG_TYPE_DSP, "overseaSdkAd",
                new MediationConfigProxySdk.OnConfigListener() {
                    @Override
                    public void onConfig(String response) {
                        if (TextUtils.isEmpty(response)) {
                            ZeusLog.warn("ConfigRequest", "to load from network, request failed");
                            // A failed fetch falls back to the cached or default config so queued
                            // lookups are still answered. The fetch time is left unchanged, so the
                            // next requestConfig tries again.
                            updateLocalConfig(null);
                        } else {
                            String configStr = AdPositionConfig.extractConfig(response);
                            if (AdPositionConfig.isValid(configStr)) {
                                // Stamped only for a valid config, which restarts the two-hour
                                // expiry window.
                                setLoadedTime(System.currentTimeMillis());
                                updateLocalConfig(configStr);
                                ZeusLog.debug("ConfigRequest", "to load from network, request success");
                            } else {
                                ZeusLog.warn("ConfigRequest", "to load from network, request config failed...response is invalid");
                                updateLocalConfig(null);
                            }
                        }
                    }
                });
    }

    private void updateLocalConfig(final String configStr) {
        ZeusLog.debug("ConfigRequest","async update config to local sp");
        // Reading prefs and parsing happen off the main thread, and the result is applied on it.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final AdPositionConfig config = updateToLocal(configStr);
                ThreadUtils2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                        ZeusLog.debug("ConfigRequest","update config is success:" + (config != null));

                        // A null result keeps the previous positions, yet onConfigReady still runs
                        // so waiting callers get whatever is in memory.
                        if (config != null && config.getAdPositions() != null) {
                            adPositions = config.getAdPositions();
                        }
                        onConfigReady();
                    }
                });
            }
        });
    }

    private void onConfigReady() {
        loading = false;
        loaded = true;
        flushPending();
    }

    private void flushPending() {
        // Callbacks run synchronously in queue order. Since loaded is already true, a callback
        // that asks again is answered directly instead of being added to this list during
        // iteration.
        for (PendingRequest request : pendingRequests) {
            if (request.callback != null) {
                getBeansSync(request.key, request.callback);
            }
        }
        pendingRequests.clear();
    }

    private AdPositionConfig updateToLocal(String configStr) {
        ZeusLog.debug("ConfigRequest","updateToLocal");

        // Null or empty input means use the last saved string, or empty text if none exists.
        if (TextUtils.isEmpty(configStr)) {
            ZeusLog.debug("ConfigRequest","use last local config");
            configStr = getLocalConfig("");
        }

        // The default wins when forced, even over a fresh network config. It also wins when
        // nothing is cached and the default has not been used before; the persisted flag stops it
        // from being chosen a second time this way.
        if (forceDefault ||
                (TextUtils.isEmpty(configStr)
                        && !TextUtils.isEmpty(defaultConfig)
                        && !isUsingDefaultConfig())) {
            setUsingDefaultConfig(true);
            ZeusLog.debug("ConfigRequest","use default config");
            configStr = defaultConfig;
        }

        if (TextUtils.isEmpty(configStr)) {
            ZeusLog.warn("ConfigRequest", "request server config and default config failed, update config failed");
            return null;
        }

        ZeusLog.debug("ConfigRequest","save config to sp: " + configStr);

        // The chosen string is saved before parsing, so a default, or a string that then fails to
        // parse, also becomes the cached config.
        saveLocalConfig(configStr);
        AdPositionConfig adPosConfig = AdPositionConfig.parse(configStr);
        ZeusLog.debug("ConfigRequest","config response create success: " + (adPosConfig != null));
        return adPosConfig;
    }

    private void setLoadedTime(long loadedTime) {
        cacheStore.putLong("miadksdk_config_loaded_time", loadedTime);
    }

    private long getLastLoadedTime() {
        return cacheStore.getLong("miadksdk_config_loaded_time", 0);
    }

    private boolean isUsingDefaultConfig() {
        return cacheStore.getBoolean("miadsdk_default_config", false);
    }

    private void setUsingDefaultConfig(boolean usingDefaultConfig) {
        cacheStore.putBoolean("miadsdk_default_config", usingDefaultConfig);
    }

    /**
     * Runs on every requestConfig call, independent of the config cache and expiry.
     */
    private void requestReportConfig() {

        ZeusLog.debug("ConfigRequest","request report config");
        MediationConfigProxySdk.getCloudConfig(context, 110900, Const.CONFIG_TYPE_REPORT, "overseaSdkAd",
                new MediationConfigProxySdk.OnConfigListener() {
                    @Override
                    public void onConfig(String config) {
                        if (TextUtils.isEmpty(config)) {
                            ZeusLog.warn("ConfigRequest", "request report config failed");
                        } else {
                            ZeusLog.debug("ConfigRequest", "request report config success");
                            // Picks the app field of the matching entry; an empty result is logged
                            // here and then dropped by updateReportConfig.
                            String configInfo = ConfigResponse.parseAppName(config);
                            if (TextUtils.isEmpty(configInfo)) {
                                ZeusLog.warn("ConfigRequest", "request report config : analyze json failed");
                            }
                            updateReportConfig(configInfo);
                        }
                    }
                });
    }

    private void updateReportConfig(final String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        ZeusLog.debug("ConfigRequest","update report config to local: "+config);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ConfigResponse response = ConfigResponse.parse(config);
                if (response == null) {
                    ZeusLog.warn("ConfigRequest", "update report config to local : analyze json failed");
                } else {
                    ZeusLog.debug("ConfigRequest", "update report config to local : analyze json success");
                }
                ThreadUtils2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse keeps the previous filter, and the swap happens on the main
                        // thread.
                        if (response != null) {
                            reportFilter = new ConfigFilter(response.getLogKeys(), response.getDspNames());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns false until a report config has been applied.
     */
    public static boolean isSelectedLogKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        ConfigFilter filter = getInstance().reportFilter;
        return filter != null && filter.containsLogKey(key);
    }

    public static boolean isSelectedDsp(String dspName) {
        if (TextUtils.isEmpty(dspName)) {
            return false;
        }
        ConfigFilter filter = getInstance().reportFilter;
        return filter != null && filter.containsDsp(dspName);
    }

    /**
     * Holds a lookup made before the first load so flushPending can answer it later.
     */
    static class PendingRequest {
        String key;
        ConfigCallback callback;

        PendingRequest(String key, ConfigCallback callback) {
            this.key = key;
            this.callback = callback;
        }
    }
}
