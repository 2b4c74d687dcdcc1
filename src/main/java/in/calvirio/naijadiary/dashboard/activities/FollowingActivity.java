/*
 * Shows a paged list of the users the logged-in user follows, loading more pages from the network
 * as the list scrolls. onCreate reads the user id, language and following count from the logged-in
 * user, builds a toolbar and a RecyclerView, then requests the first page. Pages arrive on the
 * main thread as FollowingListEvent through EventBus, and failures come through the
 * NetworkRequestCallback. Both paths share the isRequestInProcess guard and the mOffset paging
 * cursor. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package in.calvirio.naijadiary.dashboard.activities;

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
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.FollowingListEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowingActivity extends BaseUIActivity implements View.OnClickListener, NetworkRequestCallback {

	private UserListAdapter mUserListAdapter;
	/**
	 * Lets fetchUsers send only one request at a time; cleared after a page is applied or a
	 * request fails.
	 */
	private boolean isRequestInProcess;
	/**
	 * Paging cursor sent with each request. The value "0" marks the first page, which is how both
	 * handlers tell an initial load from a load-more; after each non-empty page it becomes the
	 * event's next start offset.
	 */
	private String mOffset = "0";
	/**
	 * Read once in onCreate and shown in the toolbar; it does not change as pages load.
	 */
	private String followingCount = "0";
	private long mUserId;
	private String mSelfUserLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the first fetch so that the FollowingListEvent for that request has a
		// subscriber.
		EventBus.getDefault().register(this);
		LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
		followingCount = String.valueOf(loggedInUser.getLoggedInUser().getFollowingCount());
		mUserId = loggedInUser.getUserId();
		mSelfUserLang = loggedInUser.getUserLanguage();
		setViews();
		fetchUsers();
		trackFollowingOpened();
	}

	private void trackFollowingOpened() {
		String referrer = getIntent().getStringExtra("referrer");
		RequestCreator.getInstance().trackFollowerListOpened(referrer).send(this);
	}

	private void setViews() {
		LayoutInflater inflater = LayoutInflater.from(this);

		View followingToolbarView = inflater.inflate(R.layout.item_list_following_toolbar, mToolbar, false);
		ImageView toolbarBackButton = followingToolbarView.findViewById(R.id.btn_back);
		ImageView contactsButton = followingToolbarView.findViewById(R.id.home_contacts);
		TextView toolbarTitle = followingToolbarView.findViewById(R.id.tv_title);
		TextView followingCountText = followingToolbarView.findViewById(R.id.tv_following_count);

		View listOnlyView = inflater.inflate(R.layout.item_list_only, mContentViewWrapper, false);
		RecyclerView recyclerView = listOnlyView.findViewById(R.id.recycler_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mUserListAdapter = new UserListAdapter(this, "FollowingList");
		recyclerView.setLayoutManager(layoutManager);
		// The footer is turned on before the first fetch and again on every load-more; it is
		// turned off once an empty or missing page arrives.
		mUserListAdapter.enableFooter(true);
		recyclerView.setAdapter(mUserListAdapter);
		EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener
				(layoutManager) {
			@Override
			public void onLoadMore(int current_page) {
				mUserListAdapter.enableFooter(true);
				fetchUsers();
			}

		};
		endlessRecyclerOnScrollListener.reset();
		recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
		mUserListAdapter.setScrollListener(endlessRecyclerOnScrollListener);

		followingCountText.setText(followingCount);

		contactsButton.setOnClickListener(view -> NavigationUtils.startContactsActivity(view.getContext(),
				"FollowingList"));
		toolbarBackButton.setOnClickListener(this);
		mToolbar.addView(followingToolbarView);
		setActivityContentView(listOnlyView);
	}

	private void fetchUsers() {
		// Drops overlapping calls, such as a retry tap or a scroll-triggered load while a request
		// is still pending.
		if (isRequestInProcess) return;
		isRequestInProcess = true;
		RequestMessage requestMessage = RequestCreator.getInstance().getFollowingList(mUserId, mSelfUserLang,
				mOffset);
		requestMessage.setRequestCallback(this);
		requestMessage.setTimedOutRequest(true);
		requestMessage.send(this);
	}

	/**
	 * Handles each page. An empty first page shows the no-users view, and an error message on the
	 * first page shows a toast. An empty or missing later page turns off the footer, and any other
	 * page goes to setContent and advances mOffset. For example, with mOffset "0" and ten users
	 * returned, the users are set and mOffset becomes the event's next start offset.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getFollowingUsers(FollowingListEvent event) {
		hideErrorView();
		List<User> userList = event.getFollowingList();
		// The empty-list check runs before the message check, so a first page with an empty list
		// shows the no-users view even if the event also carries an error message.
		if (mOffset.equalsIgnoreCase("0") && userList != null && userList.isEmpty()) {
			showErrorView(R.drawable.ic_no_users, null, null);
			return;
		}
		String message = event.getErrorMessage();
		if (mOffset.equalsIgnoreCase("0") && message != null) {
			CustomToast.makeText(this, message, Toast.LENGTH_SHORT).show();
			return;
		}
		if (userList == null || userList.isEmpty()) {
			mUserListAdapter.enableFooter(false);

		} else {
			mUserListAdapter.setContent(userList);
			mOffset = event.getNextStartOffset();
		}
		isRequestInProcess = false;
	}

	@Override
	public void onRequestFail(String message) {
		// Ignored once the activity is finishing, so no toast or error view is raised on a closing
		// screen.
		if (isFinishing()) return;
		isRequestInProcess = false;
		// A failed load clears the guard and keeps the load-more footer, so a later scroll can try
		// again. Only a failed first page replaces the content with a retry view, whose tap calls
		// fetchUsers again with offset "0".
		mUserListAdapter.enableLoadMoreFooter(true);
		CustomToast.errorText(this, message);
		if (mOffset.equalsIgnoreCase("0")) {
			showErrorView(R.drawable.ic_network_error, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					fetchUsers();
				}
			}, getString(R.string.retry_text));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the rows on screen each time the activity returns to the foreground.
		if (mUserListAdapter != null)
			mUserListAdapter.notifyVisibleItems();
	}

	@Override
	protected void onDestroy() {
		// Paired with the EventBus.getDefault().register(this) call made in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPublishSuccess() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				onBackPressed();
				break;
		}
	}
}
