// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: a(Context, appId) initialises, a(request) loads. A load reaches no network: it
 * answers on the main looper with one plain ad (title, body and call to action, no images).
 */
public final class j {
    private static final String TAG = "briratia";

    private j() {
    }

    /**
     * Nothing to set up: only logs the app id.
     */
    public static void a(Context context, String id) {
        Log.d(TAG, "init " + id);
    }

    public static void a(final g request) {
        if (request == null || request.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<a_2> ads = new ArrayList<>();
                ads.add(new a_2("Sponsored", "A plain placeholder ad.", "Open"));
                request.listener.onAdLoadFinish(new k(ads, request.listener));
            }
        });
    }
}
