/*
 * Adapts native ads from the Columbus SDK to the Mi global ad SDK's adapter model, with a
 * single-ad path and a batch path. loadNativeAd validates the extras and reads the placement id
 * and an optional load_size. For a size of 1 it uses ColumbusNativeAd; for larger sizes it uses
 * ColumbusAdsAdapter, which asks a NativeAdManager for several ads. Both paths wrap each loaded
 * NativeAd in a ColumbusNativeAd that copies its text, images, sponsor and rating into the
 * BaseNativeAd fields and forwards clicks and impressions. Results and failures go to this
 * adapter's notify methods, and the batch path reports a list of wrappers.
 */
package in.calvirio.naijadiary.common.ad.mi.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.miui.zeus.columbus.ad.nativead.AdListener;
import com.miui.zeus.columbus.ad.nativead.AdManagerListener;
import com.miui.zeus.columbus.ad.nativead.NativeAd;
import com.miui.zeus.columbus.ad.nativead.NativeAdError;
import com.miui.zeus.columbus.ad.nativead.NativeAdManager;
import com.xiaomi.miglobaladsdk.nativead.api.BaseNativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdAdapter;

import in.calvirio.naijadiary.common.ad.mi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColumbusNativeAdapter extends NativeAdAdapter {

    private static final String TAG = "ColumbusNativeAdAdapter";
    private static final int MAX_LOAD_ITEM = 5;

    /**
     * Shared with the inner classes, which read mPlacementId, mContext and mRequestAdSize from
     * this adapter when they start a request.
     */
    String mPlacementId;
    private Map<String, Object> mExtras;
    private Context mContext;
    /**
     * Starts at 1 and changes only when the extras contain load_size, so a call without that key
     * reuses whatever size an earlier call on this adapter set.
     */
    int mRequestAdSize = 1;

    @Override
    public void loadNativeAd(@NonNull Context context, @NonNull Map<String, Object> mediumExtras) {
        mContext = context;
        mExtras = mediumExtras;

        if (!extrasAreValid(mExtras)) {
            notifyNativeAdFailed(String.valueOf(10009));
            return;
        }

        mPlacementId = (String) mExtras.get("placementid");

        if (mExtras.containsKey("load_size")) {
            // A non-Integer value throws ClassCastException and a null value throws
            // NullPointerException on unboxing; both are caught and fall back to one ad. A valid
            // value is passed through CommonUtils.range with bounds 1 and MAX_LOAD_ITEM.
            try {
                mRequestAdSize = (Integer) mExtras.get("load_size");
                mRequestAdSize = CommonUtils.range(mRequestAdSize, 1, MAX_LOAD_ITEM);
            } catch (Exception e) {
                mRequestAdSize = 1;
            }
        }

        try {
            // For example, load_size 3 takes the NativeAdManager batch path, while 1 or a missing
            // key takes the single-ad path.
            if (mRequestAdSize > 1) {
                new ColumbusAdsAdapter().loadNativeAd();
            } else {
                new ColumbusNativeAd().loadAd();
            }
        } catch (Throwable e) {
            // Any Throwable thrown while starting either request becomes a single failure report.
            notifyNativeAdFailed("Zeus-Columbus load error");
        }
    }

    @Override
    public String getAdKeyType() {
        return "mi";
    }

    @Override
    public long getDefaultCacheTime() {
        // 1000 * 60 * 40 = 2,400,000, which is 40 minutes if read as milliseconds.
        return 1000 * 60 * 40;
    }

    @Override
    public String getReportPkgName(String ad) {
        return "mi";
    }

    @Override
    public int getReportRes(String ad) {
        return 0;
    }

    private class ColumbusNativeAd extends BaseNativeAd implements AdListener {

        private NativeAd mNativeAd;

        public ColumbusNativeAd() {
        }

        public ColumbusNativeAd(NativeAd ad) {
            // ColumbusAdsAdapter 只返回已经 loaded 的 ad
            mNativeAd = ad;
            // A null or unloaded ad gets no listener and no copied fields, so it produces no click
            // or impression callbacks through this wrapper.
            if (mNativeAd != null && mNativeAd.isAdLoaded()) {
                mNativeAd.setAdEventListener(ColumbusNativeAd.this);
                updateData(ad);
            }
        }

        public void loadAd() {
            Log.e("TAG", "Zeus-Columbus: mPlacementId:" + ColumbusNativeAdapter.this.mPlacementId);
            // Creates a fresh NativeAd on each call and attaches the listener before loadAd, so
            // the listener is in place before the load begins.
            mNativeAd = new NativeAd(ColumbusNativeAdapter.this.mContext, ColumbusNativeAdapter.this.mPlacementId);
            mNativeAd.setAdEventListener(ColumbusNativeAd.this);
            mNativeAd.loadAd();
        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            // Success needs the callback to be for the ad this wrapper created and that ad to
            // report loaded; anything else is reported as "response is null".
            if (mNativeAd.equals(ad) && mNativeAd.isAdLoaded()) {
                updateData(ad);
                ColumbusNativeAdapter.this.notifyNativeAdLoaded(ColumbusNativeAd.this);
            } else {
                ColumbusNativeAdapter.this.notifyNativeAdFailed("response is null");
            }
        }

        private void updateData(NativeAd ad) {
            setTitle(ad.getAdTitle());
            setAdBody(ad.getAdBody());
            setAdCoverImageUrl(ad.getAdCoverImageUrl());
            setAdIconUrl(ad.getAdIconUrl());
            setAdCallToAction(ad.getAdCallToAction());

            // The sponsor text is stored in the social context field.
            setAdSocialContext(ad.getSponsored());
            setAdStarRate(ad.getAdStarRating());
        }

        @Override
        public void onAdError(NativeAdError error) {
            Log.e("TAG", "Zeus-Columbus error code:" + error.getErrorCode() + ", Zeus-Columbus error msg:" + error.getErrorMessage());
            ColumbusNativeAdapter.this.notifyNativeAdFailed(String.valueOf(error.getErrorCode()));
        }

        @Override
        public void onAdClicked(NativeAd ad) {
            notifyNativeAdClick(ColumbusNativeAd.this);
        }

        @Override
        public void onLoggingImpression(NativeAd ad) {
            notifyNativeAdImpression(ColumbusNativeAd.this);
        }

        @Override
        public Object getAdObject() {
            return mNativeAd;
        }

        @Override
        public boolean registerViewForInteraction(View nativeAdLayout) {
            // A null layout here, or in the overload below a null layout or a null or empty click
            // list, returns false without touching the NativeAd.
            if (nativeAdLayout == null) {
                return false;
            }
            mNativeAd.registerViewForInteraction(nativeAdLayout);
            return true;
        }

        @Override
        public boolean registerViewForInteraction(View nativeAdLayout, List<View> clickViews) {
            if (nativeAdLayout == null || clickViews == null || clickViews.size() == 0) {
                return false;
            }
            mNativeAd.registerViewForInteraction(nativeAdLayout, clickViews);
            return true;
        }

        @Override
        public void unregisterView() {
            mNativeAd.unregisterView();
        }

        @Override
        public String getAdTypeName() {
            return "mi";
        }
    }

    public class ColumbusAdsAdapter implements AdManagerListener {

        private NativeAdManager mNativeAdsMgr;

        public void loadNativeAd() {
            mNativeAdsMgr = new NativeAdManager(mContext, mPlacementId, mRequestAdSize);
            mNativeAdsMgr.setListener(ColumbusAdsAdapter.this);
            mNativeAdsMgr.loadAds();
        }

        @Override
        public void onAdsLoaded() {
            // Iterates up to the manager's requested size and keeps only non-null ads that report
            // loaded. Each one is wrapped through the ColumbusNativeAd(NativeAd) constructor,
            // which attaches the listener and copies its fields.
            int loadedAdNum = mNativeAdsMgr.getRequestAdsSize();
            List loadedAdList = new ArrayList<>();
            for (int i = 0; i < loadedAdNum; i++) {
                NativeAd ad = (NativeAd) mNativeAdsMgr.getAdsList().get(i);
                if (ad != null && ad.isAdLoaded()) {
                    ColumbusNativeAd columbusAd = new ColumbusNativeAd(ad);
                    loadedAdList.add(columbusAd);
                }
            }

            // If no ad in the batch loaded, the whole request fails once; otherwise all wrappers
            // reach the host in one list, e.g. 2 loaded out of 3 yields a list of 2.
            if (loadedAdList.isEmpty()) {
                notifyNativeAdFailed("ColumbusAdsAdapter.onAdsLoaded.no.fill");
            } else {
                notifyNativeAdLoaded(loadedAdList);
            }
        }

        @Override
        public void onAdError(NativeAdError error) {
            Log.e("TAG", "Columbus NativeAdManager error code:" + error.getErrorCode());
            // The batch path forwards the error message, whereas the single-ad path forwards the
            // numeric code.
            notifyNativeAdFailed(error.getErrorMessage());
        }
    }
}
