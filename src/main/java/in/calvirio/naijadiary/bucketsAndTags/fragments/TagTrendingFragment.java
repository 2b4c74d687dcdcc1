/*
 * Shows the trending posts for one tag, filled either from a network request or from locally
 * stored posts. The first load runs once, and on Android Go devices it reads offline instead of
 * calling the network. A network page arrives as a TagTrendingPostEvent holding post ids. A
 * SetPostTask then binds those posts into the PostAdapter and reports back through onOffsetChange,
 * which advances mOffset and stores the last row as the cursor for the next request. Offline loads
 * use the same task without ids, in steps of 20. Post actions from the adapter are forwarded to
 * the injected presenter, which is attached in onCreateView and detached in onDestroy, and
 * EventBus listening spans onCreate to onDestroy.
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
import in.calvirio.naijadiary.bucketsAndTags.contract.TagTrendingContract;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.adapters.AdMissedListener;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.OffsetListener;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.adapters.RecyclerChildStateChangeListener;
import in.calvirio.naijadiary.common.adapters.SetPostTask;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.TagTrendingPost;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.PostDeleteEvent;
import in.calvirio.naijadiary.common.managers.network.events.TagTrendingPostEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagTrendingFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener,
        TagTrendingContract.View,
        ListContentView, AdMissedListener, OffsetListener, PostActionListener,
        NetworkRequestCallback {

    @Inject
    protected TagTrendingContract.Presenter mPresenter;
    private RecyclerView rvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private PostAdapter mPostAdapter;
    private long mTagId;
    /**
     * Count of rows loaded so far. It is used as the starting offset of the next SetPostTask and
     * stays 0 until onOffsetChange reports a positive value.
     */
    private int mOffset;
    /**
     * Last loaded row, passed to the network request as its page cursor. Null requests the first
     * page.
     */
    private TagTrendingPost mLastTagTrendingPost;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private boolean isFirstTimeLoad = true;
    /**
     * Chooses the source for load-more and for failure recovery. It starts false, is set to true
     * once any network page arrives, and is reset to false by onRefresh, so a failed refresh on a
     * non-Go device falls back to offline posts.
     */
    private boolean isNetworkReqRequired;
    private RequestMessage mNetworkRequest;
    private boolean isFragVisible;
    private boolean isStartPage;
    /**
     * Guards fetchPosts only. Offline loads do not check it.
     */
    private boolean isRequestInProcess;
    private SetPostTask setPostTask;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new TagTrendingFragment();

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresenter.takeView(this);

        View v = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);

        mSwipeRefresh = contentView.findViewById(R.id.swipe_refresh);
        rvList = contentView.findViewById(R.id.rv_list);

        setUpRecyclerView();
        mSwipeRefresh.setOnRefreshListener(this);
        // The spinner shows from creation until a result, a failure or an offset report turns it
        // off.
        mSwipeRefresh.setRefreshing(true);
        setContentView(contentView);
        return v;
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        mPostAdapter = new PostAdapter(getActivity(), this, false, "TagTrendingPost",
                this::onAdMissed);
        rvList.setAdapter(mPostAdapter);

        mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The footer is shown before the source is chosen, so it appears for both network
                // and offline loads.
                mPostAdapter.enableFooter(true);
                if (isNetworkReqRequired) {
                    fetchPosts();
                } else {
                    fetchOffline();
                }
            }
        };
        mScrollListener.reset();
        rvList.addOnScrollListener(mScrollListener);
        mPostAdapter.setScrollListener(mScrollListener);
        RecyclerChildStateChangeListener recyclerChildStateChangeListener = new RecyclerChildStateChangeListener(getActivity());
        mPostAdapter.setChildStateListener(recyclerChildStateChangeListener);
        rvList.addOnChildAttachStateChangeListener(recyclerChildStateChangeListener);


        SingleListViewItemActiveCalculator calculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(),
                rvList, layoutManager, mPostAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // getLong returns 0 when "tag_id" is missing.
        if (args != null) {
            mTagId = args.getLong("tag_id");
            isStartPage = args.getBoolean("start_page");
        }
        // Handles a visibility hint that arrived before attach: the hint only recorded
        // isFragVisible, and the deferred first load starts here.
        if (isFragVisible && isFirstTimeLoad && !isStartPage) {
            loadFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isAdded() && isFirstTimeLoad && !isStartPage) {
                loadFragment();
            } else {
                isFragVisible = true;
            }
        }
    }

    private void loadFragment() {
        isFirstTimeLoad = false;
        // Android Go devices start from stored posts. onOffsetChange falls back to the network
        // when that store is empty.
        if (GlobalUtils.isAndroidGO(getContext())) {
            fetchOffline();
        } else {
            fetchPosts();
        }
    }


    @Override
    public void onPublishSuccess() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isStartPage) {
            loadFragment();
        }
    }

    private void fetchPosts() {
        if (!isRequestInProcess) {
            isRequestInProcess = true;
            mNetworkRequest = RequestCreator.getInstance().getTagTrendingPosts(mTagId, mLastTagTrendingPost);
            mNetworkRequest.setRequestCallback(this);
            mNetworkRequest.setTimedOutRequest(true);
            mNetworkRequest.send(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTagTrendingPosts(TagTrendingPostEvent event) {
        // Results for other tags, or results that arrive while the fragment is not resumed, are
        // not bound to the list.
        if (event.getTagId() == mTagId && isAdded() && isResumed()) {
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            // From now on, load-more and failures use the network path.
            isNetworkReqRequired = true;
            hideErrorView();
            mPostAdapter.setCanShowAds(true);
            List<Long> postIdList = event.getPostIds();
            setPostTask = new SetPostTask(getActivity(), mPostAdapter, postIdList, GeneralConstants.POST_TAG_TRENDING);
            setPostTask.setTagId(mTagId);
            setPostTask.setOffset(mOffset, this);
            // The limit is the current offset plus the number of ids received. For example,
            // mOffset 20 with 10 ids gives a limit of 30.
            setPostTask.setLimit(mOffset + postIdList.size());
            setPostTask.setOffline(false);
            setPostTask.execute();
            // The flag is released once the task is started, not when it finishes binding.
            isRequestInProcess = false;
        } else {
            if (event.getTagId() == mTagId) {
                isRequestInProcess = false;
            }
            // Nothing has been loaded, so the next visibility change is allowed to run the first
            // load again.
            if (mPostAdapter != null && mPostAdapter.getPostCount() == 0) {
                isFirstTimeLoad = true;
                isRequestInProcess = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostDeleteEvent(PostDeleteEvent event) {
        // Delete events are not filtered by tag; every matching post id is removed from this list.
        mPostAdapter.removePost(event.getPostId());
    }

    @Override
    public void onRequestFail(String error) {
        if (isAdded() && isResumed()) {
            isRequestInProcess = false;
            CustomToast.errorText(getActivity(), error);
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            // When the network path is already active, or the device is Android Go, it only
            // re-enables the load-more footer. Otherwise the failed refresh or first load is
            // replaced by stored posts.
            if (isNetworkReqRequired || GlobalUtils.isAndroidGO(getContext())) {
                mPostAdapter.enableLoadMoreFooter(true);
                isNetworkReqRequired = true;
            } else {
                fetchOffline();
            }
        } else {
            isRequestInProcess = false;
            if (mPostAdapter != null && mPostAdapter.getPostCount() == 0) {
                isFirstTimeLoad = true;
                isRequestInProcess = false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets the list, the cursor and the offset before fetching, so the request asks for the
        // first page. Leaving isNetworkReqRequired false lets a failure fall back to offline
        // posts.
        mSwipeRefresh.setRefreshing(true);
        mPostAdapter.emptyAdapter();
        mPostAdapter.enableFooter(false);
        mScrollListener.reset();
        mLastTagTrendingPost = null;
        mOffset = 0;
        isNetworkReqRequired = false;
        fetchPosts();
    }

    private void fetchOffline() {
        // Offline pages are 20 rows. For example, mOffset 40 gives a limit of 60.
        int limit = mOffset + 20;
        setPostTask = new SetPostTask(getActivity(), mPostAdapter, null, GeneralConstants.POST_TAG_TRENDING);
        setPostTask.setTagId(mTagId);
        setPostTask.setOffset(mOffset, this);
        setPostTask.setLimit(limit);
        setPostTask.setOffline(true);
        setPostTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPostAdapter != null) {
            mPostAdapter.notifyVisibleItems();
        }
    }

    @Override
    public void onShareClicked(long postId) {
        mPresenter.onShareClicked(postId);
    }

    @Override
    public void onLikeClicked(long postId, boolean toLiked) {
        mPresenter.onLikeClicked(postId, toLiked);
    }

    @Override
    public void onSaveClicked(long postId, boolean toSave) {
        mPresenter.onSaveClicked(postId, toSave);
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
    public void onDestroy() {
        if (mNetworkRequest != null) {
            mNetworkRequest.setRequestCallback(null);
        }

        if (setPostTask != null) {
            // Cancels a pending bind so it does not touch the adapter after the fragment is gone.
            setPostTask.cancel(true);
        }
        // Pairs with takeView in onCreateView.
        mPresenter.dropView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void refreshPost(Post post) {
        mPostAdapter.updatePost(post);
    }

    @Override
    public void onAdMissed() {
        mPresenter.onAdMissed();
    }

    @Override
    public void onOffsetChange(int offset, Object item, boolean isOffline) {
        // A non-null item is the last loaded row and becomes the network cursor.
        if (item != null) {
            mLastTagTrendingPost = (TagTrendingPost) item;
        }
        // Offset 0 means the task added nothing. If mOffset is still 0 as well, the list is empty.
        // On Android Go an empty offline result triggers a network refresh. Otherwise the no-post
        // view with retry is shown, and retry also calls onRefresh.
        if (offset == 0) {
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
        } else {
            // A positive offset becomes the start of the next offline or network bind.
            mOffset = offset;
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
