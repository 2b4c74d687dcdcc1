/*
 * Picks and holds one interstitial ad per request on top of the shared native controller. Each
 * loaded loader is ranked by getPriority, and its ad replaces the held one only when that value is
 * below bestPriority. showAd pins the held ad, destroyAd unregisters and drops it, and isReady
 * requires a held ad that has not expired.
 */
package com.xiaomi.miglobaladsdk.interstitialad;

import android.content.Context;

import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;
import com.xiaomi.miglobaladsdk.nativead.NativeAdController;

/**
 * 插屏广告管理类
 */
class InterstitialAdInternal extends NativeAdController {
    private INativeAd nativeAd;
    private int bestPriority = Integer.MAX_VALUE;

    InterstitialAdInternal(Context context, String placementId) {
        super(context, placementId);
    }


    /**
     * 每次请求广告时, 都需要重置广告缓存优先级
     */
    @Override
    public void requestAd(boolean isPreload) {
        bestPriority = Integer.MAX_VALUE;
        super.requestAd(isPreload);
    }

    String getAdType() {
        if (isReady()) {
            return nativeAd.getAdTypeName();
        }
        return null;
    }

    /**
     * 展示后不再用新加载的广告替换当前广告
     */
    void showAd() {
        // This is set before the null check, so showing with no ad still blocks replacements: a
        // later load at priority 0 fails the test 0 < -1.
        bestPriority = -1;
        if (nativeAd == null) {
            return;
        }
        nativeAd.registerViewForInteraction(null);
    }

    /**
     * 清除本次广告
     */
    void destroyAd() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.unregisterView();
        // bestPriority is left untouched, so after showAd then destroyAd no ad is taken until the
        // next requestAd.
        nativeAd = null;
    }

    /**
     * 拉取广告成功
     */
    @Override
    public void onLoaderLoaded(String subKey, boolean isPreload) {
        int priority = getPriority(subKey);
        if (priority < bestPriority) {
            com.xiaomi.miglobaladsdk.loader.AdLoader loader = adLoaderMap.getLoader(subKey);
            if (loader != null) {
                INativeAd loadedAd = loader.getAd();
                if (loadedAd != null) {
                    nativeAd = loadedAd;
                    bestPriority = priority;
                }
            }
        }
        super.onLoaderLoaded(subKey, isPreload);
    }

    boolean isReady() {
        return nativeAd != null && !nativeAd.hasExpired();
    }

}
