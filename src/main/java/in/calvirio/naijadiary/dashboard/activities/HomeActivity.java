/*
 * Runs the app's home screen. It hosts a tabbed ViewPager, a custom toolbar and an end-side drawer
 * that lists buckets, and it starts background jobs, tracking and network setup when it is
 * created. It attaches itself to the injected HomeContract presenter, and the presenter then
 * drives the screen through the HomeContract.View callbacks, such as populateBuckets,
 * setHasNewMessages, changeSnCVisibilityState and showAppOpenDialog. Deep links reach it from
 * three places: Branch sessions in onStart, a Facebook ad parameter kept in shared preferences and
 * read in onResume, and notification-click intents read in onCreate. EventBus events, handled on
 * the main thread between onCreate and onDestroy, refresh the drawer, the network banner and the
 * chat connection. onDestroy reverses the startup work and saves the current tab for the next
 * launch.
 */
package in.calvirio.naijadiary.dashboard.activities;

import bolts.Task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.bucketsAndTags.adapters.BucketExpandListener;
import in.calvirio.naijadiary.bucketsAndTags.adapters.BucketExpandableAdapter;
import in.calvirio.naijadiary.common.MyExploreListener;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity;
import in.calvirio.naijadiary.common.constants.KeyConstants;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.events.NavDrawerUpdateEvent;
import in.calvirio.naijadiary.common.jobs.DailyNotificationJob;
import in.calvirio.naijadiary.common.jobs.DirectMessageNotificationJob;
import in.calvirio.naijadiary.common.jobs.DiskSpaceCleanJob;
import in.calvirio.naijadiary.common.jobs.PendingRequestJob;
import in.calvirio.naijadiary.common.jobs.RequestBatchingJob;
import in.calvirio.naijadiary.common.managers.ToolTipManager;
import in.calvirio.naijadiary.common.managers.contact.ContactManager;
import in.calvirio.naijadiary.common.managers.network.AppShareDialogEvent;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.events.NetworkConnectivityEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.ComposePostEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.NewSurveyEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.notification.NotificationUtil;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.DialogUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.LocationUtil;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.common.utils.ZabardastiUtil;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.viewHolders.web.WebAction;
import in.calvirio.naijadiary.common.viewHolders.web.WebCardObject;
import in.calvirio.naijadiary.common.views.AnimatedExpandableListView;
import in.calvirio.naijadiary.common.views.AppShareDialog;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.LanguageChangeDialog;
import in.calvirio.naijadiary.dashboard.adapters.HomePagerAdapter;
import in.calvirio.naijadiary.dashboard.contract.HomeContract;
import in.calvirio.naijadiary.dashboard.fragments.AppRateDialog;
import in.calvirio.naijadiary.dashboard.fragments.AppUpdateDialog;
import in.calvirio.naijadiary.dashboard.utils.DashBoardUtil;
import in.calvirio.naijadiary.dashboard.utils.SurveyUtil;
import in.calvirio.naijadiary.data.remote.response.DialogConfig;
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.login.activities.StartLocationAlert;
import in.calvirio.naijadiary.login.utils.LanguageUtils;
import in.calvirio.naijadiary.login.utils.LoginSuccessfulDialogFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own tab, page, click, bucket-expand and network-request listener, so one
 * instance is passed to every widget and request that needs a callback. The NetworkRequestCallback
 * methods are empty.
 */
public class HomeActivity extends BaseDaggerActivity
        implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener,
        BucketExpandListener, NetworkRequestCallback, HomeContract.View {

    /**
     * Bound with takeView early in onCreate and released with dropView in onDestroy. Every
     * presenter call in between assumes the view is attached.
     */
    @Inject
    protected HomeContract.Presenter mPresenter;

    /**
     * Used here only to start the chat MQTT connection when a connectivity event reports the
     * device as connected.
     */
    @Inject
    protected DMRepository mDmRepository;

    /**
     * Used once in onCreate, right after the layout is set.
     */
    @Inject
    protected SplashUtil splashUtil;

    private DrawerLayout mDrawerLayout;

    /**
     * The compose button. Its clicks go to onClick, which opens the compose screen and tracks the
     * click.
     */
    public FloatingActionButton mFab;

    private Toolbar mToolbar;

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    /**
     * Spinner inside the drawer. It is hidden only once a non-empty bucket list reaches
     * populateBuckets.
     */
    private ProgressBar pbBucket;

    //===Toolbar===
    private View exploreMenu;
    /**
     * This field and the toolbar views below are found only when setCustomToolbar first inflates
     * the header, so they stay null until then.
     */
    private View contactMenu;
    private View chatMenu;
    private View ivNewChat;
    /**
     * Also marks whether the toolbar has been built: setCustomToolbar inflates the header only
     * while this is null, and later calls just refresh the image.
     */
    private SimpleDraweeView ivProfileImage;
    /**
     * Set in onCreate before initViews, because setTabLayout reports the selected tab through it.
     */
    private ScreenTracker screenTracker;
    /**
     * Shake-and-chat icon. The presenter shows or hides it through changeSnCVisibilityState.
     */
    private LottieAnimationView animView;

    /**
     * Banner that GlobalUtils.setNetworkCaution updates on resume and on every connectivity event.
     */
    private RelativeLayout rlNetworkCaution;
    /**
     * Drawer listener built in setNavigationDrawer. The explore click flags it as click-opened and
     * clears its test variant.
     */
    private MyExploreListener mExploreListener;

    //===Nav Drawer===
    private AnimatedExpandableListView mExpandableListView;
    /**
     * Feeds the drawer's expandable list and gets bucket data from populateBuckets.
     */
    private BucketExpandableAdapter mBucketExpandableAdapter;

    // Handle notification click if present when app was in background
    private static void handleNotificationClick(Context context, Intent intent) {
        // Defaults to -1 when the extra is missing. The click is handled only if an entity is
        // loaded for the id and the action carries the notification-click prefix.
        long id = intent.getLongExtra("notification_action_id", -1);
        NotificationEntity notificationEntity = DaoHelper.getInstance().getSession(context)
                .getNotificationEntityDao()
                .load(id);
        NotificationUtil notificationUtil = new NotificationUtil(context);

        if (notificationEntity != null) {
            // A prefix match is used, so actions that extend the base notification-click action
            // are accepted as well.
            String action = intent.getAction();
            //Notification Click Handle
            if (!TextUtils.isEmpty(action)
                    && action.startsWith(KeyConstants.LocalBroadcastAction.NOTIFICATION_CLICK)) {
                // Opens the notification's target first and records the click second.
                handleNotificationClick(context, notificationEntity);
                notificationUtil.trackNotificationClicked(notificationEntity);
            }
        }
    }

    /**
     * Passes the entity on with a fixed source label, so every notification opened from this
     * screen is reported the same way.
     */
    private static void handleNotificationClick(Context context,
            NotificationEntity notificationEntity) {
        NotificationUtil.startNotification(context, notificationEntity,
                "Notification Click");
    }

    /**
     * Ignores position and always shows the explore tooltip on the toolbar's explore view.
     */
    @Override
    public void highlightExplore(int position) {
        showTooltipExplore(exploreMenu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One-shot GPS prompt. If the flag is set, the alert appears only when the GPS provider is
        // off, and the flag is then cleared either way.
        if (GlobalUtils.getInstance().getGPS(this)) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                new StartLocationAlert(this);
            }
            GlobalUtils.getInstance().setGPS(HomeActivity.this, false);
        }

        // The flag is cleared before sending, so the location-access report goes out once per flag
        // set. The two branches differ only in the boolean they send.
        if (GlobalUtils.getInstance().getSendEvent(HomeActivity.this)) {
            GlobalUtils.getInstance().sendEvent(HomeActivity.this, false);
            if (GlobalUtils.getInstance().getLocationAccess(HomeActivity.this)) {
                // Its result comes back through this activity's NetworkRequestCallback methods,
                // which do nothing.
                RequestCreator.getInstance()
                        .locationAccessGiven(true, GlobalUtils.getInstance().getVariant(this))
                        .send(this);
            } else {
                RequestCreator.getInstance()
                        .locationAccessGiven(false, GlobalUtils.getInstance().getVariant(this))
                        .send(this);
            }
        }

        // Attached before initViews, because building the toolbar calls
        // mPresenter.checkSearchAnimation.
        mPresenter.takeView(this);
        setContentView(R.layout.activity_home);
        splashUtil.startAppsee(this);
        // Must be set before initViews, because setTabLayout calls trackHomeFragmentSelected on
        // it.
        screenTracker = TrackingManager
                .getInstance(this)
                .getScreenTracker();
        screenTracker.homeActivityOpen(this);
        initViews();

        // Runs after initViews, because loading buckets ends in populateBuckets, which uses the
        // drawer adapter and spinner created in setNavigationDrawer.
        performStartupEvents();
        // Registered only after the views exist, so main-thread events never see uninitialised
        // fields. Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The start intent is checked only here in onCreate. An intent delivered later is only
        // stored by onNewIntent.
        checkNotificationInStartIntent();
        mPresenter.launchFollowActivity();
        mPresenter.checkShowShakeNChat();
        mPresenter.updateSessionCount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start with the current intent data. The first_home_open extra also
        // tracks the login when Branch returns params. On error the error is reported and no
        // redirect is attempted. A missing linkAction becomes an empty string.
        io.branch.referral.Branch.getInstance().initSession((referringParams, error) -> {
            if (referringParams != null && getIntent().getBooleanExtra("first_home_open", false)) {
                mPresenter.trackBranchLogin(referringParams);
            }
            if (error == null) {
                // The link action goes through the same WebCardObject parsing and WebAction
                // handling used by the other deep-link paths.
                handleBranchRedirect(referringParams.optString("linkAction", ""));
            } else {
                Crashlytics.log(error.getMessage());
            }
        }, getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that the next onStart passes the new intent's data and
        // extras to Branch.
        this.setIntent(intent);
    }

    //===Handle Branch callbacks===
    public void handleBranchRedirect(String actionString) {
        // Any failure while parsing or acting on the link is printed, reported to Crashlytics and
        // swallowed, so a bad link cannot crash the screen.
        try {
            WebCardObject object = WebCardObject.parse(actionString);
            new WebAction(this, "branch redirect").handleAction(object);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Checks two independent extras on the start intent: a notification-click action and an
     * open_verify flag.
     */
    private void checkNotificationInStartIntent() {
        Intent startIntent = getIntent();
        String action = startIntent.getAction();
        if (!TextUtils.isEmpty(action)
                && action.startsWith(KeyConstants.LocalBroadcastAction.NOTIFICATION_CLICK)) {
            handleNotificationClick(this, startIntent);
        }
        // Only an explicit true opens the snackbar, because a missing extra falls back to false.
        if (startIntent.hasExtra("open_verify") && startIntent
                .getBooleanExtra("open_verify", false)) {
            showVerifyNumberSnackbar();
        }
    }

    private void performStartupEvents() {
        // Runs on every creation of the activity, whether or not this is the first open.
        DailyNotificationJob.Companion.scheduleDaily();
        TrackingManager.setFirebaseUserId(this);
        // Clears the DM notification jobs while the home screen is alive. onDestroy schedules the
        // periodic DM job again.
        DirectMessageNotificationJob.clearAllJobs();
        // Paired with cancelAllPeriodicJob in onDestroy, so batching runs only while this activity
        // exists.
        RequestBatchingJob.schedulePeriodicJob();
        setupNetworkConnectivity();
        ZabardastiUtil.startZabardastiJob();
        DiskSpaceCleanJob.startJobIfNot();
        ContactManager.getInstance().startContactSync(this);
        // The share dialog can also be opened later by an AppShareDialogEvent.
        if (AppShareDialog.showOnStart(this)) {
            NavigationUtils.showAppShareDialog(this);
        }
        LocationUtil.retrieveLocation(this.getApplicationContext(), this);
        ProfileActionHandler profileActionHandler =
                new ProfileActionHandler(this);
        profileActionHandler.checkProfileVersion();
        profileActionHandler.trackInstallReferrer();
        TrackingManager trackingManager = TrackingManager.getInstance(this);
        trackingManager.trackHomeReached();
        trackingManager.startPackageTracking();
        // The first_home_open extra selects the first-arrival work: device and permission
        // tracking, turning on auto-download over a fast connection, the login-success check, and
        // loadBuckets(false). Every other launch calls loadBuckets(true).
        if (getIntent().getBooleanExtra("first_home_open", false)) {
            trackingManager.trackDeviceInfo(this);
            TrackingManager.trackPermissionGrants(this);
            if (ConnectivityInfo.getInstance(this).isConnectedFast()) {
                profileActionHandler.setAutoDownloadImages(true);
                // The Handler is created on the UI thread, so the toast appears on the main looper
                // 3000 ms later. Until then the runnable keeps a reference to the activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(HomeActivity.this, R.string.autodownload_on_home,
                                Toast.LENGTH_LONG).show();
                    }
                }, 3000);
            }
            mPresenter.checkShowLoginSuccessful();
            mPresenter.loadBuckets(false);
        } else {
            mPresenter.loadBuckets(true);
        }
    }

    @Override
    public void showLoginSuccessfulDialogFragment() {
        // Delayed by 1000 ms. isFinishing is checked inside the runnable because the activity may
        // be closing by the time it runs.
        new Handler().postDelayed(() -> {
            LoginSuccessfulDialogFragment loginSuccessfulDialogFragment =
                    new LoginSuccessfulDialogFragment();
            if (!isFinishing()) {
                // commitAllowingStateLoss lets the add go through even if the delayed call lands
                // after the activity state has been saved.
                getSupportFragmentManager().beginTransaction()
                        .add(loginSuccessfulDialogFragment, "Login Successful")
                        .commitAllowingStateLoss();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume order: at most one prompt dialog, then the toolbar, then any pending Facebook ad
        // deep link.
        performOnResumeTasks();
        // On resume this only refreshes the profile thumbnail, unless the toolbar was never built,
        // for example because no user was logged in at create time.
        setCustomToolbar();
        checkFbDeepLinkAction();

        // Requires both the stored location flag and a granted fine-location permission. The last
        // known location is then turned into an address and saved.
        if (GlobalUtils.getInstance().getLocation(this) && PermissionUtils
                .checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this)
                    .getLastLocation()
                    .addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some  situations this can be null.
                            if (location != null) {
                                // The geocoder lookup can block on I/O, so it runs on a background
                                // task. The continuation returns to the UI thread before calling
                                // the presenter.
                                Task.callInBackground(() -> {
                                    Geocoder geocoder = new Geocoder(HomeActivity.this, Locale.getDefault());
                                    // At most one result is asked for. An empty list makes get(0)
                                    // throw, the task faults, and nothing is saved.
                                    List<android.location.Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                                    String finalAddress = addresses.get(0).getAddressLine(0);

                                    return finalAddress;
                                }).continueWith(task -> {
                                    // The task is faulted when the geocoder throws or when get(0)
                                    // fails on an empty list. Only a lookup that succeeded reaches
                                    // saveLocation.
                                    if (!task.isFaulted()) {
                                        mPresenter.saveLocation(task.getResult());
                                    }
                                    return null;
                                }, Task.UI_THREAD_EXECUTOR);
                            }
                        }
                    });
        }
        mPresenter.reCheckMqttConnected();
        // Brings the network banner up to date on every resume, in case connectivity changed while
        // the screen was away.
        GlobalUtils.setNetworkCaution(this, rlNetworkCaution);
        mPresenter.checkContactSyncd();
    }

    /**
     * Reads the stored ad parameter and removes it on a background thread, then acts on it on the
     * UI thread. A stored parameter is handled at most once.
     */
    private void checkFbDeepLinkAction() {
        Task
                .callInBackground(() -> {
                    SharedPreferences preferences =
                            GlobalUtils.getInstance().getSharedPref(HomeActivity.this);

                    WebCardObject webCardObject = null;
                    // The contains check tells an absent key apart from a stored one. Removing the
                    // key keeps later resumes from replaying the same link.
                    if (preferences.contains("fbAdParam")) {
                        webCardObject = WebCardObject
                                .parse(preferences.getString("fbAdParam", ""));
                        preferences.edit()
                                .remove("fbAdParam").apply();
                    }
                    return webCardObject;
                })
                .continueWith(task -> {
                    // Null when no parameter was stored, in which case nothing happens.
                    WebCardObject webCardObject = task.getResult();
                    if (webCardObject != null) {
                        new WebAction(this,
                                "fb_ad_deeplink"
                        ).handleAction(webCardObject);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    private void performOnResumeTasks() {
        // Show survey dialog on each resume if no update is pending
        if (DashBoardUtil.canShowAppUpdate(this)) {
            AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
            appUpdateDialog.show(getSupportFragmentManager(), "update_view");
        } else if (!isFinishing() && SurveyUtil.canShowSurvey(this)) {
            SurveyUtil.showSurveyDialog(getSupportFragmentManager(), this);
        } else if (GlobalUtils.canShowAppRateDialog(this)) {
            AppRateDialog appRateDialog = new AppRateDialog(this);
            appRateDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Detach from the presenter first, so no view callback arrives while the activity is torn
        // down.
        mPresenter.dropView();
        // Undoes the clearAllJobs from startup, so DM notifications are checked in the background
        // once the home screen is gone.
        DirectMessageNotificationJob.schedulePeriodicJob();
        EventBus.getDefault().unregister(this);
        PendingRequestJob.scheduleJob();
        // Saves the current page. initViews starts on it next time unless the intent carries a
        // position extra.
        DashBoardUtil
                .setStartHomeFragment(this, mViewPager.getCurrentItem());
        // Cancels the batching job scheduled in performStartupEvents.
        RequestBatchingJob.cancelAllPeriodicJob();
        super.onDestroy();
    }

    private void setupNetworkConnectivity() {
        NetworkManager networkManager = NetworkManager.getInstance(this);
        // getInstance may return null, and connect is called only when a manager is returned.
        if (networkManager != null) {
            networkManager.connect();
        }
    }

    //====Menu====
    private void initViews() {
        // Must run first: mToolbar is assigned only inside setCustomToolbar, and
        // setNavigationDrawer hands it to the drawer listener.
        setCustomToolbar();
        setNavigationDrawer();
        mFab = (FloatingActionButton) findViewById(R.id.compose_fab);
        mFab.setOnClickListener(this);
        rlNetworkCaution = (RelativeLayout) findViewById(R.id.rl_network_caution);
        // The start page is the saved page unless the intent overrides it. For example, a saved
        // page of 2 with a position extra of 0 opens page 0.
        int position = DashBoardUtil.getStartHomeFragment(this);
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }
        // The adapter receives the same start position that the pager is set to below.
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(),
                position);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(homePagerAdapter);
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs exist only after setupWithViewPager, so setTabLayout must come after it to style
        // them.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);
        setTabLayout();
    }

    private void setNavigationDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // If setCustomToolbar returned early because no user was logged in, mToolbar is still null
        // at this point.
        mExploreListener = new MyExploreListener(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (mDrawerLayout != null) {
            mDrawerLayout.addDrawerListener(mExploreListener);
            // Hides the built-in drawer indicator and keeps the slide animation, then syncs the
            // listener with the drawer's current state.
            mExploreListener.setDrawerIndicatorEnabled(false);
            mExploreListener.setDrawerSlideAnimationEnabled(true);
            mExploreListener.syncState();
        }
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        TextView tvSearch = (TextView) navigationView.findViewById(R.id.tv_search);
        pbBucket = (ProgressBar) navigationView.findViewById(R.id.pb_bucket);
        mExpandableListView = (AnimatedExpandableListView) navigationView.findViewById(R.id.elv_bucket_list);
        tvSearch.setOnClickListener(this);

        // Passing this as the expand listener routes group expansions to onBucketExpandListener.
        mBucketExpandableAdapter = new BucketExpandableAdapter(this, mExpandableListView, this);
        mExpandableListView.setAdapter(mBucketExpandableAdapter);
        //Hide the default group indicator
        mExpandableListView.setGroupIndicator(null);
        // Opens the drawer at once. The matching bucket is scrolled to later, in
        // setSelectedBucketPosition, once bucket data arrives.
        if (getIntent().hasExtra("set_expanded_bucketId")) {
            mDrawerLayout.openDrawer(navigationView);
        }
    }

    @Override
    public void populateBuckets(List<BucketEntity> bucketEntities, String language) {
        // An empty list shows nothing and asks the presenter to load again with true, so the
        // spinner stays visible.
        if (bucketEntities.isEmpty()) {
            mPresenter.loadBuckets(true);
        } else {
            mBucketExpandableAdapter.setLanguage(language);
            mBucketExpandableAdapter.setContent(bucketEntities);
            pbBucket.setVisibility(View.GONE);
            // Runs after setContent so that the position it computes matches the list the adapter
            // now shows.
            setSelectedBucketPosition(bucketEntities);
        }
    }

    private void setSelectedBucketPosition(List<BucketEntity> bucketEntities) {
        if (getIntent().hasExtra("set_expanded_bucketId")) {
            // The id defaults to -1. A position of -1 means the bucket was not found, so the
            // selection is skipped.
            int position = DashBoardUtil.getBucketIdPosition(bucketEntities, getIntent()
                    .getLongExtra("set_expanded_bucketId", -1));
            // Posted so that the selection is applied after the list has laid out the new adapter
            // content.
            mExpandableListView.post(() -> {
                if (position != -1) {
                    mExpandableListView.setSelection(position);
                }
            });
        }
    }

    private void setTabLayout() {
        // Restyles every tab, not just the old and new ones, so exactly one tab looks selected
        // after any page change.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            setTabAt(i);
        }
        int selectedPosition = mViewPager.getCurrentItem();
        // Indexes DashBoardUtil.tabIconColors by the pager position, so that array needs an entry
        // for every page.
        mTabLayout.setSelectedTabIndicatorColor(
                DashBoardUtil.tabIconColors[selectedPosition]);
        screenTracker.trackHomeFragmentSelected(selectedPosition);
    }

    private void setTabAt(int position) {
        // For example, with page 1 current, tab 1 gets the active icon and expanded sizes, and
        // tabs 0 and 2 get the inactive icon and normal sizes.
        boolean isSelected = mViewPager.getCurrentItem() == position;
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView == null) {
                // The custom view is inflated once per tab and reused on later restyles.
                tab.setCustomView(R.layout.home_tab_view);    //recreate tab_layout
                customView = tab.getCustomView();     //get tab_layout
            }
            float iconSize = getResources()
                    .getDimension(isSelected ? R.dimen.home_tabicon_expanded
                            : R.dimen.home_tabicon_normal); //set icon size
            // The home_tab_view layout must tag its views "icon" and "verbose", or these lookups
            // return null.
            final ImageView tabIcon = (ImageView) customView
                    .findViewWithTag("icon");
            tabIcon.setImageResource(isSelected ? DashBoardUtil.tabImageActive[position]
                    : DashBoardUtil.tabImageInactive[position]);     //set icon img
            ViewGroup.LayoutParams layoutParams = tabIcon.getLayoutParams();
            // getDimension returns pixels as a float, which is truncated here. For example, 26.6
            // becomes 26 for both width and height.
            layoutParams.width = layoutParams.height = (int) iconSize;
            //set text size
            float textSize = getResources()
                    .getDimension(isSelected ? R.dimen.home_tabtext_expanded
                            : R.dimen.home_tabtext_normal);
            TextView tabText = (TextView) customView.findViewWithTag("verbose");
            tabText.setText(DashBoardUtil.tabTitleResource[position]);  // set text
            tabText.setTextColor(DashBoardUtil.getTabTextColor(isSelected));
            // Uses COMPLEX_UNIT_PX because getDimension has already converted the value to pixels,
            // and any other unit would scale it again.
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize); // 設置文字大小
        }
    }

    private void setCustomToolbar() {
        // Called from initViews and from every onResume. Without a logged-in user it returns and
        // leaves the toolbar unbuilt.
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
        if (loggedInUser == null) {
            return;
        }
        User currentUser = loggedInUser.getLoggedInUser();
        //Create the toolbar views only once
        if (ivProfileImage == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            View headerView = LayoutInflater.from(this)
                    .inflate(R.layout.home_toolbar, mToolbar, false);
            RelativeLayout profileLayout = (RelativeLayout) headerView.findViewById(R.id.rl_profile_toolbar);
            headerView.findViewById(R.id.fl_profile_container)
                    .setOnClickListener(this);
            TextView tvLanguage = (TextView) headerView.findViewById(R.id.home_title);
            List<String> langList = Arrays.asList(LanguageUtils.langEnglishValues);
            // The index of the user's language in langEnglishValues also picks the entry in
            // langStrings, so both arrays must list languages in the same order. Skin 1 shows the
            // English value.
            int pos = langList.indexOf(loggedInUser.getUserLanguage());
            String[] preLang = LanguageUtils.langStrings;
            if (loggedInUser.getSelectedSkin() == 1) {
                tvLanguage.setText(LanguageUtils.langEnglishValues[pos]);
            } else {
                tvLanguage.setText(preLang[pos]);
            }

            tvLanguage.setOnClickListener(v -> {
                showLanguageChangeDialog();
            });

            // The profile widgets are set up only when a current user exists. Otherwise
            // ivProfileImage stays null and the header is inflated again on the next call.
            if (currentUser != null) {
                ivProfileImage = (SimpleDraweeView) headerView
                        .findViewById(R.id.menu_profile);

                // Asks Fresco to decode the profile picture resized to 200 by 200, which is enough
                // for the small toolbar avatar.
                ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(currentUser.getProfileUrl()))
                        .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(200, 200)).build();
                // Passing the old controller lets Fresco reuse it when the image view is set up
                // again.
                com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setOldController(ivProfileImage.getController())
                        .setImageRequest(request)
                        .build();
                ivProfileImage.setController(controller);

                //Badge Handling
                int badgeIconRes = PROFILE_BADGE.getBadgeIcon(currentUser.getProfileBadge());
                ImageView ivBadge = (ImageView) headerView.findViewById(R.id.iv_profile_badge);
                // A badge resource of 0 means the user has no badge, so the badge view is hidden.
                if (badgeIconRes != 0) {
                    ivBadge.setVisibility(View.VISIBLE);
                    ivBadge.setImageResource(badgeIconRes);
                } else {
                    ivBadge.setVisibility(View.GONE);
                }
                profileLayout.setOnClickListener(this);
            }
            animView = (LottieAnimationView) headerView.findViewById(R.id.animation_view);
            exploreMenu = headerView.findViewById(R.id.home_explore);
            contactMenu = headerView.findViewById(R.id.home_contacts);
            chatMenu = headerView.findViewById(R.id.home_chat);
            ivNewChat = headerView.findViewById(R.id.iv_chat_dot);
            // Folder from which Lottie loads images referenced by the shake animation.
            animView.setImageAssetsFolder("lottie_images/");
            animView.setOnClickListener(this);
            startShakeAnimation();
            // The explore click marks the drawer as opened by a click, stops any animation on the
            // view, hides the tooltip that showTooltipExplore stored in the view tag, and opens
            // the end drawer if it is closed.
            exploreMenu.setOnClickListener(v -> {
                if (mExploreListener != null) {
                    mExploreListener.setOpenedThroughClick(true);
                }
                if (v.getAnimation() != null) {
                    v.setAnimation(null);
                }
                Object tooltipTag = v.getTag(R.id.explore_tooltip_view);
                if (tooltipTag != null && tooltipTag instanceof it.sephiroth.android.library.tooltip.Tooltip.TooltipView) {
                    it.sephiroth.android.library.tooltip.Tooltip.TooltipView tooltipView =
                            (it.sephiroth.android.library.tooltip.Tooltip.TooltipView) tooltipTag;
                    tooltipView.hide();
                    v.setTag(R.id.explore_tooltip_view, null);
                }
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    mDrawerLayout.openDrawer(GravityCompat.END);
                }
                mPresenter.onExploreMenuClicked();
                if (mExploreListener != null) {
                    mExploreListener.setExploreTestVariant(null);
                }
            });
            contactMenu.setOnClickListener(v
                    -> NavigationUtils.startContactsActivity(HomeActivity.this, "Main Actionbar"));
            chatMenu.setOnClickListener(v -> {
                // Chat opens only for a phone-verified user. Everyone else is shown the verify
                // snackbar.
                if (!GlobalUtils.getInstance().getLoggedInUser(this).getPhoneVerified()) {
                    showVerifyNumberSnackbar();
                } else {
                    NavigationUtils.startChatListActivity(HomeActivity.this, "Main Actionbar");
                }
            });
            // Replaces the listener set above. Shake-and-chat needs a verified phone, and the icon
            // must be visible when tapped.
            animView.setOnClickListener(v -> {
                if (!GlobalUtils.getInstance().getLoggedInUser(this).getPhoneVerified()) {
                    showVerifyNumberSnackbar();
                } else if (animView != null && animView.getVisibility() == View.VISIBLE) {
                    NavigationUtils.startShakeChatActivity(HomeActivity.this, "Home");
                }
            });

            /*
                The condition based showing should be done only after inflate
             */
            mPresenter.checkSearchAnimation();

            //Add view to toolbar
            mToolbar.removeAllViews();
            // The toolbar's existing children are removed first, so a rebuild never stacks two
            // headers.
            mToolbar.addView(headerView);
            // The header is added to the toolbar before it becomes the support action bar.
            setSupportActionBar(mToolbar);
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        } else {
            // Later calls only refresh the avatar, and they use the thumbnail URL rather than the
            // full profile URL used on the first build.
            ivProfileImage.setImageURI(currentUser.getThumbUrl());
        }
    }

    private void startShakeAnimation() {
        // CacheStrategy.None keeps the parsed animation out of Lottie's cache.
        animView.setAnimation(R.raw.shake_icon, LottieAnimationView.CacheStrategy.None);
        animView.playAnimation();
    }

    @Override
    public void changeSnCVisibilityState(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space. The icon's click also
        // checks that it is visible.
        animView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showTooltipExplore(View view) {
        it.sephiroth.android.library.tooltip.Tooltip.TooltipView toolTip =
                ToolTipManager.getHomeExploreTooltip(this, view);
        // The tooltip is stored on the view so that the explore click can find and hide it.
        view.setTag(R.id.explore_tooltip_view, toolTip);
        toolTip.show();
    }

    private void animateExploreIcon(View exploreView) {
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        // Scales from 1.0 to 1.5 on both axes around the view's centre, with 0.5 meaning half of
        // its own width and height.
        ScaleAnimation grow = new ScaleAnimation(1.0f, 1.5f,
                1.0f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        ScaleAnimation shrink = new ScaleAnimation(1.5f, 1.0f,
                1.5f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        grow.setInterpolator(accelerateInterpolator);
        shrink.setInterpolator(accelerateInterpolator);
        grow.setDuration(700);
        shrink.setDuration(700);
        exploreView.setAnimation(grow);
        grow.start();
        // Each animation's end callback starts the other one, so grow and shrink alternate every
        // 700 ms until the view's animation is cleared, as the explore click does.
        grow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                exploreView.setAnimation(shrink);
                shrink.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                exploreView.setAnimation(grow);
                grow.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showVerifyNumberSnackbar() {
        // Anchored to the content root, so it works whichever page is showing. Its action opens
        // number verification.
        Snackbar.make(findViewById(android.R.id.content), getString(R.string.verify_your_phone_number), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.profile_edit_verify), view -> {
                    NavigationUtils.startNumberVerifyActivity(HomeActivity.this);
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the end drawer first and leaves the screen only when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyles the tabs and tracks the newly selected page.
        setTabLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // TO START THE CALCULATION OF VISIBLE LIST VIEW ITEMS
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Starts the visible-item calculation only once scrolling settles, not on every
            // intermediate scroll state.
            ListContentView.startPassiveCalculation(mViewPager);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab again scrolls the current page's list.
        ListContentView.scrollWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        // The ids handled here come from the FAB, the drawer search field and the toolbar's
        // profile container. Other views routed here match no case and do nothing.
        switch (v.getId()) {
            case R.id.fl_profile_container:
                NavigationUtils
                        .startSelfProfile(v.getContext(),
                                "Home Profile Icon");
                break;
            case R.id.tv_search:
                NavigationUtils.startProfileSearchActivity(this);
                break;
            case R.id.compose_fab:
                NavigationUtils.startComposeActivity(this);
                mPresenter.trackComposeButtonClicked("Home");
                break;

        }
    }

    private void showLanguageChangeDialog(){
        // A new dialog is built on every tap of the language title.
        LanguageChangeDialog dialog = new LanguageChangeDialog(this);
        dialog.show();
    }

    @Override
    public void onPublishSuccess() {}

    @Override
    public void onRequestFail(String requestTag) {}

    @Override
    public void onResponse(ResponseMessage responseMessage) {}

    private void animateBuckets() {
        // Fades the bucket list in from half opacity over 1000 ms to mark a refresh.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(1000);
        mExpandableListView.startAnimation(alphaAnimation);
    }

    //====Evenet Bus====
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppShareEvent(AppShareDialogEvent appShareDialogEvent) {
        // Subscribers run on the main thread while the activity is registered, that is, between
        // onCreate and onDestroy.
        NavigationUtils.showAppShareDialog(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewSurveyEvent(NewSurveyEvent surveyEvent) {
        // Skipped while finishing, so no fragment transaction runs on an activity that is closing.
        if (!isFinishing()) {
            SurveyUtil.showSurveyDialog(getSupportFragmentManager(), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNavDrawerUpdate(NavDrawerUpdateEvent navDrawerUpdateEvent) {
        // The list is cleared and reloaded with false. A favourite update then selects its tag and
        // the favourites bucket. Any other update clears the group selection with -1.
        animateBuckets();
        mBucketExpandableAdapter.emptyAdapter();
        mPresenter.loadBuckets(false);
        if (!navDrawerUpdateEvent.isFavourite()) {
            mBucketExpandableAdapter.setSelectedGroupPosition(-1);
        } else {
            mBucketExpandableAdapter.setSelectedTagId(navDrawerUpdateEvent.getSelectTagId());
            mBucketExpandableAdapter.setSelectedBucketId(TagUtils.FAVOURITE_BUCKET_ID);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNetworkConnectivity(NetworkConnectivityEvent event) {
        // Every connectivity change updates the banner. Chat MQTT starts again only on a connected
        // event.
        GlobalUtils.setNetworkCaution(this, rlNetworkCaution);
        if (event.isConnected()) {
            mDmRepository.initializeChatMQTT();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComposePostEvent(ComposePostEvent composePostEvent) {
        // Passes the composed post to the presenter for handling.
        mPresenter.onPostComposed(composePostEvent.getPost());
    }

    /*
  Bucket ExpandListener
   */
    @Override
    public void onBucketExpandListener(int pos, BucketEntity bucketEntity) {
        // skip the favourites bucket
        if (bucketEntity.getId().longValue() != TagUtils.FAVOURITE_BUCKET_ID) {
            // Expanding the favourites bucket neither scrolls the list nor records a bucket-open
            // event.
            mExpandableListView.smoothScrollToPosition(pos);
            TrackerUtil.trackBucketOpen(this, bucketEntity, pos);
        }
    }

    @Override
    public void setHasNewMessages(boolean hasNewMessages) {
        // Shows the new-chat dot beside the chat icon when the presenter reports unread messages.
        ivNewChat.setVisibility(hasNewMessages ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAppOpenDialog(DialogConfig dialog) {
        // Tracked as shown before display. The dialog can be dismissed only when it is not
        // blocking. A click always informs the presenter and runs the configured action when it is
        // non-empty.
        mPresenter.trackDialogAction("shown");
        DialogUtils.showAppOpenDialog(this, dialog.getTitle(), dialog.getDescription(),
                dialog.getButton(), !dialog.getBlocking(), (dialogInterface, which) -> {
                    String action = dialog.getAction().toString();
                    mPresenter.onDialogButtonClicked();
                    if (!TextUtils.isEmpty(action)) {
                        WebCardObject webAction = WebCardObject.parse(action);
                        new WebAction(this,
                                "App Open Dialog"
                        ).handleAction(webAction);
                    }
                }).show();
    }


    @Override
    public void startFollowActivity() {
        // Opened from onCreate through mPresenter.launchFollowActivity, with "Home" as the source
        // label.
        NavigationUtils.startFollowFriends(this,"Home");
    }
}
