/*
 * Shows gallery posts in a paged, pull-to-refresh list, reading pages from the local store first
 * and going to the network only when GalleryUtils reports that more gallery posts exist. Local
 * pages are loaded by a SetPostTask started in fetchOffline. Network pages are requested in
 * fetchPosts and arrive as a GalleryPostEvent on the EventBus, which starts a SetPostTask over the
 * returned ids. Each task gets this fragment as its offset listener, and onOffsetChange moves
 * mOffset, keeps the last post as the network cursor and decides whether to switch to the network,
 * stop paging or show the empty view.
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
import in.calvirio.naijadiary.common.dao.GalleryPost;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.events.GalleryPostEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostDeleteEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GalleryUtils;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.profile.contract.ProfileGalleryContract;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileGalleryFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener,
        ListContentView, AdMissedListener, OffsetListener, PostActionListener, NetworkRequestCallback, ProfileGalleryContract.View {

    @Inject
    protected ProfileGalleryContract.Presenter mPresenter;

    private EndlessRecyclerOnScrollListener mScrollListener;

    private PostAdapter mPostAdapter;

    private RecyclerView rvList;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Start index handed to the next SetPostTask; it only changes through a non-zero
     * onOffsetChange and goes back to 0 in onRefresh.
     */
    private int mOffset;
    /**
     * Cursor passed to getGalleryPosts; while it is null no post has been reported, and that is
     * what lets the empty view appear.
     */
    private GalleryPost mLastGalleryPost;
    private GalleryUtils mGalleryUtils;
    /**
     * Picks the source for scroll-driven pages: true sends them to the network, false to the local
     * store. It starts false, so the first pages are local.
     */
    private boolean isNetworkReqRequired;
    /**
     * Keeps fetchPosts from sending a second request while one is outstanding; cleared when the
     * event arrives or the request fails.
     */
    private boolean isRequestInProcess;

    public ProfileGalleryFragment() {
        // Empty constructor
    }

    public static ProfileGalleryFragment newInstance(Bundle bundle) {
        ProfileGalleryFragment fragment = new ProfileGalleryFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the presenter and registering on the EventBus here pairs with dropView and
        // unregister in onDestroy.
        mPresenter.takeView(this);
        EventBus.getDefault().register(this);

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The list layout is inflated with mContentViewWrapper as its parent but not attached;
        // setContentView installs it, while the base class's root view is what gets returned.
        View mRootView = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);

        rvList = mRootView.findViewById(R.id.rv_list);
        mSwipeRefresh = mRootView.findViewById(R.id.swipe_refresh);

        setUpRecyclerView();
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setRefreshing(true);

        mGalleryUtils = GalleryUtils.getInstance(getActivity());

        setContentView(mRootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page always comes from the local store; its result arrives in onOffsetChange,
        // which may then switch to the network.
        fetchOffline();
    }

    /**
     * Sets up the recycler view
     */
    private void setUpRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLayoutManager);

        mPostAdapter = new PostAdapter(getActivity(), this, false, "GalleryPost", this::onAdMissed);
        rvList.setAdapter(mPostAdapter);

        mScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The footer is shown before the load starts; onOffsetChange or onRequestFail may
                // change it once the result is known.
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
        // Calls made while a request is in flight are dropped, not queued, so a fast scroll cannot
        // send a duplicate page request.
        if (!isRequestInProcess) {
            isRequestInProcess = true;
            RequestMessage message = RequestCreator.getInstance().getGalleryPosts(mLastGalleryPost);
            message.setRequestCallback(this);
            message.setTimedOutRequest(true);
            message.send(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGalleryPosts(GalleryPostEvent event) {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        List<Long> postIds = event.getPostIds();
        SetPostTask setPostTask = new SetPostTask(getActivity(), mPostAdapter, postIds, GeneralConstants.POST_GALLERY);
        // Network ids are placed from mOffset on, with the limit set to offset plus the id count:
        // with mOffset 20 and 10 ids the task gets offset 20 and limit 30.
        setPostTask.setOffset(mOffset, this);
        setPostTask.setLimit(mOffset + postIds.size());
        setPostTask.setOffline(false);
        setPostTask.execute();
        // The in-flight flag is cleared as soon as the task is started, not when it finishes, so
        // another request may be sent before this page is shown.
        isRequestInProcess = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostDeleteEvent(PostDeleteEvent event) {
        mPostAdapter.removePost(event.getPostId());
    }

    @Override
    public void onResponse(ResponseMessage message) {
    }

    @Override
    public void onRequestFail(String responseMessage) {
        // Skipped once the fragment is detached, since getActivity would then return null for the
        // toast.
        if (isAdded()) {
            isRequestInProcess = false;

            mPostAdapter.enableLoadMoreFooter(true);
            CustomToast.errorText(getActivity(), responseMessage);
        }
    }

    @Override
    public void onPublishSuccess() {
    }

    private void fetchOffline() {
        // Local pages are 20 posts wide: with mOffset 40 the task gets offset 40 and limit 60.
        int limit = mOffset + 20;
        SetPostTask setPostTask = new SetPostTask(getActivity(), mPostAdapter, null, GeneralConstants.POST_GALLERY);
        setPostTask.setOffset(mOffset, this);
        setPostTask.setLimit(limit);
        setPostTask.setOffline(true);
        setPostTask.execute();
    }

    /**
     * Clears the list and scroll state and restarts from local offset 0 with the network source
     * switched off; the first result again comes through onOffsetChange.
     */
    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);

        mPostAdapter.emptyAdapter();
        mPostAdapter.enableFooter(false);
        mScrollListener.reset();
        mOffset = 0;

        isNetworkReqRequired = false;
        fetchOffline();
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
     * A zero offset is taken as the end of the current source. Offline: if GalleryUtils says more
     * exist, switch to the network and fetch; otherwise hide the footer, showing the empty view
     * when no post was ever reported. Online: a zero offset records through setNoMoreGalleryPosts
     * that the server has nothing more, so later offline ends stop instead of going online again.
     */
    @Override
    public void onOffsetChange(int offset, Object item, boolean isOffline) {
        if (isAdded()) {
            if (null != item) {
                // A non-null item becomes the cursor for the next network request.
                mLastGalleryPost = (GalleryPost) item;
            }
            if (offset == 0) {
                if (isOffline) {
                    if (mGalleryUtils.moreGalleryPostsAvailable()) {
                        isNetworkReqRequired = true;
                        fetchPosts();
                    } else {
                        if (null == mLastGalleryPost) {
                            showErrorView(R.drawable.ic_no_post);
                        }
                        mPostAdapter.enableFooter(false);
                    }
                } else {
                    mGalleryUtils.setNoMoreGalleryPosts();
                    if (null == mLastGalleryPost) {
                        showErrorView(R.drawable.ic_no_post);
                    }
                    mPostAdapter.enableFooter(false);
                }
            } else {
                // Any non-zero offset becomes the start of the next page, from either source.
                mOffset = offset;
            }
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onShareClicked(long postId) {
        // Post actions from the adapter are forwarded unchanged to the presenter.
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
    public void refreshPost(Post post) {
        mPostAdapter.updatePost(post);
    }

    @Override
    public void onAdMissed() {
        mPresenter.onAdMissed();
    }

    @Override
    public void onBlurImageShown(long postId) {
        mPresenter.trackBlurImageShown(postId);
    }
}
