/*
 * Fetches one device location through Google Play services and passes it, with the caller's
 * callback, to ProfileActionHandler.updateGPSLocation. retrieveLocation stores the callback
 * weakly, checks that Play services are available, replaces any earlier client and connects.
 * onConnected then calls startFetching, which requests a single balanced-power update with this
 * object as the location callback. onLocationResult forwards the last location. If Play services
 * are unavailable or no location permission is granted, nothing is requested and the callback is
 * never called.
 */
package in.calvirio.naijadiary.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;

import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;

import java.lang.ref.WeakReference;

public class LocationUtil extends LocationCallback implements GoogleApiClient.ConnectionCallbacks {

    /**
     * Built from the first context passed and kept for the life of the process.
     */
    private static LocationUtil locationUtil;
    private Context context;
    /**
     * Held weakly so the caller can still be collected; if it is gone when the fix arrives,
     * updateGPSLocation receives null.
     */
    private WeakReference<NetworkRequestCallback> callbackWeakReference;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Both intervals are in milliseconds. Because only one update is requested, they bound only
     * how soon that first fix is taken.
     */
    private static final long UPDATE_INTERVAL = 5000;
    private static final long FASTEST_INTERVAL = 2000; /* 2 sec */
    private ProfileActionHandler profileActionHandler;

    private LocationUtil(Context context) {
        this.context = context;
        profileActionHandler = new ProfileActionHandler(context);
    }

    public static LocationUtil getInstance(Context context) {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(context);
        }
        return locationUtil;
    }


    public static void retrieveLocation(Context context, NetworkRequestCallback callback) {
        getInstance(context).connectAndStartLocation(callback);
    }

    private void connectAndStartLocation(NetworkRequestCallback callback) {
        this.callbackWeakReference = new WeakReference<>(callback);
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SUCCESS) {
            if (mGoogleApiClient != null) {
                // The old client is unregistered before it disconnects, so it cannot start a
                // second fetch through onConnected.
                mGoogleApiClient.unregisterConnectionCallbacks(this);
                mGoogleApiClient.disconnect();
            }
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
    }

    private synchronized void buildGoogleApiClient() {
        // Registers this object for connection callbacks and adds the fused location API.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addApi(com.google.android.gms.location.LocationServices.API)
                .build();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startFetching();
    }

    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // single update
        locationRequest.setNumUpdates(1);
        return locationRequest;
    }

    private void startFetching() {

        // Either fine or coarse permission is enough; without both, the request is skipped
        // silently.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            LocationRequest locationRequest = createLocationRequest();
            // A null looper delivers results on the calling thread, here the one onConnected ran
            // on.
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
                    .requestLocationUpdates(locationRequest, this, null);
        }

    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult != null && locationResult.getLastLocation() != null) {
            Location location = locationResult.getLastLocation();
            // Uses the most recent fix in the result, which with a single update is the only one.
            profileActionHandler.updateGPSLocation(location, callbackWeakReference.get());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

}
