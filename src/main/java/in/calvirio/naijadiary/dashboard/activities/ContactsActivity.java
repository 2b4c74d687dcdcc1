/*
 * Shows the user's contacts in a tabbed pager, but only once the READ_CONTACTS runtime permission
 * is held. onCreate builds a custom toolbar. It then either builds the pager at once or asks for
 * the permission, and onPermissionGiven builds the pager or shows an empty-state view depending on
 * the answer. Toolbar clicks and tab reselection come back to this activity, which implements the
 * click, tab and permission listener interfaces itself.
 */
package in.calvirio.naijadiary.dashboard.activities;

import static android.Manifest.permission.READ_CONTACTS;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.BaseUIActivity;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dashboard.adapters.ContactsPagerAdapter;

import java.util.List;

public class ContactsActivity extends BaseUIActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener,
		PermissionListener {

	/**
	 * Set only by setFragments, so it stays null until the contacts permission is granted;
	 * onTabReselected passes it on.
	 */
	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are built before the screen open is tracked; setViews may start a permission
		// request, whose answer arrives later through onPermissionGiven.
		setViews();
		TrackingManager.getInstance(this).getScreenTracker().contactActivityOpen(this);
	}

	private void setViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with attachToRoot false and added to the toolbar with addView only after its
		// title and click listeners are set.
		View toolbarView = inflater.inflate(R.layout.item_contact_toolbar, mToolbar, false);
		ImageView mToolbarBackButton = toolbarView.findViewById(R.id.btn_back);
		TextView mToolbarTitle = toolbarView.findViewById(R.id.tv_title);
		ImageView mShareApp = toolbarView.findViewById(R.id.iv_share_app);
		mToolbarTitle.setText(getString(R.string.contact_title));
		mToolbarBackButton.setOnClickListener(this);
		mShareApp.setOnClickListener(this);
		mToolbar.addView(toolbarView);
		// Builds the pager right away when the permission is already held; otherwise setFragments
		// waits for the permission callback.
		if (PermissionUtils.checkPermission(this, READ_CONTACTS)) {
			setFragments();
		} else {
			PermissionUtils.requestUserPermission(this, READ_CONTACTS, this);
		}
	}


	private void setFragments() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View mContentView = inflater.inflate(R.layout.activity_contacts, mContentViewWrapper, false);
		mViewPager = mContentView.findViewById(R.id.pager);
		TabLayout tabLayout = mContentView.findViewById(R.id.tabs);
		ContactsPagerAdapter adapter = new ContactsPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		// setupWithViewPager creates one tab per adapter page and keeps tab and page selection in
		// step; the listener added next is what receives the reselect events.
		tabLayout.setupWithViewPager(mViewPager);
		tabLayout.addOnTabSelectedListener(this);
		setActivityContentView(mContentView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_share_app:
				NavigationUtils.showAppShareDialog(this);
				break;
			case R.id.btn_back:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onPermissionGiven(List<PermissionResult> permissionResults) {
		for (PermissionResult result : permissionResults) {
			// Results for other permissions are ignored. A denied READ_CONTACTS leaves the pager
			// unbuilt and shows the no-users error view with no retry action, since both its
			// listener and its label are null.
			if (READ_CONTACTS.equals(result.getPermission())) {
				boolean isGranted = result.isGranted();
				if (isGranted) {
					setFragments();
				} else {
					CustomToast.makeText(this, getString(R.string.need_contact_permission), Toast.LENGTH_SHORT).show();
					showErrorView(R.drawable.ic_no_users, null, null);
				}
			}
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// Only reselection does anything here; it can happen only after setFragments has built the
		// tabs, so mViewPager is set by then.
		ListContentView.scrollWithViewPager(mViewPager);
	}
}
