// Stand-in for the Fabric SDK (not served by any registry here): only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts nothing: with() only logs which kits were asked for.
 */
public class Fabric {

    private static final String TAG = "Fabric";

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.d(TAG, "with " + kit.getClass().getSimpleName());
        }
    }
}
