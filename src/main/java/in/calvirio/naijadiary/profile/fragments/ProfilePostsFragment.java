/*
 * Shows one user's posts, identified by the "user_id" argument, in a paged pull-to-refresh list
 * that switches between the network and the local store. The first page comes from the network, or
 * from the local store when GlobalUtils reports an Android Go device. Network pages arrive as
 * ProfilePostEvent on the EventBus, are filtered by author and are loaded into the adapter through
 * a SetPostTask. Each task, online or offline, gets this fragment as its offset listener, and
 * onOffsetChange and onRequestFail flip isNetworkReqRequired and isDaoEmpty to choose the next
 * source. A new post composed by the same user triggers a full refresh.
 */
package in.calvirio.naijadiary.profile.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import in.calvirio.naijadiary.common.dao.ProfilePost;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.PostDeleteEvent;
import in.calvirio.naijadiary.common.managers.network.events.ProfilePostEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.ComposePostEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.profile.contract.ProfilePostsContract;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfilePostsFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener,
        ListContentView, AdMissedListener, OffsetListener, PostActionListener, NetworkRequestCallback, ProfilePostsContract.View {

    @Inject
    protected ProfilePostsContract.Presenter mPresenter;

    private EndlessRecyclerOnScrollListener mScrollListener;

    private PostAdapter mPostAdapter;

    private RecyclerView rvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private int mOffset;
    private ProfilePost mLastProfilePost;
    /**
     * The profile owner's id, read from the arguments in onCreate with -1 when the key is absent;
     * used for requests, local reads and event filtering.
     */
    private Long mUserId;
    /**
     * Set once a local read ends with a zero offset; after that the network is the only source
     * until onRefresh clears it.
     */
    private boolean isDaoEmpty;
    /**
     * Starts true, so scroll-driven pages go to the network until a network page arrives while the
     * local store is not yet known to be empty.
     */
    private boolean isNetworkReqRequired = true;
    private boolean isRequestInProcess;

    public ProfilePostsFragment() {
        // Empty constructor
    }

    public static ProfilePostsFragment newInstance(Bundle bundle) {
        ProfilePostsFragment fragment = new ProfilePostsFragment();
        fragment.setArguments(bundle);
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
        mUserId = getArguments().getLong("user_id", -1L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresenter.takeView(this);
        EventBus.getDefault().register(this);

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);

        rvList = mRootView.findViewById(R.id.rv_list);
        mSwipeRefresh = mRootView.findViewById(R.id.swipe_refresh);

        setUpRecyclerView();
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setRefreshing(true);

        setContentView(mRootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (GlobalUtils.isAndroidGO(getContext())) {
            fetchOffline();
        } else {
            fetchPosts();
        }
    }

    /**
     * Sets up the recycler view
     */
    private void setUpRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLayoutManager);

        mPostAdapter = new PostAdapter(getActivity(), this, false, "ProfilePost", this::onAdMissed);
        rvList.setAdapter(mPostAdapter);

        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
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

        RecyclerChildStateChangeListener childStateListener = new RecyclerChildStateChangeListener(getActivity());
        mPostAdapter.setChildStateListener(childStateListener);
        rvList.addOnChildAttachStateChangeListener(childStateListener);
        new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), rvList, mLayoutManager, mPostAdapter);
    }

    private void fetchPosts() {
        // Calls made while a request is outstanding are dropped; the request asks for this user's
        // posts relative to the mLastProfilePost cursor.
        if (!isRequestInProcess) {
            isRequestInProcess = true;
            RequestMessage message = RequestCreator.getInstance().getProfilePost(getActivity(), mUserId, mLastProfilePost);
            message.setRequestCallback(this);
            message.setTimedOutRequest(true);
            message.send(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserProfilePosts(ProfilePostEvent event) {
        // Events for other authors are ignored, since every registered subscriber on the default
        // bus receives them.
        if (mUserId.longValue() == event.getAuthorId()) {
            // A network page that arrives while the local store is not known to be empty switches
            // later scroll pages to local reads.
            if (!isDaoEmpty) {
                isNetworkReqRequired = false;
            }
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            List<Long> postIds = event.getPostIds();
            SetPostTask setPostTask = new SetPostTask(getActivity(), mPostAdapter, postIds, GeneralConstants.POST_PROFILE);
            setPostTask.setAuthorId(mUserId);
            setPostTask.setOffset(mOffset, this);
            // With mOffset 10 and 5 ids, the task gets offset 10 and limit 15.
            setPostTask.setLimit(mOffset + postIds.size());
            setPostTask.setOffline(false);
            setPostTask.execute();
            isRequestInProcess = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostDeleteEvent(PostDeleteEvent event) {
        mPostAdapter.removePost(event.getPostId());
    }

    @Override
    public void onPublishSuccess() {
    }

    @Override
    public void onRequestFail(String responseMessage) {
        if (isAdded()) {
            isRequestInProcess = false;
            isNetworkReqRequired = false;

            CustomToast.errorText(getActivity(), responseMessage);

            // isNetworkReqRequired was cleared just above, so the branch is chosen by isDaoEmpty
            // and the Android Go test. When either holds, a failure with no post shown yet gives
            // the network error view; otherwise the load-more footer is shown and the next scroll
            // goes to the network again. When neither holds, the local store is read instead.
            if (isNetworkReqRequired || isDaoEmpty || GlobalUtils.isAndroidGO(getContext())) {
                if (mLastProfilePost == null) {
                    showErrorView(R.drawable.ic_network_error);
                } else {
                    mPostAdapter.enableLoadMoreFooter(true);
                    isNetworkReqRequired = true;
                }
            } else {
                fetchOffline();
            }

            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Unlike a scroll load, a refresh forgets the cursor and the empty-store mark and goes
     * straight to the network from offset 0.
     */
    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);

        mPostAdapter.emptyAdapter();
        mPostAdapter.enableFooter(false);
        mLastProfilePost = null;
        mScrollListener.reset();
        mOffset = 0;

        isNetworkReqRequired = true;
        isDaoEmpty = false;
        fetchPosts();
    }

    private void fetchOffline() {
        // Local pages are 20 posts wide: with mOffset 40 the task gets offset 40 and limit 60.
        int limit = mOffset + 20;
        SetPostTask setPostTask = new SetPostTask(getActivity(), mPostAdapter, null, GeneralConstants.POST_PROFILE);
        setPostTask.setAuthorId(mUserId);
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
    public void onDestroy() {
        mPresenter.dropView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A zero offset is treated as the end of the current source. Offline: the first time it
     * happens the store is marked empty and the network is fetched; later offline ends do nothing.
     * Online: if the store is already marked empty, show the empty view with a retry when nothing
     * was ever reported, else hide the footer; if it is not marked empty, fall back to a local
     * read.
     */
    @Override
    public void onOffsetChange(int offset, Object item, boolean isOffline) {
        if (isAdded()) {
            if (null != item) {
                mLastProfilePost = (ProfilePost) item;
            }
            if (offset == 0) {
                if (isOffline) {
                    if (!isDaoEmpty) {
                        isDaoEmpty = true;
                        isNetworkReqRequired = true;
                        fetchPosts();
                    }
                } else {
                    if (isDaoEmpty) {
                        if (null == mLastProfilePost) {
                            showErrorView(R.drawable.ic_no_post, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry reuses the current cursor and the in-flight guard of
                                    // fetchPosts.
                                    fetchPosts();
                                }
                            }, getString(R.string.retry_text));
                        } else {
                            mPostAdapter.enableFooter(false);
                        }
                    } else {
                        fetchOffline();
                    }
                }
            } else {
                // A non-zero offset becomes the start index of the next page from either source.
                mOffset = offset;
            }
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewComposePost(ComposePostEvent event) {
        // Only posts authored by this profile's owner cause the list to be rebuilt from the
        // network.
        if (event.getPost().getAuthorId() == mUserId.longValue()) {
            onRefresh();
        }
    }

    @Override
    public void onShareClicked(long postId) {
        // Post actions from the adapter go unchanged to the presenter.
        mPresenter.onShareClicked(postId);
    }

    @Override
    public void onLikeClicked(long postId, boolean like) {
        mPresenter.onLikeClicked(postId, like);
    }

    @Override
    public void onSaveClicked(long postId, boolean save) {
        mPresenter.onSaveClicked(postId, save);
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
        // Replaces the adapter's copy of the given post.
        mPostAdapter.updatePost(post);
    }

    @Override
    public void onAdMissed() {
        mPresenter.onAdMissed();
    }
}
