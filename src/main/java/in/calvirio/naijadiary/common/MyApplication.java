/*
 * Boots the app process: DaggerApplication's onCreate injects the job creator, ad helper and
 * activity injector, then onCreate starts crash reporting, deep linking, locale, the Fresco image
 * pipeline with its own OkHttp client, the Facebook SDK, downloads, background jobs and ads in a
 * fixed sequence. The AppComponent built in applicationInjector is kept and later used as the
 * parent of the CustomComponent, so both getters return null until onCreate has run. The
 * low-memory and configuration callbacks reuse the jobs, Fresco pipeline and locale helper set up
 * here.
 */
package in.calvirio.naijadiary.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.evernote.android.job.JobManager;
import com.facebook.FacebookSdk;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DaggerApplication;

import in.calvirio.naijadiary.common.abTest.MiAdUtil;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.jobs.DiskSpaceCleanJob;
import in.calvirio.naijadiary.common.jobs.PostLocalCleanJob;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GifPlayerUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.LocaleUtils;
import in.calvirio.naijadiary.di.component.AppComponent;
import in.calvirio.naijadiary.di.component.CustomComponent;
import in.calvirio.naijadiary.di.component.DaggerAppComponent;
import in.calvirio.naijadiary.di.component.DaggerCustomComponent;

import com.facebook.applinks.AppLinkData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.security.ProviderInstaller;
import io.branch.referral.Branch;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class MyApplication extends DaggerApplication {

    /**
     * Compile-time switch; when true, setupAdSdk starts both ad SDKs and AdMobAppId takes its
     * first branch.
     */
    public final static Boolean MI_APP = true;

    public static final boolean DEBUG = false;

    private static final String FacebookAppId = "YOUR_FACEBOOK_APP_ID";

    private static final String AdMobAppId = MI_APP ? "YOUR_ADMOB_APP_ID"
            : "YOUR_ADMOB_APP_ID_ALT";

    /**
     * Set in onCreate and null before that, so static readers that run earlier must handle null.
     */
    @Nullable
    public static SharedPreferences commonPref;

    /**
     * Filled by injection during super.onCreate; any use before that call sees null.
     */
    @Inject
    protected MiAdUtil miAdUtil;

    /**
     * Registered with the JobManager in onCreate so scheduled jobs can be rebuilt from their tags.
     */
    @Inject
    protected MyJobCreator myJobCreator;

    @Inject
    protected DispatchingAndroidInjector<Activity> activityInjector;

    /**
     * Assigned inside applicationInjector, which DaggerApplication calls during super.onCreate.
     */
    private AppComponent appComponent;

    /**
     * Built from appComponent, so it can exist only after injection has assigned that field.
     */
    private CustomComponent customComponent;

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        // Must come first: DaggerApplication's onCreate calls applicationInjector and injects this
        // object, and later steps use myJobCreator, miAdUtil and appComponent.
        super.onCreate();
        initLeakCanary();
        initCrashlytics();
        initBranch();
        // Cached in the static field so other code can read these preferences without a Context.
        commonPref = GlobalUtils.getInstance().getSharedPref(this);
        LocaleUtils.setLanguage(this);
        initImagePipeline();
        FacebookSdk.setApplicationId(FacebookAppId);
        setupAppLink();
        MyDownloadManager.onApplicationStart(this);
        // The creator is added before the scheduling below, so the job manager can turn the
        // PostLocalCleanJob tag back into a job.
        JobManager.create(this)
                .addJobCreator(myJobCreator);
        // Scheduling runs on a bolts background thread so onCreate does not wait for it; the
        // callable returns null because its result is unused.
        bolts.Task.callInBackground(() -> {
            PostLocalCleanJob.scheduleImmediate();
            return null;
        });
        setupAdSdk();
        // Feeds the static counters and the current-activity name kept by MyLifecycleHandler.
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        // Errors RxJava cannot deliver to a subscriber go to Crashlytics as non-fatal reports
        // instead of the default handling, which passes them to the thread's uncaught exception
        // handler.
        RxJavaPlugins.setErrorHandler(e -> com.crashlytics.android.Crashlytics.logException(e));
        initializeCustomComponent();
        GifPlayerUtil.INSTANCE.initialize(this);
        LoggedInUser.Companion.setAppContext(getApplicationContext());
    }

    private void initializeCustomComponent() {
        customComponent = DaggerCustomComponent.builder()
                .appComponent(appComponent)
                .build();
    }

    private void initBranch() {
        Branch.getAutoInstance(this);
    }

    private void setupAdSdk() {
        if (MI_APP) {
            MobileAds.initialize(this, AdMobAppId);
            miAdUtil.initMiAdSdk();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // injection and SDK setup run.
        MultiDex.install(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Stored in a field because initializeCustomComponent and getAppComponent need this same
        // instance later.
        appComponent = DaggerAppComponent.builder().application(this).build();
        return appComponent;
    }

    private void initLeakCanary() {
    }

    private void installSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {

        }
    }


    private void initImagePipeline() {
        // Image requests drop the cache-control header and send a fixed user agent
        final Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // newBuilder copies the request, so the header changes go into a new Request and
                // the original is left as it was.
                Request.Builder builder = chain.request().newBuilder();
                builder.removeHeader("cache-control");
                builder.header("user-agent", "okhttp/3.9.1 fixed");

                return chain.proceed(builder.build());
            }
        };
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        // Has to run before any Fresco view or pipeline call, including clearMemoryCaches in
        // onLowMemory.
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory
                .newBuilder(this, client)
                .build());
    }

    private void initCrashlytics() {
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        long uId = GlobalUtils.getInstance().getLoggedInUserId(this);
        // Only ids of zero or more tag crash reports; a negative id such as -1 leaves reports
        // without a user identifier.
        if (uId > -1) {
            com.crashlytics.android.Crashlytics.setUserIdentifier(String.valueOf(uId));
        }
    }

    private void setupAppLink() {
        TrackingManager trackingManager = TrackingManager.getInstance(this);
        MyApplication application = this;
        // The Facebook SDK fetches any deferred deep link asynchronously and calls back with null
        // when there is none, so nothing is stored in that case.
        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
            if (appLinkData != null) {
                try {
                    Uri uri = appLinkData.getTargetUri();

                    // Example: a target of ?deeplinkAction=open&id=5 yields the map
                    // {deeplinkAction=open, id=5}; for a name repeated in the query,
                    // getQueryParameter keeps only its first value.
                    Set<String> params = uri.getQueryParameterNames();
                    Map<String, String> paramsMap = new HashMap<>();
                    for (String name : params) {
                        paramsMap.put(name, uri.getQueryParameter(name));
                    }
                    // Passed to the tracker whether or not a deeplinkAction is present.
                    trackingManager.setFbParams(paramsMap);
                    if (paramsMap.containsKey("deeplinkAction")) {
                        // Only links carrying deeplinkAction are saved, as a JSON string under
                        // fbAdParam, for later readers of the shared preferences.
                        JSONObject jsonObject = new JSONObject(paramsMap);
                        GlobalUtils.getInstance().getSharedPref(application).edit()
                                .putString("fbAdParam", jsonObject.toString()).apply();
                    }
                } catch (Exception e) {
                    // Any failure, such as a null target URI, is only printed, so startup carries
                    // on and no preference is written.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLowMemory() {
        // Queues both cleanup jobs and drops Fresco's in-memory image caches before passing the
        // event on to the framework.
        PostLocalCleanJob.scheduleImmediate();
        DiskSpaceCleanJob.scheduleImmediate();
        Fresco.getImagePipeline().clearMemoryCaches();
        super.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets LocaleUtils reapply the app's chosen language to the new configuration.
        LocaleUtils.updateConfig(this, newConfig);
    }

    public CustomComponent getCustomComponent() {
        return customComponent;
    }
}
