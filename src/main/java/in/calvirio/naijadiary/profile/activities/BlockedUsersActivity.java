/*
 * Shows a paged list of blocked users. onCreate builds the toolbar and list, then requests the
 * first page; scrolling near the end requests the next page with the stored offset. Results arrive
 * as a BlockedUserListEvent on the EventBus and reach getBlockedUsers on the main thread, while
 * failures come through onRequestFail. Both paths share mOffset and isRequestInProcess with
 * fetchUsers: the flag keeps only one request running at a time, and a null offset marks that no
 * page has loaded yet.
 */
package in.calvirio.naijadiary.profile.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.BaseUIActivity;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.BlockedUserListEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BlockedUsersActivity extends BaseUIActivity implements View.OnClickListener,
        NetworkRequestCallback {

    private UserListAdapter mUserListAdapter;
    /**
     * Start offset for the next page, taken from each successful event. It stays null until the
     * first page loads, which is how the handlers tell the first page from later ones.
     */
    private String mOffset;

    /**
     * Set by fetchUsers and cleared by either result path. While it is set, further fetchUsers
     * calls do nothing.
     */
    private boolean isRequestInProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the EventBus.getDefault().unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
        setViews();
        fetchUsers();
    }

    @Override
    public void onPublishSuccess() {
    }

    private void setViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mToolbarView = inflater.inflate(R.layout.item_title_back_toolbar, mToolbar, false);
        ImageView ivBack = (ImageView) mToolbarView.findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) mToolbarView.findViewById(R.id.tv_title);

        final View contentView = inflater.inflate(R.layout.activity_blocked_users,
                mContentViewWrapper, false);

        RecyclerView rvUserList = (RecyclerView) contentView.findViewById(R.id.rv_block_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mUserListAdapter = new UserListAdapter(this,"BlockedUserList");
        // The footer shows while the first page loads and is switched off when results arrive.
        mUserListAdapter.enableFooter(true);
        rvUserList.setLayoutManager(layoutManager);
        rvUserList.setAdapter(mUserListAdapter);

        EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener
                = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Shows the footer before asking for the next page. If a request is still running,
                // fetchUsers skips it, so only one page request is in flight.
                mUserListAdapter.enableFooter(true);
                fetchUsers();
            }
        };
        endlessRecyclerOnScrollListener.reset();
        rvUserList.addOnScrollListener(endlessRecyclerOnScrollListener);
        mUserListAdapter.setScrollListener(endlessRecyclerOnScrollListener);

        tvTitle.setText(getString(R.string.block_list_title));
        ivBack.setOnClickListener(this);

        mToolbar.addView(mToolbarView);
        setActivityContentView(contentView);

    }

    private void fetchUsers() {
        if(!isRequestInProcess) {
            isRequestInProcess = true;
            RequestMessage blockedUserListRequest = RequestCreator.getInstance()
                    .getBlockedUserList(mOffset);
            blockedUserListRequest.setRequestCallback(this);
            blockedUserListRequest.setTimedOutRequest(true);
            blockedUserListRequest.send(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockedUsers(BlockedUserListEvent blockedUserListEvent) {
        List<User> blockedUserList = blockedUserListEvent.getBlockedUserList();
        // Only an empty first page shows the no-users view. An empty later page goes to the else
        // branch, where the adapter receives the empty list and the footer is hidden.
        if(mOffset == null && blockedUserList.isEmpty()) {
            showErrorView(R.drawable.ic_no_users, null, null);
        }
        else {
            mUserListAdapter.setBlockedUsersOnly(blockedUserList);
            mUserListAdapter.enableFooter(false);
            // Moves to the event's next start offset, so the next onLoadMore continues after this
            // page.
            mOffset = blockedUserListEvent.getNextStartOffset();
        }
        isRequestInProcess = false;
    }

    @Override
    public void onRequestFail(String exception) {
        // Skips all UI work if the activity is already closing, because the failure can arrive
        // after the user has left.
        if(!isFinishing()) {
            isRequestInProcess = false;
            mUserListAdapter.enableLoadMoreFooter(true);

            CustomToast.errorText(this, exception);

            // Only a failed first page replaces the screen with a retry view. For later pages the
            // loaded rows stay and the toast is the only sign. Retry calls fetchUsers again with
            // the still-null offset.
            if (mOffset == null) {
                showErrorView(R.drawable.ic_network_error,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchUsers();
                            }
                        }, getString(R.string.retry_text));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mUserListAdapter != null){
            mUserListAdapter.notifyVisibleItems();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
