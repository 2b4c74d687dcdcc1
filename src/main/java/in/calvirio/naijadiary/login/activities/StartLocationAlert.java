package in.calvirio.naijadiary.login.activities;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Asks the user to turn location on. Creating it checks the device's location settings and, when
 * they can be fixed, shows the system dialog that switches location on; otherwise nothing is
 * shown.
 */
public class StartLocationAlert {

    /**
     * Request code the system dialog's result comes back with.
     */
    public static final int REQUEST_CHECK_SETTINGS = 7141;

    private final Activity mActivity;

    public StartLocationAlert(Activity activity) {
        mActivity = activity;
        checkLocationSettings();
    }

    private void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                // Offers to switch location on even when another provider would do.
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(mActivity)
                .checkLocationSettings(settingsRequest)
                .addOnFailureListener(mActivity, e -> {
                    // Only a resolvable failure has a dialog to show; the rest are left alone.
                    if (e instanceof ResolvableApiException && !mActivity.isFinishing()) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException ignore) {
                        }
                    }
                });
    }
}
