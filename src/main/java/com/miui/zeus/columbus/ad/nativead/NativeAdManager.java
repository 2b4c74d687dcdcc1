/*
 * Requests a batch of native ads for one tag and wraps each returned ad in its own NativeAd.
 * loadAd asks for one ad and loadAds for the size fixed at construction; both run the request on
 * the shared executor and post results and errors to the UI thread. On success mNativeAds is
 * refilled and the listener hears onAdsLoaded, after which callers read the wrapped ads through
 * getAdsList. Each wrapped NativeAd is already marked loaded but has no listener until
 * setAdEventListener is called on it.
 */
package com.miui.zeus.columbus.ad.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.columbus.ad.enity.AdRequest;
import com.miui.zeus.columbus.ad.enity.NativeAdInfo;
import com.miui.zeus.columbus.common.GlobalHolder;
import com.miui.zeus.columbus.common.ThrowableCaughtRunnable;
import com.miui.zeus.columbus.remote.AdResponse;
import com.miui.zeus.columbus.remote.RemoteFactory;
import com.miui.zeus.columbus.util.CollectionUtils;
import com.miui.zeus.columbus.util.Logger2;
import com.miui.zeus.columbus.util.NetworkUtils;
import com.miui.zeus.columbus.util.TaskExecutors;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    private static final int SINGLE_AD_SIZE = 1;
    private static final String TAG = "NativeAdManager";

    final Context mContext;
    final String mTagId;
    private final int mRequestAdSize;
    /**
     * Filled on the UI thread by a successful load and cleared on the executor thread at the start
     * of each load; getAdsList hands out this list itself.
     */
    List<NativeAd> mNativeAds;
    /**
     * Set by a successful load and not reset by a later failed one.
     */
    boolean mAdsLoaded = false;
    AdManagerListener mListener;

    public NativeAdManager(Context context, String tagId) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        // Unlike NativeAd, an empty tag id is rejected here as well as null.
        if (TextUtils.isEmpty(tagId)) {
            throw new IllegalArgumentException("tagId can not be null");
        }
        mContext = context;
        mTagId = tagId;
        mRequestAdSize = SINGLE_AD_SIZE;
        mNativeAds = new ArrayList<>(mRequestAdSize);
    }

    public NativeAdManager(Context context, String tagId, int requestAdSize) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        if (TextUtils.isEmpty(tagId)) {
            throw new IllegalArgumentException("tagId can not be null");
        }
        mContext = context;
        mTagId = tagId;
        // Sizes below one are raised to one: 0 or -3 become 1, while 5 stays 5.
        mRequestAdSize = Math.max(SINGLE_AD_SIZE, requestAdSize);
        mNativeAds = new ArrayList<>(mRequestAdSize);
    }

    public void setListener(AdManagerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        loadAdWithAdSize(SINGLE_AD_SIZE);
    }

    public void loadAds() {
        loadAdWithAdSize(mRequestAdSize);
    }

    private void loadAdWithAdSize(final int size) {
        TaskExecutors.EXECUTOR.execute(new ThrowableCaughtRunnable(TAG, "load ads") {
            @Override
            protected void execute() {
                try {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        postAdErrorOnMainThread(NativeAdError.NETWORK_ERROR);
                        Logger2.error(TAG, "Network is not accessible !");
                        return;
                    }
                    // Earlier ads are dropped before the request, so a failed load leaves the list
                    // empty.
                    mNativeAds.clear();
                    final NativeAdServer server = new NativeAdServer(RemoteFactory.create());
                    final AdResponse adResponse = server.requestNativeAd(mContext, buildAdRequest(size));

                    // Unlike NativeAd.loadAd, no server error code from the response is passed on;
                    // the listener gets SERVER_ERROR.
                    if (adResponse == null || adResponse.data == null) {
                        if (mListener != null) {
                            postAdErrorOnMainThread(NativeAdError.SERVER_ERROR);
                        }
                        Logger2.error(TAG, "No ad Response from server !");
                        return;
                    }

                    final List<NativeAdInfo> adData = ((NativeAdResponse) adResponse.data).getAdData();
                    GlobalHolder.getUIHandler().post(new ThrowableCaughtRunnable(TAG, "load ad") {
                        @Override
                        protected void execute() {
                            if (CollectionUtils.isEmpty(adData)) {
                                if (mListener != null) {
                                    mListener.onAdError(NativeAdError.NO_FILL);
                                }
                                Logger2.error(TAG, "No ads from server !");
                                return;
                            }

                            if (!CollectionUtils.isEmpty(adData)) {
                                // Ads are built only when a listener is set; without one, the
                                // returned ads are discarded and mAdsLoaded is left as it was.
                                if (mListener != null) {
                                    for (NativeAdInfo adInfo : adData) {
                                        // Each NativeAd gets the manager's context and tag, and
                                        // setLoadedAdInfo marks it loaded without a request of its
                                        // own.
                                        NativeAd ad = new NativeAd(mContext, mTagId);
                                        ad.setLoadedAdInfo(adInfo);
                                        mNativeAds.add(ad);
                                    }
                                    mAdsLoaded = true;
                                    mListener.onAdsLoaded();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    postAdErrorOnMainThread(NativeAdError.INTERNAL_ERROR);
                    Logger2.error(TAG, "connect exception:", e);
                }
            }
        });
    }

    public boolean isAdsLoaded() {
        // True only after a successful load and while the list is non-empty, so after a later load
        // clears the list this reads false even though mAdsLoaded stays true.
        return mAdsLoaded && !CollectionUtils.isEmpty(mNativeAds);
    }

    public int getRequestAdsSize() {
        // Counts the ads returned, not the ads requested: asking for 3 and getting 2 gives 2.
        return CollectionUtils.isEmpty(mNativeAds) ? 0 : mNativeAds.size();
    }

    public List<NativeAd> getAdsList() {
        // Returns the live list, not a copy, so a later load that clears it also empties what the
        // caller holds.
        return mAdsLoaded ? mNativeAds : null;
    }

    final AdRequest buildAdRequest(final int size) {
        // The size comes from the caller: 1 for loadAd and mRequestAdSize for loadAds.
        AdRequest request = new AdRequest();
        request.tagId = mTagId;
        request.adCount = size;
        return request;
    }

    /**
     * The listener is read when the post runs on the UI thread, so a listener set in between
     * receives the error.
     */
    final void postAdErrorOnMainThread(final NativeAdError error) {
        GlobalHolder.getUIHandler().post(new ThrowableCaughtRunnable("NativeAdManager", "post error") {
            @Override
            protected void execute() {
                if (mListener != null) {
                    mListener.onAdError(error);
                }
            }
        });
    }

}
