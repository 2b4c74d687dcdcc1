package com.xiaomi.miglobaladsdk.nativead.api;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.miglobaladsdk.AdLoadParams;
import com.xiaomi.miglobaladsdk.MiAdManager;
import com.xiaomi.miglobaladsdk.config.ConfigManager;
import com.xiaomi.miglobaladsdk.nativead.NativeAdController;
import com.xiaomi.utils.Commons;
import com.xiaomi.utils.AdLog;
import com.xiaomi.utils.ThreadUtils2;

import java.util.List;
import java.util.concurrent.Callable;

public class NativeAdManager {

    /**
     * This stays null when ads are disabled for the region at construction. Every setter then does
     * nothing, requests are ignored and getAd returns null.
     */
    private NativeAdController mController = null;

    /**
     * @param context    context, an activity is replaced by its application context
     * @param appPlaceId placement id
     */
    public NativeAdManager(Context context, String appPlaceId) {
        //not allow in eu region
        if (!MiAdManager.isAdEnableInEURegion()) {
            return;
        }

        // Only the application context is kept, so the controller does not hold on to the
        // Activity.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        mController = new NativeAdController(context, appPlaceId);
    }

    /**
     * Set load params
     */
    public void setLoadParams(AdLoadParams loadParams) {
        if (mController != null) {
            mController.setLoadParams(loadParams);
        }
    }

    public void setLoadConfig(LoadConfigBean loadConfig) {
        if (mController != null) {
            mController.setLoadConfig(loadConfig);
        }
    }

    /**
     * Advertising callback
     *
     * @param listener Advertising callback
     */
    public void setNativeAdManagerListener(NativeAdManagerListener listener) {
        if (mController != null) {
            mController.setNativeAdManagerListener(listener);
        }
    }

    /**
     * Set the ad types that must not be loaded
     *
     * @param disableAdList disabled ad types
     */
    public void setDisableAdType(List<String> disableAdList) {
        if (mController != null) {
            mController.setDisableAdType(disableAdList);
        }
    }

    /**
     * Prefetch ad data
     */
    public void preloadAd() {
        requestAd(true);
    }

    /**
     * Load ad data
     */
    public void loadAd() {
        requestAd(false);
    }

    private void requestAd(boolean isPreloadRequest) {
        // This check runs again on every request, separately from the one in the constructor, and
        // uses the SDK's stored context.
        if (!Commons.isAdEnableInEURegion(MiAdManager.getContext())) {
            AdLog.log("MIADSDK", "requestAd->In eu region and disabled personalized ad");
            return;
        }

        if (mController != null) {
            mController.requestAd(isPreloadRequest);
        }
    }

    /**
     * Get a loaded ad
     */
    public INativeAd getAd() {
        if (!MiAdManager.isAdEnableInEURegion()) {
            return null;
        }
        // The lookup runs as a Callable through ThreadUtils2.call, and its result is returned,
        // which may be null.
        return ThreadUtils2.call(new Callable<INativeAd>() {
            @Override
            public INativeAd call() throws Exception {
                if(mController != null){
                    return mController.getAd();
                }else{
                    return null;
                }
            }
        });
    }

    /**
     * Get extra info
     */
    public String getExtraInfo(String key){
        // This does not depend on mController, so it still answers when ads are disabled.
        return ConfigManager.getInstance().getExtraInfo(key);
    }


    public interface NativeAdManagerListener {

        /**
         * Callback for successful loading of advertising
         */
        void adLoaded();

        /**
         * Advertising loading failed, and the reason is returned
         */
        void adFailedToLoad(int errorCode);

        /**
         * The advertisement was clicked
         */
        void adClicked(INativeAd ad);

        /**
         * Advertising exposures to users
         */
        void adImpression(INativeAd ad);
    }
}
