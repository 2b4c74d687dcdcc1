/*
 * Hosts the chat list screen: a two-page pager for known and unknown chats, a tab bar that mirrors
 * it, a hide-chats button and a shake animation that opens shake chat. The injected presenter is
 * attached in onCreate and detached in onDestroy. Page fragments register as
 * ActivityFragmentCommunicator listeners, and the activity fans clear-selection, refresh and hide
 * requests out to them. Tab clicks and pager swipes both end in setTab, which keeps the tab
 * highlight, unread dots and pager position in step.
 */
package in.calvirio.naijadiary.dm.chatlist.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.transitionseverywhere.TransitionManager;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity;
import in.calvirio.naijadiary.dm.chatlist.ActivityFragmentCommunicator;
import in.calvirio.naijadiary.dm.chatlist.adapters.ChatListPagerAdapter;
import in.calvirio.naijadiary.dm.chatlist.contract.ChatListContract;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatKnownFragment;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatUnknownFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatListActivity extends BaseDaggerActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, ChatListContract.View {

    @Inject
    protected ChatListContract.Presenter mPresenter;
    /**
     * Indexed by tab number in deleteChats, so the known page's listener must be registered before
     * the unknown page's.
     */
    private List<ActivityFragmentCommunicator> mListeners = new ArrayList<>();
    private ViewPager mViewPager;
    private LinearLayout hideChatLayout;
    /**
     * Passed only to the first setTab call; it selects the known tab without clearing selections.
     */
    private static final int TAB_INITIALIZE = -1;
    private static final int TAB_KNOWN = 0;
    private static final int TAB_UNKNOWN = 1;
    private int mSelectedTab;
    private LottieAnimationView animView;
    private boolean isKnownRead;
    private boolean isUnKnownRead;
    private TextView tvDotKnown;
    private TextView tvDotUnknown;
    private FrameLayout flTabUnknown;
    private FrameLayout flTabKnown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_list);
        mPresenter.takeView(this);

        mViewPager = findViewById(R.id.view_pager);
        initTabs(TAB_INITIALIZE);

        // Runs after initTabs so that views such as animView are already bound when the presenter
        // reacts.
        mPresenter.checkShowShakeNChat();
        handleIfNotificationClicked();
    }

    private void handleIfNotificationClicked() {
        boolean fromNotification = getIntent().hasExtra("FROM_NOTIFICATION")
                && getIntent().getBooleanExtra("FROM_NOTIFICATION", false);
        if (!fromNotification) {
            return;
        }
        // A missing id reaches the presenter as -1.
        long notificationActionId = getIntent().getLongExtra("notification_action_id", -1);
        mPresenter.trackDMNotificationClicked(notificationActionId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    /**
     * Listeners are only ever added and never removed, and each one receives every later
     * broadcast.
     */
    public void addBackPressedListener(ActivityFragmentCommunicator activityFragmentCommunicator) {
        mListeners.add(activityFragmentCommunicator);
    }

    public void notifyClearSelections() {
        // Notify both the Fragments to clear their long pressed mode
        changeDeleteButtonVisibility(false);
        for (ActivityFragmentCommunicator activityFragmentCommunicator : mListeners) {
            activityFragmentCommunicator.clearSelectedChatList();
        }
    }

    private void notifyChatListRefresh() {
        for (ActivityFragmentCommunicator activityFragmentCommunicator : mListeners) {
            activityFragmentCommunicator.onForceRefresh();
        }
    }

    /**
     * Binds all views, wires the click handlers and the pager adapter, then applies the starting
     * tab. The views must be bound before setTab reads them.
     */
    private void initTabs(int tab) {
        ImageView ivBack = findViewById(R.id.iv_back);
        animView = findViewById(R.id.animView);
        flTabKnown = findViewById(R.id.fl_tab_known);
        flTabUnknown = findViewById(R.id.fl_tab_unknown);
        tvDotKnown = findViewById(R.id.tv_known_unread);
        tvDotUnknown = findViewById(R.id.tv_unknown_unread);
        hideChatLayout = findViewById(R.id.ll_hide_chat);

        animView.setImageAssetsFolder("lottie_images/");

        flTabKnown.setOnClickListener(this);
        flTabUnknown.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        hideChatLayout.setOnClickListener(this);
        animView.setOnClickListener(this);

        ChatListPagerAdapter adapter = new ChatListPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);

        setTab(tab);
        startShakeAnimation();
    }

    private void startShakeAnimation() {
        animView.setAnimation(R.raw.shake_icon, LottieAnimationView.CacheStrategy.None);
        animView.playAnimation();
    }

    /**
     * When the page actually changes, setCurrentItem also fires onPageSelected, which calls setTab
     * again with the same tab. The second pass leaves the same state.
     */
    private void setTab(int tab) {

        if (tab == TAB_INITIALIZE) {
            tab = TAB_KNOWN;
        } else {
            // Switching tabs drops any long-press selection and hides the delete bar, so a hide
            // action never applies to chats selected on the other page.
            resetDelete();
        }
        mSelectedTab = tab;
        switch (tab) {
            case TAB_KNOWN: {
                flTabKnown.setBackgroundResource(R.drawable.shape_rectangle_rounded_white);
                flTabUnknown.setBackgroundResource(R.color.full_transparent);
                tvDotKnown.setVisibility(isKnownRead ? View.VISIBLE : View.GONE);
                tvDotUnknown.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_KNOWN);
                break;
            }
            case TAB_UNKNOWN: {
                flTabUnknown.setBackgroundResource(R.drawable.shape_rectangle_rounded_white);
                flTabKnown.setBackgroundResource(R.color.full_transparent);
                tvDotUnknown.setVisibility(isUnKnownRead ? View.VISIBLE : View.GONE);
                tvDotKnown.setVisibility(View.GONE);
                mViewPager.setCurrentItem(TAB_UNKNOWN);
                break;
            }
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.fl_tab_known:
                // TAB_KNOWN and TAB_UNKNOWN are also the pager page positions.
                setTab(TAB_KNOWN);
                break;
            case R.id.fl_tab_unknown:
                setTab(TAB_UNKNOWN);
                break;
            case R.id.animView:
                // Only open shake chat while the animation is shown
                if (animView == null || animView.getVisibility() != View.VISIBLE)
                    return;
                NavigationUtils.startShakeChatActivity(this, "Chat List Referrer");
                break;
            case R.id.ll_hide_chat:
                deleteChats();
                break;
            default:
        }
    }

    private void resetDelete() {
        changeDeleteButtonVisibility(false);
        notifyClearSelections();
    }

    /**
     * Sends the hide request only to the listener at the current tab's index. The bounds check
     * skips the call if that page has not registered yet, for example when mSelectedTab is 1 and
     * only one listener exists.
     */
    private void deleteChats() {
        changeDeleteButtonVisibility(false);
        if (mSelectedTab >= 0 && mSelectedTab < mListeners.size()) {
            mListeners.get(mSelectedTab).hideChats();
        }
    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void changeSnCVisibilityState(boolean state) {
        // INVISIBLE rather than GONE keeps the layout in place. The animView click guard rejects
        // taps while the view is hidden.
        animView.setVisibility(state ? View.VISIBLE : View
                .INVISIBLE);
    }

    /**
     * The flags are static fields on the fragments. The first back press while either page is
     * selecting only clears the selections, and a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (ChatKnownFragment.isInLongPressedMode
                || ChatUnknownFragment.isInLongPressedMode) {
            notifyClearSelections();
        } else {
            super.onBackPressed();
        }

    }

    public void changeDeleteButtonVisibility(boolean deleteEnabled) {
        // Called before the visibility change so that the show or hide is animated.
        TransitionManager.beginDelayedTransition(hideChatLayout);
        if (deleteEnabled) {
            hideChatLayout.setVisibility(View.VISIBLE);
        } else {
            hideChatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the archive screen refreshes both pages, since chats may have
        // been moved back.
        if (resultCode == RESULT_OK && requestCode == ArchiveChatActivity.START_ARCHIVE_ACTIVITY) {
            notifyChatListRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
