/*
 * Shows a paged list of followers for the user id passed as the "user_id" intent extra. onCreate
 * registers with the EventBus, reads the id and the logged-in user's language, builds the toolbar
 * and list, and asks for the page at offset "0"; scrolling near the end asks for the next page.
 * Pages arrive as FollowerListEvent in getFollowers on the main thread and failures arrive in
 * onRequestFail. Both share mOffset and isRequestInProcess with fetchUsers, and an offset of "0"
 * means no page has loaded yet.
 */
package in.calvirio.naijadiary.profile.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.BaseUIActivity;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.FollowerListEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowerActivity extends BaseUIActivity implements View.OnClickListener,
        NetworkRequestCallback {

    private UserListAdapter mUserListAdapter;
    private long mUserId;
    /**
     * "0" means nothing has loaded yet. Each non-empty page replaces it with that page's next
     * start offset.
     */
    private String mOffset = "0";
    /**
     * Language of the logged-in user, sent with every follower request.
     */
    private String mSelfUserLang;

    private boolean isRequestInProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // -1 is the fallback when the extra is absent. onCreate then shows a toast and returns
        // before building any views or sending a request.
        mUserId = getIntent().getLongExtra("user_id", -1);
        mSelfUserLang = GlobalUtils.getInstance().getLoggedInUser(this).getUserLanguage();

        if(mUserId == -1) {
            CustomToast.makeText(this, "User does not exist!",
                    Toast.LENGTH_SHORT).show();
            // The EventBus registration above has already happened, so onDestroy's unregister
            // still matches it. mUserListAdapter stays null, which the null check in onResume
            // covers.
            return;
        }
        setViews();
        fetchUsers(mOffset);
    }

    @Override
    public void onPublishSuccess() {
    }

    private void setViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mToolbarView = inflater.inflate(R.layout.item_title_back_toolbar, mToolbar, false);
        ImageView ivBack = (ImageView) mToolbarView.findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) mToolbarView.findViewById(R.id.tv_title);

        final View contentView = inflater.inflate(R.layout.item_list_only,
                mContentViewWrapper, false);

        RecyclerView rvUserList = (RecyclerView) contentView.findViewById(R.id.rv_user_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mUserListAdapter = new UserListAdapter(this,"FollowerList");
        mUserListAdapter.enableFooter(true);
        rvUserList.setLayoutManager(layoutManager);
        rvUserList.setAdapter(mUserListAdapter);

        EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener
                = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                mUserListAdapter.enableFooter(true);
                fetchUsers(mOffset);
            }
        };
        endlessRecyclerOnScrollListener.reset();
        rvUserList.addOnScrollListener(endlessRecyclerOnScrollListener);
        mUserListAdapter.setScrollListener(endlessRecyclerOnScrollListener);

        tvTitle.setText(getString(R.string.follower));
        ivBack.setOnClickListener(this);

        mToolbar.addView(mToolbarView);
        setActivityContentView(contentView);

    }

    private void fetchUsers(String offset) {
        // Only one request may run at a time. A call made while one is pending is dropped, not
        // queued.
        if(!isRequestInProcess) {
            isRequestInProcess = true;
            RequestMessage followersRequest = RequestCreator.getInstance()
                    .getFollowersList(mUserId, mSelfUserLang, offset);
            followersRequest.setRequestCallback(this);
            followersRequest.setTimedOutRequest(true);
            followersRequest.send(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFollowers(FollowerListEvent followersListEvent) {
        // Clears any earlier error view, such as the retry view from a failed first request,
        // before the new result is shown.
        hideErrorView();
        List<User> followersList = followersListEvent.getFollowersList();
        // An empty first page shows the no-users view. A null list skips this check and goes on to
        // the error-message check.
        if(mOffset.equalsIgnoreCase("0") && followersList != null && followersList.isEmpty()) {
            showErrorView(R.drawable.ic_no_users, null, null);
            return;
        }

        String errorMessage = followersListEvent.getErrorMessage();
        // An error message is shown as a toast only for the first page. For later pages it is
        // ignored and the list is handled below.
        if(mOffset.equalsIgnoreCase("0") && errorMessage != null) {
            CustomToast.makeText(this, errorMessage,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // A null or empty later page is read as the end of the list: the footer is hidden and
        // mOffset is left as it was.
        if(followersList == null || followersList.isEmpty()) {
            mUserListAdapter.enableFooter(false);
        }
        else {
            mUserListAdapter.setContent(followersList);
            mOffset = followersListEvent.getNextStartOffset();
        }

        isRequestInProcess = false;
    }

    @Override
    public void onRequestFail(String exception) {
        if(!isFinishing()) {
            isRequestInProcess = false;
            mUserListAdapter.enableLoadMoreFooter(true);

            CustomToast.errorText(this, exception);

            // Only a failed first page gets the full-screen retry view, whose button repeats the
            // request at offset "0".
            if (mOffset.equalsIgnoreCase("0")) {
                showErrorView(R.drawable.ic_network_error,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchUsers(mOffset);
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
        // Runs even when onCreate returned early, matching the registration made before the user
        // id check.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
