/*
 * Shows no layout. onCreate starts a server-config fetch through the injected SplashUtil. On
 * success the config first starts tracking and then goNext runs. goNext routes to language
 * selection when no user is logged in, or to the home screen otherwise.
 */
package in.calvirio.naijadiary.common.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import dagger.android.support.DaggerAppCompatActivity;

import in.calvirio.naijadiary.common.dao.loggedUser.UserMigrateUtil;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.LocaleUtils;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.data.remote.response.LoginConfig;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Fetches the server config, then moves on through goNext, whether the fetch succeeds or fails,
 * unless the screen is destroyed first.
 */
public class SplashActivity extends DaggerAppCompatActivity {

    @Inject
    protected SplashUtil splashUtil;

    /**
     * Kept so that onDestroy can dispose it and stop a late result from starting another screen.
     */
    private Disposable configDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAppsee();
    }

    @Override
    protected void onDestroy() {
        if (configDisposable != null) {
            configDisposable.dispose();
        }
        super.onDestroy();
    }

    private void goNext() {
        // The update-migration check runs before routing, on both the logged-in and the logged-out
        // paths.
        UserMigrateUtil.checkNewAppUpdate(this);
        if (GlobalUtils.getInstance().getLoggedInUser(this) == null)
            startActivity(new Intent(this, LanguageSelectActivity.class));
        else {
            // The stored language is applied only on the logged-in path, and the home intent
            // carries the referrer "launcher-icon".
            LocaleUtils.setLanguage(getApplication());
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.putExtra("homeOpenReferrer", "launcher-icon");
            startActivity(homeIntent);
        }
        // Finishing removes the splash screen, so back from the next screen does not return here.
        finish();
    }

    @SuppressLint("CheckResult")
    private void startAppsee() {
        Single<LoginConfig> loginConfigSingle = splashUtil.fetchServerConfig()
                .timeout(5L, TimeUnit.SECONDS);
        if (!TrackingManager.getInstance(this).getkFactorUtil().getInstallTracked()) {
            // While the install is not yet tracked, a 3-second delay is added after the
            // time-limited fetch.
            loginConfigSingle = loginConfigSingle.delay(3L, TimeUnit.SECONDS);
        }
        configDisposable = loginConfigSingle.subscribe(config -> {
            splashUtil.startAppSee(SplashActivity.this, config);
            goNext();
        }, e -> {
            e.printStackTrace();
            goNext();
        });
    }
}
