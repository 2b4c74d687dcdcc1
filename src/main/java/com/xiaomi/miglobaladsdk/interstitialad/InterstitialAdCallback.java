package com.xiaomi.miglobaladsdk.interstitialad;

/**
 * 提供给外部的插屏的回调
 */
public interface InterstitialAdCallback {

    /**
     * 当广告加载成功时回调
     */
    void onAdLoaded();

    /**
     * 广告展示时回调
     */
    void onAdDisplayed();

    /**
     * 插屏广告关闭时回调
     */
    void onAdDismissed();

    /**
     * 点击插屏广告时回调
     */
    void onAdClicked();

    /**
     * 广告请求失败时回调返回广告errorCode
     */
    void onAdLoadedFailed(int code);
}
