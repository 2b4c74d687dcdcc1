/*
 * Exposes in-stream video ads to the app by owning one InstreamVideoAdInternal. It registers
 * itself as that controller's listener and forwards load, click and impression events to the app's
 * callback. One AdLoadParams object, marked is_instream, is handed to the controller at
 * construction. It is then rewritten with the container and expected size on every load before the
 * request starts. isReady, getAdType and showAd act on whatever ad the controller holds.
 */
package com.xiaomi.miglobaladsdk.instream;

import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.mediationconfig.internal.utils.MLog;
import com.xiaomi.miglobaladsdk.AdLoadParams;
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdManager;

/**
 * 业务方插播视频广告管理类
 */
public class InstreamVideoAdManager implements NativeAdManager.NativeAdManagerListener {
    private static final String TAG = "InstreamVideoAdManager";
    private InstreamVideoAdCallback mInstreamVideoAdCallback;
    private final InstreamVideoAdInternal mInstreamVideoAdManagerInternal;
    private final AdLoadParams mLoadParams;

    public InstreamVideoAdManager(Context context, String placementId) {
        mInstreamVideoAdManagerInternal = new InstreamVideoAdInternal(context, placementId);
        mInstreamVideoAdManagerInternal.setNativeAdManagerListener(this);

        mLoadParams = new AdLoadParams();
        mLoadParams.setExposeExtra("is_instream", true);
        mInstreamVideoAdManagerInternal.setLoadParams(mLoadParams);
    }

    public void setInstreamAdCallback(InstreamVideoAdCallback callback) {
        mInstreamVideoAdCallback = callback;
        // Besides being kept here for event forwarding, the callback is also stored in the load
        // params as their extra object.
        mLoadParams.setExtraObject(callback);
    }

    public void loadAd(ViewGroup containerView) {
        loadInternal(containerView, true, 0, 0, false);
    }

    public void loadAd(ViewGroup containerView, int w, int h) {
        loadInternal(containerView, false, w, h, false);
    }

    public void preload(ViewGroup containerView) {
        loadInternal(containerView, true, 0, 0, true);
    }

    public void preload(ViewGroup containerView, int w, int h) {
        loadInternal(containerView, false, w, h, true);
    }

    /**
     * All four public load and preload methods end here; they differ only in whether the container
     * size is used and in the preload flag passed to requestAd.
     */
    private void loadInternal(ViewGroup containerView, boolean useContainerSize, int w, int h, boolean preloadAd) {
        // A missing container or missing layout params only logs an error: no request is made and
        // no failure callback is sent.
        if (containerView == null || containerView.getLayoutParams() == null) {
            MLog.e(TAG, "containerView should not be null and layoutParams should not be null");
            return;
        }
        // For example, loadAd(container, 320, 180) writes isv_width 320 and isv_height 180, while
        // loadAd(container) writes MATCH_PARENT to both; w and h are passed on unchecked.
        int expectWidth = useContainerSize ? ViewGroup.LayoutParams.MATCH_PARENT : w;
        int expectHeight = useContainerSize ? ViewGroup.LayoutParams.MATCH_PARENT : h;
        mLoadParams.setExposeExtra("isv_width", expectWidth);
        mLoadParams.setExposeExtra("isv_height", expectHeight);
        mLoadParams.setExposeExtra("isv_container_view", containerView);
        mInstreamVideoAdManagerInternal.requestAd(preloadAd);
    }

    public String getAdType() {
        return mInstreamVideoAdManagerInternal.getAdType();
    }

    public void showAd() {
        mInstreamVideoAdManagerInternal.showAd();
    }

    public void destroyAd() {
        mInstreamVideoAdManagerInternal.destroyAd();
    }

    public boolean isReady() {
        return mInstreamVideoAdManagerInternal.isReady();
    }

    @Override
    public void adLoaded() {
        if (mInstreamVideoAdCallback != null) {
            mInstreamVideoAdCallback.adLoaded();
        }
    }

    @Override
    public void adFailedToLoad(int errorCode) {
        if (mInstreamVideoAdCallback != null) {
            mInstreamVideoAdCallback.adFailedToLoad(errorCode);
        }
    }

    @Override
    public void adImpression(INativeAd nativeAd) {
        if (mInstreamVideoAdCallback != null) {
            mInstreamVideoAdCallback.adImpression(nativeAd);
        }
    }

    @Override
    public void adClicked(INativeAd nativeAd) {
        if (mInstreamVideoAdCallback != null) {
            mInstreamVideoAdCallback.adClicked(nativeAd);
        }
    }
}
