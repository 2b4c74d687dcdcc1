/*
 * Saves the install referrer extra from the broadcast into shared preferences under
 * "install_referrer", where TrackingUtils reads it later.
 */
package in.calvirio.naijadiary.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import in.calvirio.naijadiary.common.utils.GlobalUtils;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // With no extra, an empty string is stored, and TrackingUtils treats that the same as no
        // referrer.
        String referrer = "";
        if (intent.hasExtra("referrer")) {
            referrer = intent.getStringExtra("referrer");
        }
        SharedPreferences prefs = GlobalUtils.getInstance().getSharedPref(context);
        // apply() writes asynchronously, so the value may not be on disk the moment onReceive
        // returns.
        prefs.edit().putString("install_referrer", referrer).apply();
    }


}
