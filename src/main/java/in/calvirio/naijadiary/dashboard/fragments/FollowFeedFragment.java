/*
 * Shows a paged feed of posts from followed users, with a horizontal strip of followed users as
 * the list header. Loading begins on first visibility, or in onActivityCreated for the start page,
 * by reading cached posts through SetPostTask. That task reports back through onOffsetChange,
 * which during the first session schedules the network request. Network pages arrive as
 * FollowFeedPostEvent on the EventBus and go through SetPostTask again. The flags
 * isLoadingFirstSession, isNetworkReqRequired and isRequestInProcess, with mOffset and
 * mLastFollowFeedPost, decide the source and request type of each page, and post actions and the
 * header list go through the injected presenter.
 */
package in.calvirio.naijadiary.dashboard.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.adapters.AdMissedListener;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.OffsetListener;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.adapters.RecyclerChildStateChangeListener;
import in.calvirio.naijadiary.common.adapters.SetPostTask;
import in.calvirio.naijadiary.common.adapters.UserListHorizontalAdapter;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.FollowFeedPost;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.FollowFeedPostEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dashboard.contract.FollowFeedContract;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFeedFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ListContentView, AdMissedListener, OffsetListener, PostActionListener, NetworkRequestCallback, FollowFeedContract.View {

    private PostAdapter mPostAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    private EndlessRecyclerOnScrollListener mScrollListener;
    /**
     * isNetworkReqRequired turns true once a network page arrives or a failure switches paging to
     * the network, and refresh sets it false. isLoadingFirstSession runs from startFreshSession
     * until the first network result or failure. isRequestInProcess keeps fetchPosts from sending
     * a second request.
     */
    private boolean isNetworkReqRequired, isLoadingFirstSession, isRequestInProcess;
    /**
     * Start position for the next SetPostTask page. Set from nonzero offsets reported to
     * onOffsetChange, and reset to 0 on refresh and on the first network result.
     */
    private int mOffset;
    /**
     * Paging cursor taken from onOffsetChange: null makes fetchPosts ask for "followTop", anything
     * else asks for "followBot" and is passed to the request builder.
     */
    private FollowFeedPost mLastFollowFeedPost;
    private RecyclerView rvList;
    private UserListHorizontalAdapter userListHoriAdapter;
    private ImageView seeMoreBtn, addMoreBtn;
    /**
     * Cleared by loadFragment, so later visibility hints do not start loading again.
     */
    private boolean isFirstTimeLoad = true;
    private boolean isFragVisible;
    /**
     * Read from the "start_page" argument in onAttach; a start page loads in onActivityCreated
     * without waiting for a visibility hint.
     */
    private boolean isStartPage;


    @Inject
    FollowFeedContract.Presenter mPresenter;

    public static Fragment newInstance(Bundle bundle) {
        FollowFeedFragment feedFragment = new FollowFeedFragment();
        if (bundle != null) feedFragment.setArguments(bundle);
        return feedFragment;
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return rvList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // takeView must come before setAdapterHeaderView, which calls mPresenter.getFollowingList;
        // results come back through setFollowingUsers and setSeeMoreView.
        mPresenter.takeView(this);
        EventBus.getDefault().register(this);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);

        mSwipeRefresh = contentView.findViewById(R.id.swipe_refresh_layout);
        rvList = contentView.findViewById(R.id.rv_list);
        // Must run before setAdapterHeaderView, because the header is set on the mPostAdapter
        // built here.
        setUpRecyclerView();

        setAdapterHeaderView();

        mSwipeRefresh.setOnRefreshListener(this);
        // The spinner stays on until onOffsetChange, a network page or onRequestFail turns it off.
        mSwipeRefresh.setRefreshing(true);
        setContentView(contentView);
        return root;

    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        mPostAdapter = new PostAdapter(getActivity(), this, false, "FollowFeed", () -> onAdMissed());
        rvList.setAdapter(mPostAdapter);
        // Load-more shows the adapter footer, then pages from the network once network data has
        // arrived, and from the cache otherwise.
        mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                mPostAdapter.enableFooter(true);
                if (isNetworkReqRequired) {
                    fetchPosts();
                } else {
                    fetchOffline();
                }

            }
        };
        mScrollListener.setPreviousTotal(2);
        mScrollListener.reset();
        // Paging stays off until firstSessionLoaded enables it, so scrolling during the first
        // session cannot start a page load.
        mScrollListener.setEnabled(false);
        rvList.addOnScrollListener(mScrollListener);
        mPostAdapter.setScrollListener(mScrollListener);
        // The same listener instance goes to the adapter and to the list's child attach and detach
        // events.
        RecyclerChildStateChangeListener recyclerChildStateChangeListener = new RecyclerChildStateChangeListener(getActivity());
        mPostAdapter.setChildStateListener(recyclerChildStateChangeListener);
        rvList.addOnChildAttachStateChangeListener(recyclerChildStateChangeListener);
        new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), rvList, layoutManager, mPostAdapter);

    }

    private void setAdapterHeaderView() {
        View headerView = mLayoutInflator.inflate(R.layout.item_list_horizontal_circles, null, false);
        RecyclerView recyclerViewHeader = headerView.findViewById(R.id.rv_list);


        LinearLayoutManager userLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        seeMoreBtn = headerView.findViewById(R.id.see_more_btn);
        addMoreBtn = headerView.findViewById(R.id.add_more_btn);

        // Both buttons open screens tagged "FollowingFeedHeader"; setSeeMoreView decides which of
        // the two is visible.
        seeMoreBtn.setOnClickListener((view -> NavigationUtils.startSelfFollowersActivity(view.getContext(), "FollowingFeedHeader")));
        addMoreBtn.setOnClickListener((view -> NavigationUtils.startContactsActivity(view.getContext(), "FollowingFeedHeader")));

        recyclerViewHeader.setLayoutManager(userLayoutManager);
        userListHoriAdapter = new UserListHorizontalAdapter(getContext(), "FollowingFeedHeader");
        recyclerViewHeader.setAdapter(userListHoriAdapter);
        mPresenter.getFollowingList();
        mPostAdapter.setHeaderView(headerView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isStartPage = bundle.getBoolean("start_page");
        }
        // A visible hint that arrived before attach was recorded in isFragVisible, so the deferred
        // load runs from onActivityCreated, once the views exist, as does the start page.
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The start page is excluded because onActivityCreated loads it.
            if (isAdded() && isFirstTimeLoad && !isStartPage) {
                loadFragment();
            } else {
                isFragVisible = true;
            }
        }
    }


    /**
     * When GlobalUtils.isAndroidGO is true, only cached posts are read and no first session
     * starts. Otherwise the path is: startFreshSession, fetchOffline, then onOffsetChange, which
     * calls fetchPosts with "autoFollow" 300 ms later.
     */
    private void loadFragment() {
        isFirstTimeLoad = false;
        if (!GlobalUtils.isAndroidGO(this.getContext())) {
            startFreshSession();
        } else {
            fetchOffline();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isStartPage) {
            loadFragment();
        } else if (isFragVisible && isFirstTimeLoad) {
            loadFragment();
        }
    }

    /**
     * The session starts with a cache read, so stored posts show while the network request is
     * pending.
     */
    private void startFreshSession() {
        isLoadingFirstSession = true;
        fetchOffline();
    }

    private void firstSessionLoaded() {
        isLoadingFirstSession = false;
        mScrollListener.setEnabled(true);
    }


    /**
     * Skipped when the fragment is detached or a request is already pending. Type examples: during
     * the first session "autoFollow"; after a refresh, with no cursor, "followTop"; after a page
     * reported an item, "followBot". Failures reach onRequestFail through this callback.
     */
    private void fetchPosts() {
        if (isAdded() && !isRequestInProcess) {
            String type = isLoadingFirstSession ? "autoFollow" :
                    (mLastFollowFeedPost == null ? "followTop" : "followBot");

            isRequestInProcess = true;
            RequestMessage request = RequestCreator.getInstance().getFollowFeedRequest(type, mLastFollowFeedPost);
            request.setRequestCallback(this);
            request.setTimedOutRequest(true);
            request.send(getActivity());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFollowFeedPosts(FollowFeedPostEvent followFeedPostEvent) {

        if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
        // From here on, load-more pages come from the network.
        isNetworkReqRequired = true;
        hideErrorView();
        boolean isAddedToTop = false;

        // The first network result goes to the top of the list, paging turns on and the offset
        // restarts at 0.
        if (isLoadingFirstSession) {
            isAddedToTop = true;
            firstSessionLoaded();
            mOffset = 0;
        }

        List<Long> postIdList = followFeedPostEvent.getReceivedPostIds();
        SetPostTask setPostTask = new SetPostTask(getActivity(), mPostAdapter, postIdList, GeneralConstants.POST_FOLLOW_FEED);
        setPostTask.setOffset(mOffset, this);
        // The limit covers exactly the received ids: offset 20 with 10 ids gives limit 30.
        setPostTask.setLimit(mOffset + postIdList.size());
        setPostTask.setOffline(false);
        setPostTask.setAddToTop(isAddedToTop);
        setPostTask.execute();
        // Cleared as soon as the task starts, not when it finishes.
        isRequestInProcess = false;

    }

    @Override
    public void onRequestFail(String postError) {
        // In the first session a failure only turns paging on and keeps any cached posts.
        // Otherwise a regular device still in cache mode falls back to the next cached page. An
        // Android Go device, or one already in network mode, shows the load-more footer and marks
        // later pages as network.
        if (isAdded()) {
            isRequestInProcess = false;
            CustomToast.errorText(getActivity(), postError);
            if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
            if (isLoadingFirstSession) {
                firstSessionLoaded();
            } else {
                if (!isNetworkReqRequired) {
                    if (!GlobalUtils.isAndroidGO(this.getContext())) {
                        fetchOffline();
                    } else {
                        mPostAdapter.enableLoadMoreFooter(true);
                        isNetworkReqRequired = true;
                    }
                } else {
                    mPostAdapter.enableLoadMoreFooter(true);
                    isNetworkReqRequired = true;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while the first session loads. It clears the list, cursor and offset and sets
        // network mode off, so fetchPosts sends "followTop"; the header list is reloaded too.
        if (!isLoadingFirstSession) {
            mSwipeRefresh.setRefreshing(true);
            mPostAdapter.emptyAdapter();
            mPostAdapter.enableFooter(false);
            mScrollListener.reset();
            mLastFollowFeedPost = null;
            mOffset = 0;
            isNetworkReqRequired = false;
            fetchPosts();
            mPresenter.getFollowingList();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only this id is handled; clicks from any other view do nothing.
        if (id == R.id.ll_following_container) {
            NavigationUtils.startSelfFollowersActivity(getContext(), "FollowingFeedHeader");
        }
    }

    private void fetchOffline() {
        // Each cached page asks for 20 more posts: offset 40 gives limit 60. The task gets no id
        // list and is marked offline.
        int limit = mOffset + 20;
        SetPostTask setPostTask = new SetPostTask(getActivity(), mPostAdapter, null, GeneralConstants.POST_FOLLOW_FEED);
        setPostTask.setOffset(mOffset, this);
        setPostTask.setLimit(limit);
        setPostTask.setOffline(true);
        setPostTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPostAdapter != null)
            mPostAdapter.notifyVisibleItems();

    }

    @Override
    public void onDestroy() {
        // Pairs with the takeView and register calls in onCreateView.
        mPresenter.dropView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onOffsetChange(int offset, Object item, boolean isOffline) {
        if (isAdded()) {
            // During the first session the reported offset and item are not stored; the spinner
            // stays on, and fetchPosts runs 300 ms later on this thread's looper.
            if (isLoadingFirstSession) {
                mSwipeRefresh.setRefreshing(true);
                new Handler().postDelayed(this::fetchPosts, 300);
                return;
            }
            if (item != null)
                mLastFollowFeedPost = (FollowFeedPost) item;
            // An offset of 0 means the page added nothing, so the footer is hidden, and an empty
            // list shows the empty state with a retry that calls onRefresh.
            if (offset == 0) {
                mPostAdapter.enableFooter(false);

                if (mPostAdapter.getPostCount() == 0) {
                    showErrorView(R.drawable.ic_no_post, v -> onRefresh(), getString(R.string.retry_text));
                }
            } else {
                mOffset = offset;
            }

            if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Each post action is forwarded to the presenter by post id.
     */
    @Override
    public void onShareClicked(long postId) {
        mPresenter.onShareClicked(postId);
    }

    @Override
    public void onLikeClicked(long postId, boolean isLiked) {
        mPresenter.onLikeClicked(postId, isLiked);
    }

    @Override
    public void onSaveClicked(long postId, boolean isSaved) {
        mPresenter.onSaveClicked(postId, isSaved);
    }

    @Override
    public void onRemoveTagClicked(long postId) {
        mPresenter.onRemoveTagClicked(postId);
    }

    /**
     * Called by the presenter to replace one post in the adapter.
     */
    @Override
    public void refreshPost(Post post) {
        mPostAdapter.updatePost(post);
    }

    @Override
    public void onAdMissed() {
        mPresenter.onAdMissed();
    }

    @Override
    public void onPublishSuccess() {
    }

    @Override
    public void setFollowingUsers(List<? extends User> userList) {
        userListHoriAdapter.setContent(userList);
    }

    /**
     * Exactly one of the two header buttons is visible at a time.
     */
    @Override
    public void setSeeMoreView(boolean isShow) {
        if (isShow) {
            seeMoreBtn.setVisibility(View.VISIBLE);
            addMoreBtn.setVisibility(View.GONE);
        } else {
            addMoreBtn.setVisibility(View.VISIBLE);
            seeMoreBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBlurImageShown(long postId) {
        mPresenter.trackBlurImageShown(postId);
    }

}
