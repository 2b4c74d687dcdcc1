/*
 * Exposes interstitial ads to the app by wrapping one InterstitialAdInternal and turning its
 * listener events into InterstitialAdCallback calls. Load params reach the controller only through
 * setInterstitialAdCallback, which builds them around the callback. Without that call, this class
 * never sets any params.
 */
package com.xiaomi.miglobaladsdk.interstitialad;

import android.content.Context;

import com.xiaomi.miglobaladsdk.AdLoadParams;
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdManager;

/**
 * 业务方插屏广告管理类
 */
public class InterstitialAdManager implements NativeAdManager.NativeAdManagerListener {
    private InterstitialAdCallback mInterstitialAdCallback;
    private InterstitialAdInternal mInterstitialAdManagerInternal;

    public InterstitialAdManager(Context context, String placementId) {
        mInterstitialAdManagerInternal = new InterstitialAdInternal(context, placementId);
        mInterstitialAdManagerInternal.setNativeAdManagerListener(this);
    }

    public void setInterstitialAdCallback(InterstitialAdCallback callback) {
        mInterstitialAdCallback = callback;
        if (mInterstitialAdManagerInternal != null) {
            // Each call builds fresh params that replace whatever was set before; passing null
            // stores null as the extra object.
            AdLoadParams loadParams = new AdLoadParams();
            loadParams.setExtraObject(callback);
            mInterstitialAdManagerInternal.setLoadParams(loadParams);
        }
    }

    public void loadAd() {
        if (mInterstitialAdManagerInternal == null) {
            return;
        }
        // requestAd(false) is a normal load, while preload passes true.
        mInterstitialAdManagerInternal.requestAd(false);
    }

    public void preload() {
        if (mInterstitialAdManagerInternal == null) {
            return;
        }
        mInterstitialAdManagerInternal.requestAd(true);
    }

    public String getAdType() {
        // Returns null while no callback has been set, even if an ad is ready; otherwise null
        // means no unexpired ad is held.
        if (mInterstitialAdCallback == null) {
            return null;
        }
        return mInterstitialAdManagerInternal.getAdType();
    }


    public void showAd() {
        if (mInterstitialAdManagerInternal == null) {
            return;
        }
        mInterstitialAdManagerInternal.showAd();
    }

    public void destroyAd() {
        if (mInterstitialAdManagerInternal == null) {
            return;
        }
        mInterstitialAdManagerInternal.destroyAd();
    }

    public boolean isReady() {
        return mInterstitialAdManagerInternal != null && mInterstitialAdManagerInternal.isReady();
    }

    @Override
    public void adLoaded() {
        if (mInterstitialAdCallback != null) {
            mInterstitialAdCallback.onAdLoaded();
        }
    }

    @Override
    public void adFailedToLoad(int code) {
        if (mInterstitialAdCallback != null) {
            mInterstitialAdCallback.onAdLoadedFailed(code);
        }
    }

    @Override
    public void adImpression(INativeAd nativeAd) {

    }

    @Override
    public void adClicked(INativeAd nativeAd) {
        if (mInterstitialAdCallback != null) {
            mInterstitialAdCallback.onAdClicked();
        }
    }
}
