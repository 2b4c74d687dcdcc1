/*
 * Base activity for the app's Dagger-injected screens, holding the setup they all share. In
 * onCreate, after the superclass has injected the fields, it runs the app-update migration check
 * and subscribes to the login config to decide whether to block screenshots. It then signs the
 * logged-in user into Firebase and records the screen size once per process. It also relays
 * runtime permission results to a registered listener, switches immersive full-screen mode on and
 * off, and restarts at home after a locale change. When a deep-linked launch finishes, it opens
 * home first.
 */
package in.calvirio.naijadiary.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import dagger.android.support.DaggerAppCompatActivity;

import in.calvirio.naijadiary.common.activities.DeepLinkActivity;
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
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseDaggerActivity extends DaggerAppCompatActivity implements PermissionRequestInterface {

    /**
     * Static, so the screen size is captured by the first activity created in the process and is
     * not refreshed afterwards, even after rotation.
     */
    private static boolean areWindowParamsSet;

    @Inject
    protected BaseRepository baseRepository;
    @Inject
    protected SchedulerProvider schedulerProvider;
    /**
     * Kept so onDestroy can dispose of the login-config subscription.
     */
    private Disposable screenshotdisposable = null;

    private PermissionListener mPermissionListener;

    /**
     * Records whether hideSystemUI is in effect, so repeated hide or show calls return early.
     */
    protected boolean isFullScreen = false;
    /**
     * A subclass can set this to false to stop finish from opening home after a deep-link launch.
     */
    protected boolean enableDeeplink = true;

    public BaseDaggerActivity() {
        // The locale config is applied while the object is being constructed, earlier than any
        // lifecycle callback.
        LocaleUtils.updateConfig(this);
    }

    protected boolean isLoggedIn() {
        return GlobalUtils.getInstance().getLoggedInUser(this) != null;
    }

    protected void showLoginPageAndFinish() {
        Intent i = new Intent(this, LanguageSelectActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task before the
        // language screen opens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first: DaggerAppCompatActivity injects baseRepository and schedulerProvider
        // here, and preventScreenshot needs both.
        super.onCreate(savedInstanceState);
        UserMigrateUtil.checkNewAppUpdate(this);
        preventScreenshot();
        signInWithFireBase();
        setWindowParams();
    }

    private void signInWithFireBase() {
        //Sign in with firebase if not already signed in
        try {
            LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            FirebaseUser user = firebaseAuth.getCurrentUser();
            // Three cases. With no logged-in app user, nothing happens. With no Firebase user, it
            // signs in with the stored custom token, or asks ProfileActionHandler for a token when
            // none is stored. With an existing Firebase user, it goes straight to
            // onFirebaseAuthComplete.
            if (loggedInUser != null) {
                if (user == null) {
                    if (!TextUtils.isEmpty(loggedInUser.getFirebaseCustomToken())) {
                        firebaseAuth.signInWithCustomToken(loggedInUser.getFirebaseCustomToken())
                                .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<com.google.firebase.auth.AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            // The subclass hook runs only after a successful
                                            // sign-in; a failure is only logged.
                                            onFirebaseAuthComplete();
                                            Log.d("Firebase", "Auth success");
                                        } else {
                                            Log.d("Firebase", "Auth fail");
                                        }
                                    }
                                });
                    } else {
                        ProfileActionHandler.getFirebaseToken(this);
                    }
                } else {
                    onFirebaseAuthComplete();
                }
            }
        } catch (Exception e) {
            // Failures go to Crashlytics.logException and are swallowed so onCreate continues.
            Crashlytics.logException(e);
        }
    }

    private void preventScreenshot() {
        // The language and login screens skip this check, so the config is never read for them and
        // FLAG_SECURE is not set there.
        if (this instanceof LanguageSelectActivity || this instanceof LoginActivity) {
            return;
        }

        screenshotdisposable = baseRepository.getLoginConfig(false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(loginConfig -> {
                    // A null config, or one that disallows screenshots, sets FLAG_SECURE, so
                    // screenshots are allowed only when the config explicitly permits them.
                    if ((loginConfig != null ? !loginConfig.getAllowScreenshot() : true)) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                });
    }

    protected void onFirebaseAuthComplete() {
    }

    protected void resetApp() {
        NavigationUtils.startLanguageSelect(this);
    }

    protected void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    protected void hideSystemUI() {
        if (isFullScreen) {
            return;
        }
        isFullScreen = true;
        View decorView = getWindow().getDecorView();
        // Starts from the current flags and flips each hide flag with XOR; the isFullScreen guard
        // keeps this from running twice in a row.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The FULLSCREEN flag exists from API 16 and IMMERSIVE_STICKY from API 19, so each one is
        // added only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    protected void showSystemUI() {
        if (!isFullScreen) {
            return;
        }
        isFullScreen = false;
        View decorView = getWindow().getDecorView();
        // Replaces all flags with LAYOUT_FULLSCREEN alone, which clears the hide flags set in
        // hideSystemUI.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for PermissionUtils' request code are handled here; any other code only
        // reaches super.
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE) {
            if (mPermissionListener != null) {
                List<PermissionResult> resultList = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    // Pairs each permission with its grant result by index, relying on the two
                    // arrays having the same length.
                    resultList.add(new PermissionResult(permissions[i], grantResults[i]));
                }
                mPermissionListener.onPermissionGiven(resultList);
            }

            // Grants are tracked even when no listener is registered.
            TrackingManager.trackPermissionGrants(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Audio playback is stopped whenever any activity built on this base is destroyed.
        AudioPlayer.stop(this);
        if (screenshotdisposable != null && !screenshotdisposable.isDisposed()) {
            screenshotdisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Home opens only when all four conditions hold: a logged-in user, a DeepLinkActivity, an
        // intent action of VIEW or SEND, and enableDeeplink still true.
        if (isLoggedIn() && this instanceof DeepLinkActivity && isStartingActivity() && enableDeeplink) {
            NavigationUtils.startHome(this, ((DeepLinkActivity) this).getGoBackReferrer());
        }
        super.finish();
    }

    private boolean isStartingActivity() {
        Intent intent = getIntent();
        // True only for a VIEW or SEND action; a null intent, or a null or empty action, gives
        // false.
        return intent != null
                && !TextUtils.isEmpty(intent.getAction())
                && (Intent.ACTION_VIEW.equals(intent.getAction())
                || Intent.ACTION_SEND.equals(intent.getAction()));
    }

    private void setWindowParams() {
        if (!areWindowParamsSet) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().
                    getMetrics(displayMetrics);
            GlobalUtils.mScreenWidth = displayMetrics.widthPixels;
            GlobalUtils.mScreenHeight = displayMetrics.heightPixels;
            areWindowParamsSet = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending locale change is handled once: the flag is cleared before restarting at home,
        // so the next resume does not restart again. A settings screen goes back to settings
        // instead.
        if (isLoggedIn() && LocaleUtils.isLocaleChange()) {
            LocaleUtils.setLocaleChange(false);
            LocaleUtils.setLanguage((Application) getApplicationContext());
            if (this instanceof SettingsActivity) {
                NavigationUtils.startHomeToSetting(this, "english skin");
            } else {
                NavigationUtils.startHome(this, "english skin");
            }
        }


    }

    @Override
    public void setNewPermissionListener(PermissionListener listener) {
        // Holds a single listener; setting a new one replaces the previous one, and it is never
        // cleared here.
        mPermissionListener = listener;
    }

    @Override
    public Activity getCallbackActivity() {
        return this;
    }
}
