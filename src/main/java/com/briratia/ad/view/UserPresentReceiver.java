package com.briratia.ad.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briratia.ad.AdConfigKeys;
import com.briratia.ad.common.DisplayUtils;
import com.briratia.ad.model.AdEvent;

/**
 * Replays a cached ad event on device unlock if it was cached less than five minutes earlier. The
 * cache is cleared on every unlock.
 */
public class UserPresentReceiver extends BroadcastReceiver {
    private static AdEvent cachedAd;
    private static long cachedTime;

    static {
        // Forces AdConfigKeys to be initialized together with this class.
        String receiverKey = AdConfigKeys.receiverKey;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // 5*60*1000 = 300000 ms. After clearCache the time is 0, so the difference is huge and
            // nothing is shown.
            if (System.currentTimeMillis() - cachedTime < 5*60*1000 && context != null && cachedAd != null) {
                DisplayUtils.handleEvent(context, cachedAd);
            }
            // Cleared even when nothing was shown, so each cached event gets at most one chance.
            clearCache();
        }
    }

    public static void cacheAd(AdEvent adEvent) {
        cachedAd = adEvent;
        cachedTime = System.currentTimeMillis();
    }

    public static void clearCache() {
        cachedAd = null;
        cachedTime = 0;
    }
}
