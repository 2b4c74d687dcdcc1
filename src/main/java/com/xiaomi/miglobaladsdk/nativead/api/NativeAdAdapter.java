package com.xiaomi.miglobaladsdk.nativead.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.xiaomi.miglobaladsdk.Const;
import com.xiaomi.utils.AdValidator;
import com.xiaomi.utils.ThreadUtils2;
import com.xiaomi.utils.NamedRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 原生广告适配器
 */
public abstract class NativeAdAdapter {
    /**
     * This may be null. Results posted through CallBackRunnable are dropped while it is unset.
     */
    private NativeAdapterListener listener;

    private AdValidator adValidator = new AdValidator();

    /**
     * The key type of the advertising platform
     *
     * @return Advertising key
     */
    public abstract String getAdKeyType();


    /**
     * Corresponding advertising type
     */
    public Const.AdType getAdType() {
        return Const.AdType.NATIVE;
    }

    public abstract void loadNativeAd(@NonNull Context context, @NonNull Map<String, Object> extras);

    /**
     * Default number of loading, default is 1
     */
    public int getDefaultLoadNum() {
        return 1;
    }

    /**
     * Default cache time
     *
     * @return Default cache time
     */
    public abstract long getDefaultCacheTime();


    /**
     * Advertising platform SDK error code
     *
     * @param error error object
     * @return errorCode code
     */
    public int getAdErrorCode(Object error) {
        // Adapters that do not map platform errors report 0.
        return 0;
    }

    /**
     * Reported package name
     *
     * @param key placement key
     * @return reported package name
     */
    public abstract String getReportPkgName(String key);

    /**
     * Reported resource
     *
     * @param key placement key
     * @return reported resource
     */
    public abstract int getReportRes(String key);


    /**
     * Checks that the extras contain a non-empty placement id
     *
     * @param extras load extras
     * @return whether the extras are valid
     */
    protected boolean extrasAreValid(Map<String, Object> extras) {
        // This returns true only for a non-empty String under "placementid". Any exception, such
        // as a failed cast of a non-String value, is swallowed and treated as invalid.
        try {
            if (extras != null) {
                if (extras.containsKey("placementid")) {
                    String placementId = (String) extras.get("placementid");
                    return !TextUtils.isEmpty(placementId);
                }
            }
        } catch(Exception e){
        }
        return false;
    }

    /**
     * Set advertisement return monitoring
     *
     * @param listener The advertisement returns the callback
     */
    public void setNativeAdAdapterListener(NativeAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Successfully returned callback a single ad
     */
    protected void notifyNativeAdLoaded(INativeAd ad) {
        // Validation runs on ThreadUtils2.EXECUTOR. Success goes through postCallback. Failure
        // calls the listener straight from the executor thread, with the single ad wrapped in a
        // one-element list.
        ThreadUtils2.EXECUTOR.execute(new NamedRunnable("NativeAdAdapter", "notifyNativeAdLoaded") {
            @Override
            public void execute() {
                if(adValidator != null && adValidator.isInvalid(ad)){
                    List<INativeAd> list = new ArrayList<>();
                    list.add(ad);
                    listener.onAdapterFailed(list, String.valueOf(10011), adValidator.getErrorMessage(), null);
                } else{
                    postCallback("key_load_ad", ad, null, "", null, null);
                }
            }
        });
    }


    /**
     * Successfully returned multiple ads
     */
    protected void notifyNativeAdLoaded(final List<INativeAd> ads) {
        ThreadUtils2.EXECUTOR.execute(new NamedRunnable("NativeAdAdapter", "notifyNativeAdLoaded.list") {
            @Override
            public void execute() {
                // A null or empty list fails with code 10002 and no ads attached.
                if (ads == null || ads.isEmpty()) {
                    notifyNativeAdFailed(String.valueOf(10002));
                    return;
                }

                // invalid ads are removed from the given list
                List<INativeAd> invalidAds = extractInvalidAds(ads);
                // An empty list here means every ad was rejected. The rejected ads are reported
                // with code 10011 and the validator's message.
                if (ads == null || ads.isEmpty()) {
                    notifyNativeAdFailed(invalidAds, String.valueOf(10011), adValidator.getErrorMessage());
                } else {
                    postCallback("key_load_ads", null, ads, "", null, null);
                }

            }
        });
    }


    /**
     * Advertising return failure callback
     *
     * @param errorCode Error code
     */
    protected void notifyNativeAdFailed(String errorCode) {
        postCallback("key_failed", null, null, errorCode, null, null);
    }

    /**
     * Advertising return failure callback
     */
    protected void notifyNativeAdFailed(String errorCode, String errorInfo) {
        // The second argument travels as extraInfo and errorInfo stays null, unlike the list
        // overload below.
        postCallback("key_failed", null, null, errorCode, null, errorInfo);
    }

    /**
     * Advertising return failure callback
     *
     * @param ads       Failed ads
     * @param errorCode Error code
     */
    protected void notifyNativeAdFailed(final List<INativeAd> ads, final String errorCode, final String errorInfo) {
        postCallback("key_failed", null, ads, errorCode, errorInfo, null);
    }

    /**
     * Send loading callback
     */
    private void postCallback(final String callbackType, final INativeAd ad, final List<INativeAd> ads, final String errorCode, final String errorInfo, String extraInfo) {
        // Every listener call except the single-ad validation failure goes through here.
        ThreadUtils2.post(new CallBackRunnable(callbackType, ad, ads, errorCode, errorInfo, extraInfo));
    }

    /**
     * Rejected entries are removed in place, so the caller's list shrinks and must support
     * Iterator.remove. This returns null for null or empty input. Otherwise it returns a list of
     * the removed entries, which may be empty and includes null ads.
     */
    private List<INativeAd> extractInvalidAds(List<INativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }

        List<INativeAd> invalidAds = new ArrayList<>();
        Iterator<INativeAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            INativeAd ad = iterator.next();
            if (ad == null || (adValidator !=null && adValidator.isInvalid(ad))) {
                invalidAds.add(ad);
                iterator.remove();
            }
        }

        return invalidAds;
    }

    /**
     * Delivers a load result to the listener
     */
    private class CallBackRunnable implements Runnable {
        private String callbackType;
        private INativeAd ad;
        private List<INativeAd> ads;
        private String errorCode;
        private String errorInfo;
        private String extraInfo;

        CallBackRunnable(String callbackType, INativeAd ad, List<INativeAd> ads, String errorCode, String errorInfo, String extraInfo) {
            this.callbackType = callbackType;
            this.ad = ad;
            this.ads = ads;
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
            this.extraInfo = extraInfo;
        }

        @Override
        public void run() {
            // The listener is read when the runnable runs, not when it is posted.
            if (listener != null) {
                if ("key_load_ads".equals(callbackType)) {
                    listener.onAdapterLoaded(ads);
                } else if ("key_load_ad".equals(callbackType)) {
                    listener.onAdapterLoaded(ad);
                } else if ("key_failed".equals(callbackType)) {
                    // ads is null for the String-only failure overloads and holds the rejected ads
                    // otherwise.
                    listener.onAdapterFailed(ads, errorCode, errorInfo, extraInfo);
                }
            }
        }
    }



    public interface NativeAdapterListener {
        /**
         * Advertisement single acquisition callback
         */
        void onAdapterLoaded(INativeAd ad);

        /**
         * Advertising multi-acquisition callback
         */
        void onAdapterLoaded(List<INativeAd> ads);

        /**
         * Ad acquisition failed callback
         */
        void onAdapterFailed(List<INativeAd> ads, String errorCode, String errorInfo, String extraInfo);
    }
}
