// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util.gaid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.miui.zeus.columbus.common.GlobalHolder;
import com.miui.zeus.columbus.util.Logger2;

/**
 * Reads the advertising id through Play services' AdvertisingIdClient. It must be called off the
 * main thread; "" is returned when the id can't be had.
 */
public class GaidManager {
    private static final String TAG = "GaidManager";
    private static final GaidManager INSTANCE = new GaidManager();

    private GaidManager() {
    }

    public static GaidManager getInstance() {
        return INSTANCE;
    }

    public String getGaid() {
        Context context = GlobalHolder.getApplicationContext();
        if (context == null) {
            return "";
        }
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info == null || info.getId() == null ? "" : info.getId();
        } catch (Exception e) {
            Logger2.error(TAG, "getGaid exception:", e);
            return "";
        }
    }
}
