/*
 * Keeps the single best-priority ad of a load round for in-stream video, on top of the shared
 * native controller. requestAd starts a round by resetting bestPriority. onLoaderLoaded swaps in a
 * loader's ad when its priority value is lower. showAd freezes the choice by dropping bestPriority
 * to -1.
 */
package com.xiaomi.miglobaladsdk.instream;

import android.content.Context;

import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;
import com.xiaomi.miglobaladsdk.nativead.NativeAdController;

/**
 * 插播视频广告管理类
 */
class InstreamVideoAdInternal extends NativeAdController {
    private INativeAd nativeAd;
    /**
     * Lowest priority value accepted in the current round; MAX_VALUE means no ad has been accepted
     * yet.
     */
    private int bestPriority = Integer.MAX_VALUE;

    InstreamVideoAdInternal(Context context, String placementId) {
        super(context, placementId);
    }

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
        bestPriority = -1;
        if (nativeAd == null) {
            return;
        }
        nativeAd.registerViewForInteraction(null);
    }

    void destroyAd() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.unregisterView();
        nativeAd = null;
    }

    @Override
    public void onLoaderLoaded(String placementId, boolean isPreload) {
        int priority = getPriority(placementId);
        // A lower value wins: if loaders finish with priorities 3, 1 and then 2, the ad from 3 is
        // taken, then replaced by 1, and 2 is ignored.
        if (priority < bestPriority) {
            com.xiaomi.miglobaladsdk.loader.AdLoader loader = adLoaderMap.getLoader(placementId);
            if (loader != null) {
                INativeAd loadedAd = loader.getAd();
                if (loadedAd != null) {
                    nativeAd = loadedAd;
                    bestPriority = priority;
                }
            }
        }
        super.onLoaderLoaded(placementId, isPreload);
    }

    boolean isReady() {
        return nativeAd != null && !nativeAd.hasExpired();
    }

}
