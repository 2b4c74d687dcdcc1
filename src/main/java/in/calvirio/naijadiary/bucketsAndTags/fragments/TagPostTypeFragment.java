/*
 * Shows the posts of one post type within a tag as a paged list with swipe-to-refresh. onAttach
 * reads the tag id, post type and "start_page" flag from the arguments and passes the first two to
 * the presenter. A start page loads in onActivityCreated; any other page loads the first time the
 * pager makes it visible, through setUserVisibleHint or onAttach, whichever runs second. The
 * scroll listener asks for more pages until one arrives with canLoadMore false, and onRefresh
 * clears the list and starts again. Like, save, share and remove-tag taps go to the presenter,
 * which calls back refreshPost or removePost.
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
import in.calvirio.naijadiary.bucketsAndTags.contract.TagPostTypeContract;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagPostTypePresenter;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.adapters.AdMissedListener;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.adapters.RecyclerChildStateChangeListener;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import in.calvirio.naijadiary.common.utils.visibility_utils.calculator.SingleListViewItemActiveCalculator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the posts of one post type ("post_type") within one tag ("tag_id"). Pages come from the
 * presenter, which keeps the server's cursor; this fragment only asks for the next page and shows
 * what arrives.
 */
public class TagPostTypeFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener,
        TagPostTypeContract.View, ListContentView, AdMissedListener, PostActionListener {

    @Inject
    protected TagPostTypePresenter mPresenter;

    private RecyclerView rvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private PostAdapter mPostAdapter;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private long mTagId;
    private String mPostType = "";
    /**
     * Stays true until loadFragment runs, so the visibility paths load the first page only once.
     */
    private boolean isFirstTimeLoad = true;
    /**
     * Set when the page became visible before it was added, so onAttach can do the load that
     * setUserVisibleHint could not.
     */
    private boolean isFragVisible;
    /**
     * TagPagerAdapter always passes false, so its pages load on first visibility, not in
     * onActivityCreated.
     */
    private boolean isStartPage;
    /**
     * Keeps load-more from asking for a page while one is still on its way.
     */
    private boolean isRequestInProcess;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new TagPostTypeFragment();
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
        // Bound before any fetch can start and dropped only in onDestroy.
        mPresenter.takeView(this);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);

        mSwipeRefresh = contentView.findViewById(R.id.swipe_refresh);
        rvList = contentView.findViewById(R.id.rv_list);

        setUpRecyclerView();
        mSwipeRefresh.setOnRefreshListener(this);
        // Keeps the spinner on until populatePosts or showErrorView answers the first request.
        mSwipeRefresh.setRefreshing(true);
        setContentView(contentView);
        return v;
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        mPostAdapter = new PostAdapter(getActivity(), this, false, "TagPostType", this::onAdMissed);
        rvList.setAdapter(mPostAdapter);

        mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The footer is shown even when fetchPosts drops the call because a page is still
                // on its way.
                mPostAdapter.enableFooter(true);
                fetchPosts(false);
            }
        };
        mScrollListener.reset();
        rvList.addOnScrollListener(mScrollListener);
        mPostAdapter.setScrollListener(mScrollListener);
        RecyclerChildStateChangeListener childStateChangeListener = new RecyclerChildStateChangeListener(getActivity());
        mPostAdapter.setChildStateListener(childStateChangeListener);
        rvList.addOnChildAttachStateChangeListener(childStateChangeListener);

        new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), rvList, layoutManager, mPostAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            mTagId = args.getLong("tag_id");
            // The "" default keeps the presenter from getting a null post type when the key is
            // absent.
            mPostType = args.getString("post_type", "");
            isStartPage = args.getBoolean("start_page");
        }
        // The presenter is injected by now, and it needs the tag and type before any fetch.
        mPresenter.setArgumentsData(mTagId, mPostType);
        // Covers the case where setUserVisibleHint(true) ran before attach and only set
        // isFragVisible.
        if (isFragVisible && isFirstTimeLoad && !isStartPage) {
            loadFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before attach only the visibility is recorded; onAttach then does the load.
            if (isAdded() && isFirstTimeLoad && !isStartPage) {
                loadFragment();
            } else {
                isFragVisible = true;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A start page loads here whether or not it is visible yet.
        if (isStartPage) {
            loadFragment();
        }
    }

    private void loadFragment() {
        isFirstTimeLoad = false;
        fetchPosts(false);
    }

    private void fetchPosts(boolean refresh) {
        // A call made while a request is in flight is dropped, not queued; the next scroll or
        // refresh asks again.
        if (!isRequestInProcess) {
            isRequestInProcess = true;
            mPresenter.fetchPostsByPostType(refresh);
        }
    }

    @Override
    public void populatePosts(List<? extends Post> posts, boolean canLoadMore) {
        // Cleared before the isAdded check, so a reply that arrives after detach does not block
        // later loads.
        isRequestInProcess = false;
        if (!isAdded()) {
            return;
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        hideErrorView();
        // An empty page with canLoadMore true adds nothing and leaves load-more on, so the next
        // scroll asks again.
        if (!posts.isEmpty()) {
            mPostAdapter.addToBottom(new ArrayList<>(posts));
        }
        if (!canLoadMore) {
            // The list has ended: no loading footer and no further load-more.
            mPostAdapter.enableFooter(false);
            mScrollListener.setEnabled(false);
            // For example, a first page of zero posts with canLoadMore false leaves a count of 0,
            // so the no-post view appears and its retry runs onRefresh.
            if (mPostAdapter.getPostCount() == 0) {
                showErrorView(R.drawable.ic_no_post, v -> onRefresh(), getString(R.string.retry_text));
            }
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Cleared here for the same reason as in populatePosts, so a failed page can be asked for
        // again.
        isRequestInProcess = false;
        if (!isAdded()) {
            return;
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        // With nothing shown the error view replaces the list; otherwise a retry footer appears.
        if (mPostAdapter.getPostCount() == 0) {
            showErrorView(R.drawable.ic_network_error, v -> onRefresh(), getString(R.string.retry_text));
        } else {
            mPostAdapter.enableLoadMoreFooter(true);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);
        hideErrorView();
        // The list is emptied before the first page comes back, so the refreshed page is not added
        // below the old posts.
        mPostAdapter.emptyAdapter();
        mPostAdapter.enableFooter(false);
        // reset clears the listener's page count, and setEnabled(true) undoes the disable from an
        // earlier end of list.
        mScrollListener.reset();
        mScrollListener.setEnabled(true);
        // A refresh is sent even while a page is on its way; the presenter starts from the first
        // page again.
        isRequestInProcess = false;
        fetchPosts(true);
    }

    @Override
    public void removePost(long postId) {
        mPostAdapter.removePost(postId);
    }

    @Override
    public void refreshPost(Post post) {
        mPostAdapter.updatePost(post);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPostAdapter is null when resuming before onCreateView has built the list.
        if (mPostAdapter != null) {
            mPostAdapter.notifyVisibleItems();
        }
    }

    @Override
    public void onDestroy() {
        // The view is dropped in onDestroy, not onDestroyView, so a late reply can still arrive;
        // the isAdded checks in the callbacks handle that.
        mPresenter.dropView();
        super.onDestroy();
    }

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
    public void onAdMissed() {
        mPresenter.onAdMissed();
    }
}
