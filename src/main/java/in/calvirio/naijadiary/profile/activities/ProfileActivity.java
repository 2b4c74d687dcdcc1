/*
 * Shows one user's profile. The user comes from a "user_id" extra or, failing that, from the last
 * path segment of a VIEW link on an accepted host; the local database copy is shown first and a
 * fresh copy is then requested from the server. The screen switches between a normal layout
 * (header, option buttons and a pager that has tabs only on the own profile) and a blocked layout,
 * which also serves as the loading and retry screen. EventBus events rebuild the header or the
 * whole layout on the main thread. Follow, block, report and share requests go through
 * UserActionHandler and are answered by the inner listener classes.
 */
package in.calvirio.naijadiary.profile.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.DeepLinkActivity;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.api.post.ShareCallback;
import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.api.user.BlockUserCallback;
import in.calvirio.naijadiary.common.api.user.ReportProfileCallback;
import in.calvirio.naijadiary.common.api.user.ToggleFollowUserCallback;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.events.ProfileUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.NetworkConnectivityEvent;
import in.calvirio.naijadiary.common.managers.network.events.ProfileEditEvent;
import in.calvirio.naijadiary.common.managers.network.events.UserBlockedEvent;
import in.calvirio.naijadiary.common.managers.network.events.UserUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.TriangleShapeView;
import in.calvirio.naijadiary.dao.UserDao;
import in.calvirio.naijadiary.profile.ProfileUtils;
import in.calvirio.naijadiary.profile.adapters.ProfilePagerAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance handles tab, pager, popup-menu, click, radio-group, share and network callbacks,
 * and tells sources apart by view or menu item id.
 */
public class ProfileActivity extends BaseDaggerActivity implements TabLayout
        .OnTabSelectedListener, ViewPager.OnPageChangeListener, PopupMenu.OnMenuItemClickListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, DeepLinkActivity, ShareCallback, NetworkRequestCallback {


    /**
     * Injected field, used only when the compose button is clicked.
     */
    @Inject
    protected ScreenTracker mTracker;
    /**
     * Compose button of the normal layout, looked up again on every setHeaderViews run.
     */
    public FloatingActionButton mFab;
    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TriangleShapeView ivBackDrop;
    private AppBarLayout mAppBar;
    private CollapsingToolbarLayout mCollapseBar;
    /**
     * Color string passed to Color.parseColor. Each backdrop tap advances it, and onDestroy sends
     * it to the server when the profile is the user's own and was changed.
     */
    private String mBackdropColor;
    private boolean isBackDropChanged;

    /**
     * These dialogs are kept in fields so their button lambdas and the listener callbacks can
     * dismiss them later.
     */
    private Dialog mBlockDialog;
    private Dialog mBlockSuccessDialog;
    private Dialog mReportDialog;
    private Dialog mUnfollowDialog;
    // is user viewing his own profile;
    private boolean isSelf;
    /**
     * -1 means no id was passed, in which case the handle is used. setViewsWithUser overwrites it
     * with the loaded user's id, so later fetches go by id.
     */
    private long mUserId;
    private RadioGroup rgReportContainer;
    private EditText etReport;
    private TextView tvFollowStatus;
    private CardView cvFollow;
    /**
     * True while the app bar is fully collapsed. onPrepareOptionsMenu uses it to show or hide the
     * toolbar share, chat and notification items.
     */
    private boolean isShowMenuOptions = false;
    private ProgressBar shareProgress;
    private UserActionHandler userActionHandler;
    /**
     * Keeps the profile-open tracking event to one per activity, even though setViewsWithUser runs
     * again on updates.
     */
    private boolean profileTracked;
    private User mUser;
    private RelativeLayout rlNetworkCaution;
    /**
     * From the "gallery" extra. On the own profile it opens pager page 1 and collapses the app
     * bar.
     */
    private boolean isOpenGallery;
    /**
     * Limits the "Follow back" label to the first options build after each server update. For
     * example, with getFollowBack() true and getFollowedByMe() false, the first build shows
     * "Follow back" and later header rebuilds show "Follow", until onUserReceivedFromServer resets
     * this flag.
     */
    private boolean hasShownFollowBack = false;
    /**
     * Set only by checkForDeepLink and otherwise null.
     */
    private String mUserHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration happens only for a logged-in user. onDestroy repeats the
        // isLoggedIn check, so unregistering matches this branch.
        if (isLoggedIn()) {
            EventBus.getDefault().register(this);
        } else {
            showLoginPageAndFinish();
            return;
        }
        Intent intent = getIntent();
        // -1 is the default that marks a missing id.
        mUserId = intent.getLongExtra("user_id", -1);
        isOpenGallery = intent.getBooleanExtra("gallery", false);
        // May fill mUserHandle, but the id is checked first and wins when both are present.
        checkForDeepLink();
        if (mUserId != -1) {
            // Local database lookup, which gives null when the user is not stored locally.
            mUser = DaoHelper.getInstance().getSession(this).getUserDao().load(mUserId);
        } else if (mUserHandle != null) {
            // unique() gives the single row with this handle, or null when there is none.
            mUser = DaoHelper.getInstance().getSession(this).getUserDao().queryBuilder().where
                    (UserDao.Properties.HandleName.eq(mUserHandle)).unique();
        } else {
            CustomToast.makeText(this, "Invalid user!", Toast.LENGTH_SHORT).show();
            finish();
        }
        userActionHandler = new UserActionHandler(this,"Profile Activity");
        // A stored user is rendered at once and refreshed without a callback, so a failed refresh
        // leaves the screen alone. Without a stored user, the loading view is shown and the fetch
        // gets a callback so onRequestFail can offer a retry.
        if (mUser != null) {
            setViewsWithUser();
            fetchProfileFromServer(false);
        } else {
            showFetchingView();
            fetchProfileFromServer(true);
        }
    }

    /**
     * Takes the handle only when the intent's action is VIEW and the host contains one of two
     * accepted names. For example, a VIEW link on an accepted host whose path ends in "abc" sets
     * mUserHandle to "abc".
     */
    private void checkForDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        if (data != null) {
            // Lower-casing makes the host match case-insensitive. contains() also accepts
            // subdomains of the names.
            String host = data.getHost().toLowerCase();
            boolean isValidHost = !TextUtils.isEmpty(host) && (host.contains("socialapp.example")
                    || host.contains("socialapp-web.example"));
            boolean isDeepLinkAction = Intent.ACTION_VIEW.equals(action);
            if (isValidHost) {
                if (isDeepLinkAction) {
                    mUserHandle = data.getLastPathSegment();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (isLoggedIn()) {
            // A changed backdrop color is saved once here rather than on every tap, and only for
            // the user's own profile.
            if (isSelf && isBackDropChanged) {
                new ProfileActionHandler(this).updateUserBackdropColor(mBackdropColor);
            }
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity may have changed while the screen was paused, so the caution banner is
        // re-evaluated on each resume.
        GlobalUtils.setNetworkCaution(this, rlNetworkCaution);
    }

    /**
     * Picks the blocked or the normal layout from the user's blocked flag. isSelf is set here,
     * before showUnBlockedView, because setHeaderViews and setViews branch on it.
     */
    private void setViewsWithUser() {
        if (mUser != null) {
            isSelf = mUser.getUserId() == GlobalUtils.getInstance().
                    getLoggedInUserId(this);
            mUserId = mUser.getUserId();
            if (mUser.getIsBlockedOrHidden()) {
                showBlockedView(true);
            } else {
                showUnBlockedView();
            }
            // This method runs again after block events and server updates, and the flag keeps the
            // open event from repeating.
            if (!profileTracked) {
                TrackingManager.getInstance(this).getScreenTracker().profileActivityOpen(this,
                        mUser);
                profileTracked = true;
            }
        }
    }

    /**
     * Binds the header of the normal layout from mUser, so activity_profile must be the current
     * content view. Profile update events call it again, so it reassigns listeners and rebuilds
     * the options row each time.
     */
    private void setHeaderViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        LinearLayout llProfileContainer = (LinearLayout) findViewById(R.id.ll_profile_follower);

        ivBackDrop = (TriangleShapeView) findViewById(R.id.iv_profile_backdrop);

        SimpleDraweeView ivProfilePic = (SimpleDraweeView) findViewById(R.id
                .iv_profile_pic);
        TextView tvProfileName = (TextView) findViewById(R.id.tv_profile_name);
        TextView tvHandleName = (TextView) findViewById(R.id.tv_profile_handle);
        ImageView ivBadge = (ImageView) findViewById(R.id.iv_badge);
        TextView tvPostCount = (TextView) findViewById(R.id.tv_post_count);
        TextView tvFollowerCount = (TextView) findViewById(R.id.tv_follower_count);
        TextView tvStatus = (TextView) findViewById(R.id.tv_status);
        TextView tvVerify = (TextView) findViewById(R.id.tv_verify);
        mAppBar = (AppBarLayout) findViewById(R.id.app_bar);
        mCollapseBar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        mFab = (FloatingActionButton) findViewById(R.id.fab);

        // Only the owner can cycle the backdrop color by tapping it.
        if (isSelf) {
            ivBackDrop.setOnClickListener(this);
        }
        ivProfilePic.setOnClickListener(this);
        llProfileContainer.setOnClickListener(this);
        mFab.setOnClickListener(this);
        tvVerify.setOnClickListener(this);


        // The stored color must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // it throws IllegalArgumentException.
        int color = Color.parseColor(mUser.getProfileBackdropColor());

        ivBackDrop.setBackgroundColor(color);
        ivProfilePic.setImageURI(mUser.getProfileUrl());
        tvProfileName.setText(mUser.getUserName());
        tvHandleName.setText("@" + mUser.getHandleName());
        tvPostCount.setText(String.valueOf(mUser.getPostCount()));
        tvFollowerCount.setText(String.valueOf(mUser.getFollowerCount()));
        tvStatus.setText(mUser.getStatus());

        // 0 means the badge has no icon. The badge is then hidden and its click handler removed,
        // so a rebind cannot leave a stale listener.
        int resourceId = PROFILE_BADGE.getBadgeIcon(mUser.getProfileBadge());
        if (resourceId != 0) {
            ivBadge.setImageResource(resourceId);
            ivBadge.setOnClickListener(this);
        } else {
            ivBadge.setVisibility(View.GONE);
            ivBadge.setOnClickListener(null);
        }

        // The scrims use the backdrop color, so the collapsed toolbar and the status bar match the
        // header.
        mCollapseBar.setContentScrimColor(Color.parseColor(mUser.getProfileBackdropColor()));
        mCollapseBar.setStatusBarScrimColor(Color.parseColor(mUser.getProfileBackdropColor()));
        setStatusBarColor(color);
        // Starting point for the backdrop-tap color cycle in onClick.
        mBackdropColor = mUser.getProfileBackdropColor();

        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
        // The verify prompt is hidden when the logged-in user is verified or is viewing someone
        // else. It shows on the own unverified profile, and also when the logged-in user cannot be
        // read.
        if (loggedInUser != null && (loggedInUser.getPhoneVerified() || getmUserId() !=
                loggedInUser.getUserId())) {
            tvVerify.setVisibility(View.GONE);
        } else {
            tvVerify.setVisibility(View.VISIBLE);
        }
        ((FrameLayout) findViewById(R.id.fl_options_container)).removeAllViews();
        if (isSelf) {
            setUpSelfOptions();
        } else {
            setUpOthersOptions();
        }
    }

    /**
     * The own-profile row holds notification, share and edit buttons, all routed to onClick.
     */
    private void setUpSelfOptions() {
        FrameLayout flOptionsContainer = (FrameLayout) findViewById(R.id
                .fl_options_container);
        View view = LayoutInflater.from(this).inflate(R.layout
                .item_profile_self_options, flOptionsContainer, false);

        FloatingActionButton fabNotif = (FloatingActionButton) view.findViewById(R.id
                .fab_notifications);
        FloatingActionButton fabShare = (FloatingActionButton) view.findViewById(R.id.fab_share);
        FloatingActionButton fabEdit = (FloatingActionButton) view.findViewById(R.id
                .fab_edit_profile);

        // The elevation is set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fabNotif.setCompatElevation(12);
            fabShare.setCompatElevation(12);
            fabEdit.setCompatElevation(12);
        }

        fabNotif.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabEdit.setOnClickListener(this);

        flOptionsContainer.addView(view);
    }

    /**
     * The others row keeps tvFollowStatus and cvFollow in fields, because follow toggles and error
     * callbacks relabel them later.
     */
    private void setUpOthersOptions() {
        FrameLayout flOptionsContainer = (FrameLayout) findViewById(R.id
                .fl_options_container);
        View view = LayoutInflater.from(this).inflate(R.layout
                .item_profile_others_options, flOptionsContainer, false);
        tvFollowStatus = (TextView) view.findViewById(R.id.tv_follow_status);
        cvFollow = (CardView) view.findViewById(R.id.cv_follow);
        FloatingActionButton fabShare = (FloatingActionButton) view.findViewById(R.id.fab_share);
        FloatingActionButton fabChat = (FloatingActionButton) view.findViewById(R.id.fab_chat);
        FloatingActionButton fabReport = (FloatingActionButton) view.findViewById(R.id
                .fab_report);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fabShare.setCompatElevation(12);
            fabChat.setCompatElevation(12);
            fabReport.setCompatElevation(12);
        }

        // Already following shows "Following". Otherwise a follow-back user gets "Follow back"
        // once per server update, and any other case shows "Follow".
        if (mUser.getFollowedByMe())
            showFollowingView();
        else if(mUser.getFollowBack() && !hasShownFollowBack){
            showFollowBackView();
            hasShownFollowBack = true;
        }
        else
            showFollowView();

        tvFollowStatus.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabChat.setOnClickListener(this);
        fabReport.setOnClickListener(this);

        flOptionsContainer.addView(view);
    }

    private void showFollowView() {
        tvFollowStatus.setText(getString(R.string.follow));
        cvFollow.setCardBackgroundColor(ContextCompat.getColor(this, R.color.follow_color_new));
    }

    private void showFollowBackView() {
        tvFollowStatus.setText(getString(R.string.follow_back));
        cvFollow.setCardBackgroundColor(ContextCompat.getColor(this, R.color.follow_color_new));
    }

    /**
     * "Following" uses its own card color; "Follow" and "Follow back" share follow_color_new.
     */
    private void showFollowingView() {
        tvFollowStatus.setText(getString(R.string.following));
        cvFollow.setCardBackgroundColor(ContextCompat.getColor(this, R.color
                .following_color_new));
    }

    /**
     * Sets up the pager below the header and must run after setHeaderViews, which assigns mAppBar
     * and mToolbar. The own profile gets visible tabs and page listeners. Others get the same
     * adapter in non-self mode, with the tabs hidden.
     */
    private void setViews() {
        shareProgress = (ProgressBar) findViewById(R.id.share_wait_progress);
        rlNetworkCaution = (RelativeLayout) findViewById(R.id.rl_network_caution);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.pager);

        mAppBar.addOnOffsetChangedListener(new AppBarOffsetListener());

        if (isSelf) {
            mTabLayout.setVisibility(View.VISIBLE);
            ProfilePagerAdapter mPagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager
                    (), mUserId, true);
            mViewPager.setAdapter(mPagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            setTabLayout();
            mViewPager.addOnPageChangeListener(this);
            mTabLayout.addOnTabSelectedListener(this);
            // Opening straight to the gallery sets the title, selects page 1 and collapses the app
            // bar with animation.
            if (isOpenGallery) {
                mToolbar.setTitle(mUser.getUserName());
                mViewPager.setCurrentItem(1);
                mAppBar.setExpanded(false, true);
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
            ProfilePagerAdapter mPagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager
                    (), mUserId, false);
            mViewPager.setAdapter(mPagerAdapter);
        }
    }

    /**
     * Restyles every tab and colors the indicator for the current page. ProfileUtils.tabIconColors
     * needs an entry for each page index.
     */
    private void setTabLayout() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            setTabAt(i);
        }
        int pos = mViewPager.getCurrentItem();
        mTabLayout.setSelectedTabIndicatorColor(ProfileUtils.tabIconColors[pos]);
    }

    /**
     * Installs home_tab_view as the tab's custom view on first use and reuses it afterwards. The
     * focused tab gets the expanded icon and text sizes. The layout must contain views tagged
     * "icon" and "verbose".
     */
    private void setTabAt(int pos) {
        boolean focus = (mViewPager.getCurrentItem() == pos);
        View tabView = mTabLayout.getTabAt(pos).getCustomView();

        if (tabView == null) {
            mTabLayout.getTabAt(pos).setCustomView(R.layout.home_tab_view);
            tabView = mTabLayout.getTabAt(pos).getCustomView();
        }

        //Icon
        Resources r = getResources();
        float icon_size = r.getDimension(focus ? R.dimen.home_tabicon_expanded : R.dimen.home_tabicon_normal);

        ImageView icon = (ImageView) tabView.findViewWithTag("icon");
        icon.setImageResource(ProfileUtils.tabIcons[pos]);
        ViewGroup.LayoutParams mIconLayoutParams = icon.getLayoutParams();
        mIconLayoutParams.width = (int) icon_size;
        mIconLayoutParams.height = (int) icon_size;

        //Text
        float text_size = r.getDimension(focus ? R.dimen.home_tabtext_expanded : R.dimen.home_tabtext_normal);

        TextView verbose = (TextView) tabView.findViewWithTag("verbose");
        verbose.setText(ProfileUtils.tabTitleResource[pos]);
        verbose.setTextColor(ProfileUtils.getTabTextColor(focus));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        verbose.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Re-run through supportInvalidateOptionsMenu when the app bar collapses or expands. Chat
        // is never shown on the own profile and notifications never on others; the remaining items
        // follow isShowMenuOptions.
        MenuItem notification = menu.findItem(R.id.menu_notification);
        MenuItem share = menu.findItem(R.id.menu_share);
        MenuItem chat = menu.findItem(R.id.menu_chat);
        if (isSelf) {
            chat.setVisible(false);
            notification.setVisible(isShowMenuOptions);
            share.setVisible(isShowMenuOptions);
        } else {
            notification.setVisible(false);
            chat.setVisible(isShowMenuOptions);
            share.setVisible(isShowMenuOptions);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_notification:
                NavigationUtils.startNotificationActivity(this);
                break;
            case R.id.menu_chat:
               startChatActivity();
                break;
            case R.id.menu_share:
                // The progress bar stays visible until onShareSuccess or onShareError hides it.
                shareProgress.setVisibility(View.VISIBLE);
                userActionHandler.shareUserProfile(mUser, this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A logged-in user with an unverified phone gets a snackbar offering verification instead of
     * the chat. If the logged-in user cannot be read, the chat opens directly.
     */
    private void startChatActivity(){
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
        if(loggedInUser!=null && !loggedInUser.getPhoneVerified()){
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.verify_your_phone_number), Snackbar.LENGTH_LONG).setAction(getString(R.string.profile_edit_verify), view -> {
                NavigationUtils.startNumberVerifyActivity(ProfileActivity.this);
            }).show();
        }
        else
        NavigationUtils.startChatActivity(ProfileActivity.this, mUserId, "");
    }

    /**
     * Handles clicks from the normal layout, the blocked layout and the retry button, so some ids
     * exist only in one of them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_profile_backdrop:
                // Each tap advances to the next color from ProfileUtils and repaints the backdrop,
                // both scrims and the status bar. The change is marked so onDestroy can save it.
                mBackdropColor = ProfileUtils.getNextBackgroundColor(mBackdropColor);
                int color = Color.parseColor(mBackdropColor);
                ivBackDrop.setBackgroundColor(color);
                mCollapseBar.setContentScrimColor(color);
                mCollapseBar.setStatusBarScrimColor(color);
                setStatusBarColor(color);
                isBackDropChanged = true;
                break;
            case R.id.ll_profile_follower:
                NavigationUtils.startFollowerActivity(v.getContext(), mUserId);
                break;
            case R.id.iv_profile_pic:
                NavigationUtils.startAccountSetting(this, mUserId, "Profile Pic");
                break;
            case R.id.iv_badge:
                CustomToast.makeText(this, PROFILE_BADGE.getBadgeString(this, mUser
                        .getProfileBadge()), Toast
                        .LENGTH_SHORT).show();
                break;
            // Retry button of the loading view: show the loader again and fetch with a callback.
            case R.id.error_fetch_btn:
                showFetchingView();
                fetchProfileFromServer(true);
                break;
            case R.id.toolbar:
                // A toolbar tap scrolls the first fragment when it is a ListContentView.
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                if (fragmentList != null && !fragmentList.isEmpty() && fragmentList.get(0)
                        instanceof ListContentView) {
                    ((ListContentView) fragmentList.get(0)).scrollRecyclerView();
                }
                break;
            case R.id.fab:
                NavigationUtils.startComposeActivity(this);
                mTracker.composeButtonClicked("Profile");
                break;
            case R.id.fab_notifications:
                NavigationUtils.startNotificationActivity(this);
                break;
            case R.id.fab_share:
                shareProgress.setVisibility(View.VISIBLE);
                userActionHandler.shareUserProfile(mUser, this);
                break;
            case R.id.fab_edit_profile:
                NavigationUtils.startMainSettings(this, "Edit Button");
                break;
            case R.id.fab_chat:
                startChatActivity();
                break;
            case R.id.tv_verify:
                NavigationUtils.startNumberVerifyActivity(this);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_block_list:
                NavigationUtils.showBlockedUserList(this);
                break;
            case R.id.tv_follow_status:
                // Unfollowing needs confirmation in a dialog. Following updates the label before
                // the request, and ToggleFollowListener restores it from mUser if the request
                // fails.
                if (mUser.getFollowedByMe()) {
                    showUnfollowDialog();
                } else {
                    showFollowingView();
                    sendToggleFollowRequest();
                }
                break;
            case R.id.fab_report:
                setPopUpMenu(v);
                break;
        }
    }

    /**
     * Reloads mUser and rebinds the header. This assumes mUser is set and the normal layout is
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProfileUpdate(ProfileUpdateEvent updateEvent) {
        mUser.refresh();
        setHeaderViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileEditEvent(ProfileEditEvent event) {
        mUser.refresh();
        setHeaderViews();
    }

    /**
     * The blocked state may have flipped, so the whole layout is chosen again. BlockListener posts
     * this event itself after a successful block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockedUserEvent(UserBlockedEvent event) {
        mUser.refresh();
        setViewsWithUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNetworkConnectivity(NetworkConnectivityEvent connectivityEvent) {
        GlobalUtils.setNetworkCaution(this, rlNetworkCaution);
    }

    /**
     * Works only on Lollipop and later. The window must draw system bar backgrounds, and
     * translucent status must be off, for setStatusBarColor to take effect.
     */
    @Override
    public void setStatusBarColor(@ColorInt int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Builds a new confirmation dialog on each call. Confirming shows "Follow" before the request
     * is sent, and ToggleFollowListener restores the label if the request fails.
     */
    private void showUnfollowDialog() {
        mUnfollowDialog = new Dialog(this);
        mUnfollowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUnfollowDialog.setCancelable(true);
        mUnfollowDialog.setContentView(R.layout.item_profile_unfollow_dialog);
        mUnfollowDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);

        SimpleDraweeView profilePic = (SimpleDraweeView) mUnfollowDialog.findViewById(R.id
                .iv_profile_pic);
        TextView tvText = (TextView) mUnfollowDialog.findViewById(R.id.tv_unfollow_text);
        TextView tvButton = (TextView) mUnfollowDialog.findViewById(R.id.tv_unfollow_yes);
        TextView tvCancel = (TextView) mUnfollowDialog.findViewById(R.id.tv_unfollow_no);

        profilePic.setImageURI(mUser.getProfileUrl());
        tvText.setText(String.format(getString(R.string.unfollow_confirm_text), mUser
                .getUserName()));

        tvButton.setOnClickListener(v -> {
            if (mUnfollowDialog != null && mUnfollowDialog.isShowing())
                mUnfollowDialog.dismiss();
            showFollowView();
            sendToggleFollowRequest();
        });

        tvCancel.setOnClickListener(v -> {
            if (mUnfollowDialog != null && mUnfollowDialog.isShowing())
                mUnfollowDialog.dismiss();
        });
        mUnfollowDialog.show();
    }

    private void sendToggleFollowRequest() {
        userActionHandler.toggleUserFollow(mUser, new ToggleFollowListener());
    }

    /**
     * Uses reflection to reach PopupMenu's private "mPopup" helper and force menu icons on. If the
     * field or method is not found, the exception is printed and the menu still shows without
     * icons.
     */
    private void setPopUpMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.menu_profile_block);
        popup.setOnMenuItemClickListener(this);
        try {
            Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popup);
            Class<?> classPopupHelper = menuPopupHelper.getClass();
            Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", Boolean
                    .TYPE);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.profile_block:
                showBlockDialog();
                break;
            case R.id.profile_report:
                showReportDialog();
                break;
        }
        return true;
    }

    private void showReportDialog() {
        mReportDialog = new Dialog(this);
        mReportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mReportDialog.setCancelable(true);
        mReportDialog.setContentView(R.layout.item_profile_report_dialog);
        mReportDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // Kept in fields because onCheckedChanged and the submit lambda read them.
        rgReportContainer = (RadioGroup) mReportDialog.findViewById(R.id.rg_report);
        TextView tvSubmit = (TextView) mReportDialog.findViewById(R.id.tv_report_submit);
        etReport = (EditText) mReportDialog.findViewById(R.id.et_report_other);
        rgReportContainer.setOnCheckedChangeListener(this);

        // Submitting with nothing selected just closes the dialog. Otherwise the selected radio
        // button's text is sent as the reason, or for "Other" the typed text when there is some.
        // The dialog stays open until ReportListener reports success.
        tvSubmit.setOnClickListener(v -> {
            int selectedId = rgReportContainer.getCheckedRadioButtonId();
            if (selectedId == -1)
                mReportDialog.dismiss();
            else {
                RadioButton rb = (RadioButton) rgReportContainer.findViewById(selectedId);
                String reason = rb.getText().toString();
                // When "Other" is chosen with blank text, the radio button's own label is sent as
                // the reason.
                if (selectedId == R.id.rb_report_other && !TextUtils.isEmpty(etReport.getText().toString().trim()))
                    reason = etReport.getText().toString().trim();
                sendReportRequest(reason);
            }
        });
        mReportDialog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_report_other:
                etReport.setVisibility(View.VISIBLE);
                etReport.setEnabled(true);
                break;
            default:
                if (etReport.isShown())
                    etReport.setVisibility(View.GONE);
                break;
        }
    }

    private void sendReportRequest(String reason) {
        userActionHandler.reportProfile(mUser, reason, new ReportListener());
    }

    /**
     * Not kept in a field; the user closes it with back or by touching outside.
     */
    private void showReportSuccessfulDialog() {
        Dialog reportSuccessDialog = new Dialog(this);
        reportSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportSuccessDialog.setCancelable(true);
        reportSuccessDialog.setCanceledOnTouchOutside(true);
        reportSuccessDialog.setContentView(R.layout.item_profile_report_success_dialog);
        reportSuccessDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        SimpleDraweeView profilePic = (SimpleDraweeView) reportSuccessDialog.findViewById(R.id
                .iv_profile_pic);
        TextView profileName = (TextView) reportSuccessDialog.findViewById(R.id.tv_profile_name);
        profilePic.setImageURI(mUser.getProfileUrl());
        profileName.setText(mUser.getUserName());
        reportSuccessDialog.show();
    }

    /**
     * The same dialog serves both block and unblock. Confirming switches the layout before the
     * request is sent. BlockListener then either shows the success dialog or restores the layout
     * from mUser.
     */
    private void showBlockDialog() {
        mBlockDialog = new Dialog(this, R.style.full_screen_dialog);
        mBlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBlockDialog.setCancelable(true);
        mBlockDialog.setContentView(R.layout.item_profile_block_dialog);
        mBlockDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);

        TextView tvText = (TextView) mBlockDialog.findViewById(R.id.tv_block_text);
        TextView tvButton = (TextView) mBlockDialog.findViewById(R.id.tv_block_yes);
        TextView tvCancel = (TextView) mBlockDialog.findViewById(R.id.tv_block_no);

        tvText.setText(String.format(getString(R.string.block_confirm_text), mUser.getUserName()));

        tvButton.setOnClickListener(v -> {
            if (mBlockDialog != null && mBlockDialog.isShowing())
                mBlockDialog.dismiss();

            // mUser still holds the old state here. A blocked user therefore switches to the
            // normal layout, and an unblocked one to the blocked layout.
            if (mUser.getIsBlockedOrHidden()) {
                showUnBlockedView();
            } else {
                showBlockedView(true);
            }
            sendToggleBlockRequest();
        });

        tvCancel.setOnClickListener(v -> {
            if (mBlockDialog != null && mBlockDialog.isShowing())
                mBlockDialog.dismiss();
        });
        mBlockDialog.show();
    }

    /**
     * Replaces the whole content view. With shouldShowView false the block message is hidden,
     * leaving the frame that showFetchingView uses for loading. The isFinishing check skips the
     * swap after onCreate has already called finish() for an invalid user.
     */
    private void showBlockedView(boolean shouldShowView) {
        if (!isFinishing()) {
            setContentView(R.layout.activity_profile_blocked);
            LinearLayout llBlockContainer = (LinearLayout) findViewById(R.id.ll_block_container);
            ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
            Button btBlockList = (Button) findViewById(R.id.bt_block_list);
            llBlockContainer.setVisibility(shouldShowView ? View.VISIBLE : View.GONE);
            ivBack.setOnClickListener(this);
            btBlockList.setOnClickListener(this);
        }
    }

    /**
     * Rebuilds the normal layout from scratch. setHeaderViews must come before setViews, because
     * setViews uses mAppBar and mToolbar assigned there.
     */
    private void showUnBlockedView() {
        if (!isFinishing()) {
            setContentView(R.layout.activity_profile);
            setHeaderViews();
            setViews();
        }
    }

    private void sendToggleBlockRequest() {
        userActionHandler.toggleBlockUser(mUser, new BlockListener());
    }

    /**
     * A tap anywhere on the full-screen container closes the dialog.
     */
    private void showBlockSuccessDialog() {
        mBlockSuccessDialog = new Dialog(this, R.style.full_screen_dialog);
        mBlockSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBlockSuccessDialog.setCancelable(true);
        mBlockSuccessDialog.setContentView(R.layout.item_profile_block_success_dialog);
        mBlockSuccessDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        FrameLayout flContainer = (FrameLayout) mBlockSuccessDialog.findViewById(R.id
                .fl_block_success_container);
        SimpleDraweeView profilePic = (SimpleDraweeView) mBlockSuccessDialog.findViewById(R.id
                .iv_profile_pic);
        TextView profileName = (TextView) mBlockSuccessDialog.findViewById(R.id.tv_profile_name);
        profilePic.setImageURI(mUser.getProfileUrl());
        profileName.setText(mUser.getUserName());

        flContainer.setOnClickListener(v -> {
            if (mBlockSuccessDialog != null && mBlockSuccessDialog.isShowing())
                mBlockSuccessDialog.dismiss();
        });
        mBlockSuccessDialog.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Registered only on the own profile. It restyles all tabs for the new page and tracks opening
     * the gallery page at index 1.
     */
    @Override
    public void onPageSelected(int position) {
        setTabLayout();
        if (position == 1) {
            TrackingManager.getInstance(this).getScreenTracker().galleryFragmentOpen(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Once the pager comes to rest, ListContentView starts its passive calculation on the
            // visible page.
            case ViewPager.SCROLL_STATE_IDLE:
                ListContentView.startPassiveCalculation(mViewPager);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting a tab scrolls its list through ListContentView.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        ListContentView.scrollWithViewPager(mViewPager);
    }

    /**
     * Only fetches sent with a callback reach this method. The loader is swapped for the retry
     * button only when the loader is found and visible, that is, while the loading view is on
     * screen.
     */
    @Override
    public void onRequestFail(String errorMessage) {
        //Hide loader if request fails
        ProgressBar fetchingLoader = (ProgressBar) findViewById(R.id.progress_fetch);
        if (fetchingLoader != null && fetchingLoader.getVisibility() == View.VISIBLE) {
            fetchingLoader.setVisibility(View.GONE);
            Button errorButton = (Button) findViewById(R.id.error_fetch_btn);
            errorButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the blocked layout with its message hidden, hides the retry button, wires its click and
     * shows the loader.
     */
    private void showFetchingView() {
        showBlockedView(false);

        Button errorButton = (Button) findViewById(R.id.error_fetch_btn);
        if (errorButton != null) {
            errorButton.setOnClickListener(this);
            errorButton.setVisibility(View.GONE);
        }

        ProgressBar fetchingLoader = (ProgressBar) findViewById(R.id.progress_fetch);
        if (fetchingLoader != null)
            fetchingLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches by id when one is known and by handle otherwise. The callback is attached only when
     * the caller asks for it.
     */
    private void fetchProfileFromServer(boolean withCallback) {
        RequestMessage userMessage;
        if(mUserId!=-1){
            userMessage = RequestCreator.getInstance().getUserByIdFromServer(mUserId);
        }
        else
            userMessage = RequestCreator.getInstance().getUserByHandleFromServer(mUserHandle);
        userMessage.setTimedOutRequest(true);
        if (withCallback) {
            userMessage.setRequestCallback(this);
        }
        userMessage.send(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserReceivedFromServer(UserUpdateEvent userUpdateEvent) {
        // With no handle set, equals(null) is false, so the match is by id alone.
        User user = userUpdateEvent.getUpdatedUser();
        // Only handle updates for the profile shown here.
        if (user.getUserId() == mUserId || user.getHandleName().equals(mUserHandle)) {
            // Only the header needs refreshing for the own profile or when the blocked state is
            // unchanged, and only on the normal layout: the blocked layout has no header.
            boolean fetchOnlyHeader = mUser != null && !user.getIsBlockedOrHidden() && (mUser.getUserId() == GlobalUtils.getInstance()
                    .getLoggedInUserId(this) || mUser.getIsBlockedOrHidden() == user.getIsBlockedOrHidden());
            // The new server copy replaces mUser, and the follow-back label may be offered once
            // more.
            mUser = user;
            hasShownFollowBack = false;
            // Suppose someone else's unblocked profile is showing. An update that is still
            // unblocked rebinds only the header, while one that is now blocked goes through
            // setViewsWithUser and switches to the blocked layout. The first load, when mUser was
            // null, always builds the full layout.
            if (fetchOnlyHeader) {
                setHeaderViews();
            } else {
                setViewsWithUser();
            }
        }
    }

    @Override
    public void onPublishSuccess() {

    }

    /**
     * Hides the share progress shown when sharing started.
     */
    @Override
    public void onShareSuccess() {
        if (shareProgress != null) {
            shareProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShareError(String errorMessage) {
        if (shareProgress != null) {
            shareProgress.setVisibility(View.GONE);
        }
        CustomToast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Public accessor, also used by setHeaderViews for the verify check.
     */
    public long getmUserId() {
        return mUserId;
    }

    @NonNull
    @Override
    public String getGoBackReferrer() {
        return "ProfileLinkClicked";
    }

    /**
     * On success, closes the confirmation, shows the success dialog and posts UserBlockedEvent,
     * which makes this activity reload mUser and choose the layout again. On error, restores the
     * layout from the unchanged mUser.
     */
    private class BlockListener implements BlockUserCallback {
        @Override
        public void onBlockSuccess() {
            if (mBlockDialog != null && mBlockDialog.isShowing())
                mBlockDialog.dismiss();
            showBlockSuccessDialog();
            EventBus.getDefault().post(new UserBlockedEvent(mUser));
        }

        @Override
        public void onBlockError(String errorMessage) {
            CustomToast.makeText(ProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            if (mUser.getIsBlockedOrHidden()) {
                showBlockedView(true);
            } else {
                showUnBlockedView();
            }
        }
    }

    /**
     * Success needs no work, since the label was already changed. On error, the label is reset
     * from mUser's follow flag.
     */
    private class ToggleFollowListener implements ToggleFollowUserCallback{

        @Override
        public void onToggleFollowSuccess() {
        }

        @Override
        public void onToggleFollowError(String error) {
            CustomToast.makeText(ProfileActivity.this, error, Toast.LENGTH_SHORT).show();
            if (mUser.getFollowedByMe()) {
                showFollowingView();
            } else {
                showFollowView();
            }
        }
    }

    /**
     * Success closes the report dialog and shows the confirmation. On error only a toast appears,
     * so the report dialog stays open for another try.
     */
    private class ReportListener implements ReportProfileCallback{

        @Override
        public void onReportSuccess() {
            if (mReportDialog.isShowing())
                mReportDialog.dismiss();
            showReportSuccessfulDialog();
        }

        @Override
        public void onReportError(String error) {
            CustomToast.makeText(ProfileActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tracks whether the app bar is fully collapsed, and refreshes the title and menu only when
     * that state changes.
     */
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * The total scroll range, read once on the first offset callback; -1 means not read yet.
         */
        int scrollRange = -1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (scrollRange == -1)
                scrollRange = appBarLayout.getTotalScrollRange();
            // Fully collapsed when the offset equals minus the range. With a range of 300, an
            // offset of -300 sums to 0, so the title is shown and the menu refreshed. An offset of
            // -120 clears the title and hides the menu items again.
            if (scrollRange + verticalOffset == 0) {
                mCollapseBar.setTitle(mUser.getUserName());
                if (!isShowMenuOptions)
                    supportInvalidateOptionsMenu();
                isShowMenuOptions = true;
            } else if (isShowMenuOptions) {
                supportInvalidateOptionsMenu();
                mCollapseBar.setTitle(" ");
                isShowMenuOptions = false;
            }
        }
    }
}
