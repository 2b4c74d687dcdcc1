/*
 * Base for the app's activities, run before any subclass setup. During onCreate it runs the
 * app-update check, sets FLAG_SECURE unless the login config allows screenshots, signs in to
 * Firebase with the stored user's custom token, and records the screen size once per process.
 * Later it hands permission results to a single listener, restarts into home when a locale change
 * is pending, and opens home first when a logged-in deep-link activity finishes. State is shared
 * through GlobalUtils statics and the static areWindowParamsSet flag.
 */
package in.calvirio.naijadiary.common.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.loggedUser.UserMigrateUtil;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.LocaleUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionRequestInterface;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.data.remote.response.LoginConfig;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements PermissionRequestInterface {

    /**
     * Lets hideSystemUI and showSystemUI act only on a real change of state. hideSystemUI toggles
     * flags with XOR, so a repeated call would otherwise flip them back.
     */
    protected boolean isFullScreen = false;
    /**
     * This flag is static and is never reset, so only the first BaseActivity created in the
     * process records the screen size.
     */
    private static boolean areWindowParamsSet;
    /**
     * Only one listener is held at a time. setNewPermissionListener replaces the old one, and
     * nothing here clears it.
     */
    private PermissionListener mPermissionListener;

    /**
     * The check is made again on every call, so finish and onResume see the current login state.
     */
    protected boolean isLoggedIn() {
        return GlobalUtils.getInstance().getLoggedInUser(this) != null;
    }

    protected void showLoginPageAndFinish() {
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot reach a
        // screen that needed a login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These four steps run before a subclass such as BaseUIActivity sets its content view,
        // because that subclass calls super.onCreate first.
        UserMigrateUtil.checkNewAppUpdate(this);
        preventScreenshot();
        signInWithFireBase();
        setWindowParams();
    }

    private void preventScreenshot() {
        LoginConfig loginConfig = GlobalUtils.getLoginConfig(this);

        // Screenshots are blocked unless the login config is present and allows them.

        boolean shouldPrevent = loginConfig == null || !loginConfig.getAllowScreenshot();
        if (shouldPrevent) {
            // FLAG_SECURE also blanks the window in the recent-apps preview.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Subclass hook that runs when Firebase has a user: at once if one already exists, or after a
     * successful custom-token sign-in. It is not called on failure, when no user is stored, or on
     * the getFirebaseToken path.
     */
    protected void onFirebaseAuthComplete() {

    }

    /**
     * Does nothing without a stored user. Any exception is caught and passed to Crashlytics.logException, so a
     * failure here never aborts onCreate.
     */
    private void signInWithFireBase() {
        try {
            LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            FirebaseUser currentUser = mAuth.getCurrentUser();
            if (loggedInUser != null) {
                // An existing Firebase session is accepted as it is, without checking that it
                // belongs to the stored user.
                if (currentUser == null) {
                    if (!TextUtils.isEmpty(loggedInUser.getFirebaseCustomToken())) {
                        // The listener is bound to this activity, so Firebase drops it if the
                        // activity stops before the task finishes.
                        mAuth.signInWithCustomToken(loggedInUser.getFirebaseCustomToken())
                                .addOnCompleteListener(this, new OnCompleteListener<com.google.firebase.auth.AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<com.google.firebase.auth.AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            onFirebaseAuthComplete();
                                            Log.d("Firebase", "Auth success");
                                        } else {
                                            Log.d("Firebase", "Auth fail");
                                        }
                                    }
                                });
                    } else {
                        // This path does not call onFirebaseAuthComplete.
                        ProfileActionHandler.getFirebaseToken(this);
                    }
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    // This is set whenever a stored user exists and Firebase has none, before and
                    // regardless of the sign-in result.
                    mFirebaseAnalytics.setUserProperty("sharechatUserId", String.valueOf(loggedInUser.getUserId()));
                } else {
                    onFirebaseAuthComplete();
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    protected void resetApp() {
        NavigationUtils.startLanguageSelect(this);
    }

    protected void setStatusBarColor(@ColorInt int color) {
        // Below Lollipop nothing happens. Adding the bar-backgrounds flag and clearing translucent
        // status are both needed for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    protected void hideSystemUI() {
        if(isFullScreen) {
            return;
        }
        isFullScreen = true;

        View decorView = getWindow().getDecorView();
        // Each flag is toggled with XOR on top of the current flags, not OR'd in. For example, if
        // HIDE_NAVIGATION is already set, this clears it instead of keeping it.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    protected void showSystemUI() {
        if(!isFullScreen) {
            return;
        }
        isFullScreen = false;

        View decorView = getWindow().getDecorView();
        // All visibility flags are replaced by LAYOUT_FULLSCREEN alone, so any other flag set
        // earlier is cleared as well.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public BaseActivity() {
        // This runs at construction, earlier than any lifecycle callback, so
        // LocaleUtils.updateConfig sees this activity before onCreate.
        LocaleUtils.updateConfig(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes go only to super. Tracking runs even when no listener is set.
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE) {
            if (mPermissionListener != null) {
                List<PermissionResult> permissionResults = new ArrayList<>();
                // permissions[i] is paired with grantResults[i]. The framework returns both arrays
                // at the same length, and a cancelled request gives empty arrays, so the listener
                // gets an empty list.
                for (int i = 0; i < permissions.length; i++)
                    permissionResults.add(new PermissionResult(permissions[i], grantResults[i]));
                mPermissionListener.onPermissionGiven(permissionResults);
            }
            TrackingManager.trackPermissionGrants(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Audio stops before super.onDestroy on every destroy, including recreation after a
        // configuration change.
        AudioPlayer.stop(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // For a logged-in user leaving a DeepLinkActivity opened by a VIEW or SEND intent, home is
        // started with the activity's referrer before this activity finishes.
        if (isLoggedIn() && this instanceof DeepLinkActivity) {
            if (isStartingActivity()) {
                NavigationUtils.startHome(this, ((DeepLinkActivity) this).getGoBackReferrer());
            }
        }
        super.finish();
    }

    private boolean isStartingActivity() {
        Intent intent = getIntent();
        // Returns false for a null intent or an empty action, and true only for ACTION_VIEW or
        // ACTION_SEND.
        return intent != null && !TextUtils.isEmpty(intent.getAction()) && ( Intent.ACTION_VIEW.equals(intent.getAction()) || Intent.ACTION_SEND.equals(intent.getAction()));
    }

    private void setWindowParams() {
        if(!areWindowParamsSet) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // These are the pixel sizes of the default display at first creation, e.g. 1080 by
            // 1920 in portrait, and later rotations do not update them.
            GlobalUtils.mScreenWidth = displayMetrics.widthPixels;
            GlobalUtils.mScreenHeight = displayMetrics.heightPixels;
            areWindowParamsSet = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoggedIn() && LocaleUtils.isLocaleChange()) {
            // The flag is cleared first so the restart into home happens once. The language is
            // then applied to the Application before home opens.
            LocaleUtils.setLocaleChange(false);
            LocaleUtils.setLanguage((Application) getApplicationContext());
            NavigationUtils.startHome(this, "english skin");
        }
    }

    @Override
    public void setNewPermissionListener(PermissionListener permissionListener) {
        mPermissionListener = permissionListener;
    }

    @Override
    public Activity getCallbackActivity() {
        return this;
    }
}
