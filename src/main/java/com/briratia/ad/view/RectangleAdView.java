package com.briratia.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.briratia.AdError;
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
 * Ad sized 300x250 dp. It shows either a web creative or a native card inside a ShimmerLayout:
 * cover image, icon, title, button and a two-line body.
 */
public class RectangleAdView extends LinearLayout implements View.OnClickListener, ViewabilityTracker.VisibilityListener {

    public AdWebViewLoader.AdWebView webView;
    public Context context;
    public boolean ready;
    public boolean shown = false;
    public List<String> urls;

    public ImageView imageView;

    public AdContainerView adContainer;

    AdData adData;
    AdResponse adResponse;
    public String placementId;
    private boolean reported = false;
    public AdClickHandler clickHandler;
    public AdListener2 adListener;
    Handler handler = new AlternateAdMessageHandler(this);
    AdLoadListener loadListener = new AlternateOfferCallback(this);

    int loadedUrlCount;

    TextView titleView;
    RoundImageView iconView;
    TextView bodyView;
    TextView ctaView;

    public ViewabilityTracker viewabilityTracker;
    ShimmerLayout container;

    static {
        // Forces AdConfigKeys to be initialized together with this class.
        String rectangleViewKey = AdConfigKeys.rectangleViewKey;
    }

    public RectangleAdView(Context context) {
        super(context);
        this.context = context;
        viewabilityTracker = new ViewabilityTracker(context.getApplicationContext());
        viewabilityTracker.track(this);
        viewabilityTracker.listener = this;
    }

    @Override
    public final void onVisibilityChanged(Map<View, ViewabilityTracker.VisibilityInfo> infos) {
        try {
            boolean visible = false;
            // Acts only while ready and not yet shown. Any RectangleAdView key in the map counts
            // as visible.
            if (ready && !shown && infos != null) {
                Iterator<View> iterator = infos.keySet().iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    if (view instanceof RectangleAdView) {
                        visible = true;
                        break;
                    }
                }
            }

            if (visible) {
                if (viewabilityTracker != null) {
                    viewabilityTracker.stop();
                }
                // Setting shown makes the guard above fail from now on, so this block runs at most
                // once per view.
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

                // container is set only by buildNativeLayout, so only native cards shimmer. The
                // shimmer starts 500 ms after first visibility.
                if (container != null) {
                    postDelayed(new ShimmerStartTask(this), 500);
                }
                // adContainer must be set by now. If it is null, the exception is swallowed below,
                // after the callbacks have already fired.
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
        if (clickHandler != null) {
            // The click handler exists only after setPlacementId. Before that, clicks reach only
            // the listener.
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
     * The ad must be a NativeAdData; the cast throws otherwise. Only the first cover image is
     * used, and both it and the icon report to loadListener. With no cover image, nothing loads
     * and the listener gets NO_MATERIAL.
     */
    static void loadAdResources(RectangleAdView rectView, AdData ad) {
        rectView.urls = new ArrayList<>();
        rectView.urls.add(ad.getIconUrl());
        List<String> images = ((NativeAdData) ad).getImageUrls(AdData.COVER_IMAGE);
        if (images != null && !images.isEmpty()) {
            // urls holds the icon first, then the cover image.
            rectView.urls.add(images.get(0));
            new ImageLoader(rectView.context, images.get(0), rectView.loadListener).load();
            new ImageLoader(rectView.context, ad.getIconUrl(), rectView.loadListener).load();
            return;
        }
        if (rectView.adListener != null) {
            rectView.adListener.onAdError(AdError.NO_MATERIAL);
        }
    }

    static void showWebAd(RectangleAdView rectView, WebView adWebView) {
        rectView.webView = (AdWebViewLoader.AdWebView) adWebView;
        rectView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout layout = new RelativeLayout(rectView.context);
        layout.setBackgroundColor(Color.WHITE);
        rectView.addView(layout, new LinearLayout.LayoutParams(DisplayUtils.dpToPx(rectView.context, 300.0F),
                DisplayUtils.dpToPx(rectView.context, 250.0F)));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(adWebView, params);
        // adResponse must be set before this call. The badge has no layout rules, so it sits at
        // the top-left.
        if (rectView.adResponse.settings.adMark == 1) {
            layout.addView(new MarkView(rectView.context.getApplicationContext()),
                    new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(rectView.context, 35.0F),
                            DisplayUtils.dpToPx(rectView.context, 10.0F)));
        }
        // Rendered only after the web view is attached to the layout.
        rectView.webView.render();
    }

    static void requestAd(RectangleAdView rectView) {
        AdViewRequest request = new AdViewRequest();
        // Type 1 goes with RECTANGLE_BANNER. BannerAdView uses type 0.
        request.type = 1;
        request.handler = rectView.handler;
        request.load(AdSize.RECTANGLE_BANNER, rectView.clickHandler, rectView.adContainer);
    }

    static void buildNativeLayout(RectangleAdView rectView) {
        rectView.setOnClickListener(rectView);
        rectView.setOrientation(LinearLayout.VERTICAL);
        int width = DisplayUtils.dpToPx(rectView.context, 300.0F);
        int height = DisplayUtils.dpToPx(rectView.context, 250.0F);
        // Storing the container here is what lets onVisibilityChanged start the shimmer.
        rectView.container = new ShimmerLayout(rectView.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        rectView.addView(rectView.container, params);
        LinearLayout layout = new LinearLayout(rectView.context);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rectView.container.addView(layout, layoutParams);
        RelativeLayout imageLayout = new RelativeLayout(rectView.context);
        // The cover takes height / 1.7. At density 2, 250 dp is 500 px, which gives 294 px.
        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (height / 1.7)));
        rectView.imageView = new ImageView(rectView.context);
        rectView.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageLayout.addView(rectView.imageView, imageParams);
        if (DisplayUtils.hasAdMark(rectView.adData)) {
            MarkView markView = new MarkView(rectView.context.getApplicationContext());
            int markWidth = DisplayUtils.dpToPx(rectView.context, 35.0F);
            int markHeight = DisplayUtils.dpToPx(rectView.context, 10.0F);
            // Added after the image, so the badge draws over its top-left corner.
            imageLayout.addView(markView, new RelativeLayout.LayoutParams(markWidth, markHeight));
        }
        layout.addView(imageLayout);
        LinearLayout infoLayout = new LinearLayout(rectView.context);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(infoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rectView.iconView = new RoundImageView(rectView.context);
        rectView.iconView.setRadius(DisplayUtils.dpToPx(rectView.context, 4.0F));
        rectView.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        int iconWidth = DisplayUtils.dpToPx(rectView.context, 34.0F);
        int iconHeight = DisplayUtils.dpToPx(rectView.context, 34.0F);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        // Margins are left, top, right, bottom.
        iconParams.setMargins(DisplayUtils.dpToPx(rectView.context, 10.0F), DisplayUtils.dpToPx(rectView.context, 12.0F),
                DisplayUtils.dpToPx(rectView.context, 8.0F), DisplayUtils.dpToPx(rectView.context, 8.0F));
        infoLayout.addView(rectView.iconView, iconParams);
        rectView.titleView = new TextView(rectView.context);
        rectView.titleView.setGravity(Gravity.CENTER_VERTICAL);
        // TextView.setTextSize without a unit means sp.
        rectView.titleView.setTextSize(15.0F);
        rectView.titleView.setLines(1);
        rectView.titleView.setTextColor(Color.parseColor(AdConfigKeys.titleTextColor));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 lets the title fill the space between icon and button.
        titleParams.weight = 1.0F;
        titleParams.setMargins(0, DisplayUtils.dpToPx(rectView.context, 12.0F), DisplayUtils.dpToPx(rectView.context, 2.0F),
                DisplayUtils.dpToPx(rectView.context, 8.0F));
        infoLayout.addView(rectView.titleView, titleParams);
        rectView.ctaView = new TextView(rectView.context);
        GradientDrawable drawable = new GradientDrawable();
        // Rounded corners are set below.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtils.dpToPx(rectView.context, 3.0F));
        drawable.setColor(Color.parseColor(AdConfigKeys.ctaButtonColor));
        rectView.ctaView.setBackgroundDrawable(drawable);
        rectView.ctaView.setGravity(Gravity.CENTER);
        rectView.ctaView.setTextColor(Color.WHITE);
        rectView.ctaView.setPadding(DisplayUtils.dpToPx(rectView.context, 5.0F), 0,
                DisplayUtils.dpToPx(rectView.context, 5.0F), 0);
        int ctaHeight = DisplayUtils.dpToPx(rectView.context, 24.0F);
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ctaHeight);
        ctaParams.setMargins(0, DisplayUtils.dpToPx(rectView.context, 12.0F), DisplayUtils.dpToPx(rectView.context, 10.0F),
                DisplayUtils.dpToPx(rectView.context, 8.0F));
        ctaParams.gravity = Gravity.CENTER_VERTICAL;
        infoLayout.addView(rectView.ctaView, ctaParams);
        // Only the button and the whole view route clicks to onClick.
        rectView.ctaView.setOnClickListener(rectView);
        rectView.bodyView = new TextView(rectView.context);
        rectView.bodyView.setTypeface(Typeface.SANS_SERIF);
        rectView.bodyView.setTextSize(13.0F);
        rectView.bodyView.setTextColor(Color.parseColor(AdConfigKeys.bodyTextColor));
        rectView.bodyView.setMaxLines(2);
        rectView.bodyView.setEllipsize(TextUtils.TruncateAt.END);
        // The body fills the remaining height and width minus 10 dp on each side.
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        bodyParams.leftMargin = DisplayUtils.dpToPx(rectView.context, 10.0F);
        bodyParams.rightMargin = DisplayUtils.dpToPx(rectView.context, 10.0F);
        layout.addView(rectView.bodyView, bodyParams);
    }

    /**
     * Expects buildNativeLayout to have run, adData to be a NativeAdData, and the cover image list
     * to be non-empty, as loadAdResources checked.
     */
    static void bindAdData(RectangleAdView rectView) {
        NativeAdData nativeAd = (NativeAdData) rectView.adData;
        new ImageLoader(rectView.iconView, rectView.adData.getIconUrl()).load();
        new ImageLoader(rectView.imageView, nativeAd.getImageUrls(AdData.COVER_IMAGE).get(0)).load();
        rectView.titleView.setText(rectView.adData.getTitle());
        rectView.bodyView.setText(rectView.adData.getBody());
        rectView.ctaView.setText(rectView.adData.getCallToAction());
    }

}
