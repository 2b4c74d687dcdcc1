// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdNetworkUtils {

    private AdNetworkUtils() {
    }

    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static boolean isConnected(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isConnected();
    }
}
