/*
 * Shows the unknown-chat list with pull-to-refresh, endless paging, long-press selection and a
 * Shake-n-Chat header row, acting as the view for UnknownChatContract. The header is attached
 * before the adapter reaches the RecyclerView, and the presenter can later remove it through
 * changeSnCVisibilityState. The presenter is bound in onCreateView after the adapter exists and
 * released in onDestroy. Removals that cannot be animated are recorded in dataUpdated, so that
 * onResume can rebind the list once.
 */
package in.calvirio.naijadiary.dm.chatlist.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.dm.chatlist.ActivityFragmentCommunicator;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity;
import in.calvirio.naijadiary.dm.chatlist.adapters.ChatListAdapter;
import in.calvirio.naijadiary.dm.chatlist.adapters.ChatListSelectedListener;
import in.calvirio.naijadiary.dm.chatlist.contract.UnknownChatContract;
import in.calvirio.naijadiary.dm.data.model.ChatListData;

import java.util.List;

import javax.inject.Inject;

public class ChatUnknownFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, ActivityFragmentCommunicator,
        ChatListSelectedListener, UnknownChatContract.View {

    /**
     * Static and separate from ChatKnownFragment's flag; it is shared by every instance of this
     * class.
     */
    public static boolean isInLongPressedMode;
    @Inject
    protected UnknownChatContract.Presenter mPresenter;
    private ChatListAdapter mChatListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLinearManager;
    private ScrollListener mScrollListener;
    private boolean isForeground = false;
    /**
     * Set whenever a removal was not animated; onResume clears it and rebinds all rows once.
     */
    private boolean dataUpdated = false;
    private Handler mHandler = new Handler();

    public static ChatUnknownFragment newInstance(Bundle bundle) {

        ChatUnknownFragment fragment = new ChatUnknownFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
         if (context instanceof ChatListActivity) {
            ((ChatListActivity) context).addBackPressedListener(this);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_list_with_refresh, container, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_recyclerview);
        mSwipeRefreshLayout = contentView.findViewById(R.id.srl_refreshlayout);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        FragmentActivity context = getActivity();
        mLinearManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearManager);
        mScrollListener = new ScrollListener(mLinearManager);
        recyclerView.addOnScrollListener(mScrollListener);

        mChatListAdapter = new ChatListAdapter(context, this, false);
        // The header is set before setAdapter, and before takeView lets the presenter remove it.
        setAdapterHeaderView(inflater);
        mChatListAdapter.setScrollListener(mScrollListener);
        recyclerView.setAdapter(mChatListAdapter);

        setContentView(contentView);
        // Bound last, because presenter callbacks write straight into the adapter and scroll
        // listener created above.
        mPresenter.takeView(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoadingView();
        // Asked before the first load; the answer returns through changeSnCVisibilityState.
        mPresenter.checkShowShakeNChat();
        mPresenter.loadFreshChatList();
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        // Unlike the known list, this rebinds only when a removal was deferred, and it resets the
        // flag first.
        if (dataUpdated && mChatListAdapter != null) {
            dataUpdated = false;
            mChatListAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void setAdapterHeaderView(LayoutInflater inflater) {
        // Inflated with a null parent, so no parent-based LayoutParams are built from the root's
        // layout_ attributes here.
        View view = inflater.inflate(R.layout.item_shake_and_chat, null, false);
        RelativeLayout rlShakeContainer = view.findViewById(R.id.rl_shake_container);
        // A tap on the header container is handled in onClick.
        rlShakeContainer.setOnClickListener(this);
        mChatListAdapter.setHeaderView(view);
    }

    @Override
    public void showFreshChatList(List<ChatListData> data) {
        hideLoadingView();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Old rows are cleared and paging restarted before the new first page goes in.
        mChatListAdapter.emptyData();
        mScrollListener.reset();
        mChatListAdapter.setData(data);
        mLinearManager.scrollToPosition(0);
        hideErrorView();
    }

    @Override
    public void showMoreChatList(List<ChatListData> data) {
        // An empty page ends paging by turning the footer off; otherwise the rows are appended.
        if (data.isEmpty()) {
            mHandler.post(() -> mChatListAdapter.enableFooter(false));
        } else {
            mChatListAdapter.addData(data);
        }
    }

    @Override
    public void chatListFetchError(String errorMsg, boolean freshFetch) {
        // A failed next page re-enables the load-more footer and keeps the shown rows; a failed
        // first load shows an error view whose button reloads.
        if (!freshFetch) {
            mChatListAdapter.enableLoadMoreFooter(true);
        } else {
            showErrorView(R.drawable.ic_network_error, v -> {
                mPresenter.loadFreshChatList();
                showLoadingView();
            }, getString(R.string.retry_text));
        }
    }

    @Override
    public void changeSnCVisibilityState(boolean show) {
        // Drops the Shake-n-Chat header when it should not be shown
        if (!show) {
            mChatListAdapter.setHeaderView(null);
        }
    }

    @Override
    public void removeChatListData(String chatId) {
        // Any call that does not notify, whether paused or with a position of -1, sets dataUpdated
        // instead.
        int position = mChatListAdapter.removeChat(chatId);
        if (isForeground && position != -1) {
        mChatListAdapter.notifyItemRemoved(position);
        // Rebinds from the removed position to the end; e.g. getItemCount 5 after removing
        // position 1 rebinds 4 rows, 1 to 4.
        mChatListAdapter.notifyItemRangeChanged(position, mChatListAdapter.getItemCount() - position);
        } else {
            dataUpdated = true;
        }
    }

    @Override
    public void removeBlockedChat(ChatListData data) {

    }

    @Override
    public void onRefresh() {
        // Selection mode ends first, because its rows are about to be discarded.
        clearSelectedChatList();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        mChatListAdapter.emptyData();
        mScrollListener.reset();
        mPresenter.loadFreshChatList();
        // Although it is written after the reload request, the posted footer change runs only
        // after this method has returned.
        mHandler.post(() -> mChatListAdapter.enableFooter(false));
    }

    @Override
    public void onChatListSelected(ChatListData data) {
        NavigationUtils.startChatActivity(getActivity(), data.getChatId(), "Unknown Chat Referrer");
    }

    @Override
    public void onChatProfileClicked(ChatListData data) {
        NavigationUtils.startProfileActivity(getActivity(), data.getRecipientId(), "Unknown Chat Referrer");
    }

    @Override
    public void onChatListLongPressed(ChatListData data) {
        // Every long press re-enters selection mode and adds the row through the presenter; only
        // clearSelectedChatList leaves the mode.
        isInLongPressedMode = true;
        mChatListAdapter.setInLongPressedMode(true);
        changeDeleteButton(true);
        mPresenter.addNewChatConversationToRemove(data);
    }

    private void changeDeleteButton(final boolean show) {
        if (getActivity() instanceof ChatListActivity) {
            ((ChatListActivity) getActivity()).changeDeleteButtonVisibility(show);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shake_container:
                // Opens the Shake-n-Chat screen with the same fixed label string as the other
                // navigation calls here.
                NavigationUtils.startShakeChatActivity(getActivity(), "Unknown Chat Referrer");
                break;

        }
    }

    @Override
    public void clearSelectedChatList() {
        // Has no effect outside selection mode, so onRefresh and hideChats can call it when
        // nothing is selected.
        if (isInLongPressedMode) {
            mChatListAdapter.clearLongPressedMode();
            mPresenter.clearChatConversationToRemove();
            isInLongPressedMode = false;
            changeDeleteButton(false);
        }
    }

    @Override
    public void hideChats() {
        // Deletion must come before clearSelectedChatList, which asks the presenter to clear the
        // set being deleted; no archived count is touched here.
        mPresenter.deleteChats();
        clearSelectedChatList();
    }

    @Override
    public void onForceRefresh() {
        // Reloads without emptying the adapter or showing a spinner; showFreshChatList replaces
        // the rows.
        mPresenter.loadFreshChatList();
    }

    @Override
    public void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    private class ScrollListener extends EndlessRecyclerOnScrollListener {

        ScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int current_page) {
            // Shows the footer through a posted message, then requests the next page, which
            // returns through showMoreChatList or chatListFetchError with freshFetch false.
            mHandler.post(() -> getFragment().mChatListAdapter.enableFooter(true));
            mPresenter.loadMoreChatList();
        }

        private ChatUnknownFragment getFragment() {
            return ChatUnknownFragment.this;
        }
    }
}
