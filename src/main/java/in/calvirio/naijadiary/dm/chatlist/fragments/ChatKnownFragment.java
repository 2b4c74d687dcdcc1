/*
 * Shows the known-chat list in a RecyclerView with pull-to-refresh, a search box, endless paging
 * and a long-press selection mode, acting as the view for KnownChatContract. The injected
 * presenter is bound in onCreateView once the adapter exists and released in onDestroy. Loads
 * started here return through showFreshChatList, showMoreChatList, showSearchResults or
 * chatListFetchError. Whenever the list is replaced, the adapter is emptied and the scroll
 * listener's paging is reset together. Selection state is spread over the static flag, the
 * adapter's long-press mode and the presenter's removal set, and clearSelectedChatList resets all
 * three.
 */
package in.calvirio.naijadiary.dm.chatlist.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.dm.chatlist.ActivityFragmentCommunicator;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity;
import in.calvirio.naijadiary.dm.chatlist.adapters.ChatListAdapter;
import in.calvirio.naijadiary.dm.chatlist.adapters.ChatListSelectedListener;
import in.calvirio.naijadiary.dm.chatlist.contract.KnownChatContract;
import in.calvirio.naijadiary.dm.data.model.ChatListData;

import java.util.List;

import javax.inject.Inject;

public class ChatKnownFragment extends BaseUIDaggerFragment implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, View.OnClickListener,
        ActivityFragmentCommunicator, ChatListSelectedListener,
        KnownChatContract.View {

    /**
     * Static, so one flag is shared by every instance of this class; long presses set it and
     * clearSelectedChatList checks and clears it.
     */
    public static boolean isInLongPressedMode;
    @Inject
    protected KnownChatContract.Presenter mPresenter;
    private ChatListAdapter mChatListAdapter;
    private LinearLayoutManager mLinearManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ScrollListener mScrollListener;
    private SearchView mSearchView;
    /**
     * True only between onResume and onPause; removeChatListData animates a removal only while it
     * is set.
     */
    private boolean isForeground = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment; used to run footer changes after the current call returns.
     */
    private Handler mHandler = new Handler();

    public static ChatKnownFragment newInstance(Bundle bundle) {

        ChatKnownFragment fragment = new ChatKnownFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Registers for back presses only when hosted by ChatListActivity; with any other host no
        // listener is added.
        if (context instanceof ChatListActivity) {
            ((ChatListActivity) context).addBackPressedListener(this);
        }
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        // Rebinds every row on return, so changes made while paused, including skipped removals,
        // become visible, even when they emptied the adapter.
        if (mChatListAdapter != null) {
            mChatListAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view that is returned; the inflated layout is handed to it
        // through setContentView instead of being returned directly.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_chat_known, container, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_recyclerview);
        mSwipeRefreshLayout = contentView.findViewById(R.id.srl_refreshlayout);
        mSearchView = contentView.findViewById(R.id.search_view);
        // The SearchView's own clear button, looked up inside it so its clicks reach onClick here.
        View searchCloseBtn = mSearchView.findViewById(R.id.search_close_btn);
        FloatingActionButton fabCreateChat = contentView.findViewById(R.id.fab_create_chat);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSearchView.setOnQueryTextListener(this);
        searchCloseBtn.setOnClickListener(this);
        fabCreateChat.setOnClickListener(this);

        FragmentActivity context = getActivity();
        mLinearManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearManager);
        mScrollListener = new ScrollListener(mLinearManager);
        recyclerView.addOnScrollListener(mScrollListener);

        mChatListAdapter = new ChatListAdapter(context, this, true);
        mChatListAdapter.setScrollListener(mScrollListener);
        recyclerView.setAdapter(mChatListAdapter);

        setContentView(contentView);
        // Bound last, because presenter callbacks write straight into the adapter, layout manager
        // and scroll listener created above.
        mPresenter.takeView(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stays up until showFreshChatList hides it when the first page arrives.
        showLoadingView();
        mPresenter.loadFreshChatList();
    }

    @Override
    public void showFreshChatList(int archivedChatCount, List<ChatListData> data) {
        hideLoadingView();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Old rows are cleared and the endless-scroll state restarted before the new page goes in,
        // so paging counts from this list.
        mChatListAdapter.emptyData();
        mScrollListener.reset();
        mChatListAdapter.setData(data);
        // The count from each fresh load replaces any value hideChats raised locally.
        mChatListAdapter.setArchivedChat(archivedChatCount);
        mLinearManager.scrollToPosition(0);
        hideErrorView();
    }

    @Override
    public void showMoreChatList(List<ChatListData> data) {
        // An empty page ends paging by turning the footer off without adding rows; a non-empty
        // page is appended.
        if (data.isEmpty()) {
            mHandler.post(() -> mChatListAdapter.enableFooter(false));
        } else {
            mChatListAdapter.addData(data);
        }
    }

    @Override
    public void showSearchResults(List<ChatListData> data) {
        // Replaces the list just as a fresh load does, but leaves the archived count, the refresh
        // spinner and the error view untouched.
        mChatListAdapter.emptyData();
        mScrollListener.reset();
        mChatListAdapter.setData(data);
        mLinearManager.scrollToPosition(0);
    }

    @Override
    public void chatListFetchError(String errorMessage, boolean freshFetch) {
        // A failed next page keeps the shown rows and re-enables the load-more footer; a failed
        // first load covers the list with an error view whose button reloads and shows the
        // spinner.
        if (!freshFetch) {
            mChatListAdapter.enableLoadMoreFooter(true);
        } else {
            showErrorView(R.drawable.ic_network_error, v -> {
                mPresenter.loadFreshChatList();
                showLoadingView();
            }, getString(R.string.retry_text) );
        }
    }

    @Override
    public void removeChatListData(String id) {
        // A result of -1 means nothing to notify; while paused no notification is sent and the
        // full rebind in onResume covers the change.
        int position = mChatListAdapter.removeChat(id);
        if (isForeground && position != -1) {
            mChatListAdapter.notifyItemRemoved(position);
            // Rebinds every row from the removed position to the end; e.g. getItemCount 9 after
            // removing position 3 gives a range of 6 rows, 3 to 8.
            mChatListAdapter.notifyItemRangeChanged(position, mChatListAdapter.getItemCount() - position);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Both submit and each text change search, so submitting repeats the last typed query.
        mPresenter.searchChatList(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        mPresenter.searchChatList(s);
        // Pull-to-refresh is allowed only with an empty query, so a refresh cannot replace search
        // results with the full list while text is typed.
        if (TextUtils.isEmpty(s)) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
        return true;
    }


    @Override
    public void onRefresh() {
        // Selection mode ends first, because the rows it refers to are about to be discarded.
        clearSelectedChatList();
        mHandler.post(() -> mChatListAdapter.enableFooter(false));
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // The adapter is emptied and paging reset here and again in showFreshChatList when the new
        // page arrives.
        mChatListAdapter.emptyData();
        mScrollListener.reset();
        mPresenter.loadFreshChatList();
    }

    @Override
    public void onChatListSelected(ChatListData data) {
        NavigationUtils.startChatActivity(getActivity(), data.getChatId(), "Known Chat");
    }

    @Override
    public void onChatProfileClicked(ChatListData data) {
        NavigationUtils.startProfileActivity(getActivity(),data.getRecipientId(), "Known Chat");
    }

    @Override
    public void onChatListLongPressed(ChatListData data) {
        // Every long press, even on a row already chosen, re-enters selection mode and hands the
        // row to the presenter; leaving the mode happens only through clearSelectedChatList.
        isInLongPressedMode = true;
        mChatListAdapter.setInLongPressedMode(true);
        changeDeleteButton(true);
        mPresenter.addOrRemoveNewChatConversationToRemove(data);
    }

    /**
     * Only ChatListActivity shows the delete button; with any other host this does nothing.
     */
    private void changeDeleteButton(final boolean show) {
        if (getActivity() instanceof ChatListActivity) {
            ((ChatListActivity) getActivity()).changeDeleteButtonVisibility(show);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_create_chat:
                NavigationUtils.startRecipientActivity(getActivity(), "");
                break;

            case R.id.search_close_btn:
                GlobalUtils.hideSoftKeyboard(getActivity());
                // If the query held text, clearing it reaches onQueryTextChange, which searches
                // with an empty string and re-enables pull-to-refresh.
                mSearchView.setQuery("", true);
                break;
        }
    }


    @Override
    public void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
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
        // Raises the archived count by the number selected, e.g. 2 archived plus 3 selected gives
        // 5; the size is read before clearSelectedChatList asks the presenter to clear the
        // selection.
        int currentCount = mChatListAdapter.getArchivedChat();
        int size = mPresenter.getChatListToRemove().size();
        mChatListAdapter.setArchivedChat(currentCount + size);
        mPresenter.hideChats();
        clearSelectedChatList();
    }

    @Override
    public void onForceRefresh() {
        // Reloads without emptying the adapter or showing a spinner; showFreshChatList swaps the
        // rows when the page arrives.
        mPresenter.loadFreshChatList();
    }

    private class ScrollListener extends EndlessRecyclerOnScrollListener {

        ScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int current_page) {
            // Shows the footer through a posted message, then asks for the next page, which
            // returns through showMoreChatList or chatListFetchError with freshFetch false.
            mHandler.post(() -> getFragment().mChatListAdapter.enableFooter(true));
            mPresenter.loadMoreChatList();
        }

        private ChatKnownFragment getFragment() {
            return ChatKnownFragment.this;
        }
    }

}
