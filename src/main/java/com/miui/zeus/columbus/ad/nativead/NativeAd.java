/*
 * Loads one native ad for a tag and tracks how it is seen and tapped. loadAd fetches in the
 * background and hands the first result to the UI thread, where it becomes mNativeAdInfo and the
 * listener hears onAdLoaded; NativeAdManager can instead inject an ad through setLoadedAdInfo.
 * registerViewForInteraction then wires click handling and starts a UI-thread polling runnable,
 * which a screen on/off receiver pauses and resumes, and which reports one impression once the
 * view has looked visible long enough. Impression and click events go to the analytics tracker
 * through doTrack. The accessors return null, zero or false until an ad is loaded.
 */
package com.miui.zeus.columbus.ad.nativead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import com.miui.msa.internal.adjump.AdInfoBean;
import com.miui.msa.internal.adjump.AdJumpHandlerUtils;
import com.miui.zeus.columbus.ad.enity.AdRequest;
import com.miui.zeus.columbus.ad.enity.NativeAdInfo;
import com.miui.zeus.columbus.common.GlobalHolder;
import com.miui.zeus.columbus.common.SdkConfig;
import com.miui.zeus.columbus.common.ThrowableCaughtRunnable;
import com.miui.zeus.columbus.remote.AdResponse;
import com.miui.zeus.columbus.remote.RemoteFactory;
import com.miui.zeus.columbus.util.CollectionUtils;
import com.miui.zeus.columbus.util.CommonUtils2;
import com.miui.zeus.columbus.util.Logger2;
import com.miui.zeus.columbus.util.NetworkUtils;
import com.miui.zeus.columbus.util.TaskExecutors;
import com.miui.zeus.columbus.util.TimeUtils;
import com.miui.zeus.columbus.util.ViewUtils;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import java.util.List;

public class NativeAd implements INativeAd {
    private static final String TAG = "NativeAd";

    /**
     * Values sent as the isPre tracking parameter in doTrack, depending on whether the host
     * package counts as preinstalled.
     */
    private static final int NOT_PRE_INSTALL = 0;
    private static final int IS_PRE_INSTALL = 1;
    /**
     * Ad count put into every request built here; loadAd keeps only the first ad returned in any
     * case.
     */
    private static final int SINGLE_AD_SIZE = 1;

    /**
     * Context from CommonUtils2.getAppContext, used for network checks, requests, receiver
     * registration and tracking.
     */
    final Context mContext;
    final static int AD_VIEW_CHECK_INTERVAL = TimeUtils.CHECK_INTERVAL;
    /**
     * The handler and runnable are set by startImpressionMonitor and cleared by
     * releaseDetectionRunners; the screen receiver reuses them to pause and resume polling.
     */
    Handler mDetectionHandler;
    ThrowableCaughtRunnable mDetectionRunnable;

    private BroadcastReceiver mScreenReceiver;
    NativeAdInfo mNativeAdInfo;

    private String mTagId;

    /**
     * True from the start of a view registration until releaseBroadcastReceiver runs. It guards
     * unregisterReceiver against a second call, and it tells registerViewForInteraction to tear
     * down an earlier registration first.
     */
    private boolean mDetectionFlag;

    AdListener mAdListener;

    /**
     * Wall-clock time of the first tick in the current run of conforming display; 0 means no run
     * has started. Screen-off, each registration and unregisterView reset it.
     */
    long mStartMonitorTime;
    /**
     * Set once an ad is held, either by loadAd's UI-thread callback or by setLoadedAdInfo.
     */
    boolean mAdLoaded;

    public NativeAd(Context context, String tagId) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        if (tagId == null) {
            throw new IllegalArgumentException("tagId can not be null");
        }
        mContext = CommonUtils2.getAppContext(context);
        mTagId = tagId;

        // Pauses impression polling while the screen is off and drops any partial visible
        // interval, so time with the screen off never counts. On screen-on, polling restarts after
        // one check interval and the interval starts over.
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    mDetectionHandler.removeCallbacks(mDetectionRunnable);
                    mStartMonitorTime = 0;
                    Logger2.debug(TAG, "Screen off , stop checking .");
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    mDetectionHandler.postDelayed(mDetectionRunnable, AD_VIEW_CHECK_INTERVAL);
                    Logger2.debug(TAG, "Screen on , checking .");
                }
            }
        };
    }

    @Override
    public void loadAd() {
        // Network and server work run on the shared executor, and every listener callback is
        // posted to the UI thread, including errors sent through postAdErrorOnMainThread.
        TaskExecutors.EXECUTOR.execute(new ThrowableCaughtRunnable(TAG, "load ad") {
            @Override
            protected void execute() {
                try {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        postAdErrorOnMainThread(NativeAdError.NETWORK_ERROR);
                        Logger2.error(TAG, "Network is not accessible !");
                        return;
                    }
                    final NativeAdServer server = new NativeAdServer(RemoteFactory.create());
                    final AdResponse adResponse = server.requestNativeAd(mContext, buildAdRequest());
                    Logger2.debug(TAG, "request ad");
                    // A missing response or payload reports the server's own error code and
                    // message when the response carries an error, and SERVER_ERROR otherwise.
                    if (adResponse == null || adResponse.data == null) {
                        if (mAdListener != null) {
                            if (adResponse != null && adResponse.error != null) {
                                postAdErrorOnMainThread(new NativeAdError(adResponse.error.getErrorCode(),
                                        adResponse.error.getErrorMessage()));
                            } else {
                                postAdErrorOnMainThread(NativeAdError.SERVER_ERROR);
                            }
                        }
                        Logger2.error(TAG, "No ad Response from server !");
                        return;
                    }

                    // The payload is cast to NativeAdResponse; if the cast fails, the exception
                    // lands in the catch below as INTERNAL_ERROR.
                    final List<NativeAdInfo> adData = ((NativeAdResponse) adResponse.data).getAdData();

                    // mAdLoaded and mNativeAdInfo are written on the UI thread, the same thread
                    // the click listeners and the impression runnable run on.
                    GlobalHolder.getUIHandler().post(new ThrowableCaughtRunnable(TAG, "load ad") {
                        @Override
                        protected void execute() {
                            if (CollectionUtils.isEmpty(adData)) {
                                if (mAdListener != null) {
                                    mAdListener.onAdError(NativeAdError.NO_FILL);
                                }
                                Logger2.error(TAG, "Ad not fill !");
                                return;
                            }

                            if (!CollectionUtils.isEmpty(adData)) {
                                // With no listener set, the response is dropped and the ad stays
                                // unloaded. Otherwise only the first ad is kept: if two ads come
                                // back, the second is unused.
                                if (mAdListener != null) {
                                    mAdLoaded = true;
                                    mNativeAdInfo = ((NativeAdResponse) adResponse.data).getAdData().get(0);
                                    mAdListener.onAdLoaded(NativeAd.this);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the network check, the request or the cast becomes
                    // INTERNAL_ERROR.
                    postAdErrorOnMainThread(NativeAdError.INTERNAL_ERROR);
                    Logger2.error(TAG, "connect exception:", e);
                }
            }
        });
    }

    /**
     * The listener is read when the post runs on the UI thread, so a listener that destroy clears
     * in between is not called.
     */
    final void postAdErrorOnMainThread(final NativeAdError error) {
        GlobalHolder.getUIHandler().post(new ThrowableCaughtRunnable("NativeAd", "post error") {
            @Override
            protected void execute() {
                if (mAdListener != null) {
                    mAdListener.onAdError(error);
                }
            }
        });
    }

    final AdRequest buildAdRequest() {
        AdRequest request = new AdRequest();
        request.tagId = mTagId;
        request.adCount = SINGLE_AD_SIZE;
        return request;
    }

    @Override
    public String getAdTagId() {
        // Returns null until an ad is loaded, even though mTagId is set in the constructor.
        return mAdLoaded ? mTagId : null;
    }

    public boolean isAdLoaded() {
        // Both conditions must hold, because setLoadedAdInfo sets mAdLoaded even when it is given
        // a null info. Every getter below uses this check, so none of them dereferences a null
        // mNativeAdInfo.
        return mNativeAdInfo != null && mAdLoaded;
    }

    /**
     * Makes the whole adView clickable and starts impression polling on it. A repeat call first
     * tears down the previous registration. If anything throws, including a null adView at
     * setOnClickListener, the catch calls unregisterView.
     */
    public void registerViewForInteraction(View adView) {
        try {
            if (mDetectionFlag)
                unregisterView();
            Logger2.debug(TAG, "Register receiver and post runnable");
            mDetectionFlag = true;
            mStartMonitorTime = 0;
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before an ad is loaded, or with no listener set, are ignored.
                    // Otherwise the listener hears of the click first, then the jump and click
                    // tracking run in the background.
                    if (mAdListener != null && isAdLoaded()) {
                        mAdListener.onAdClicked(NativeAd.this);
                        handleClickAction(mNativeAdInfo);
                        Logger2.debug(TAG, "AD on click");
                    }
                }
            });
            startImpressionMonitor(adView);
        } catch (Exception e) {
            Logger2.error(TAG, "registerViewForInteraction e :", e);
            unregisterView();
        }
    }

    /**
     * Works like the single-view form, but clicks come only from clickableViews while impressions
     * are still measured on adView. A null adView returns early; a null clickableViews list throws
     * inside the try and ends in unregisterView.
     */
    public void registerViewForInteraction(View adView, List<View> clickableViews) {
        try {
            if (mDetectionFlag)
                unregisterView();
            if (adView == null) {
                Logger2.error(TAG, "You must provide a content view !");
                return;
            }
            Logger2.debug(TAG, "Register receiver and post runnable");
            mDetectionFlag = true;
            mStartMonitorTime = 0;
            for (View clickableView : clickableViews) {
                clickableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdListener != null && isAdLoaded()) {
                            mAdListener.onAdClicked(NativeAd.this);
                            handleClickAction(mNativeAdInfo);
                            Logger2.debug(TAG, "AD on click");
                        }
                    }
                });
            }

            startImpressionMonitor(adView);
        } catch (Exception e) {
            Logger2.error(TAG, "registerViewForInteraction e :", e);
            unregisterView();
        }
    }

    /**
     * Builds the polling runnable, registers the screen receiver and posts the first check at
     * once. Later checks repost every AD_VIEW_CHECK_INTERVAL until an impression is logged or the
     * runners are released.
     */
    private void startImpressionMonitor(final View adView) {
        try {
            mDetectionHandler = GlobalHolder.getUIHandler();
            // Polls the view until it has stayed visible long enough to count as an impression.
            mDetectionRunnable = new ThrowableCaughtRunnable(TAG, "LoggingImpression Runnable") {
                @Override
                protected void execute() {
                    if (mAdLoaded) {
                        if (isConformingDisplay(adView)) {
                            Logger2.debug(TAG, "Start conforming display");
                            // Example: the first conforming tick at time T stores T. Each later
                            // tick checks whether CHECK_INTERVAL has passed since T, and the first
                            // one where it has fires the impression. A tick where the view does
                            // not conform leaves the stored start unchanged.
                            if (mStartMonitorTime == 0) {
                                mStartMonitorTime = System.currentTimeMillis();
                            }
                            if (TimeUtils.isIntervalElapsed(mStartMonitorTime, TimeUtils.CHECK_INTERVAL)) {
                                // Fires at most once per registration: the runnable is removed,
                                // the receiver is released so screen-on cannot restart polling,
                                // and the return skips the repost below.
                                mAdListener.onLoggingImpression(NativeAd.this);
                                doTrack(event(0));
                                mStartMonitorTime = 0;
                                mDetectionHandler.removeCallbacks(mDetectionRunnable);
                                releaseBroadcastReceiver();
                                Logger2.debug(TAG, "AD impression");
                                return;
                            }
                        }
                    }
                    // Reached when no ad is loaded yet, the view does not conform, or the interval
                    // has not elapsed; polling continues until one of these changes.
                    mDetectionHandler.postDelayed(this, AD_VIEW_CHECK_INTERVAL);
                }
            };

            // Screen on and off broadcasts drive mScreenReceiver, which pauses and resumes this
            // runnable.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            mContext.registerReceiver(mScreenReceiver, filter);

            mDetectionHandler.post(mDetectionRunnable);
        } catch (Exception e) {
            Logger2.error(TAG, "startImpressionMonitor e : ", e);
            unregisterView();
        }
    }

    /**
     * Wraps the current ad info with an event type; doTrack treats 0 as an impression and 1 as a
     * click.
     */
    final AdEvent event(int type) {
        return new AdEvent(type, mNativeAdInfo);
    }

    /**
     * Does nothing until an ad is loaded. Otherwise it resets the timing, unregisters the screen
     * receiver and cancels the polling runnable.
     */
    public void unregisterView() {
        if (isAdLoaded()) {
            Logger2.debug(TAG, "UnregisterView");
            mStartMonitorTime = 0;
            releaseBroadcastReceiver();
            releaseDetectionRunners();
        }
    }

    /**
     * Clears mDetectionFlag before unregistering, and only logs an exception from
     * unregisterReceiver, so calling this more than once does no harm.
     */
    final void releaseBroadcastReceiver() {
        try {
            if (mDetectionFlag) {
                Logger2.debug(TAG, "Unregister Screen Receiver");
                mDetectionFlag = false;
                mContext.unregisterReceiver(mScreenReceiver);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "releaseBroadcastReceiver e : ", e);
        }
    }

    private void releaseDetectionRunners() {
        try {
            Logger2.debug(TAG, "Release Detection Runners");
            if (mDetectionHandler != null) {
                // Removes only the pending mDetectionRunnable from this shared handler.
                mDetectionHandler.removeCallbacks(mDetectionRunnable);
                // With both fields nulled, a later registration builds fresh ones in
                // startImpressionMonitor.
                mDetectionHandler = null;
            }
            if (mDetectionRunnable != null) {
                mDetectionRunnable = null;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "releaseDetectionRunners e : ", e);
        }
    }

    @Override
    public void destroy() {
        // Only the listener is dropped here; the screen receiver and polling are released by
        // unregisterView.
        mAdListener = null;
        setAdEventListener(null);
    }

    public String getAdTitle() {
        return isAdLoaded() ? mNativeAdInfo.getAdTitle() : null;
    }

    public String getAdBody() {
        return isAdLoaded() ? mNativeAdInfo.getAdBody() : null;
    }

    public String getAdBrand() {
        return isAdLoaded() ? mNativeAdInfo.getAdBrand() : null;
    }

    public String getAdCallToAction() {
        return isAdLoaded() ? mNativeAdInfo.getAdCallToAction() : null;
    }

    public String getAdCoverImageUrl() {
        return isAdLoaded() ? mNativeAdInfo.getAdCoverImageUrl() : null;
    }

    public String getAdIconUrl() {
        return isAdLoaded() ? mNativeAdInfo.getAdIconUrl() : null;
    }

    public double getAdStarRating() {
        // Falls back to 0.0 rather than null because the return type is a primitive double.
        return isAdLoaded() ? mNativeAdInfo.getAdStarRating() : 0.0d;
    }

    public boolean hasExpired() {
        // An ad that is not loaded counts as expired.
        return !isAdLoaded() || mNativeAdInfo.hasExpired();
    }

    public boolean isDownloadApp() {
        return isAdLoaded() && mNativeAdInfo.isDownLoadApp();
    }

    public String getDownloadPackageName() {
        return isAdLoaded() ? mNativeAdInfo.getDownloadPackageName() : null;
    }

    public String getSponsored() {
        return isAdLoaded() ? mNativeAdInfo.getSponsored() : null;
    }

    public String getAdPassback() {
        return isAdLoaded() ? mNativeAdInfo.getAdPassBack() : null;
    }

    /**
     * Lets NativeAdManager hand in an ad from its own batch request, marking it loaded without a
     * loadAd call and without any listener callback.
     */
    void setLoadedAdInfo(NativeAdInfo info) {
        mAdLoaded = true;
        this.mNativeAdInfo = info;
    }

    public void setAdEventListener(AdListener listener) {
        mAdListener = listener;
    }

    final boolean isConformingDisplay(final View adView) {
        // A frame counts only when the view is attached, its alpha is strictly above 0.9 (0.95
        // passes, 0.9 fails), and ViewUtils.isViewVisible accepts it with 0.5f.
        return adView != null && adView.getParent() != null && adView.getAlpha() > 0.9
                && ViewUtils.isViewVisible(adView, 0.5f);
    }

    final void doTrack(final AdEvent adEvent) {
        if (mNativeAdInfo == null || adEvent == null) {
            return;
        }
        List<String> urls = null;
        // Type 0 sends the view monitor URLs and type 1 the click monitor URLs. Empty lists become
        // null so no monitor is attached, and any other type sends parameters only.
        if (adEvent.mType == 0) {
            urls = CollectionUtils.isEmpty(mNativeAdInfo.getViewMonitorUrls()) ? null : mNativeAdInfo
                    .getViewMonitorUrls();
        } else if (adEvent.mType == 1) {
            urls = CollectionUtils.isEmpty(mNativeAdInfo.getClickMonitorUrls()) ? null : mNativeAdInfo
                    .getClickMonitorUrls();
        }

        AdAction adAction = Actions.newAdAction("nativeAd", adEvent.name());
        if (urls != null && urls.size() > 0) {
            adAction.addAdMonitor(urls);
        }
        // Each event carries the event name, tag id, send time, a value from CommonUtils2.getIle,
        // the preinstalled flag as 1 or 0, and the ad passback string.
        adAction.addParam("v", "v1.0").addParam("e", adEvent.name()).addParam("tagId", getAdTagId())
                .addParam("t", System.currentTimeMillis()).addParam("ile", CommonUtils2.getIle(mContext))
                .addParam("isPre", (CommonUtils2.isPreInstalled(mContext.getPackageName()) ? IS_PRE_INSTALL : NOT_PRE_INSTALL))
                .addParam("ex", getAdPassback());
        // SdkConfig.USE_STAGING chooses which tracker name receives the event.
        Analytics.getInstance(mContext)
                .getTracker(SdkConfig.USE_STAGING ? "systemadsolution_globalnativestaging"
                        : "systemadsolution_globalnative").track("com.miui.systemAdSolution", adAction);
        Logger2.debug(TAG, "Track success : " + adEvent.name());
    }

    final void handleClickAction(final NativeAdInfo info) {
        // The jump is handled off the UI thread and click tracking follows it, so if
        // handleJumpAction throws, the error is logged and the click is not tracked.
        TaskExecutors.EXECUTOR.execute(new ThrowableCaughtRunnable(TAG, "handleClickAction") {
            @Override
            protected void execute() {
                try {
                    AdJumpHandlerUtils.handleJumpAction(
                            mContext,
                            new AdInfoBean.Builder().setLandingPageUrl(info.getCustomActionUrl())
                                    .setDownloadPackageName(info.getDownloadPackageName()).setDspName(info.getDspName())
                                    .setAdId(info.getId()).setTargetType(info.getTargetType()).build(), info.getAdJumpControl());

                    doTrack(event(1));
                } catch (Exception e) {
                    Logger2.error(TAG, "handleClickAction e : ", e);
                }
            }
        });
    }
}
