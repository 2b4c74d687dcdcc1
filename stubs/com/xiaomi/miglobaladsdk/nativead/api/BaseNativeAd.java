// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.nativead.api;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Base of the adapters' ads: holds the fields the adapter fills in and forwards clicks and
 * impressions to the listeners set on the ad. Subclasses register and unregister their views.
 */
public abstract class BaseNativeAd implements INativeAd {
    private String mTitle;
    private String mAdBody;
    private String mAdCoverImageUrl;
    private String mAdIconUrl;
    private String mAdCallToAction;
    private String mAdSocialContext;
    private double mAdStarRate;
    /**
     * Wall-clock time in ms after which the ad has expired; 0 means never.
     */
    private long mExpireTime;
    private IAdOnClickListener mClickListener;
    private ImpressionListener mImpressionListener;

    protected void setTitle(String title) {
        mTitle = title;
    }

    protected void setAdBody(String adBody) {
        mAdBody = adBody;
    }

    protected void setAdCoverImageUrl(String adCoverImageUrl) {
        mAdCoverImageUrl = adCoverImageUrl;
    }

    protected void setAdIconUrl(String adIconUrl) {
        mAdIconUrl = adIconUrl;
    }

    protected void setAdCallToAction(String adCallToAction) {
        mAdCallToAction = adCallToAction;
    }

    protected void setAdSocialContext(String adSocialContext) {
        mAdSocialContext = adSocialContext;
    }

    protected void setAdStarRate(double adStarRate) {
        mAdStarRate = adStarRate;
    }

    /**
     * Starts the ad's lifetime; a cache time of 0 or less means it never expires.
     */
    public void setCacheTime(long cacheTime) {
        mExpireTime = cacheTime > 0 ? System.currentTimeMillis() + cacheTime : 0;
    }

    protected void notifyNativeAdClick(INativeAd ad) {
        if (mClickListener != null) {
            mClickListener.onAdClick(ad);
        }
    }

    protected void notifyNativeAdImpression(INativeAd ad) {
        if (mImpressionListener != null) {
            mImpressionListener.onLoggingImpression(ad);
        }
    }

    @Override
    public void setAdOnClickListener(IAdOnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void setImpressionListener(ImpressionListener listener) {
        mImpressionListener = listener;
    }

    /**
     * Without its own handling of click views, a subclass registers the parent view alone.
     */
    @Override
    public boolean registerViewForInteraction(View parentView, List<View> clickableViews) {
        return registerViewForInteraction(parentView);
    }

    @Override
    public boolean registerViewForInteraction_withExtraReportParams(View parentView, Map<String, String> param) {
        return registerViewForInteraction(parentView);
    }

    @Override
    public boolean registerViewForInteraction_withExtraReportParams(View parentView, List<View> clickableViews,
                                                                    Map<String, String> param) {
        return registerViewForInteraction(parentView, clickableViews);
    }

    @Override
    public boolean hasExpired() {
        return mExpireTime > 0 && System.currentTimeMillis() > mExpireTime;
    }

    @Override
    public boolean isNativeAd() {
        return true;
    }

    @Override
    public boolean isTestAd() {
        return false;
    }

    @Override
    public String getAdTitle() {
        return mTitle;
    }

    @Override
    public String getAdBody() {
        return mAdBody;
    }

    @Override
    public String getAdIconUrl() {
        return mAdIconUrl;
    }

    @Override
    public String getAdCoverImageUrl() {
        return mAdCoverImageUrl;
    }

    @Override
    public String getAdCallToAction() {
        return mAdCallToAction;
    }

    @Override
    public double getAdStarRating() {
        return mAdStarRate;
    }

    @Override
    public String getAdSocialContext() {
        return mAdSocialContext;
    }

    @Override
    public boolean isDownLoadApp() {
        return false;
    }

    @Override
    public int getAdPriorityIndex() {
        return 0;
    }
}
