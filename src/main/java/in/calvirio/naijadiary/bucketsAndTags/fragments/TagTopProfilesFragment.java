/*
 * Shows a paged list of the users returned as top contributors for one tag, loaded page by page
 * with a string offset cursor. The first load runs once: in onActivityCreated for the start page,
 * otherwise when the fragment becomes visible or attaches after having been marked visible.
 * fetchUsers sends the request. Pages arrive as TopContributorEvent on the EventBus, which this
 * fragment listens to from onCreate to onDestroy, and failures arrive through onRequestFail. The
 * in-flight flag allows one request at a time. Pull-to-refresh clears the cursor and the list and
 * starts again from the first page.
 */
package in.calvirio.naijadiary.bucketsAndTags.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.fragments.BaseUIFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.TopContributorEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagTopProfilesFragment extends BaseUIFragment implements
        SwipeRefreshLayout.OnRefreshListener, ListContentView, NetworkRequestCallback {

    private RecyclerView rvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private Long mTagId;
    private UserListAdapter mUserListAdapter;
    /**
     * Cursor for the next page, copied from each event's next offset. Null means the first page
     * has not been received yet, and the empty view and error view only appear while it is null.
     */
    private String mOffset;
    /**
     * Becomes false when the server sends an empty next offset, which stops load-more until a
     * refresh sets it back to true.
     */
    private boolean isNetworkRequestRequired = true;
    private RequestMessage mNetworkRequest;
    private EndlessRecyclerOnScrollListener mScrollListener;
    /**
     * Cleared by loadFragment. It is set back to true when a result or failure arrives while the
     * list is still empty and the fragment is not resumed, so a later visibility change loads
     * again.
     */
    private boolean isFirstTimeLoad = true;
    /**
     * Records that the visibility hint arrived before the fragment was added, so onAttach can
     * start the deferred first load.
     */
    private boolean isFragVisible;
    /**
     * A start page loads from onActivityCreated whether or not it is visible. Other pages wait for
     * the visibility hint.
     */
    private boolean isStartPage;
    /**
     * Guards fetchUsers against overlapping requests. It is cleared in both the event handler and
     * onRequestFail, including their non-resumed branches.
     */
    private boolean isRequestInProcess;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new TagTopProfilesFragment();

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
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching. setContentView places it inside the base fragment's wrapper.
        View contentView = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);

        rvList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefresh = contentView.findViewById(R.id.swipe_refresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mUserListAdapter = new UserListAdapter(getActivity(), "TagTopProfilesList");
        rvList.setLayoutManager(layoutManager);
        mUserListAdapter.enableFooter(true);
        rvList.setAdapter(mUserListAdapter);
        // The cast requires the host activity to be a TagActivity; any other host throws
        // ClassCastException here.
        mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager, ((TagActivity) getActivity()).mFab) {
            @Override
            public void onLoadMore(int current_page) {
                // After the last page, reaching the end of the list does nothing.
                if (isNetworkRequestRequired) {
                    mUserListAdapter.enableFooter(true);
                    fetchUsers();
                }
            }
        };
        mScrollListener.reset();
        rvList.addOnScrollListener(mScrollListener);
        mUserListAdapter.setScrollListener(mScrollListener);
        mSwipeRefresh.setOnRefreshListener(this);
        setContentView(contentView);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // getLong returns 0 when "tag_id" is missing, so a bundle without it queries tag 0.
        if (args != null) {
            mTagId = args.getLong("tag_id");
            isStartPage = args.getBoolean("start_page");
        }
        // Covers the order where setUserVisibleHint(true) ran before attach: the hint only set
        // isFragVisible, and the load happens here.
        if (isFragVisible && isFirstTimeLoad && !isStartPage) {
            loadFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before the fragment is added, the load cannot run yet, so it only records
            // visibility. It also records visibility for a start page or one already loaded.
            if (isAdded() && isFirstTimeLoad && !isStartPage) {
                loadFragment();
            } else {
                isFragVisible = true;
            }
        }
    }

    private void loadFragment() {
        // Cleared before fetching so that later visibility changes do not start the first load
        // again.
        isFirstTimeLoad = false;
        fetchUsers();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isStartPage) {
            loadFragment();
        }
    }

    @Override
    public void onPublishSuccess() {

    }

    private void fetchUsers() {
        // A call made while a request is pending is dropped, not queued.
        if (!isRequestInProcess) {
            isRequestInProcess = true;
            mNetworkRequest = RequestCreator.getInstance().getTopContributorsForTag(mTagId, mOffset);
            mNetworkRequest.setRequestCallback(this);
            mNetworkRequest.setTimedOutRequest(true);
            mNetworkRequest.send(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTopContributors(TopContributorEvent event) {
        // Only results for this tag are applied, and only while the fragment is resumed so its
        // views exist.
        if (event.getTagId() == mTagId && isAdded() && isResumed()) {
            hideErrorView();
            List<User> userList = event.getList();
            // An empty first page shows the no-users view instead of an empty list.
            if (mOffset == null && userList.isEmpty()) {
                showErrorView(R.drawable.ic_no_users, null, null);
            } else {
                // An empty next offset marks the last page. mOffset keeps its previous value and
                // further loads are turned off.
                if (TextUtils.isEmpty(event.getNextOffset())) {
                    mUserListAdapter.enableFooter(false);
                    isNetworkRequestRequired = false;
                } else {
                    mOffset = event.getNextOffset();
                }
                mUserListAdapter.setContent(userList);
            }
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            isRequestInProcess = false;
        } else {
            // A result for this tag that arrives while the fragment is not resumed is dropped, but
            // it still frees the in-flight flag so a later fetch can run.
            if (event.getTagId() == mTagId) {
                isRequestInProcess = false;
            }
            if (mUserListAdapter != null && mUserListAdapter.getItemCount() == 0) {
                isFirstTimeLoad = true;
                isRequestInProcess = false;
            }
        }
    }

    @Override
    public void onRequestFail(String error) {
        if (isAdded() && isResumed()) {
            isRequestInProcess = false;
            mUserListAdapter.enableLoadMoreFooter(true);
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            CustomToast.errorText(getActivity(), error);
            // The full-screen retry view appears only when the first page failed. A failed later
            // page keeps the rows already shown.
            if (mOffset == null) {
                showErrorView(R.drawable.ic_network_error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchUsers();
                    }
                }, getString(R.string.retry_text));
            }
        } else {
            isRequestInProcess = false;
            if (mUserListAdapter != null && mUserListAdapter.getItemCount() == 0) {
                isFirstTimeLoad = true;
                isRequestInProcess = false;
            }
        }
    }

    @Override
    public int getSmoothScrollOffset() {
        return 30;
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor before fetchUsers makes the request start from the first page.
        // Resetting the scroll listener restarts its page counting for the new list.
        mSwipeRefresh.setRefreshing(true);
        mOffset = null;
        isNetworkRequestRequired = true;
        mUserListAdapter.emptyAdapter();
        mUserListAdapter.enableFooter(false);
        mScrollListener.reset();
        fetchUsers();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUserListAdapter != null) {
            mUserListAdapter.notifyVisibleItems();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the callback keeps a late response from calling onRequestFail on the destroyed
        // fragment.
        if (mNetworkRequest != null) {
            mNetworkRequest.setRequestCallback(null);
        }

        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
