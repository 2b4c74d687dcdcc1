// Stand-in for the Mi ad SDK's click handling (not served by any registry here): only the members this app calls.
package com.miui.msa.internal.adjump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * A click opens the ad's landing page with ACTION_VIEW; an ad without one does nothing.
 */
public class AdJumpHandlerUtils {
    private static final String TAG = "AdJumpHandlerUtils";

    public static void handleJumpAction(Context context, AdInfoBean adInfo, String jumpControl) {
        if (context == null || adInfo == null || TextUtils.isEmpty(adInfo.landingPageUrl)) {
            Log.d(TAG, "no landing page, click ignored");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.landingPageUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
