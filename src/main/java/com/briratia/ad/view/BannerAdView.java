package com.briratia.ad.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.briratia.AdListener2;
import com.briratia.AdRewardListener;
import com.briratia.AdData;
import com.briratia.AdContainerView;
import com.briratia.ad.AdClickHandler;
import com.briratia.ad.AdConfigKeys;
import com.briratia.ad.common.AdSize;
import com.briratia.ad.common.DisplayUtils;
import com.briratia.ad.core.AdReporter;
import com.briratia.ad.core.AdResponse;
import com.briratia.ad.core.AdWebViewLoader;
import com.briratia.ad.image.ImageLoader;
import com.briratia.ad.listener.AdLoadListener;
import com.briratia.ad.model.NativeAdData;
import com.briratia.ad.stats.AdClickTracker;
import com.briratia.ad.view.tracking.ViewabilityTracker;

/**
 * Banner ad sized 320x50 dp. It shows either a web creative (showWebAd) or a native row of icon,
 * sliding text card and call-to-action button. The viewability tracker decides when the ad counts
 * as shown.
 */
public class BannerAdView extends LinearLayout implements View.OnClickListener, ViewabilityTracker.VisibilityListener {

    public AdWebViewLoader.AdWebView webView;
    public Context context;
    public boolean ready;
    public boolean shown = false;
    public List<String> urls;

    public ImageView imageView;

    public AdContainerView adContainer;

    public AdData adData;
    AdResponse adResponse;
    public String placementId;
    private boolean reported = false;
    private boolean animated;
    AdClickHandler clickHandler;
    AdCardLayout slideView;
    int screenOrientation;
    public AdListener2 adListener;
    Handler handler = new AdMessageHandler(this);
    AdLoadListener loadListener = new BannerOfferCallback(this);
    public ViewabilityTracker viewabilityTracker;

    int loadedUrlCount;

    static {
        // Forces AdConfigKeys to be initialized together with this class.
        String bannerViewKey = AdConfigKeys.bannerViewKey;
    }

    public BannerAdView(Context context) {
        super(context);
        this.context = context;
        // The orientation is read once, at construction. buildNativeLayout swaps the screen
        // dimensions in landscape.
        screenOrientation = DisplayUtils.getOrientation(this.context);
        viewabilityTracker = new ViewabilityTracker(context.getApplicationContext());
        viewabilityTracker.track(this);
        viewabilityTracker.listener = this;
    }

    @Override
    public final void onVisibilityChanged(Map<View, ViewabilityTracker.VisibilityInfo> infos) {
        try {
            boolean visible = false;
            // Acts only while ready and not yet shown. Any BannerAdView key in the map counts as
            // visible.
            if (ready && !shown && infos != null) {
                Iterator<View> iterator = infos.keySet().iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    if (view instanceof BannerAdView) {
                        visible = true;
                        break;
                    }
                }
            }

            if (visible) {
                if (viewabilityTracker != null) {
                    viewabilityTracker.stop();
                }
                // Setting shown makes the guard above fail from now on, so this whole block runs
                // at most once per view.
                shown = true;
                if (webView != null) {
                    webView.notifyShown();
                }
                if (adListener != null) {
                    // Reward listeners get onRewardAdShowed(null) instead of onAdShowed.
                    if (adListener instanceof AdRewardListener) {
                        ((AdRewardListener) adListener).onRewardAdShowed(null);
                    } else {
                        adListener.onAdShowed();
                    }

                }
                if (adResponse != null && !TextUtils.isEmpty(adResponse.tracking.impressionUrl)) {
                    AdClickTracker.getInstance(context).track(adResponse.tracking.impressionUrl);
                }
                // The reported flag keeps the impression report to a single call per view.
                if (!reported && clickHandler != null && adData != null) {
                    reported = true;
                    clickHandler.reportImpression(adData);
                }

                // The animated flag ensures the page animators are configured, given listeners and
                // started only once. Animators the card already holds are reused rather than
                // replaced.
                if (slideView != null && !animated) {
                    animated = true;
                    // Animators that move the two pages of the card up and down by its height.
                    if (slideView.firstPageOutAnimator == null) {
                        // Offsets use the card height at the moment of first visibility. If that
                        // height is still 0, the pages do not move.
                        slideView.firstPageOutAnimator = ObjectAnimator.ofFloat(slideView.contentLayout,
                                AdConfigKeys.firstPageOutProperty, new float[]{0.0F, -slideView.getHeight()});
                    }
                    if (slideView.firstPageInAnimator == null) {
                        slideView.firstPageInAnimator = ObjectAnimator.ofFloat(slideView.contentLayout,
                                AdConfigKeys.firstPageInProperty, new float[]{slideView.getHeight(), 0.0F});
                    }
                    if (slideView.secondPageInAnimator == null) {
                        slideView.secondPageInAnimator = ObjectAnimator.ofFloat(slideView.secondPageBodyView,
                                AdConfigKeys.secondPageInProperty, new float[]{slideView.getHeight(), 0.0F});
                    }
                    if (slideView.secondPageOutAnimator == null) {
                        slideView.secondPageOutAnimator = ObjectAnimator.ofFloat(slideView.secondPageBodyView,
                                AdConfigKeys.secondPageOutProperty, new float[]{0.0F, -slideView.getHeight()});
                    }
                    slideView.firstPageOutAnimator.setDuration(400L);
                    slideView.firstPageInAnimator.setDuration(400L);
                    slideView.secondPageInAnimator.setDuration(400L);
                    slideView.secondPageOutAnimator.setDuration(400L);
                    slideView.firstPageOutAnimator.addListener(new FirstPageOutListener(slideView));
                    slideView.secondPageInAnimator.addListener(new SecondPageInListener(slideView));
                    slideView.secondPageOutAnimator.addListener(new SecondPageOutListener(slideView));
                    slideView.firstPageInAnimator.addListener(new FirstPageInListener(slideView));
                    slideView.startDelayedAnimation(slideView.firstPageOutAnimator);
                }
                // adContainer must be set by now. If it is null, the exception is swallowed below,
                // after the callbacks above have already fired.
                AdReporter.reportShow(context, adResponse, placementId, adContainer.trackingInfo);
            }
        } catch (Exception e) {
            // Errors are logged and dropped, so a visibility callback never throws.
            e.printStackTrace();
        }

    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onClick(View v) {
        // The click handler exists only after setPlacementId. Before that, clicks reach only the
        // listener.
        if (clickHandler != null) {
            clickHandler.handleClick(this, adData);
        }
        if (adListener != null) {
            if (adListener instanceof AdRewardListener) {
                ((AdRewardListener) adListener).onRewardAdClicked(null);
            } else {
                adListener.onAdClicked();
            }
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        // Each call replaces the click handler with a new one.
        clickHandler = new AdClickHandler(context);
    }

    /**
     * Only the icon is preloaded, and its result goes to loadListener. urls records what was
     * requested.
     */
    static void loadAdResources(BannerAdView bannerView, AdData ad) {
        bannerView.urls = new ArrayList<>();
        bannerView.urls.add(ad.getIconUrl());
        new ImageLoader(bannerView.context, ad.getIconUrl(), bannerView.loadListener).load();
    }

    static void showWebAd(BannerAdView bannerView, WebView adWebView) {
        bannerView.webView = (AdWebViewLoader.AdWebView) adWebView;
        bannerView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout layout = new RelativeLayout(bannerView.context);
        bannerView.addView(layout, new LinearLayout.LayoutParams(DisplayUtils.dpToPx(bannerView.context, 320.0F),
                DisplayUtils.dpToPx(bannerView.context, 50.0F)));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(adWebView, params);
        // adResponse must be set before this call. The badge has no layout rules, so it sits at
        // the top-left over the creative.
        if (bannerView.adResponse.settings.adMark == 1) {
            layout.addView(new MarkView(bannerView.context.getApplicationContext()),
                    new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(bannerView.context, 35.0F),
                            DisplayUtils.dpToPx(bannerView.context, 10.0F)));
        }
        // Rendered only after the web view is attached to the layout.
        bannerView.webView.render();
    }

    static void requestAd(BannerAdView bannerView) {
        AdViewRequest request = new AdViewRequest();
        // Type 0 goes with SMALL_BANNER. RectangleAdView uses type 1 with RECTANGLE_BANNER.
        request.type = 0;
        request.handler = bannerView.handler;
        request.load(AdSize.SMALL_BANNER, bannerView.clickHandler, bannerView.adContainer);
    }

    static void buildNativeLayout(BannerAdView bannerView) {
        bannerView.setOnClickListener(bannerView);
        bannerView.setBackgroundColor(Color.WHITE);
        LinearLayout layout = new LinearLayout(bannerView.context);
        int width = DisplayUtils.dpToPx(bannerView.context, 320.0F);
        int height = DisplayUtils.dpToPx(bannerView.context, 50.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        bannerView.addView(layout, params);
        int screenWidth = DisplayUtils.getScreenSize(bannerView.context)[0];
        int screenHeight = DisplayUtils.getScreenSize(bannerView.context)[1];
        // In landscape the two screen dimensions swap, so the text size and button width
        // below come from the other axis.
        if (bannerView.screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = DisplayUtils.getScreenSize(bannerView.context)[1];
            screenHeight = DisplayUtils.getScreenSize(bannerView.context)[0];
        }
        RelativeLayout iconLayout = new RelativeLayout(bannerView.context);
        // Wraps its width and matches the row height.
        iconLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        bannerView.imageView = new ImageView(bannerView.context);
        bannerView.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int iconWidth = DisplayUtils.dpToPx(bannerView.context, 50.0F);
        int iconHeight = DisplayUtils.dpToPx(bannerView.context, 50.0F);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconLayout.addView(bannerView.imageView, iconParams);
        // Added after the icon, so the badge draws over its top-left corner.
        if (DisplayUtils.hasAdMark(bannerView.adData)) {
            MarkView markView = new MarkView(bannerView.context.getApplicationContext());
            int markWidth = DisplayUtils.dpToPx(bannerView.context, 35.0F);
            int markHeight = DisplayUtils.dpToPx(bannerView.context, 10.0F);
            iconLayout.addView(markView, new RelativeLayout.LayoutParams(markWidth, markHeight));
        }
        layout.addView(iconLayout);
        bannerView.slideView = new AdCardLayout(bannerView.context.getApplicationContext());
        // Zero width with weight 1 lets the card take whatever the icon and button leave.
        LinearLayout.LayoutParams slideParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        slideParams.weight = 1.0F;
        layout.addView(bannerView.slideView, slideParams);
        TextView ctaView = new TextView(bannerView.context);
        ctaView.setBackgroundColor(Color.parseColor(AdConfigKeys.ctaBackgroundColor));
        ctaView.setText(NativeAdData.getButtonText(bannerView.adData));
        ctaView.setGravity(Gravity.CENTER);
        // A screen height of 1920 gives 1920 / 41 = 46 px, using integer division.
        ctaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 41);
        ctaView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ctaView.setTextColor(Color.parseColor(AdConfigKeys.ctaTextColor));
        LinearLayout ctaLayout = new LinearLayout(bannerView.context);
        // The button width scales with the screen, not the 320 dp row. For example, 1080 / 4.5 =
        // 240 px. The same params object serves both the text and its wrapper.
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams((int) (screenWidth / 4.5), LinearLayout.LayoutParams.MATCH_PARENT);
        ctaLayout.addView(ctaView, ctaParams);
        // Both the whole banner and the button wrapper route clicks to onClick.
        ctaLayout.setOnClickListener(bannerView);
        layout.addView(ctaLayout, ctaParams);
    }

    static void bindAdData(BannerAdView bannerView) {
        // With no ad data, nothing is bound.
        if (bannerView.adData != null) {
            ImageView icon = bannerView.imageView;
            String iconUrl = bannerView.adData.getIconUrl();
            new ImageLoader(icon, iconUrl).load();
            bannerView.slideView.setFirstPageTitle(bannerView.adData.getTitle());
            bannerView.slideView.setFirstPageBody(bannerView.adData.getBody());
            // Both pages show the body text; only the first page gets the title.
            bannerView.slideView.setSecondPageBody(bannerView.adData.getBody());
        }
    }

}
