// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.loader;

import android.content.Context;
import android.util.Log;

import com.xiaomi.miglobaladsdk.config.AdConfigItem;
import com.xiaomi.miglobaladsdk.nativead.api.BaseNativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdAdapter;
import com.xiaomi.utils.ThreadUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs one config item's adapter and keeps the ads it delivers. The item's appId is the key given
 * to the callback.
 */
public class NativeAdLoaderEntry extends AdLoader implements NativeAdAdapter.NativeAdapterListener {
    private static final String TAG = "NativeAdLoaderEntry";

    private final Context mContext;
    private final AdConfigItem mConfig;
    private final NativeAdAdapter mAdapter;
    private final List<INativeAd> mAds = new ArrayList<>();
    private Callback mCallback;
    private boolean mIsPreload;

    NativeAdLoaderEntry(Context context, AdConfigItem config, NativeAdAdapter adapter) {
        mContext = context;
        mConfig = config;
        mAdapter = adapter;
        mAdapter.setNativeAdAdapterListener(this);
    }

    public void load(Map<String, Object> extras, boolean isPreload, Callback callback) {
        mCallback = callback;
        mIsPreload = isPreload;
        try {
            mAdapter.loadNativeAd(mContext, extras);
        } catch (Throwable throwable) {
            Log.e(TAG, "load failed: " + mConfig.appId, throwable);
            onAdapterFailed(null, "load error", null, null);
        }
    }

    @Override
    public INativeAd getAd() {
        synchronized (mAds) {
            Iterator<INativeAd> iterator = mAds.iterator();
            while (iterator.hasNext()) {
                INativeAd ad = iterator.next();
                iterator.remove();
                if (!ad.hasExpired()) {
                    return ad;
                }
            }
        }
        return null;
    }

    @Override
    public void onAdapterLoaded(INativeAd ad) {
        List<INativeAd> ads = new ArrayList<>();
        ads.add(ad);
        onAdapterLoaded(ads);
    }

    @Override
    public void onAdapterLoaded(final List<INativeAd> ads) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (INativeAd ad : ads) {
                    if (ad == null) {
                        continue;
                    }
                    if (ad instanceof BaseNativeAd) {
                        ((BaseNativeAd) ad).setCacheTime(mAdapter.getDefaultCacheTime());
                    }
                    ad.setAdOnClickListener(mCallback);
                    ad.setImpressionListener(mCallback);
                    synchronized (mAds) {
                        mAds.add(ad);
                    }
                }
                if (mCallback != null) {
                    mCallback.onLoaderLoaded(mConfig.appId, mIsPreload);
                }
            }
        });
    }

    @Override
    public void onAdapterFailed(List<INativeAd> ads, final String errorCode, String errorInfo, String extraInfo) {
        Log.w(TAG, mConfig.appId + " failed: " + errorCode + " " + errorInfo + " " + extraInfo);
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onLoaderFailed(mConfig.appId, errorCode);
                }
            }
        });
    }
}
