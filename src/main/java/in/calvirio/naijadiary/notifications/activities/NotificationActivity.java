/*
 * Shows the stored notifications as a paged list under a custom toolbar. onCreate registers for
 * events, builds the views, then starts the first page load, and the endless-scroll listener
 * starts each later one. Each load runs a SetNotificationTask that appends rows to the shared
 * adapter, while mOffset moves forward by PAGE_LIMIT per request. An empty first page comes back
 * as an EmptyListEvent, which replaces the list with an error view.
 */
package in.calvirio.naijadiary.notifications.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.BaseUIActivity;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.dashboard.events.EmptyListEvent;
import in.calvirio.naijadiary.notifications.adapters.NotificationAdapter;
import in.calvirio.naijadiary.notifications.adapters.SetNotificationTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationActivity extends BaseUIActivity implements View.OnClickListener {

    /**
     * Rows requested per page load, and also the step by which mOffset grows.
     */
    private static final int PAGE_LIMIT = 20;

    private NotificationAdapter mNotificationAdapter;
    /**
     * Offset of the next page to request; it starts at 0 and moves forward as soon as a load
     * starts, not when it finishes.
     */
    private int mOffset;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register with the event bus
        EventBus.getDefault().register(this);
        // Views must exist first because fetchNotifs hands mNotificationAdapter to the task, and
        // registering above comes before the load so an EmptyListEvent from it is not missed.
        setViews();
        fetchNotifs();
        TrackingManager.getInstance(this)
                .getScreenTracker().notificationActivityOpen();
    }

    private void setViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View toolbarView = inflater.inflate(R.layout.item_notif_toolbar, mToolbar, false);
        ImageView ivBack = (ImageView) toolbarView.findViewById(R.id.iv_toolbar_back);
        ImageView ivEdit = (ImageView) toolbarView.findViewById(R.id.iv_notif_edit);
        ivBack.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        mToolbar.addView(toolbarView);

        View baseView = inflater.inflate(R.layout.item_list_only, mContentViewWrapper, false);
        RecyclerView rvNotifs = (RecyclerView) baseView.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mNotificationAdapter = new NotificationAdapter(this);
        // The footer row shows from the start so the first load has it; the task turns it off once
        // a later page comes back empty.
        mNotificationAdapter.enableFooter(true);
        rvNotifs.setLayoutManager(layoutManager);
        rvNotifs.setAdapter(mNotificationAdapter);
        EndlessRecyclerOnScrollListener endlessListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Shows the footer again for the new request, since an earlier empty page may have
                // turned it off.
                mNotificationAdapter.enableFooter(true);
                fetchNotifs();
            }
        };
        endlessListener.reset();
        rvNotifs.addOnScrollListener(endlessListener);
        setActivityContentView(baseView);
    }

    private void fetchNotifs() {
        // For example, the first call requests rows 0 to 19 and leaves mOffset at 20, so the next
        // call requests from 20.
        int nextOffset = mOffset + PAGE_LIMIT;
        SetNotificationTask task = new SetNotificationTask(this, mNotificationAdapter);
        task.setOffset(mOffset);
        task.setLimit(PAGE_LIMIT);
        task.execute();
        mOffset = nextOffset;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEmptyList(EmptyListEvent event){
        // The event's contents are not read; any EmptyListEvent replaces the content with the
        // no-notification error view.
        showErrorView(R.drawable.ic_no_notification, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_notif_edit:
                NavigationUtils.startNotificationSettings(this, "notification activity");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unregister from the event bus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
