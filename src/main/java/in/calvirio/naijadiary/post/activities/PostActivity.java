/*
 * Shows one post full screen to a logged-in user. It reads the post from the local database, asks
 * the presenter for fresh data, and builds the screen once a post is available: either the full
 * layout or a blocked-author view. setViewWithPost builds the full layout from a type-specific
 * content holder, the counter and action bar, and a horizontal list of suggested posts. Later
 * updates arrive through presenter view callbacks and main-thread EventBus subscribers, and each
 * redraws only the parts it affects. mPost, mPostId and postDataSet are shared by all these paths,
 * and postDataSet decides whether an update rebuilds the whole screen or refreshes it in place.
 */
package in.calvirio.naijadiary.post.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.common.activities.DeepLinkActivity;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.ShareListener;
import in.calvirio.naijadiary.common.adapters.ShowBlurListener;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.post.PostFavouriteCallback;
import in.calvirio.naijadiary.common.api.post.PostLikeCallback;
import in.calvirio.naijadiary.common.api.post.PostReportCallback;
import in.calvirio.naijadiary.common.api.post.PostUpdateCallback;
import in.calvirio.naijadiary.common.api.post.analytics.PassiveTimeCalculator;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity;
import in.calvirio.naijadiary.common.dao.TagUser;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.PostCountersEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostDeleteEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.events.UserBlockedEvent;
import in.calvirio.naijadiary.common.managers.network.events.UserUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.ComposePostEvent;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.viewHolders.ComposeRetryListener;
import in.calvirio.naijadiary.common.viewHolders.ComposeRetryView;
import in.calvirio.naijadiary.common.viewHolders.DownloadableView;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.PostLikerSharerListDialog;
import in.calvirio.naijadiary.common.views.PostReportDialog;
import in.calvirio.naijadiary.common.views.SmallBang;
import in.calvirio.naijadiary.common.views.swipe_back.SwipeBackLayout;
import in.calvirio.naijadiary.post.PostActionBottomDialogFragment;
import in.calvirio.naijadiary.post.PostActionBottomSheetCallback;
import in.calvirio.naijadiary.post.adapter.PostSuggestionAdapter;
import in.calvirio.naijadiary.post.adapter.PostSuggestionClickListener;
import in.calvirio.naijadiary.post.contract.PostContract;
import in.calvirio.naijadiary.post.viewHolders.AudioContentHolder;
import in.calvirio.naijadiary.post.viewHolders.BasePostContentHolder;
import in.calvirio.naijadiary.post.viewHolders.GifContentHolder;
import in.calvirio.naijadiary.post.viewHolders.HyperLinkContentHolder;
import in.calvirio.naijadiary.post.viewHolders.ImageContentHolder;
import in.calvirio.naijadiary.post.viewHolders.TextContentHolder;
import in.calvirio.naijadiary.post.viewHolders.VideoContentHolder;
import in.calvirio.naijadiary.post.viewHolders.WebCardContentHolder;
import in.calvirio.naijadiary.post.viewHolders.YouTubeContentHolder;
import in.calvirio.naijadiary.videoplayer2.callback.SuggestionListener;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for the post presenter and as the listener for clicks, the comment fragment,
 * the bottom sheet, suggestions and the retry view. Post actions go through one PostActionHandler
 * created in onCreate with the referrer. The presenter is attached in onCreate before the login
 * check and detached in onDestroy, so the two calls are always paired.
 */
public class PostActivity extends BaseDaggerActivity
        implements View.OnClickListener, View.OnLongClickListener, NewCommentFragment.Listener, DeepLinkActivity, ShowBlurListener, NetworkRequestCallback, ComposeRetryListener, PostActionBottomSheetCallback, PostSuggestionClickListener, PostContract.View, SuggestionListener {

    /**
     * Source label passed with impressions of suggested posts, so they are told apart from
     * impressions of the main post.
     */
    public static final String ITEMVIEW_SUGGESTION = "itemview suggestion";
    /**
     * Null until setPostContentView runs. It is replaced on each rebuild, and code that shares,
     * saves or downloads tests its runtime type before using it.
     */
    @Nullable
    private BasePostContentHolder basePostContentHolder;
    /**
     * Starts at -1, which onCreate treats as invalid. A deep link may replace it, and
     * onNewComposePost replaces it with the published post's id.
     */
    private long mPostId;
    private TextView tvLikes;
    private TextView tvSaveContent;
    private ViewGroup mPostBottomContainer;
    /**
     * Cached or server copy of the shown post. Several event handlers replace it, so code should
     * read it fresh rather than keep a reference.
     */
    private Post mPost;
    private ComposeRetryView composeRetryView;
    private PostActionHandler mPostActionHandler;
    private LayoutInflater mInflater;
    /**
     * One-shot request from the intent to open comments. setPostCounterViews clears it before
     * acting on it, so later rebuilds don't open the comments again.
     */
    private boolean isCommentSectionVisible;
    private NewCommentFragment commentFragment;
    private FrameLayout flCommentContainer;
    private RecyclerView mRvSuggestions;
    private PostSuggestionAdapter mSuggestionAdapter;
    private PostReportDialog reportDialog;

    @Inject
    protected PostContract.Presenter mPresenter;

    /**
     * Referrer carried into the action handler, the suggestion links and the share screen.
     * onCreate derives it from the intent extra.
     */
    private String extraRef;
    public static final String TAG_COMMENT = "Comment";

    public static final String TEXT_BELOW_MEDIA = "Text Below Media";

    /**
     * Tracks whether the comment fragment is currently shown, so show and hide transactions are
     * not committed twice.
     */
    private boolean isCommentFragmentVisible;
    /**
     * True once the full post layout is on screen. It gates the options menu, lets updatePostData
     * refresh in place, and stops onPostFromServer from rebuilding again.
     */
    private boolean postDataSet = false;
    private boolean isFromFeed = false;

    /**
     * Set from the presenter in setPostContentView. fetchSuggestions and the share-count line read
     * it, so they depend on setPostContentView having run first.
     */
    private boolean isMyPost = false;

    /**
     * Only a VIEW intent whose URI host contains one of the two share hosts is treated as a post
     * link. Its last path segment is decoded into the post id, and a null decode leaves the id
     * from the extras unchanged.
     */
    private void checkForDeepLink() {
        //Checking for deeplink
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();
        // An intent carrying a deeplinkAction extra turns enableDeeplink off.
        // onPostSuggestionClickListener reads that flag to decide whether to finish this screen.
        if (getIntent().hasExtra("deeplinkAction")) {
            enableDeeplink = false;
        }
        if (appLinkData != null) {
            // getHost() can return null for some URIs; this line calls toLowerCase on the result
            // directly.
            String host = appLinkData.getHost().toLowerCase();
            boolean isDeeplink = !TextUtils.isEmpty(host) && (host.contains("postshare.example") || host.contains("postshare-app.example"));
            if (isDeeplink && Intent.ACTION_VIEW.equals(appLinkAction)) {
                Long postId = GlobalUtils.decodeHashToLong(appLinkData.getLastPathSegment());
                if (postId != null) {
                    mPostId = postId;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        // Marks the shown post as active while the screen is visible. It is skipped when the post
        // has not loaded yet, and onStop clears the mark.
        if (isLoggedIn() && mPost != null) {
            PostUtils.setActivePostId(this, mPost.getPostId());
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isLoggedIn()) {
            PostUtils.unSetActivePost(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs even when the user is not logged in, matching the unconditional takeView in
        // onCreate.
        mPresenter.dropView();
        // EventBus registration only happened for a logged-in user, so unregistering is guarded by
        // the same check.
        if (isLoggedIn()) {
            this.overridePendingTransition(R.anim.fade_in, R.anim.activity_slide_out_bottom);
            EventBus.getDefault().unregister(this);
        }
        // Collects the passive viewing time recorded for the post set in setViewWithPost.
        PassiveTimeCalculator.collectAndReset(PostActivity.this);
        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter needs the view before any fetch, so takeView comes before the post id and
        // referrer are handed over.
        mPresenter.takeView(this);
        if (isLoggedIn()) {
            EventBus.getDefault().register(this);
            mInflater = LayoutInflater.from(this);
            Intent extras = getIntent();
            // Both extras default to -1 when absent; a post id of -1 ends the screen below unless
            // the deep link supplies one.
            double offset = extras.getDoubleExtra("OFFSET", -1);
            mPostId = extras.getLongExtra("post_id", -1);
            isCommentSectionVisible = getIntent().getBooleanExtra("is_comment_sec_visible", false);
            isFromFeed = getIntent().getBooleanExtra("FROM_FEED", false);

            //Checking and getting post from deeplink
            checkForDeepLink();

            // The early return also skips the status bar colour at the end. Because the user is
            // logged in here, EventBus is already registered and onDestroy unregisters it.
            if (mPostId == -1) {
                CustomToast.makeText(this, "Invalid Post!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            extraRef = getIntent().hasExtra("posOpenReferrer") ?
                    getIntent().getStringExtra("posOpenReferrer") : "";

            // The presenter receives the raw referrer; the handler and later navigation use the
            // suffixed form built next.
            mPresenter.setReferrer(extraRef);
            // Adds the screen name once. An empty referrer becomes " PostActivity" and then
            // "PostActivity" after trim. A referrer already holding "PostActivity suggestion" is
            // kept as is, so chains of suggestion clicks do not keep growing.
            if(!extraRef.contains("PostActivity suggestion")) {
                extraRef = extraRef + " PostActivity";
                extraRef = extraRef.trim();
            }
            // A locally cached post lets the screen draw right away; a server fetch is started in
            // both branches so the data gets refreshed.
            mPost = DaoHelper.getInstance().getSession(this).getPostDao().loadDeep(mPostId);
            mPostActionHandler = new PostActionHandler(this, extraRef);
            mPresenter.setPostId(mPostId);
            mPresenter.setFirstOffset(offset);
            if (mPost != null) {
                fetchPostFromServer();
                setViewWithPost();
            } else {
                fetchPostFromServer();
                // With no cached post, a spinner layout is shown until updatePostData,
                // onPostFromServer or onRequestFail changes it.
                setPostLoadingView();
            }
        } else {
            // Non-logged-in users never register with EventBus or load the post.
            showLoginPageAndFinish();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(ContextCompat.getColor(this, R.color.post_bg));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu before the full layout is set, or when the review status is 4. setViewWithPost
        // and the status-4 branch of setPostBottomView call invalidateOptionsMenu so this check
        // runs again.
        if (postDataSet && mPost.getPostReviewStatus() != 4) {
            getMenuInflater().inflate(R.menu.menu_post_activity, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_share);
            // The share item uses a custom action view, which does not route clicks to
            // onOptionsItemSelected by itself, so its clicks are forwarded here.
            menuItem.getActionView().setOnClickListener(v -> onOptionsItemSelected(menuItem));
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                NavigationUtils.startSharePostChatActivity(this, mPostId, extraRef);
                break;

            case R.id.menu_show_more_option:
                showMoreOptionsBottomSheet();
                break;
        }
        // The framework's result is returned even for handled items.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("ConstantConditions")
    private void showMoreOptionsBottomSheet() {
        // This local isMyPost is computed from the logged-in user id and hides the field of the
        // same name.
        long loggedInUserId = GlobalUtils.getInstance().getLoggedInUserId(this);
        boolean isMyPost = mPost.getAuthorId() == loggedInUserId;
        boolean isTaggedUser = false;
        // The user counts as tagged only when a tag entry with their id has an active status;
        // inactive entries are ignored.
        if (mPost.getTaggedUsers() != null && mPost.getTaggedUsers().size() > 0)
            for (TagUser tagUser : mPost.getTaggedUsers()) {
                if (tagUser.getUserId() == loggedInUserId && tagUser.isStatus())
                    isTaggedUser = true;
            }
        PostActionBottomDialogFragment
                .newInstance(mPostId, PostActionBottomDialogFragment.STATE_POST_ACTIVITY, isMyPost, isTaggedUser)
                .show(getSupportFragmentManager(), "bottom_sheet_fragment");
    }

    /**
     * The result comes back through updatePostData, onPostFromServer or onRequestFail.
     */
    private void fetchPostFromServer() {
        mPresenter.fetchLatestData();
    }

    @Override
    public void updatePostData(Post post) {
        mPost = post;
        // Once the full layout exists, only the content and bottom areas are redrawn, so the
        // toolbar, suggestions and view events are not redone. Otherwise the whole screen is
        // built.
        if (postDataSet) {
            setPostContentView();
            setPostBottomView();
        } else {
            setViewWithPost();
        }
    }

    private void setPostLoadingView() {
        setContentView(R.layout.activity_post_fetch);
        setUpToolbar();
        ProgressBar progressBar = findViewById(R.id.progress_fetch);
        Button errorBtn = findViewById(R.id.error_fetch_btn);
        errorBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The retry button is wired now but stays hidden until onRequestFail shows it.
        errorBtn.setOnClickListener(PostActivity.this);
    }

    private void setUpToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Routes toolbar Up through onBackPressed, so an open comment fragment is hidden before
        // the screen closes.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setViewWithPost() {
        if (mPost != null) {
            User user = mPost.getPostAuthor();
            if (user != null) {
                // The author is reloaded from the user table to read its current blocked or hidden
                // flag. If no local row exists, user becomes null and the post is shown normally.
                user = DaoHelper.getInstance().getSession(this).getUserDao().load(user.getUserId());
            }
            if (user != null && user.getIsBlockedOrHidden()) {
                // postDataSet stays false here, so a later server update can still rebuild the
                // screen if the block is lifted.
                setBlockedView();
            } else {
                // Set before the helpers run, because invalidateOptionsMenu at the end needs it
                // true for the menu to appear.
                postDataSet = true;
                // Each call inflates a fresh layout, so all view references in fields are looked
                // up again by the helpers that follow.
                setContentView(R.layout.activity_post);
                setUpToolbar();
                // Must precede setPostBottomView and setPostSuggestions: it sets isMyPost and the
                // content holder, which those steps read.
                setPostContentView();
                setPostBottomView();
                sendPostEvents();
                PassiveTimeCalculator.setPostForPassiveData(this, mPost);
                setPostSuggestions();
                invalidateOptionsMenu();
            }
        }
    }

    private void setPostSuggestions() {
        mRvSuggestions = findViewById(R.id.rv_post_suggestion);
        // Suggestions are hidden for the viewer's own post.
        if (mPost == null || mPost.getAuthorId() == GlobalUtils.getInstance().getLoggedInUserId(PostActivity.this)) {
            mRvSuggestions.setVisibility(View.GONE);
        } else {
            // The list sits inside the post's scroll view, so nested scrolling is turned off to
            // leave vertical scrolling to the parent.
            mRvSuggestions.setNestedScrollingEnabled(false);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            // Each further page comes from the same fetchSuggestions call, triggered by the
            // endless scroll listener.
            SuggestionScrollListener scrollListener = new SuggestionScrollListener(mLayoutManager);
            mRvSuggestions.setLayoutManager(mLayoutManager);
            mRvSuggestions.addOnScrollListener(scrollListener);
            mSuggestionAdapter = new PostSuggestionAdapter(this, this);
            mRvSuggestions.setAdapter(mSuggestionAdapter);
            fetchSuggestions();
        }
    }

    private void setBlockedView() {
        setContentView(R.layout.item_post_blocked);
        // The block container and its buttons are only wired when a post exists; onClick handles
        // both buttons.
        if (mPost != null) {
            LinearLayout linearLayout = findViewById(R.id.ll_block_container);
            Button button = findViewById(R.id.bt_block_list);
            ImageView ivBack = findViewById(R.id.iv_back_block);
            linearLayout.setVisibility(View.VISIBLE);
            button.setOnClickListener(PostActivity.this);
            ivBack.setOnClickListener(this);
        }
    }

    private void sendPostEvents() {
        // Called on every full-layout build; whether an event is sent again is left to the action
        // handler.
        mPostActionHandler.postViewedIfNot(mPost);
        mPostActionHandler.postMediaVisibleIfNot(mPost);
        mPostActionHandler.postImpressionIfNot(mPost);
    }


    @SuppressWarnings("ConstantConditions")
    private void setUserData() {
        ImageView ivUser = findViewById(R.id.iv_user_image);
        ImageView ivBadgeIcon = findViewById(R.id.iv_badge_icon);
        TextView tvUserName = findViewById(R.id.tv_user_name);
        TextView tvStatus = findViewById(R.id.tv_status);
        LinearLayout llProfileDetails = findViewById(R.id.ll_profile_details);
        FrameLayout flProfileContainer = findViewById(R.id.fl_profile_container);
        User user = mPost.getPostAuthor();
        // With no author attached, the header keeps the layout's default texts and image, but the
        // profile click targets are still wired.
        if (user != null) {
            ivUser.setImageURI(Uri.parse(user.getThumbUrl()));

            int profileBadgeRes = PROFILE_BADGE.getBadgeIcon(user.getProfileBadge());
            // A badge value that maps to no drawable yields 0, and the badge view is then hidden.
            if (profileBadgeRes != 0) {
                ivBadgeIcon.setImageResource(profileBadgeRes);
            } else {
                ivBadgeIcon.setVisibility(View.GONE);
            }
            tvUserName.setText(user.getUserName());
            tvStatus.setText(user.getStatus());
        }
        llProfileDetails.setOnClickListener(this);
        flProfileContainer.setOnClickListener(this);
    }

    @SuppressWarnings("ConstantConditions")
    private void setPostContentView() {
        // Ownership comes from the presenter here, while setPostBottomView and
        // showMoreOptionsBottomSheet compare author ids themselves.
        isMyPost = mPresenter.isMyPost(mPost.getAuthorId());
        setUserData();
        SwipeBackLayout swipeLayout = findViewById(R.id.swipeBackLayout);
        // Lets the user close the screen by swiping from the bottom edge.
        swipeLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        NestedScrollView scrollView = findViewById(R.id.post_scrollview);
        FrameLayout flContent = findViewById(R.id.fl_content);
        flCommentContainer = findViewById(R.id.fl_comment_container);
        View itemView;
        switch (mPost.getType()) {
            case TEXT:
                // Inflating with the scroll view as parent but without attaching gives the item
                // proper layout params; it is added to flContent below.
                itemView = mInflater.inflate(R.layout.item_content_post_type_text, scrollView, false);
                basePostContentHolder = new TextContentHolder(itemView, mPostActionHandler);
                break;

            case IMAGE:
                itemView = mInflater.inflate(R.layout.item_content_post_type_image, scrollView, false);
                basePostContentHolder = new ImageContentHolder(itemView, mPostActionHandler, isFromFeed, this);
                break;

            case GIF:
                itemView = mInflater.inflate(R.layout.item_content_post_type_gif, scrollView, false);
                basePostContentHolder = new GifContentHolder(itemView, mPostActionHandler);
                break;

            case AUDIO:
                itemView = mInflater.inflate(R.layout.item_content_post_type_audio, scrollView, false);
                basePostContentHolder = new AudioContentHolder(itemView, mPostActionHandler);
                break;

            case VIDEO:
                itemView = mInflater.inflate(R.layout.item_content_post_type_video, scrollView, false);
                basePostContentHolder = new VideoContentHolder(itemView, mPostActionHandler);
                break;

            case HYPERLINK:
                // Hyperlink posts split on isYoutubePost into the YouTube player holder or the
                // plain link holder.
                if (mPost.isYoutubePost()) {
                    itemView = mInflater.inflate(R.layout.item_content_post_type_hyperlink_youtube, scrollView, false);
                    basePostContentHolder = new YouTubeContentHolder(itemView, mPostActionHandler);
                } else {
                    itemView = mInflater.inflate(R.layout.item_content_post_type_hyperlink, scrollView, false);
                    basePostContentHolder = new HyperLinkContentHolder(itemView, mPostActionHandler);
                }
                break;

            case WEB_CARD:
                try {
                    itemView = mInflater.inflate(R.layout.item_content_post_type_webcard, scrollView, false);
                    basePostContentHolder = new WebCardContentHolder(itemView, mPostActionHandler);
                } catch (InflateException e) {
                    Crashlytics.logException(e);
                    itemView = mInflater.inflate(R.layout.item_list_post_type_error, scrollView, false);
                    basePostContentHolder = new WebCardContentHolder(itemView, mPostActionHandler);
                }
                break;

            default:
                // Other types inflate nothing. The holder from an earlier call stays in place, and
                // flContent keeps its old children.
                itemView = null;
                break;
        }
        basePostContentHolder.setView(this, mPost);
        if (itemView != null && scrollView != null) {
            // Clears the previous content first, so rebuilds from updatePostData or
            // removePostTagSuccess replace the view rather than stack a second one.
            flContent.removeAllViews();
            flContent.addView(itemView);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setCommentFragment(long postId) {
        if (!isCommentFragmentVisible) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is created and put into the container only once; later opens show the
            // same instance, keeping its state.
            if (commentFragment == null) {
                commentFragment = NewCommentFragment.newInstance(postId, mPostActionHandler.getReferrer());
                fragmentTransaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down);
                fragmentTransaction.replace(R.id.fl_comment_container, commentFragment);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down);
                fragmentTransaction.show(commentFragment);
            }
            isCommentFragmentVisible = true;
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void hideCommentFragment() {
        if (isCommentFragmentVisible) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down);
            // Hidden rather than removed, so setCommentFragment can show it again without
            // rebuilding it.
            fragmentTransaction.hide(commentFragment);
            fragmentTransaction.commitAllowingStateLoss();
            isCommentFragmentVisible = false;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setPostBottomView() {

        mPostBottomContainer = findViewById(R.id.ll_post_bottom);
        RelativeLayout rlBottomContainer = findViewById(R.id.rl_bottom_counter_container);
        View llCounterContainer = findViewById(R.id.ll_counter_container);
        TextView tvDiscard = findViewById(R.id.tv_discard);
        View ugcRetryContainer = findViewById(R.id.ugc_retry_container);
        composeRetryView = new ComposeRetryView(ugcRetryContainer, mPostActionHandler, this);

        // Another local isMyPost, from the logged-in user id, decides which discard message the
        // viewer sees.
        boolean isMyPost = mPost.getAuthorId() == GlobalUtils.getInstance().getLoggedInUserId(this);
        int postReviewStatus;
        postReviewStatus = mPost.getPostReviewStatus();
        // -1: not reviewed yet, the post is still being composed/uploaded
        if (postReviewStatus != -1) {
            int content;
            content = R.string.post_not_available;
            // Statuses 2 and 3 show an owner-specific message to the author and a generic one to
            // others. Status 4 shows the generic one to everyone and refreshes the menu so
            // onCreateOptionsMenu drops it. Any other value, such as 0 or 1, shows the counters.
            switch (postReviewStatus) {
                case 2:
                    llCounterContainer.setVisibility(View.GONE);
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscard.setVisibility(View.VISIBLE);
                    tvDiscard.setText(isMyPost ? R.string.discard_msg : content);
                    break;
                case 3:
                    llCounterContainer.setVisibility(View.GONE);
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscard.setVisibility(View.VISIBLE);
                    tvDiscard.setText(isMyPost ? R.string.discarded_18plus_msg : content);
                    break;
                case 4:
                    llCounterContainer.setVisibility(View.GONE);
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscard.setVisibility(View.VISIBLE);
                    tvDiscard.setText(content);
                    invalidateOptionsMenu();
                    break;
                default:
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscard.setVisibility(View.GONE);

                    llCounterContainer.setVisibility(View.VISIBLE);
                    setPostCounterViews();
                    break;
            }
        } else {
            llCounterContainer.setVisibility(View.GONE);
            tvDiscard.setVisibility(View.GONE);

            ugcRetryContainer.setVisibility(View.VISIBLE);
            // The retry view gets the still-composing post so the user can act on its upload.
            composeRetryView.setView(mPost);
        }

        // Flag 0 and unknown values show both bars. Flag 1 hides only the counter row and flag 2
        // only the action bar, and in those two cases the other bar keeps whatever visibility it
        // already had.
        switch (mPost.getBottomVisibilityFlag()) {
            case 0:
                rlBottomContainer.setVisibility(View.VISIBLE);
                mPostBottomContainer.setVisibility(View.VISIBLE);
                break;

            case 1:
                rlBottomContainer.setVisibility(View.GONE);
                break;

            case 2:
                mPostBottomContainer.setVisibility(View.GONE);
                break;
            default:
                rlBottomContainer.setVisibility(View.VISIBLE);
                mPostBottomContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setPostCounterViews() {
        View cardViewSelf = findViewById(R.id.card_view_self);
        View rlShare = findViewById(R.id.rl_share_self);
        ImageView ivShareSelfie = findViewById(R.id.iv_share_self);
        ImageView ivCommentSelf = findViewById(R.id.iv_comment_self);
        SwitchCompat scShareSelf = findViewById(R.id.sc_share_self);
        SwitchCompat scCommentSelf = findViewById(R.id.sc_comment_self);
        LinearLayout llViewAndLike = findViewById(R.id.ll_view_and_like);
        TextView tvLikeCount = findViewById(R.id.tv_total_likes);
        TextView tvPostViews = findViewById(R.id.tv_total_views);
        TextView tvShares = findViewById(R.id.tv_total_shares);
        View tvDotLike = findViewById(R.id.tv_dot_like);
        View tvDotShare = findViewById(R.id.tv_dot_share);
        TextView tvPostTime = findViewById(R.id.tv_post_date);
        TextView tvShareCount = mPostBottomContainer.findViewById(R.id.tv_share_count);
        tvLikes = mPostBottomContainer.findViewById(R.id.tv_like_count);
        TextView tvCommentCount = mPostBottomContainer.findViewById(R.id.tv_comment_count);
        RelativeLayout rlShareWhatsapp = mPostBottomContainer.findViewById(R.id.rl_whatspp);
        RelativeLayout rlLike = mPostBottomContainer.findViewById(R.id.rl_like);
        RelativeLayout rlComment = mPostBottomContainer.findViewById(R.id.rl_comments);
        TextView tvReport = mPostBottomContainer.findViewById(R.id.tv_report);
        tvSaveContent = mPostBottomContainer.findViewById(R.id.tv_fav_content);

        // Only counts above 1 use the plural, so 0 and 1 both read as the singular, for example "0
        // view".
        String viewStringRes = mPost.getViewCount() > 1 ? this.getString(R.string.views) : this.getString(R.string.view);
        tvPostViews.setText(PostUtils.parseCount(mPost.getViewCount()) + " " + viewStringRes);

        // Current time in whole seconds, truncated to int, minus getPostedOn gives the elapsed
        // time formatted as the post's age.
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        tvPostTime.setText(GlobalUtils.parseTimeDifference(this, (currentTime - mPost.getPostedOn())));

        if (mPost.isShareDisabled()) {
            tvShareCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_disabled_24dp, 0, 0, 0);
            tvShareCount.setText("");
            ivShareSelfie.setImageResource(R.drawable.ic_share_disabled_black_32dp);
        } else {
            tvShareCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp_share_24dp, 0, 0, 0);
            tvShareCount.setText(PostUtils.parseCount(mPost.getShareCount()));
            ivShareSelfie.setImageResource(R.drawable.ic_whatsapp_black_32dp);
        }

        // Posts with a selfie tag hide the self-share row entirely.
        if (TagUtils.containsSelfieTag(mPost)) {
            rlShare.setVisibility(View.GONE);
        } else {
            rlShare.setVisibility(View.VISIBLE);
        }

        tvLikes.setText(PostUtils.parseCount(mPost.getLikeCount()));

        // The "total likes" line below the media appears only for a nonzero count, with its
        // separator dot.
        if ((mPost.getLikeCount()) != 0) {
            tvDotLike.setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            String likeFormat = this.getString(R.string.total_likes);
            tvLikeCount.setText(String.format(likeFormat, PostUtils.parseCount(mPost.getLikeCount())));
        } else {
            tvLikeCount.setVisibility(View.GONE);
            tvDotLike.setVisibility(View.GONE);
        }

        // Share totals below the media are shown only to the author and only when nonzero; this
        // reads the field set in setPostContentView.
        if ((mPost.getShareCount()) != 0 && isMyPost) {
            tvDotShare.setVisibility(View.VISIBLE);
            tvShares.setVisibility(View.VISIBLE);
            String shareFormat = this.getString(R.string.total_shares);
            tvShares.setText(String.format(shareFormat, PostUtils.parseCount(mPost.getShareCount())));
        } else {
            tvDotShare.setVisibility(View.GONE);
            tvShares.setVisibility(View.GONE);
        }

        if (mPost.getPostLiked()) {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0);
        } else {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_24dp, 0, 0, 0);
        }

        if (mPost.getCommentDisabled()) {
            tvCommentCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_disabled, 0, 0, 0);
            tvCommentCount.setText("");
            ivCommentSelf.setImageResource(R.drawable.ic_comment_disabled_black);
        } else {
            tvCommentCount.setText(PostUtils.parseCount(mPost.getCommentCount()));
            tvCommentCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_24dp, 0, 0, 0);
            ivCommentSelf.setImageResource(R.drawable.ic_comment_black_32dp);
        }

        if (mPost.getPostLocalProperty() != null && mPost.getPostLocalProperty().getSavedToAppGallery()) {
            tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_enabled_24dp, 0, 0);
        } else {
            tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_24dp, 0, 0);
        }

        // Hides the save button when favourites are disabled; it is not made visible again here on
        // a rebuild.
        if (mPost.isFavouriteDisabled()) {
            tvSaveContent.setVisibility(View.GONE);
        }

        rlShareWhatsapp.setOnClickListener(this);
        rlShareWhatsapp.setOnLongClickListener(this);
        rlLike.setOnClickListener(this);
        rlLike.setOnLongClickListener(this);
        rlComment.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvSaveContent.setOnClickListener(this);

        // The flag is cleared before the simulated click so that any later rebuild of the bottom
        // area does not open comments again.
        if (this.isCommentSectionVisible) {
            this.isCommentSectionVisible = false;
            rlComment.performClick();
        }

        // Authors get neither report nor save for their own post.
        if (GlobalUtils.getInstance().getLoggedInUserId(this) == mPost.getAuthorId()) {
            tvReport.setVisibility(View.GONE);
            tvSaveContent.setVisibility(View.GONE);
        }

        tvLikeCount.setOnClickListener(view -> showLikersDialog(TEXT_BELOW_MEDIA));

        tvShares.setOnClickListener(view -> showSharerDialog(TEXT_BELOW_MEDIA));

        // Initial switch states are set before listeners are attached, so these calls do not
        // trigger a toggle request.
        scShareSelf.setChecked(!mPost.isShareDisabled());

        scCommentSelf.setChecked(!mPost.getCommentDisabled());

        scShareSelf.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips the request when the switch already matches the post. For example, with
            // sharing enabled (isShareDisabled false), turning the switch off gives isChecked
            // false, and !isChecked is true, which differs from false, so the toggle proceeds.
            if (mPost.isShareDisabled() == !isChecked) return;
            // The icon is flipped from the state before the toggle, so a currently disabled post
            // shows the enabled icon.
            if (mPost.isShareDisabled()) {
                ivShareSelfie.setImageResource(R.drawable.ic_whatsapp_black_32dp);
            } else {
                ivShareSelfie.setImageResource(R.drawable.ic_share_disabled_black_32dp);
            }
            mPostActionHandler.toggleShareDisable(mPost, new TogglePostListener());
        });

        scCommentSelf.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mPost.getCommentDisabled() == !isChecked) return;
            if (mPost.getCommentDisabled()) {
                ivCommentSelf.setImageResource(R.drawable.ic_comment_black_32dp);
            } else {
                ivCommentSelf.setImageResource(R.drawable.ic_comment_disabled_black);
            }
            mPostActionHandler.toggleCommentDisable(mPost, new TogglePostListener());
        });

        // The owner card is only made visible here, never hidden, so non-owners depend on the
        // layout's own default.
        if (isMyPost) {
            cardViewSelf.setVisibility(View.VISIBLE);
        }
    }

    /* Callbacks */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_block_list:
                NavigationUtils.showBlockedUserList(this);
                break;

            case R.id.iv_back_block:
                onBackPressed();
                break;

            // Retry starts a new fetch and re-inflates the loading layout, which shows the spinner
            // and hides the button again.
            case R.id.error_fetch_btn:
                fetchPostFromServer();
                setPostLoadingView();
                break;

            case R.id.ll_profile_details:
            case R.id.fl_profile_container:
                NavigationUtils.startProfileActivity(view.getContext(), mPost.getAuthorId(), "PostActivity");
                break;

            case R.id.rl_like:
                sendToggleLikeRequest();
                break;

            case R.id.rl_whatspp:
                // A video with no local media file is shared after downloading, but only when the
                // holder can download. Otherwise nothing is shared, yet the presenter still
                // records the click. Share type 0 is used for this button.
                if (mPost.getType() == POST_TYPE.VIDEO &&
                        !PostUtils.postMediaFileExists(mPost)) {
                    if (basePostContentHolder instanceof DownloadableView) {
                        DownloadableView downloadableView = (DownloadableView) basePostContentHolder;
                        mPostActionHandler.shareOnDownload(mPost, 0,
                                false, new ShareListener(this), downloadableView);
                    }

                } else {
                    mPostActionHandler.sharePostIfDownloaded(mPost, 0,
                            new ShareListener(this));
                }
                mPresenter.onShareClicked();
                break;

            case R.id.tv_fav_content:
                sendToggleSavePostRequest();
                break;

            case R.id.rl_comments:
                // The comment visibility flag is set even when the fragment is not opened below.
                PostUtils.setCommentVisibility(true);
                // Comments open only if they are enabled and the review status is 0 or 1. For
                // example, status 2 or -1 keeps the fragment closed.
                boolean areCommentsDisabled = mPost.getCommentDisabled() ||
                        !(mPost.getPostReviewStatus() == 0 ||
                                mPost.getPostReviewStatus() == 1);
                if (!areCommentsDisabled) {
                    setCommentFragment(mPost.getPostId());
                }

                break;

            case R.id.tv_report:
                showReportDialog();
                break;
            default:
                break;
        }
    }

    private void sendToggleLikeRequest() {
        // The icon is changed before the request so the tap feels immediate; MyPostLikeListener
        // restores it from mPost if the request fails.
        if (mPost.getPostLiked()) {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_24dp, 0, 0, 0);
        } else {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0);
        }
        mPostActionHandler.togglePostLike(mPost, new MyPostLikeListener());
        mPresenter.onLikeClicked(mPost.getPostLiked());
    }

    private void sendToggleSavePostRequest() {
        // A post with no local property counts as unsaved, so tapping saves it.
        boolean shouldSave = mPost.getPostLocalProperty() == null || !mPost.getPostLocalProperty().getSavedToAppGallery();
        if (!shouldSave) {
            // Already saved: the same add-or-remove call removes it, and the icon is switched to
            // unsaved right away.
            mPostActionHandler.addOrRemoveFromAppGallery(mPost, new PostFavListener());
            tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_24dp, 0, 0);
            mPresenter.onSaveClicked(false);
        } else if (PostUtils.isMediaPost(mPost)) {
            // A media post whose file is not on the device, with a holder that can download, asks
            // where to save. Other cases go straight to the app gallery.
            if (!PostUtils.postMediaFileExists(mPost) && shouldSave &&
                    basePostContentHolder instanceof DownloadableView) {
                showSavePostDialog();
            } else {
                sendAddToGalleryRequest();
            }
        } else {
            sendAddToGalleryRequest();
        }
    }

    private void showSavePostDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PostActivity.this);
        builder.setTitle(getString(R.string.save_to_gallery))
                .setPositiveButton(getString(R.string.app_gallery), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sendAddToGalleryRequest();
                    }
                })
                .setNegativeButton(getString(R.string.phone_gallery), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast relies on the DownloadableView check made in
                        // sendToggleSavePostRequest before this dialog was shown.
                        DownloadableView downloadableView = (DownloadableView) basePostContentHolder;
                        mPostActionHandler.addToAndroidGallery(mPost, downloadableView);
                    }
                });
        builder.show();
    }

    private void sendAddToGalleryRequest() {
        mPostActionHandler.addOrRemoveFromAppGallery(mPost, new PostFavListener());
        // Plays a burst animation on the save button and marks it saved before the request
        // returns; PostFavListener restores the icon on error.
        SmallBang.attach2Window(this).bang(tvSaveContent);
        tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_enabled_24dp, 0, 0);
        mPresenter.onSaveClicked(true);
    }

    /* Callbacks. */

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so a regular click is not delivered as well.
        switch (view.getId()) {
            case R.id.rl_like:
                showLikersDialog(mPostActionHandler.getReferrer());
                return true;

            case R.id.rl_whatspp:
                showSharerDialog(mPostActionHandler.getReferrer());
                return true;

            default:
                return false;
        }
    }

    private void showSharerDialog(String referrer) {
        // The "share" and "like" modes pick which user list the dialog loads. Long presses pass
        // the handler's referrer, while the texts below the media pass TEXT_BELOW_MEDIA.
        PostLikerSharerListDialog dialog = new PostLikerSharerListDialog(this, "share", mPost, referrer);
        dialog.show();
    }

    private void showLikersDialog(String referrer) {
        PostLikerSharerListDialog dialog = new PostLikerSharerListDialog(this, "like", mPost, referrer);
        dialog.show();
    }

    private void showReportDialog() {
        // The dialog is kept in a field so ReportListener can dismiss it after a successful
        // report.
        reportDialog = new PostReportDialog(this, mPost, mPostActionHandler, new ReportListener());
        reportDialog.show();
    }

    /* Callbacks recieved through Event Bus. */

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostUpdate(PostUpdateEvent updateEvent) {
        // Two subscribers receive every PostUpdateEvent. This one refreshes only the bottom area,
        // from the local DB, and only on success. onPostFromServer matches on mPostId and, until
        // the full layout is set, builds the whole screen whatever the success flag.
        if (mPost != null && updateEvent.getUpdatedPost().getPostId() == mPost.getPostId()) {
            if (updateEvent.isSuccess()) {
                // Reloads by mPostId from the database rather than using the event's post object,
                // then redraws only the bottom area.
                mPost = DaoHelper.getInstance().getSession(this).getPostDao().loadDeep(mPostId);
                setPostBottomView();
            }
        }
    }

    @Override
    public void onRequestFail(String errorMessage) {
        // Does nothing unless a visible progress_fetch bar is on screen, so failures after the
        // full layout is shown leave it unchanged.
        ProgressBar progressBar = findViewById(R.id.progress_fetch);
        if (progressBar != null &&
                progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            Button errorBtn = findViewById(R.id.error_fetch_btn);
            errorBtn.setVisibility(View.VISIBLE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostFromServer(PostUpdateEvent updateEvent) {
        if (!postDataSet && updateEvent.getUpdatedPost().getPostId() == mPostId) {
            mPost = updateEvent.getUpdatedPost();
            // A PostUpdateEvent for another id is ignored here, and once postDataSet is true so
            // are later ones.
            mPostId = mPost.getPostId();
            setViewWithPost();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewComposePost(ComposePostEvent composePostEvent) {
        // A composed post is matched by its stable id, kept in mPostId: the reply has already
        // re-keyed the shared Post object. The id is then replaced with the id of the published
        // post, so later events match that id.
        if (mPost != null && composePostEvent.getStableId() == mPostId) {
            mPost = composePostEvent.getPost();
            mPostId = mPost.getPostId();
            setViewWithPost();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdate(UserUpdateEvent userUpdateEvent) {
        // Only updates for this post's author are handled. An author already attached to the post
        // is kept, and setUserData redraws the header from mPost's author.
        if (mPost != null && mPost.getAuthorId() == userUpdateEvent.getUpdatedUser().getUserId()) {
            if (mPost.getPostAuthor() == null) {
                mPost.setPostAuthor(userUpdateEvent.getUpdatedUser());
            }
            setUserData();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCounterFetch(PostCountersEvent postCountersEvent) {
        // An empty id list or a missing holder makes this a no-op. Only the content holder is
        // redrawn, not the counters bar.
        if (mPost != null && basePostContentHolder != null && !postCountersEvent.getPostIds().isEmpty()) {
            for (long someId : postCountersEvent.getPostIds()) {
                // Stops at the first matching id, so duplicate ids in the event do not cause
                // repeated redraws.
                if (mPost.getPostId() == someId) {
                    mPost.refresh();
                    basePostContentHolder.setView(this, mPost);
                    break;
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockedUserEvent(UserBlockedEvent userBlockedEvent) {
        // Any block event reloads and rebuilds the screen, whichever user was blocked;
        // setViewWithPost then picks the blocked view if this author is now blocked. A null reload
        // leaves the screen as it was.
        mPost = DaoHelper.getInstance().getSession(this).getPostDao().loadDeep(mPostId);
        setViewWithPost();
    }

    @Override
    public void onCommentBackPressed() {
        // Clears the visibility flag set in the rl_comments click before handling back normally.
        PostUtils.setCommentVisibility(false);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (commentFragment != null && isCommentFragmentVisible) {
            // The fragment gets the first chance to consume back; it is hidden only if it
            // declines, and the screen stays open either way.
            if (!commentFragment.handleBackPress()) {
                hideCommentFragment();
            }
        } else {
            // Releases the content holder only when back leaves the screen.
            if (basePostContentHolder != null) {
                basePostContentHolder.onDestroy();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDeleteComposePost(Post post) {
        finish();
    }

    private void fetchSuggestions() {
        if (mPost != null && !isMyPost) {
            // Suggestions are requested by the post's first tag and its type value. A post with no
            // tags makes no request.
            if (mPost.getTags().size() > 0) {
                long tagId = mPost.getTags().get(0).getTagId();
                mPresenter.fetchSuggestions(tagId, mPost.getType().value);
            }
        }
    }

    @Override
    public void addNewVideoSuggestions(List<? extends Post> newSuggestions) {
        // An empty page stops the adapter's loading state; non-empty pages are appended.
        if (newSuggestions.size() == 0) {
            mSuggestionAdapter.setLoading(false);
        } else {
            mSuggestionAdapter.addNewSuggestions(newSuggestions, true);

        }
    }

    @Override
    public void onPostSuggestionClickListener(Post viewPost) {
        String referrer = extraRef;
        // Adds " suggestion" once. "Feed PostActivity" becomes "Feed PostActivity suggestion", and
        // the next screen's onCreate finds "PostActivity suggestion" and leaves it unchanged.
        if (!extraRef.contains("suggestion")){
            referrer = extraRef + " suggestion";
        }
        NavigationUtils.startPostActivity(PostActivity.this, viewPost.getPostId(), viewPost.getdSTR(), referrer);
        // This screen finishes after opening the suggestion only when enableDeeplink is false;
        // otherwise it stays underneath.
        if (!enableDeeplink) {
            finish();
        }
    }

    @Override
    public void setSuggestionLoadError() {
        mSuggestionAdapter.setLoading(false);
    }

    @Override
    public void onNewSuggestionListener(List<? extends Post> newSuggestions) {

    }

    private class ReportListener implements PostReportCallback {

        @Override
        public void onReportPostError(String errorMessage) {
            // On failure the report dialog stays open, so the user can retry.
            CustomToast.makeText(PostActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReportPostSuccess() {
            reportDialog.dismiss();
        }
    }

    private class PostFavListener implements PostFavouriteCallback {
        @Override
        public void onFavouriteSuccess() {
            //Required Action on Success
        }

        @Override
        public void onFavouriteError(String errorMessage) {
            CustomToast.makeText(PostActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            // Restores the save icon from the post's local property, undoing the optimistic change
            // made before the request.
            if (mPost.getPostLocalProperty().getSavedToAppGallery()) {
                tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_enabled_24dp, 0, 0);
            } else {
                tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_24dp, 0, 0);
            }
        }
    }

    private class MyPostLikeListener implements PostLikeCallback {

        @Override
        public void onLikeSuccess() {
            // The count is only redrawn on success; the icon was already set when the like was
            // tapped.
            tvLikes.setText(PostUtils.parseCount(mPost.getLikeCount()));
        }

        @Override
        public void onLikeError(String errorMessage) {
            CustomToast.makeText(PostActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            // Resets the icon from mPost's liked state, undoing the optimistic flip in
            // sendToggleLikeRequest.
            if (mPost.getPostLiked()) {
                tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0);
            } else {
                tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_24dp, 0, 0, 0);
            }
        }
    }

    private class SuggestionScrollListener extends EndlessRecyclerOnScrollListener {

        public SuggestionScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore(int current_page) {
            fetchSuggestions();
        }
    }

    private class TogglePostListener implements PostUpdateCallback {
        @Override
        public void onPostUpdateError(String errorMessage) {
            // Skips the toast while the activity is finishing.
            if (!isFinishing()) {
                CustomToast.makeText(PostActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    @NonNull
    public String getGoBackReferrer() {
        return "PostLinkClicked";
    }

    @Override
    public void onRemoveTagUser(long postId) {
        // The presenter calls back removePostTagSuccess or showErrorMessage.
        mPresenter.removePostTagUser(postId);
    }

    @Override
    public void onBlurImageShown(long postId) {
        mPresenter.trackBlurImageShown();
    }

    @Override
    public void showErrorMessage(int stringId) {
        CustomToast.makeText(PostActivity.this, stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removePostTagSuccess() {
        // Every tagged entry with the viewer's id is marked inactive, then the content view is
        // rebuilt so the change shows.
        long myUserId = GlobalUtils.getInstance().getLoggedInUserId(this);
        if (mPost.getTaggedUsers() != null && mPost.getTaggedUsers().size() > 0) {
            for (TagUser tagUser : mPost.getTaggedUsers()) {
                if (tagUser.getUserId() == myUserId)
                    tagUser.setStatus(false);
            }
        }
        setPostContentView();
    }

    @Override
    public void postImpressionIfNot(Post post) {
        // Called for suggested posts; impressions are recorded with the suggestion source label.
        mPostActionHandler.postImpressionIfNot(post, ITEMVIEW_SUGGESTION);
    }

    @Override
    public void postViewedIfNot(Post post) {

    }

    @Override
    public void postMediaVisibleIfNot(Post post) {

    }

    @Override
    public void onPublishSuccess() {

    }

    @Override
    public void onFBShareClicked(Long postId) {
        // Video holders download before sharing, with share type 1; other holders share only if
        // the media is already downloaded.
        if (basePostContentHolder instanceof VideoContentHolder) {
            downloadToShare(1, false);
        } else {
            sendShareFBRequest();
        }
        mPresenter.onShareClicked();
    }

    @Override
    public void onOtherShareClicked(Long postId) {
        // Same flow as the Facebook option but with share type 2.
        if (basePostContentHolder instanceof VideoContentHolder) {
            downloadToShare(2, false);
        } else {
            sendShareOtherAppRequest();
        }
        mPresenter.onShareClicked();
    }

    @Override
    public void onDMShareClicked(@Nullable Long postId) {

    }

    @Override
    public void onCopyLinkClicked(Long postId) {
        if (mPost != null) {
            // Copies the post's share URL to the clipboard; does nothing before a post is loaded.
            GlobalUtils.copyToClipBoard(this, PostUtils.getPostShareUrlBranch(mPost));
        }
    }

    @Override
    public void onReportPostClicked(Long postId) {
        showReportDialog();
    }

    private void downloadToShare(int typeOfShare, boolean downloadOnly) {
        DownloadableView downloadableView = null;
        // Only video holders expose a download view; for other holders nothing is shared.
        if (basePostContentHolder instanceof VideoContentHolder) {
            VideoContentHolder videoContentHolder = (VideoContentHolder) basePostContentHolder;
            downloadableView = videoContentHolder.getDownloadView();
            mPostActionHandler.shareOnDownload(mPost, typeOfShare,
                    downloadOnly, new ShareListener(this), downloadableView);
        }
    }

    private void sendShareFBRequest() {
        mPostActionHandler.sharePostIfDownloaded(mPost, 1,
                new ShareListener(this));
    }

    private void sendShareOtherAppRequest() {
        mPostActionHandler.sharePostIfDownloaded(mPost, 2,
                new ShareListener(this));
    }

    @Override
    public void onDeleteClicked(Long postId) {
        // The delete event is broadcast before the delete request is made, and the screen then
        // closes.
        EventBus.getDefault().post(new PostDeleteEvent(postId));
        mPostActionHandler.deleteMyPost(mPost);
        finish();
    }
}
