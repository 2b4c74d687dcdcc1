/*
 * Adapts native ads from the com.briratia SDK to the Mi global ad SDK's adapter model.
 * loadNativeAd validates the extras, stores the context and placement id on the adapter, and
 * starts an inner BatMobiNativeAd, which builds and submits a request naming itself as the
 * callback. onAdLoadFinish takes the first item from the returned result, copies its text and
 * images into the BaseNativeAd fields and reports success, or else reports a failure. Errors,
 * impressions and clicks from the SDK are forwarded to the matching notify methods.
 */
package in.calvirio.naijadiary.common.ad.mi.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.briratia.c_2;
import com.briratia.e_2;
import com.briratia.g;
import com.briratia.j;
import com.briratia.k;
import com.briratia.n;
import com.miui.zeus.b.a_2;
import com.xiaomi.miglobaladsdk.nativead.api.BaseNativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdAdapter;

import java.util.List;
import java.util.Map;

public class BatMobiNativeAdapter extends NativeAdAdapter {

    private static final String TAG = "BatMobiNativeAdapter";
    private Map<String, Object> mExtras;
    private String mPlacementId;
    private Context mContext;

    @Override
    public void loadNativeAd(@NonNull Context context, @NonNull Map<String, Object> mediumExtras) {
        // The context and extras are kept on the adapter because BatMobiNativeAd reads mContext
        // and mPlacementId from here rather than taking them as arguments.
        this.mContext = context;
        this.mExtras = mediumExtras;

        if (!extrasAreValid(mExtras)) {
            notifyNativeAdFailed(String.valueOf(10009));
            return;
        }

        mPlacementId = (String) mExtras.get("placementid");

        // Any Throwable raised while building or submitting the request is reported as a failure
        // rather than escaping to the caller.
        try {
            BatMobiNativeAd batMobiNativeAd = new BatMobiNativeAd();
            batMobiNativeAd.loadAd();
        } catch (Throwable e) {
            notifyNativeAdFailed("BatMobiNativeAd load error");
            a_2.a(TAG, "BatMobiNativeAd load error", e);
        }

    }

    @Override
    public String getAdKeyType() {
        return "bm";
    }

    @Override
    public long getDefaultCacheTime() {
        return 0;
    }

    @Override
    public String getReportPkgName(String ad) {
        return "bm";
    }

    @Override
    public int getReportRes(String ad) {
        return 0;
    }

    public class BatMobiNativeAd extends BaseNativeAd implements n {

        private k nativeAd;
        private com.briratia.a_2 batMobiAd;

        public void loadAd() {
            a_2.d(TAG, "loadAd");

            // The request carries the adapter's context and placement id, the NATIVE value from
            // e_2 and this wrapper as callback. The string array set next names
            // com.briratia.a_2.d, the same key updateData reads images under.
            g.a_2 adRequest = new g.a_2(BatMobiNativeAdapter.this.mContext, BatMobiNativeAdapter.this.mPlacementId,
                    e_2.NATIVE.a(), this);
            adRequest.a(new String[]{com.briratia.a_2.d});
            j.a(adRequest.a());
        }

        @Override
        public void onAdLoadFinish(Object ad) {
            // A load counts as successful only for a non-null k whose list is non-empty and whose
            // first item is non-null. A null or non-k result fails with "load is null", and an
            // empty list or null first item fails with "no fill".
            if (ad != null && ad instanceof k) {
                nativeAd = (k) ad;
                if (nativeAd.b().size() > 0) {
                    // Only the first item is used; any further items in the list are ignored.
                    batMobiAd = (com.briratia.a_2) nativeAd.b().get(0);
                    if (batMobiAd != null) {
                        updateData(batMobiAd);
                        BatMobiNativeAdapter.this.notifyNativeAdLoaded(BatMobiNativeAd.this);
                        a_2.d(TAG, "onAdLoadFinish");
                        return;
                    }
                }
                BatMobiNativeAdapter.this.notifyNativeAdFailed("BatMobiAdsAdapter onAdsLoaded no fill");
            } else {
                BatMobiNativeAdapter.this.notifyNativeAdFailed("BatMobiNativeAd load is null");
                a_2.b(TAG, "load ad error");
            }
        }

        @Override
        public void onAdError(c_2 error) {
            a_2.b(TAG, "onAdError, errorCode: " + error.a() + ", errorMsg: " + error.b());
            // Only the numeric code from error.a() is passed on, as a string; the message part is
            // not forwarded.
            BatMobiNativeAdapter.this.notifyNativeAdFailed(String.valueOf(error.a()));
        }

        @Override
        public void onAdShowed() {
            a_2.d(TAG, "onAdShowed");
            notifyNativeAdImpression(BatMobiNativeAd.this);
        }

        public void onAdClosed() {
            a_2.a(TAG, "onAdClosed");
        }

        @Override
        public void onAdClicked() {
            a_2.d(TAG, "onAdClicked");
            notifyNativeAdClick(BatMobiNativeAd.this);
        }

        @Override
        public Object getAdObject() {
            // Returns the single item, not the k container it came from.
            return batMobiAd;
        }

        @Override
        public boolean registerViewForInteraction(View view) {
            // Registration needs both the container and its first item, so it relies on
            // onAdLoadFinish having set them.
            nativeAd.a(view, batMobiAd);
            return true;
        }

        @Override
        public void unregisterView() {
            nativeAd.a();
        }

        private void updateData(com.briratia.a_2 adData) {
            // The first image under com.briratia.a_2.d becomes the cover. A null or empty list leaves
            // it unset.
            List<String> images = adData.a(com.briratia.a_2.d);
            if (images != null && !images.isEmpty()) {
                setAdCoverImageUrl(images.get(0));
            }
            setTitle(adData.e());
            setAdBody(adData.d());
            setAdIconUrl(adData.c());
            setAdCallToAction(adData.m());
            setAdStarRate(adData.i());
        }

        @Override
        public String getAdTypeName() {
            return "bm";
        }
    }
}
