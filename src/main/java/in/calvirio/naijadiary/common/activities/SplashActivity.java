package in.calvirio.naijadiary.common.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import dagger.a.a.c_2;

import in.calvirio.naijadiary.common.dao.loggedUser.UserMigrateUtil;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.LocaleUtils;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.data.remote.response.LoginConfig;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;

import io.b.d.f_2;
import io.b.w;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Fetches the server config, then always moves on through goNext, whether the fetch succeeds or
 * fails.
 */
public class SplashActivity extends c_2 {

    @Inject
    protected SplashUtil splashUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAppsee();
    }

    /**
     * Opens language selection when no user is logged in. Otherwise it sets the app locale and
     * opens home with a launcher referrer. The splash is finished in both cases.
     */
    private void goNext() {
        UserMigrateUtil.checkNewAppUpdate(this);
        if (GlobalUtils.getInstance().getLoggedInUser(this) == null)
            startActivity(new Intent(this, LanguageSelectActivity.class));
        else {
            LocaleUtils.setLanguage(getApplication());
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.putExtra("homeOpenReferrer", "launcher-icon");
            startActivity(homeIntent);
        }
        finish();
    }

    @SuppressLint("CheckResult")
    private void startAppsee() {
        w<LoginConfig> loginConfigSingle = splashUtil.fetchServerConfig()
                .b(5L, TimeUnit.SECONDS);
        // The extra three-second step is added only while the install is not yet tracked.
        if (!TrackingManager.getInstance(this).getkFactorUtil().getInstallTracked()) {
            loginConfigSingle = loginConfigSingle.a(3L, TimeUnit.SECONDS);
        }
        loginConfigSingle.a((f_2<LoginConfig>) config -> {
            splashUtil.startAppSee(SplashActivity.this, config);
            goNext();
        }, (f_2<Throwable>) e -> {
            e.printStackTrace();
            goNext();
        });
    }
}
