/*
 * Shows a paginated, pull-to-refresh list of the latest posts for one tag, whose id comes from the
 * fragment arguments. The first load runs once: right after activity creation on the start page,
 * and otherwise when the page first becomes visible, through either setUserVisibleHint or
 * onAttach. Network pages are requested through RequestCreator and handled in getTagLatestPosts.
 * SetPostTask turns post ids, or stored posts, into adapter rows and reports back through
 * onOffsetChange with the new offset and cursor item. On Android Go, or after a first network
 * failure, posts are read from local storage. The isNetworkReqRequired flag decides which source
 * endless scrolling uses, and post actions are forwarded to the injected presenter.
 */
package in.calvirio.naijadiary.bucketsAndTags.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagLatestPostContract;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.adapters.AdMissedListener;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.OffsetListener;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.adapters.RecyclerChildStateChangeListener;
import in.calvirio.naijadiary.common.adapters.SetPostTask;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.TagLatestPost;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.PostDeleteEvent;
import in.calvirio.naijadiary.common.managers.network.events.TagLatestPostEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagLatestPostFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener, TagLatestPostContract.View, ListContentView, AdMissedListener, OffsetListener, PostActionListener, NetworkRequestCallback {

    @Inject
    protected TagLatestPostContract.Presenter mPresenter;

    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView rvList;

    private PostAdapter mPostAdapter;

    private SetPostTask setPostTask;

    /**
     * Network paging cursor: the last item SetPostTask reported, which is passed to
     * getTagLatestPosts. Null requests the first page.
     */
    private TagLatestPost mLastTagLatestPost;

    private long mTagId;
    /**
     * Count of posts already shown. It is the start index for the next SetPostTask and is reset to
     * 0 on refresh.
     */
    private int mOffset;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private boolean isStartPage;
    /**
     * Records that the page became visible before the fragment was added, so that onAttach can
     * start the deferred first load.
     */
    private boolean isFragVisible;
    /**
     * Cleared by loadFragment so that the first load runs once. It is set back to true when an
     * event or a failure is not handled on screen while the list is still empty.
     */
    private boolean isFirstTimeLoad = true;
    /**
     * False until a network page has arrived or a failure has made the network the only choice. It
     * decides whether scrolling fetches from the network or from local storage.
     */
    private boolean isNetworkReqRequired;

    /**
     * Guards fetchPosts against overlapping requests and is cleared when a matching event or any
     * failure arrives.
     */
    private boolean isRequestInProcess;

    /**
     * Kept so that onDestroy can detach this fragment's callback from a request that is still in
     * flight.
     */
    private RequestMessage mNetworkRequest;

    /**
     * A null bundle leaves the arguments unset, so mTagId stays 0 and isStartPage stays false.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new TagLatestPostFragment();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Attaches the presenter before building views and shows the refresh spinner at once. The
     * first result, failure or empty page stops the spinner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresenter.takeView(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false; setContentView is what places it into the base
        // fragment's wrapper.
        View child = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);
        mSwipeRefresh = child.findViewById(R.id.swipe_container);
        rvList = child.findViewById(R.id.rv_list);
        setUpRecyclerView();
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setRefreshing(true);
        setContentView(child);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTagId = bundle.getLong("tag_id");
            isStartPage = bundle.getBoolean("start_page");
        }
        // Arguments are read before this check so that mTagId is set. The check covers
        // setUserVisibleHint(true) arriving before the fragment was added.
        if (isFragVisible && isFirstTimeLoad && !isStartPage) {
            loadFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is already added, this loads at once and returns without setting
        // isFragVisible. Otherwise it only records visibility for onAttach. The start page never
        // loads through this path.
        if (isVisibleToUser) {
            if (isAdded() && isFirstTimeLoad && !isStartPage) {
                loadFragment();
                return;
            }
            isFragVisible = true;
        }
    }

    /**
     * Clears isFirstTimeLoad before fetching so that repeated visibility changes cannot start a
     * second first load. Android Go devices start from local storage instead of the network.
     */
    private void loadFragment() {
        isFirstTimeLoad = false;
        if (GlobalUtils.isAndroidGO(getContext())) {
            fetchOffline();
        } else {
            fetchPosts();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The start page loads as soon as the activity exists, regardless of visibility hints.
        if (isStartPage) {
            loadFragment();
        }
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        mPostAdapter = new PostAdapter(getActivity(), this, false, "TagLatestPost", this::onAdMissed);
        rvList.setAdapter(mPostAdapter);
        // Shows the loading footer and then pulls the next page from the source chosen by
        // isNetworkReqRequired. Offline reads continue at mOffset; network reads continue from
        // mLastTagLatestPost.
        mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                mPostAdapter.enableFooter(true);
                if (isNetworkReqRequired)
                    fetchPosts();
                else
                    fetchOffline();
            }
        };
        mScrollListener.reset();
        rvList.addOnScrollListener(mScrollListener);

        mPostAdapter.setScrollListener(mScrollListener);
        RecyclerChildStateChangeListener mChildStateChangeListener = new RecyclerChildStateChangeListener(getActivity());
        mPostAdapter.setChildStateListener(mChildStateChangeListener);
        rvList.addOnChildAttachStateChangeListener(mChildStateChangeListener);

        // Add Active view calculator
        new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), rvList, layoutManager, mPostAdapter);
    }

    /**
     * Sends at most one request at a time, and calls made while one is pending are dropped rather
     * than queued. The request is time-limited and reports failure to onRequestFail.
     */
    private void fetchPosts() {
        if (!isRequestInProcess) {
            isRequestInProcess = true;
            mNetworkRequest = RequestCreator.getInstance().getTagLatestPosts(mTagId, mLastTagLatestPost);
            mNetworkRequest.setRequestCallback(this);
            mNetworkRequest.setTimedOutRequest(true);
            mNetworkRequest.send(getActivity());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTagLatestPosts(TagLatestPostEvent tagLatestPostEvent) {
        // Accepts only events for this tag while the fragment is resumed. SetPostTask adds rows
        // from mOffset up to mOffset plus the number of received ids: offset 20 with 10 ids gives
        // a limit of 30.
        if (tagLatestPostEvent.getTagId() == mTagId && isAdded() && isResumed()) {
            if (mSwipeRefresh.isRefreshing())
                mSwipeRefresh.setRefreshing(false);

            isNetworkReqRequired = true;
            hideErrorView();
            List<Long> postIds = tagLatestPostEvent.getPostIds();
            setPostTask = new SetPostTask(getActivity(), mPostAdapter, postIds, GeneralConstants.POST_TAG_LATEST);
            setPostTask.setTagId(mTagId);
            setPostTask.setOffset(mOffset, this);
            setPostTask.setLimit(mOffset + postIds.size());
            setPostTask.setOffline(false);
            setPostTask.execute();
            isRequestInProcess = false;
        } else if (mPostAdapter != null && mPostAdapter.getPostCount() == 0) {
            isFirstTimeLoad = true;
            isRequestInProcess = false;
        } else if (tagLatestPostEvent.getTagId() == mTagId) {
            isRequestInProcess = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostDeleteEvent(PostDeleteEvent postDeleteEvent) {
        mPostAdapter.removePost(postDeleteEvent.getPostId());
    }

    @Override
    public void onRequestFail(String errorMsg) {
        // Errors are shown to the user only while the fragment is resumed.
        if (isAdded() && isResumed()) {
            isRequestInProcess = false;
            CustomToast.errorText(getActivity(), errorMsg);
            if (mSwipeRefresh.isRefreshing())
                mSwipeRefresh.setRefreshing(false);
            // fall back to stored posts once, otherwise show the 'load more' footer
            if (!isNetworkReqRequired && !GlobalUtils.isAndroidGO(getContext()))
                fetchOffline();
            else {
                // The load-more footer lets the user retry, and from then on scrolling uses the
                // network path.
                mPostAdapter.enableLoadMoreFooter(true);
                isNetworkReqRequired = true;
            }
        } else {
            // Off screen, the failure is silent, and an empty list re-arms the first load.
            isRequestInProcess = false;
            if (mPostAdapter != null && mPostAdapter.getPostCount() == 0) {
                isFirstTimeLoad = true;
                isRequestInProcess = false;
            }
        }
    }

    /**
     * Clears the rows, footer, scroll state, cursor and offset before fetching, so the first page
     * is requested from scratch. Resetting isNetworkReqRequired lets a failure fall back to local
     * storage once more.
     */
    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);
        mPostAdapter.emptyAdapter();
        mPostAdapter.enableFooter(false);
        mScrollListener.reset();
        mLastTagLatestPost = null;
        mOffset = 0;
        isNetworkReqRequired = false;
        fetchPosts();
    }

    private void fetchOffline() {
        // Reads up to 20 stored posts beyond the current offset: offset 40 gives a limit of 60. No
        // post ids are passed, so the task runs in offline mode.
        int limit = mOffset + 20;
        setPostTask = new SetPostTask(getActivity(), mPostAdapter, null, GeneralConstants.POST_TAG_LATEST);
        setPostTask.setTagId(mTagId);
        setPostTask.setOffset(mOffset, this);
        setPostTask.setLimit(limit);
        setPostTask.setOffline(true);
        setPostTask.execute();
    }

    @Override
    public void onPublishSuccess() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPostAdapter != null) {
            mPostAdapter.notifyVisibleItems();
        }
    }

    /**
     * Detaches the request callback and cancels the task so that neither calls back into this
     * fragment after destruction, then drops the presenter and unregisters the EventBus
     * subscription made in onCreate.
     */
    @Override
    public void onDestroy() {
        if (mNetworkRequest != null)
            mNetworkRequest.setRequestCallback(null);
        if (setPostTask != null)
            setPostTask.cancel(true);
        mPresenter.dropView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * SetPostTask reports here with the new total offset, the last item it placed and whether the
     * rows came from local storage.
     */
    @Override
    public void onOffsetChange(int offset, Object item, boolean isOffline) {
        // A null item keeps the previous cursor, so the next network page still continues from
        // it.
        if (item != null)
            mLastTagLatestPost = (TagLatestPost) item;
        // Offset 0 means the task produced no posts. The empty view or refresh only applies when
        // the list was also empty; on Android Go, when the empty page came from local storage, it
        // refreshes from the network instead.
        if (offset == 0) {
            // No rows came back, so the loading footer is hidden.
            mPostAdapter.enableFooter(false);
            if (mOffset == 0) {
                if (isOffline && GlobalUtils.isAndroidGO(getContext())) {
                    onRefresh();
                } else {
                    showErrorView(R.drawable.ic_no_post, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    }, getString(R.string.retry_text));
                }
            }
        } else
            mOffset = offset;
        // Every outcome, including an empty page, stops the spinner that onCreateView or onRefresh
        // started.
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Adapter post actions pass to the presenter unchanged. refreshPost is how an updated post
     * comes back into the adapter.
     */
    @Override
    public void onShareClicked(long postId){
        mPresenter.onShareClicked(postId);
    }

    @Override
    public void onLikeClicked(long postId, boolean isLike) {
        mPresenter.onLikeClicked(postId, isLike);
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
        mPostAdapter.updatePost(post);
    }

    @Override
    public void onAdMissed() {
        mPresenter.onAdMissed();
    }
}
