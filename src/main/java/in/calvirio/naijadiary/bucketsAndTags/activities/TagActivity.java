/*
 * Shows one tag's screen: a toolbar with logo, name, share and favourite controls, a tabbed pager
 * of the tag's pages, and an end-side drawer listing buckets. onCreate hands itself to the
 * injected presenter, registers on EventBus, takes the tag id from the intent extra or a shared
 * link, and asks the presenter to load the tag. The presenter's results reach the screen through
 * the TagContract.View callbacks setViewWithTag, setViewWithoutTag, populateBuckets and
 * setIvFavouriteState. A TagLoadEvent reuses the same activity for another tag by replacing mTagId
 * and loading again. On destroy, a favourite change made here is posted as a NavDrawerUpdateEvent
 * before the presenter drops the view.
 */
package in.calvirio.naijadiary.bucketsAndTags.activities;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.bucketsAndTags.adapters.BucketExpandListener;
import in.calvirio.naijadiary.bucketsAndTags.adapters.BucketExpandableAdapter;
import in.calvirio.naijadiary.bucketsAndTags.adapters.TagPagerAdapter;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagContract;
import in.calvirio.naijadiary.bucketsAndTags.events.TagLoadEvent;
import in.calvirio.naijadiary.common.MyExploreListener;
import in.calvirio.naijadiary.common.activities.DeepLinkActivity;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.adapters.ShareListener;
import in.calvirio.naijadiary.common.api.post.ShareHandler;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.events.NavDrawerUpdateEvent;
import in.calvirio.naijadiary.common.events.ProfileUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.NetworkConnectivityEvent;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.AnimatedExpandableListView;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.SmallBang;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagActivity extends BaseDaggerActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener, BucketExpandListener, TagContract.View, DeepLinkActivity, NetworkRequestCallback {

    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private RelativeLayout rlNetworkCaution;

    private TabLayout mTabLayout;
    private DrawerLayout mDrawerLayout;
    /**
     * Null until setViewWithTag runs, so the toolbar code checks it before reading the logo, name
     * or adult flag.
     */
    private TagEntity mTag;
    /**
     * A value of -1 means no tag was given, and loadTagActivity finishes the activity on it. It is
     * a boxed Long, so comparing it with -1 unboxes it.
     */
    private Long mTagId;
    private BucketExpandableAdapter mBucketExpandableAdapter;
    private MyExploreListener mExploreListener;

    public FloatingActionButton mFab;
    private ProgressBar pbBucket;

    private ImageButton ivFavourite;
    /**
     * Local copy of the favourite state. toggleFavourite flips it at once, and the presenter
     * overwrites it through setIvFavouriteState with explicit set to false.
     */
    private boolean isFavourite = false;
    @Inject
    protected TagContract.Presenter mPresenter;
    /**
     * Set by the first favourite toggle. It makes onDestroy post a drawer update.
     */
    private boolean reloadBucketData = false;

    private SmallBang mSmallBang;
    /**
     * True while the grow/shrink pulse is running. toggleFavourite reads it to detach the
     * animation.
     */
    private boolean isAnimating = false;
    /**
     * Limits screen-open tracking to once per activity, even though setViewWithTag can run again
     * after a TagLoadEvent.
     */
    private boolean tagTracked;

    // Takes the tag id from a shared tag link when none was passed in the intent.
    private void checkForDeepLink() {
        Uri tagUri = getIntent().getData();
        String host = null;
        if (tagUri != null) {
            // The host is lowercased so the domain check below ignores case.
            host = tagUri.getHost().toLowerCase();
        }
        String action = getIntent().getAction();

        // A link counts only when it has a non-empty host, that host matches one of the share
        // domains, and the intent action is ACTION_VIEW.
        if (!TextUtils.isEmpty(host) &&
                (host.contains("tagdiary.example") ||
                        host.contains("tagdiary-share.example")) &&
                Intent.ACTION_VIEW.equals(action)) {
            // The last path segment is an encoded hash that is decoded into the tag id. A null
            // result leaves mTagId as it was.
            Long tagId = GlobalUtils.decodeHashToLong(tagUri.getLastPathSegment());
            // The intent extra wins. For example, with extra 42 and a link that decodes to 7,
            // mTagId stays 42; it becomes 7 only when the extra was absent (-1).
            if (mTagId == -1 && tagId != null)
                this.mTagId = tagId;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the pager's adapter and removes this activity as page listener, so the pager no
        // longer points back to the destroyed activity.
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
            mViewPager.removeOnPageChangeListener(this);
        }

        // Posted only after a favourite toggle. The event carries the current tag id so the drawer
        // can refresh and select it.
        if (this.reloadBucketData) {
            NavDrawerUpdateEvent navDrawerUpdateEvent = new NavDrawerUpdateEvent();
            navDrawerUpdateEvent.setFavourite(true);
            navDrawerUpdateEvent.setSelectTagId(mTagId);

            EventBus.getDefault().post(navDrawerUpdateEvent);
        }
        // Mirrors onCreate, which registers on EventBus only for logged-in users.
        if (isLoggedIn()) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.dropView();
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is taken before the login check, so dropView in onDestroy always has a matching
        // takeView.
        mPresenter.takeView(this);
        if (isLoggedIn()) {
            setContentView(R.layout.activity_bucket);
            EventBus.getDefault().register(this);
            // -1 is the sentinel for a missing extra; checkForDeepLink may then fill the id in.
            mTagId = getIntent().getLongExtra("tag_id", -1);
            checkForDeepLink();
            loadTagActivity();
        } else {
            showLoginPageAndFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the connectivity banner on every resume. rlNetworkCaution is looked up only in
        // setViews, so until the tag loads this call receives null.
        GlobalUtils.setNetworkCaution(this, this.rlNetworkCaution);
    }

    private void loadTagActivity() {
        if (mTagId == -1) {
            finish();
            return;
        }

        // Only requests the tag. The pager and toolbar are built later, in the View callbacks.
        mPresenter.loadTagEntity(mTagId);
        // Attaches the burst effect that setIvFavouriteState plays. This runs again each time a
        // TagLoadEvent reloads the tag.
        mSmallBang = SmallBang.attach2Window(this);
    }

    // Pulses the favourite button until the user taps it.
    private void startFavouriteStartUpAnimation() {
        isAnimating = true;
        final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        // Scales from 1.0 to 1.5 around the view's centre (pivot 0.5 of its own size); shrinkAnim
        // reverses it. At 700 ms each, one full pulse takes 1.4 s.
        final ScaleAnimation growAnim = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final ScaleAnimation shrinkAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        growAnim.setInterpolator(accelerateInterpolator);
        shrinkAnim.setInterpolator(new DecelerateInterpolator());
        growAnim.setDuration(700);
        shrinkAnim.setDuration(700);
        ivFavourite.setAnimation(growAnim);

        growAnim.start();
        growAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each listener's end starts the other animation, so grow and shrink alternate
                // without end. toggleFavourite is the only place that detaches the animation.
                ivFavourite.setAnimation(shrinkAnim);
                shrinkAnim.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivFavourite.setAnimation(growAnim);
                growAnim.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void setViewWithoutTag() {
        setCustomToolbar();
        setNavigationDrawer();
    }

    @Override
    public void setViewWithTag(@NonNull TagEntity tagEntity) {
        // mTag must be set before setViews, because the pager adapter and toolbar read it.
        mTag = tagEntity;
        setViews();
        track();
    }

    private void track() {
        if (!this.tagTracked) {
            TrackingManager.getInstance(this).getScreenTracker().tagActivityOpen(this, this.mTag);
            this.tagTracked = true;
        }
    }

    private void setViews() {
        setCustomToolbar();
        setNavigationDrawer();
        mFab = findViewById(R.id.compose_fab);
        rlNetworkCaution = findViewById(R.id.rl_network_caution);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        // Keeps up to 8 pages on each side of the current one alive, so swiping back does not
        // rebuild their fragments.
        mViewPager.setOffscreenPageLimit(8);
        mFab.setOnClickListener(this);
        TagPagerAdapter mTagPagerAdapter = new TagPagerAdapter(getSupportFragmentManager(), mTagId, mTag.getShowTopProfile(), this);
        mViewPager.setAdapter(mTagPagerAdapter);
        // Remove-then-add keeps a single registration when setViews runs again for another tag.
        // The tab listener below is handled the same way.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        int startFragment = getIntent().getIntExtra("set_start_fragment", 0);
        // The requested start page (extra, default 0) is mapped through TagUtils together with the
        // tag to get the pager index actually selected.
        mViewPager.setCurrentItem(TagUtils.getSelectedPage(startFragment, mTag));
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.removeOnTabSelectedListener(this);
        mTabLayout.addOnTabSelectedListener(this);
    }

    private void setCustomToolbar() {

        mToolbar = findViewById(R.id.toolbar);
        // Clears earlier toolbar content so that reloading replaces the custom view instead of
        // stacking it.
        mToolbar.removeAllViews();
        View v = LayoutInflater.from(this).inflate(R.layout.item_bucket_toolbar, mToolbar, false);
        ImageView ivExplore = v.findViewById(R.id.iv_explore);
        ImageView ivShare = v.findViewById(R.id.iv_share_tag);
        ImageView ivBack = v.findViewById(R.id.iv_back);
        ivFavourite = v.findViewById(R.id.iv_favorite_change);
        TextView tvTagName = v.findViewById(R.id.tv_tag_name);
        SimpleDraweeView tagLogo = v.findViewById(R.id.tagLogo);
        tagLogo.setVisibility(View.GONE);
        // The logo is shown only when the tag has a non-empty logo URL; otherwise it stays GONE
        // from the line above.
        if (mTag != null && !TextUtils.isEmpty(mTag.getTagLogo())) {
            tagLogo.setVisibility(View.VISIBLE);
            DraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(mTag.getTagLogo())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo != null) {
                                // Width over height of the decoded image, for example 300×100
                                // gives 3.0, so the drawee keeps the logo's proportions.
                                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                                tagLogo.setAspectRatio(ratio);
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                            // A failed load hides the logo instead of leaving an empty slot.
                            tagLogo.setVisibility(View.GONE);
                        }
                    }).build();

            tagLogo.setController(controller);
        }
        tvTagName.setText(mTag == null ? "---" : mTag.getTagName());

        ivExplore.setOnClickListener(this);
        // Sharing is offered only for tags that are loaded and not marked adult.
        ivShare.setVisibility(mTag != null && !mTag.getIsAdult() ? View.VISIBLE : View.GONE);
        ivShare.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        mToolbar.removeAllViews();
        mToolbar.addView(v);

        ivFavourite.setOnClickListener(view -> toggleFavourite());

        // When the opener passes ANIMATE_FAVOURITE as true, the presenter is marked as suggested
        // and the button starts pulsing.
        if (getIntent().hasExtra("ANIMATE_FAVOURITE"))
            if (getIntent().getBooleanExtra("ANIMATE_FAVOURITE", false)) {
                mPresenter.setSuggested(true);
                startFavouriteStartUpAnimation();
            }
        // Asks the presenter for the current favourite state of this tag, which sets the star.
        mPresenter.checkIsFavouriteTag(mTagId);
    }

    private void setNavigationDrawer() {
        mDrawerLayout = findViewById(R.id.drawer);
        MyExploreListener myExploreListener =
                new MyExploreListener(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (mDrawerLayout != null) {
            // Removes the previous drawer listener before storing the new one, so repeated setups
            // do not stack listeners.
            if (mExploreListener != null)
                mDrawerLayout.removeDrawerListener(mExploreListener);
            mExploreListener = myExploreListener;
            mDrawerLayout.addDrawerListener(myExploreListener);

            // The indicator is disabled, so no toolbar toggle icon appears; the drawer opens from
            // the explore icon in onClick.
            myExploreListener.setDrawerIndicatorEnabled(false);
            myExploreListener.setDrawerSlideAnimationEnabled(true);
            myExploreListener.syncState();
        }

        NavigationView myNavigationView = findViewById(R.id.nav_view);
        TextView tvSearch = myNavigationView.findViewById(R.id.tv_search);
        pbBucket = myNavigationView.findViewById(R.id.pb_bucket);
        AnimatedExpandableListView elvBucket = myNavigationView.findViewById(R.id.elv_bucket_list);

        tvSearch.setOnClickListener(this);
        mBucketExpandableAdapter = new BucketExpandableAdapter(this, elvBucket, this);
        elvBucket.setAdapter(mBucketExpandableAdapter);
        elvBucket.setGroupIndicator(null);
        // First bucket request with false. If it comes back empty, populateBuckets retries with
        // true.
        mPresenter.loadBuckets(false);
    }


    @Override
    public void populateBuckets(List<BucketEntity> bucketEntities, String language) {
        // An empty list triggers a second request with true and leaves the spinner showing. A
        // non-empty list fills the adapter, with the current tag marked as selected, and hides the
        // spinner.
        if (bucketEntities.isEmpty())
            mPresenter.loadBuckets(true);
        else {
            mBucketExpandableAdapter.setLanguage(language);
            mBucketExpandableAdapter.setSelectedTagId(mTagId);
            mBucketExpandableAdapter.setContent(bucketEntities);
            pbBucket.setVisibility(View.GONE);
        }
    }

    private void toggleFavourite() {
        // Ignored until the tag has loaded.
        if (mTag != null) {
            if (isAnimating) {
                ivFavourite.setAnimation(null);
                isAnimating = false;
            }
            this.reloadBucketData = true;
            // The state flips before the presenter is told. For example, if the tag is not a
            // favourite, this becomes true, the filled star and burst show at once, and then
            // toggleFavourite(mTagId, true) is sent.
            this.isFavourite = !this.isFavourite;
            setIvFavouriteState(isFavourite, true);
            mPresenter.toggleFavourite(mTagId, this.isFavourite);
        }
    }

    @Override
    public void setIvFavouriteState(boolean isFavourite, boolean explicit) {
        // With explicit false the value comes from the presenter and is stored here. With explicit
        // true toggleFavourite has already stored it. The burst plays only when the user makes the
        // tag a favourite, and unfavouriting just shows the border star.
        if (!explicit)
            this.isFavourite = isFavourite;
        if (explicit && isFavourite)
            mSmallBang.bang(ivFavourite);
        ivFavourite.setImageResource(isFavourite ? R.drawable.ic_star : R.drawable.ic_star_border);
    }

    @Override
    public void showMaxFavouriteError() {
        CustomToast.makeText(this, getString(R.string.message_max_favourite), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Waits until the pager settles before starting the passive calculation on it, so it does
        // not run during a swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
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
    public void onBackPressed() {
        // Back first closes an open end-side drawer, and leaves the screen only when the drawer is
        // already closed.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.END))
            mDrawerLayout.closeDrawer(GravityCompat.END);
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_explore:
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.END))
                    mDrawerLayout.openDrawer(GravityCompat.END);
                break;

            case R.id.iv_back:
                onBackPressed();
                break;


            case R.id.iv_share_tag:
                ShareHandler.shareTagToOtherApp(TagActivity.this, mTag, "tag_share", new ShareListener(this));
                break;

            case R.id.compose_fab:
                // Opens compose with this tag preset. mTagId is unboxed here, so it must be
                // non-null; onCreate always sets it before this button exists.
                NavigationUtils.startComposeActivity(TagActivity.this, mTagId.longValue(), "preset_tag_activity");
                mPresenter.trackComposeButtonClicked("Tag");
                break;

            case R.id.tv_search:
                NavigationUtils.startProfileSearchActivity(this);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void getProfileUpdate(ProfileUpdateEvent mProfileUpdateEvent) {
        // A profile change clears the bucket list and loads it again.
        mBucketExpandableAdapter.emptyAdapter();
        mPresenter.loadBuckets(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void getTagLoadEvent(TagLoadEvent tagLoadEvent) {
        // Switches tags in place: the new id replaces the old one, the drawer closes, and loading
        // restarts. An id of -1 makes loadTagActivity finish the activity.
        this.mTagId = tagLoadEvent.getTagId();
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(GravityCompat.END);
        loadTagActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void getNetworkConnectivity(NetworkConnectivityEvent connectivityEvent) {
        GlobalUtils.setNetworkCaution(this, this.rlNetworkCaution);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting the current tab scrolls that page's list through ListContentView.
        ListContentView.scrollWithViewPager(mViewPager);
    }

    @Override
    public void onBucketExpandListener(int currentPosition, BucketEntity currentBucket) {
        // Records which bucket was expanded and its position in the list.
        TrackerUtil.trackBucketOpen(this, currentBucket, currentPosition);
    }

    @NonNull
    @Override
    public String getGoBackReferrer() {
        return "TagLinkClicked";
    }

    @Override
    public void onRequestFail(String errorMessage) {

    }

    @Override
    public void onPublishSuccess() {

    }

}
