package com.xiaomi.miglobaladsdk.nativead.api;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * An ad as handed out by NativeAdAdapter through NativeAdapterListener and by
 * NativeAdManager.getAd. Before an adapter delivers an ad, the ad is checked by AdValidator. When
 * a list of ads is delivered, null and invalid entries have already been removed from it.
 * NativeAdManager.getAd returns null instead of an ad when ads are disabled for the region or no
 * controller exists. getAdObject returns a plain Object, so callers must cast it to the type they
 * expect. Click and impression events reach the callers through the nested listener interfaces.
 */
public interface INativeAd {
    /**
     * Set an advertising click listener
     *
     * @param listener Advertising click callback
     */
    void setAdOnClickListener(IAdOnClickListener listener);

    /**
     * Set the advertising impression listener
     *
     * @param listener Advertising impression callback
     */
    void setImpressionListener(ImpressionListener listener);

    /**
     * Register a view as interactive
     *
     * @param parentView The view showing the ad
     * @return true success, false error
     */
    boolean registerViewForInteraction(View parentView);

    /**
     * Advertisement registered view
     *
     * @param parentView          The view showing the ad
     * @param clickableViews      Clickable controls
     * @return true success, false error
     */

    boolean registerViewForInteraction(View parentView, List<View> clickableViews);


    /**
     * Advertisement registered view
     *
     * @param parentView The view showing the ad
     * @param param      Extra report parameters
     * @return true success, false error
     */
    boolean registerViewForInteraction_withExtraReportParams(View parentView, Map<String, String> param);

    /**
     * Advertisement registered view
     *
     * @param parentView          The view showing the ad
     * @param clickableViews      Clickable controls
     * @param param               Extra report parameters
     * @return true success, false error
     */
    boolean registerViewForInteraction_withExtraReportParams(View parentView, List<View> clickableViews, Map<String, String> param);

    /**
     * Unregister the view
     */
    void unregisterView();

    /**
     * Whether the advertisement has expired
     *
     * @return true expired
     */
    boolean hasExpired();

    /**
     * Advertising type
     *
     * @return Advertising type
     */
    String getAdTypeName();

    /**
     * Whether it is a native advertisement
     *
     * @return true is a native advertisement
     */
    boolean isNativeAd();

    /**
     * Whether the ad is a test ad
     *
     * @return true test ad, false formal ad
     */
    boolean isTestAd();

    /**
     * Ad title
     *
     * @return Ad title
     */
    String getAdTitle();

    /**
     * Ad body content
     *
     * @return Ad body content
     */
    String getAdBody();

    /**
     * Icon address link
     *
     * @return Icon address link
     */
    String getAdIconUrl();

    /**
     * Main picture address link
     *
     * @return Main picture address link
     */
    String getAdCoverImageUrl();

    /**
     * Call to action
     *
     * @return Call to action
     */
    String getAdCallToAction();

    /**
     * Advertising rating
     *
     * @return Advertising rating
     */
    double getAdStarRating();

    /**
     * Advertising social text description
     *
     * @return Advertising social text description
     */
    String getAdSocialContext();


    /**
     * Whether the current advertisement is an application download advertisement
     *
     * @return true is a download ad, false is not a download ad
     */
    boolean isDownLoadApp();

    /**
     * Advertising priority index
     *
     * @return advertising priority index
     */
    int getAdPriorityIndex();

    /**
     * Corresponding advertising object
     *
     * @return ad object
     */
    Object getAdObject();

    /**
     * Advertising impression listener
     **/
    interface ImpressionListener {
        /**
         * Advertising impression callback
         **/
        void onLoggingImpression(INativeAd ad);
    }

    /**
     * Advertising click listener
     */
    interface IAdOnClickListener {
        /**
         * Advertisement click event
         *
         * @param ad Advertising object
         */
        void onAdClick(INativeAd ad);
    }
}
