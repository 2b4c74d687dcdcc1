/*
 * Plugs Google's AdMob native ads into the Mi global ad SDK's adapter model. loadNativeAd checks
 * the mediation extras, then builds an inner AdmobNativeAd that reads the placement id and
 * optional load config, sets video and AdChoices options, and starts an AdLoader request. Success
 * arrives in onUnifiedNativeAdLoaded, which copies headline, body, images and call to action into
 * the BaseNativeAd fields before reporting the ad as loaded. Load failures and ad opens are
 * forwarded to the adapter's failure and click callbacks. The wrapper keeps the UnifiedNativeAd so
 * the host can fetch it and later destroy it.
 */
package in.calvirio.naijadiary.common.ad.mi.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miui.zeus.b.a_2;
import com.xiaomi.miglobaladsdk.nativead.api.BaseNativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.LoadConfigBean;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdAdapter;

import java.util.List;
import java.util.Map;

public class AdmobNativeAdapter extends NativeAdAdapter {

    private static final String TAG = "AdmobNativeAdapter";

    /**
     * This donot mean ad load success
     * it means start to load ads in the third-party ad's sdk
     */
    @Override
    public void loadNativeAd(@NonNull Context context, @NonNull Map<String, Object> mediumExtras) {
        // Invalid extras fail at once with code 10009 and no AdLoader is created, so nothing
        // further happens for this call.
        if (!extrasAreValid(mediumExtras)) {
            notifyNativeAdFailed(String.valueOf(10009));
            return;
        }
        // Each call builds a new wrapper, and the result reaches the host only through this
        // adapter's notify methods, not through a return value.
        AdmobNativeAd admobNativeAd = new AdmobNativeAd(context, mediumExtras);
        admobNativeAd.loadAd();
    }

    @Override
    public String getAdKeyType() {
        return "ab";
    }

    @Override
    public long getDefaultCacheTime() {
        // 1000 * 60 * 60 = 3,600,000, which is one hour if read as milliseconds.
        return 1000 * 60 * 60;
    }

    @Override
    public String getReportPkgName(String ad) {
        return "ab";
    }

    @Override
    public int getReportRes(String ad) {
        return 0;
    }

    private class AdmobNativeAd extends BaseNativeAd implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

        private UnifiedNativeAd mNativeAd;
        private Context mContext;
        private Map<String, Object> mExtras;

        public AdmobNativeAd(@NonNull Context context, @Nullable Map<String, Object> localExtras) {
            // Holds the application context rather than the caller's, so an in-flight request does
            // not keep an Activity context alive.
            mContext = context.getApplicationContext();
            mExtras = localExtras;
        }

        public void loadAd() {
            // The placement id is used directly as the AdMob ad unit id; loadNativeAd builds this
            // wrapper only after extrasAreValid passes.
            final String mUnitId = (String) mExtras.get("placementid");
            a_2.b(TAG, "ADMOB: mUnitId:" + mUnitId);
            LoadConfigBean mLoadConfigBean = null;
            // The load config is optional; without it, or with a positionAB that matches none of
            // the four constants, AdChoices stays at 1 (top right).
            if (mExtras.containsKey("load_config_adapter")) {
                mLoadConfigBean = (LoadConfigBean) mExtras.get("load_config_adapter");
            }
            // AdChoices placement: 0 top left, 1 top right, 2 bottom right, 3 bottom left
            int adChoicesPlacement = 1;
            if (null != mLoadConfigBean) {
                // Maps the SDK's corner constants to AdMob's numbering, where the bottom corners
                // run right then left: BOTTOM_LEFT gives 3 and BOTTOM_RIGHT gives 2.
                if (LoadConfigBean.NativeAdOptions.ADCHOICES_TOP_LEFT == mLoadConfigBean.positionAB) {
                    adChoicesPlacement = 0;
                } else if (LoadConfigBean.NativeAdOptions.ADCHOICES_TOP_RIGHT == mLoadConfigBean.positionAB) {
                    adChoicesPlacement = 1;
                } else if (LoadConfigBean.NativeAdOptions.ADCHOICES_BOTTOM_LEFT == mLoadConfigBean.positionAB) {
                    adChoicesPlacement = 3;
                } else if (LoadConfigBean.NativeAdOptions.ADCHOICES_BOTTOM_RIGHT == mLoadConfigBean.positionAB) {
                    adChoicesPlacement = 2;
                }
            }

            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adListener = this;
            VideoOptions unifiedNativeAdOption = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions nativeAdOption = new NativeAdOptions.Builder().setVideoOptions(unifiedNativeAdOption).setAdChoicesPlacement(adChoicesPlacement).build();

            // This wrapper receives unified native results, while the anonymous AdListener handles
            // failures and opens; both report to the outer adapter.
            AdLoader adLoader = new AdLoader.Builder(mContext, mUnitId)
                    .forUnifiedNativeAd(adListener)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            a_2.b(TAG, "ADMOB: errorCode:" + errorCode);
                            // AdMob's integer error code is passed on as a decimal string, e.g. 3
                            // becomes "3".
                            AdmobNativeAdapter.this.notifyNativeAdFailed(String.valueOf(errorCode));
                        }

                        @Override
                        public void onAdOpened() {
                            // An opened ad is treated as a click, and this is the only click
                            // signal this wrapper reports.
                            AdmobNativeAd.this.notifyNativeAdClick(AdmobNativeAd.this);
                        }
                    })
                    .withNativeAdOptions(nativeAdOption)
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public boolean registerViewForInteraction(View view) {
            // Reports an impression as soon as the host registers a view; the view is not passed
            // to the UnifiedNativeAd.
            notifyNativeAdImpression(AdmobNativeAd.this);
            return true;
        }

        @Override
        public void unregisterView() {
            // mNativeAd is null until onUnifiedNativeAdLoaded runs, so unregistering before a load
            // finishes does nothing.
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
        }

        @Override
        public Object getAdObject() {
            return mNativeAd;
        }

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
            // Fields are filled before notifyNativeAdLoaded, so the host sees populated data when
            // the callback fires.
            setUpData(nativeAd);
            mNativeAd = nativeAd;
            AdmobNativeAdapter.this.notifyNativeAdLoaded(AdmobNativeAd.this);
        }

        private void setUpData(@NonNull UnifiedNativeAd nativeAd) {
            setTitle(nativeAd.getHeadline());
            setAdBody(nativeAd.getBody());

            List<NativeAd.Image> images = nativeAd.getImages();
            // Only the first image becomes the cover; a null or empty list, or an image without a
            // URI, leaves the cover unset.
            if (images != null && !images.isEmpty()) {
                NativeAd.Image adImage = images.get(0);
                if (adImage != null && adImage.getUri() != null) {
                    setAdCoverImageUrl(adImage.getUri().toString());
                }
            }

            NativeAd.Image logoImage = nativeAd.getIcon();
            if (logoImage != null && logoImage.getUri() != null) {
                setAdIconUrl(logoImage.getUri().toString());
            }

            setAdCallToAction(nativeAd.getCallToAction());
        }

        @Override
        public String getAdTypeName() {
            return "ab";
        }
    }
}
