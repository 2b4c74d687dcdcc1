/*
 * Routes login and signup outcomes to Firebase Analytics events, to the shared KFactorUtil JSON
 * tracker and, for completions, to a persistent RequestMessage built by RequestCreator. Because
 * the KFactorUtil instance is shared, the completion messages report its cached language.
 * Instances can only be built inside this package.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.ComposeUtils;

/**
 * This class will track the login and signup events.
 */

public class LoginTracker {

    private FirebaseAnalytics mFirebaseAnalytics;
    private KFactorUtil kFactorUtil;
    private Context context;

    LoginTracker(FirebaseAnalytics mFirebaseAnalytics, KFactorUtil kFactorUtil, Context context) {
        this.mFirebaseAnalytics = mFirebaseAnalytics;
        this.kFactorUtil = kFactorUtil;
        this.context = context;
    }

    public void trackLoginFormVisible() {

    }

    public void trackSignupModeSelect(boolean isTwitter) {
        kFactorUtil.trackSignupModeSelect(isTwitter);
    }

    public void trackSignupRequested() {
        kFactorUtil.trackSignupRequested();
    }

    public void trackSignupFail(String reason, boolean isTwitter, @NonNull String response) {
        // Firebase receives only the reason; the full server response goes to KFactorUtil alone.
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        mFirebaseAnalytics.logEvent("signup_failed", bundle);
        kFactorUtil.trackSignupRequestFail(reason, isTwitter, response);
    }

    public void trackSignupComplete(boolean isTwitter, boolean isSignup) {
        mFirebaseAnalytics.logEvent("signup_successful", null);
        kFactorUtil.trackSignUpComplete(isTwitter);

        int appVersion = GlobalUtils.getAppVersion(context);
        boolean connectedFast = ConnectivityInfo.getInstance(context).isConnectedFast();
        // Carries the app version, whether the connection is fast, the signup-or-login flag, the
        // referrer post id from TrackingUtils and the cached language.
        RequestMessage signup = RequestCreator.getInstance().trackSignup(appVersion, connectedFast, isSignup, TrackingUtils.getReferrerPostId(context), kFactorUtil.getLanguageSelected());
        // The message is marked persistent before sending, the same pattern
        // TrackerUtil.sendToServer follows.
        signup.setPersist(true);
        signup.send(context);
    }

    public void trackLoginFail(String reason, boolean isTwitter, @NonNull String response) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        mFirebaseAnalytics.logEvent("relogin_failed", bundle);
        kFactorUtil.trackReloginRequestFail(reason, isTwitter, response);
    }

    public void trackLoginComplete(boolean isTwitter) {
        // Relogin success follows the signup path but sends no version or connection fields.
        mFirebaseAnalytics.logEvent("relogin_successful", null);
        kFactorUtil.trackReloginComplete(isTwitter);
        RequestMessage login = RequestCreator.getInstance().trackLogin(TrackingUtils.getReferrerPostId(context), kFactorUtil.getLanguageSelected());
        login.setPersist(true);
        login.send(context);

        // Runs on every successful relogin, after its tracking messages have been sent.
        ComposeUtils.checkForUnBanOnAppUpdate(context);
    }

}
