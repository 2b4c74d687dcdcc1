/*
 * Shows the trending posts feed with pull-to-refresh, endless scrolling and an optional
 * trending-tags header, and passes post actions and tag trends to an injected presenter. Loading
 * waits until the page is visible or is the start page; on most devices it reads stored posts
 * first, then requests the "autoTrending" feed as a first session, while Android Go devices read
 * storage only. Network results arrive as TrendingFeedPostEvent on the main thread and SetPostTask
 * writes them into the adapter, reporting back through onOffsetChange to move mOffset on or show
 * the empty view. isRequestInProcess keeps one feed request in flight, and isNetworkReqRequired
 * picks network or storage for the next scrolled page.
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
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.adapters.AdMissedListener;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.OffsetListener;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.adapters.RecyclerChildStateChangeListener;
import in.calvirio.naijadiary.common.adapters.SetPostTask;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.PostDeleteEvent;
import in.calvirio.naijadiary.common.managers.network.events.TrendingFeedPostEvent;
import in.calvirio.naijadiary.common.managers.network.events.UserBlockedEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dashboard.adapters.TrendingTagAdapter;
import in.calvirio.naijadiary.dashboard.contract.TrendingFeedContract;
import in.calvirio.naijadiary.dm.ItemClickListener;
import in.calvirio.naijadiary.post.data.model.TagTrendingContainer;
import in.calvirio.naijadiary.post.data.model.TagTrendingEntity;

import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendingFeedFragment extends BaseUIDaggerFragment implements
        SwipeRefreshLayout.OnRefreshListener, ListContentView, AdMissedListener,
        OffsetListener, PostActionListener, NetworkRequestCallback, TrendingFeedContract.View
        , ItemClickListener<TagTrendingEntity> {

    private RecyclerView rvList;
    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * Start of the next page, updated from each nonzero offset a SetPostTask reports and reset to
     * 0 when a refresh replaces the list.
     */
    private int mOffset;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private PostAdapter mPostAdapter;
    /**
     * True once a network result or failure makes the network the source for further scrolled
     * pages; false means pages are read from storage.
     */
    private boolean isNetworkReqRequired;
    /**
     * Set while a feed request is outstanding so fetchPosts sends no second one; cleared on result
     * or failure.
     */
    private boolean isRequestInProcess;
    /**
     * Cleared by loadFragment so the initial load runs only once whatever mix of visibility and
     * lifecycle callbacks arrives.
     */
    private boolean isFirstTimeLoad = true;
    /**
     * Records a visibility hint that arrived before the fragment could load, for onAttach and
     * onActivityCreated to act on.
     */
    private boolean isFragVisible;
    /**
     * Read from the "start_page" argument; a start page loads in onActivityCreated without waiting
     * to be shown.
     */
    private boolean isStartPage;
    /**
     * True from startFreshSession until the first network result or failure; while set, the
     * offline result triggers the "autoTrending" request and onRefresh is ignored.
     */
    private boolean isLoadingFirstSession;

    /**
     * onCreateView hands this view to the presenter, so it must be injected before then.
     */
    @Inject
    protected TrendingFeedContract.Presenter mPresenter;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new TrendingFeedFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return rvList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.mPresenter.takeView(this);
        EventBus.getDefault().register(this);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        rvList = (RecyclerView) view.findViewById(R.id.recycler_view);

        setUpRecyclerView();
        mSwipeRefresh.setOnRefreshListener(this);
        // The spinner runs until the first result, failure or offset callback turns it off;
        // onTrendingFeed also uses it to tell a replacing load from a page append.
        mSwipeRefresh.setRefreshing(true);
        setContentView(view);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean gives false when the key is missing.
            isStartPage = bundle.getBoolean("start_page");
        }
        // setUserVisibleHint can arrive before the fragment is attached. It then only records
        // isFragVisible, and the load happens once attached and its view exists.
        if (isFragVisible && isFirstTimeLoad && !isStartPage && getView() != null) {
            loadFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that cannot load now, because the fragment is detached, already loaded or is the
        // start page, only sets isFragVisible.
        if (isVisibleToUser) {
            if (isAdded() && isFirstTimeLoad && !isStartPage) {
                loadFragment();
            } else {
                isFragVisible = true;
            }
        }
    }

    private void loadFragment() {
        // Cleared before loading so later hints or lifecycle calls cannot start a second initial
        // load.
        isFirstTimeLoad = false;
        if (!GlobalUtils.isAndroidGO(getContext())) {
            startFreshSession();
        } else {
            fetchOffline();
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The start page loads as soon as the activity exists; other pages load here only if they
        // were already shown before this point.
        if (isStartPage || (isFragVisible && isFirstTimeLoad)) {
            loadFragment();
        }
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);

        // Missed ads are forwarded to the presenter through onAdMissed.
        mPostAdapter = new PostAdapter(getActivity(), this, true, "TrendingFeedPost",
                this::onAdMissed);


        rvList.setAdapter(mPostAdapter);
        mScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            // Uses the network when it is already the source, else the next stored page; the
            // footer is shown first as a loading indicator.
            @Override
            public void onLoadMore(int page) {
                mPostAdapter.enableFooter(true);
                if (isNetworkReqRequired) {
                    fetchPosts(false);
                } else {
                    fetchOffline();
                }
            }
        };
        mScrollListener.reset();
        rvList.addOnScrollListener(mScrollListener);
        mPostAdapter.setScrollListener(mScrollListener);
        final RecyclerChildStateChangeListener recyclerChildStateChangeListener =
                new RecyclerChildStateChangeListener(getActivity());
        mPostAdapter.setChildStateListener(recyclerChildStateChangeListener);
        rvList.addOnChildAttachStateChangeListener(recyclerChildStateChangeListener);
        new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), rvList, linearLayoutManager, mPostAdapter);
    }

    private void startFreshSession() {
        // The flag makes onOffsetChange follow the stored-posts read with a network request,
        // whatever that read returns.
        isLoadingFirstSession = true;
        fetchOffline();
    }

    private void firstSessionLoaded() {
        isLoadingFirstSession = false;
    }

    /**
     * Feed type: "autoTrending" during the first session, otherwise "trendingTop" for a pull
     * refresh and "trendingBot" for a scrolled page. The request is skipped when detached or when
     * one is already in flight.
     */
    private void fetchPosts(boolean isPullRefresh) {
        if (isAdded() && !isRequestInProcess) {
            isRequestInProcess = true;
            final String feedType;
            if (isLoadingFirstSession) {
                feedType = "autoTrending";
            } else {
                feedType = isPullRefresh ? "trendingTop" : "trendingBot";
            }
            RequestMessage requestMessage = RequestCreator.getInstance().getTrendingFeedRequest(feedType,
                    isPullRefresh);
            requestMessage.setRequestCallback(this);
            requestMessage.setTimedOutRequest(true);
            requestMessage.send(getActivity());
        }
        // Tag trends are refetched on every refresh-style call, even when the post request above
        // was skipped.
        if (isPullRefresh) {
            mPresenter.fetchLatestTrends();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrendingFeed(final TrendingFeedPostEvent event) {
        if (!isAdded()) {
            return;
        }
        // After any network result the network stays the source for later pages.
        isNetworkReqRequired = true;
        isRequestInProcess = false;

        if (isLoadingFirstSession) {
            firstSessionLoaded();
        }
        mPostAdapter.setCanShowAds(true);
        hideErrorView();

        final List<Long> ids = event.getReceivedPostIds();

        // A running spinner means this result should replace the list: the adapter is emptied and
        // the offset goes back to 0, unless the result is empty, in which case the current posts
        // stay and only the footer is hidden.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
            if (ids.isEmpty()) {
                mPostAdapter.enableFooter(false);
                return;
            }
            mPostAdapter.emptyAdapter();
            mScrollListener.reset();
            mOffset = 0;
        }
        SetPostTask setPostTask = new SetPostTask(getActivity(), mPostAdapter, ids, GeneralConstants.POST_TRENDING);
        setPostTask.setOffset(mOffset, this);
        // The limit covers exactly the received ids, e.g. offset 20 with 10 ids gives limit 30.
        setPostTask.setLimit(mOffset + ids.size());
        setPostTask.setOffline(false);
        setPostTask.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlocked(UserBlockedEvent userBlockedEvent) {
        // Redraws every row when the user in the event is now blocked or hidden.
        if (userBlockedEvent.getBlockedUser().getIsBlockedOrHidden()) {
            mPostAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostDeleteEvent(PostDeleteEvent postDeleteEvent) {
        mPostAdapter.removePost(postDeleteEvent.getPostId());
    }

    @Override
    public void onPublishSuccess() {
        if (!isAdded()) {
            return;
        }
        // Stores when a trending feed request last succeeded.
        TrackerUtil.setTrendingFeedRequestTime(getContext());
    }

    @Override
    public void onRequestFail(String errorMessage) {
        if (!isAdded()) {
            return;
        }
        isRequestInProcess = false;
        CustomToast.errorText(getActivity(), errorMessage);
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        // During the first session the failure just ends the session and keeps the stored posts;
        // if the network is already the source, or on an Android Go device, a load-more footer is
        // offered and the network stays the source; otherwise the next stored page is read
        // instead.
        if (isLoadingFirstSession) {
            firstSessionLoaded();
        } else if (isNetworkReqRequired || GlobalUtils.isAndroidGO(getContext())) {
            mPostAdapter.enableLoadMoreFooter(true);
            isNetworkReqRequired = true;
        } else {
            fetchOffline();
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while the first session is loading, since that session's own refresh-style
        // request is pending.
        if (!isLoadingFirstSession) {
            mSwipeRefresh.setRefreshing(true);
            mPostAdapter.enableFooter(false);
            // Stays false until a result or failure settles the source again.
            isNetworkReqRequired = false;
            fetchPosts(true);
        }
    }


    private void fetchOffline() {
        final int limit = mOffset + 20;
        // No ids means stored trending posts are read, 20 at a time.
        final SetPostTask setTrendingFeedTask = new SetPostTask(getActivity(), mPostAdapter, null,
                GeneralConstants.POST_TRENDING);
        setTrendingFeedTask.setOffset(mOffset, this);
        setTrendingFeedTask.setLimit(limit);
        setTrendingFeedTask.setOffline(true);
        setTrendingFeedTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPostAdapter != null) {
            mPostAdapter.notifyVisibleItems();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onOffsetChange(int offset, Object item, boolean isOffline) {
        if (!isAdded()) {
            return;
        }
        // During the first session the stored-posts read has just finished: the spinner is shown
        // and, after 200 ms, "autoTrending" is requested as a refresh, so onTrendingFeed replaces
        // the list with the network result.
        if (isLoadingFirstSession) {
            mSwipeRefresh.setRefreshing(true);
            new Handler().postDelayed(() ->
                    fetchPosts(true), 200);
        } else {
            // Offset 0 ends paging; if nothing was ever loaded (mOffset still 0) the empty view is
            // shown with a retry that runs onRefresh.
            if (offset == 0) {
                mPostAdapter.enableFooter(false);
                if (this.mOffset == 0) {
                    showErrorView(R.drawable.ic_no_post, new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            onRefresh();
                        }
                    }, getString(R.string.retry_text));
                }
            } else {
                this.mOffset = offset;
            }
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void populateTagTrending(TagTrendingContainer tagTrendingContainer) {
        showTagTrending(tagTrendingContainer);
    }

    private void showTagTrending(TagTrendingContainer tagTrendingContainer) {
        // Only "variant-1" and "variant-2" build a header; a null or any other variant leaves the
        // header as it was.
        if (tagTrendingContainer.getVariant() == null) {
            return;
        }
        if (!tagTrendingContainer.getVariant().equals("variant-1")
                && !tagTrendingContainer.getVariant().equals("variant-2")) {
            return;
        }
        View tagTrendView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_tag_trending, null);
        RecyclerView tagTrendRecyclerView = tagTrendView.findViewById(R.id.recycler_view);
        FlowLayout tagTrendFlowLayout = (FlowLayout) tagTrendView.findViewById(R.id.fl_tag_chips);
        // "variant-1" shows the tags as a horizontal list; "variant-2" adds one chip per tag to a
        // flow layout, each opening that tag when clicked.
        if (tagTrendingContainer.getVariant().equals("variant-1")) {
            tagTrendFlowLayout.setVisibility(View.GONE);
            tagTrendRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            TrendingTagAdapter trendingTagAdapter = new TrendingTagAdapter(this);
            trendingTagAdapter.addData(tagTrendingContainer.getTagEntityList());
            tagTrendRecyclerView.setLayoutManager(linearLayoutManager);
            tagTrendRecyclerView.setAdapter(trendingTagAdapter);
        } else if (tagTrendingContainer.getVariant().equals("variant-2")) {
            tagTrendRecyclerView.setVisibility(View.GONE);
            tagTrendFlowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tagTrendingContainer.getTagEntityList().size(); i++) {
                final TagTrendingEntity tagTrendingEntity = tagTrendingContainer.getTagEntityList().get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_trending_tag_chip, null);
                TextView tagName = view.findViewById(R.id.tv_tag_name);
                view.setOnClickListener(view1 -> onItemClicked(tagTrendingEntity));
                tagName.setText(tagTrendingEntity.getTagName());
                tagTrendFlowLayout.addView(view);
            }
        }
        mPostAdapter.setHeaderView(tagTrendView);
    }

    @Override
    public void onItemClicked(TagTrendingEntity tagTrendingEntity) {
        // Opens the tag's screen, passing "Tag Trending" as the source.
        NavigationUtils.startTagActivity(getActivity(), tagTrendingEntity.getTagId(),
                "Tag Trending");
    }

    /**
     * Post actions from the adapter go unchanged to the presenter.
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

    @Override
    public void onBlurImageShown(long postId) {
        mPresenter.trackBlurImageShown(postId);
    }

    @Override
    public void refreshPost(Post post) {
        // Swaps the changed post into the adapter so its row redraws.
        mPostAdapter.updatePost(post);
    }

    @Override
    public void onAdMissed() {
        mPresenter.onAdMissed();
    }
}
