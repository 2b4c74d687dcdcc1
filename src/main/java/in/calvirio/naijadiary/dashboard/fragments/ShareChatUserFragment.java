/*
 * Shows a paged, pull-to-refresh list of share-chat contacts, reading pages from local storage
 * first and turning to the network only when the local store runs out. A refresh clears the stored
 * list and the adapter, resets the offset, and loads the first page offline through
 * SetShareChatContactsTask, which reports back through onOffsetChange. When an offline page
 * reports offset 0 and ContactManager says more contacts exist, a network request is sent, and a
 * ContactListEvent on the main thread starts an online task from the current offset. Scrolling to
 * the end loads the next page from the source that isNetworkRequestRequired selects.
 */
package in.calvirio.naijadiary.dashboard.fragments;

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
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.OffsetListener;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.common.fragments.BaseUIFragment;
import in.calvirio.naijadiary.common.managers.contact.ContactManager;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.ContactListEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dashboard.adapters.SetShareChatContactsTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareChatUserFragment extends BaseUIFragment implements
        SwipeRefreshLayout.OnRefreshListener, ListContentView, OffsetListener, NetworkRequestCallback {

    private RecyclerView rvList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private UserListAdapter mUserListAdapter;

    /**
     * Chooses the source for the next scrolled page: true sends a network request, false reads the
     * next local page; set only when the local store is exhausted and more contacts exist.
     */
    private boolean isNetworkRequestRequired;
    /**
     * Start of the next page, taken from the last nonzero offset a task reported; onRefresh puts
     * it back to 0.
     */
    private int mOffset;

    public static ShareChatUserFragment newInstance(final Bundle bundle) {
        final ShareChatUserFragment fragment = new ShareChatUserFragment();
        // A null bundle leaves the fragment with no arguments.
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
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, not onDestroyView, so this stays in place
        // while the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_list_with_refresh, mContentViewWrapper, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        rvList = (RecyclerView) view.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mUserListAdapter = new UserListAdapter(getActivity(), "ContactList");
        mUserListAdapter.enableFooter(true);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mUserListAdapter);
        // Called when the list nears its end; the footer is shown before the page is requested so
        // the user sees loading at the bottom.
        mScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                mUserListAdapter.enableFooter(true);
                if (isNetworkRequestRequired) {
                    fetchUsers();
                } else {
                    fetchOffline();
                }
            }
        };
        // Starts page counting from scratch for this new list.
        mScrollListener.reset();
        mUserListAdapter.setScrollListener(mScrollListener);
        rvList.addOnScrollListener(mScrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setContentView(view);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When connected, onRefresh wipes the stored contacts and starts over; when offline, the
        // contacts already stored are shown from the current offset without clearing.
        if (NetworkManager.isConnected(getActivity())) {
            onRefresh();
        } else {
            fetchOffline();
        }
    }

    private void fetchOffline() {
        // Reads up to 20 items past the current offset, e.g. offset 40 gives limit 60.
        final int limit = mOffset + 20;
        final SetShareChatContactsTask setContactsTask = new SetShareChatContactsTask(getActivity(), mUserListAdapter);
        setContactsTask.setOffset(mOffset, this);
        setContactsTask.setLimit(limit);
        setContactsTask.setOffline(true);
        setContactsTask.execute();
    }

    private void fetchUsers() {
        final RequestMessage requestMessage = RequestCreator.getInstance().fetchShareChatContact(getActivity());
        // With this fragment as callback, a failed request reaches onRequestFail.
        requestMessage.setRequestCallback(this);
        requestMessage.setTimedOutRequest(true);
        requestMessage.send(getActivity());
    }

    /**
     * Runs on the main thread; the limit is the offset plus the number of users the event reports,
     * e.g. offset 20 with 15 users gives limit 35, and the task is marked online so onOffsetChange
     * takes its online branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getContactUsers(final ContactListEvent event) {
        final SetShareChatContactsTask setContactsTask = new SetShareChatContactsTask(getActivity(), mUserListAdapter);
        setContactsTask.setOffset(mOffset, this);
        setContactsTask.setLimit(mOffset + event.getNoOfShareChatUsers());
        setContactsTask.setOffline(false);
        setContactsTask.execute();
    }

    @Override
    public void onRequestFail(String errorMessage) {
        // Once the fragment is detached getActivity returns null, so late callbacks are dropped.
        if (!isAdded()) {
            return;
        }
        mUserListAdapter.enableFooter(false);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        CustomToast.errorText(getActivity(), errorMessage);
    }

    @Override
    public void onPublishSuccess() {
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onOffsetChange(int offset, Object item, boolean isOffline) {
        if (!isAdded()) {
            return;
        }
        if (offset == 0) {
            if (isOffline) {
                // End of local data: if more contacts exist, switch to the network and return
                // early, leaving the spinner running until the network result arrives.
                if (ContactManager.getInstance()
                        .moreContactsAvailable(getActivity())) {
                    isNetworkRequestRequired = true;
                    fetchUsers();
                    return;
                } else {
                    mUserListAdapter.enableFooter(false);
                }
                this.isNetworkRequestRequired = false;
            } else {
                // End of network data: if nothing was ever loaded (offset still 0) the empty view
                // is shown, otherwise only the footer is hidden.
                if (this.mOffset == 0) {
                    showErrorView(R.drawable.ic_no_users);
                } else {
                    mUserListAdapter.enableFooter(false);
                }
                this.isNetworkRequestRequired = false;
            }
        } else {
            this.mOffset = offset;
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        ContactManager.getInstance().clearShareChatContactList(getActivity());
        mUserListAdapter.emptyAdapter();
        mUserListAdapter.enableFooter(false);
        mOffset = 0;
        isNetworkRequestRequired = false;
        mScrollListener.reset();
        fetchOffline();
    }

    @Override
    public int getSmoothScrollOffset() {
        return 30;
    }
}
