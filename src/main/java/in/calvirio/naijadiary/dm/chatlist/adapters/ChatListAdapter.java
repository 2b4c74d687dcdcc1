/*
 * Feeds a RecyclerView with chat rows, an optional progress footer and an optional archived-chats
 * row, on top of BaseListAdapter. getItemsCount and getItemType decide how many rows there are and
 * which kind sits at each position. onCreateView and onBindView build and fill the matching
 * holder. Long-press state is an AtomicBoolean handed to every chat holder and reset by
 * clearLongPressedMode. Removal methods turn list indexes into adapter positions, adding one when
 * the base class header is enabled.
 */
package in.calvirio.naijadiary.dm.chatlist.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.BaseListAdapter;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.viewHolders.ProgressListHolder;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity;
import in.calvirio.naijadiary.dm.chatlist.viewHolders.ArchivedChatViewHolder;
import in.calvirio.naijadiary.dm.chatlist.viewHolders.ChatListHolder;
import in.calvirio.naijadiary.dm.data.model.ChatListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatListAdapter extends BaseListAdapter {

    private static final int VIEW_TYPE_FOOTER = -1;
    private static final int VIEW_TYPE_CHAT_LIST = 2;
    private static final int VIEW_TYPE_ARCHIVE = 3;
    private Context mContext;
    private LayoutInflater mInflater;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private ChatListSelectedListener mSelectedListener;
    private boolean mShowPreview = false;
    private boolean isFooterEnabled;
    private boolean isLoadMoreEnabled;
    private List<ChatListData> mChatList = new ArrayList<>();
    private boolean showArchivedChat = false;
    private int archivedChat = 0;
    /**
     * The same object is given to every ChatListHolder, so holders see changes through it without
     * being rebound.
     */
    public AtomicBoolean isInLongPressedMode = new AtomicBoolean(false);
    private boolean isKnownChat = false;

    public int getArchivedChat() {
        return archivedChat;
    }

    /**
     * A zero count while the row is hidden is ignored. The first nonzero count shows the row, and
     * after that every update, zero included, only refreshes the row in place. The row is not
     * hidden again until emptyData.
     */
    public void setArchivedChat(int archivedChat) {
        if (!showArchivedChat) {
            if (archivedChat != 0) {
                showArchivedChat = true;
                this.archivedChat = archivedChat;
                notifyItemInserted(getItemsCount());
            }
        } else {
            this.archivedChat = archivedChat;
            // The archive row's index is the second-to-last position when load-more is on,
            // otherwise the last.
            notifyItemChanged(isLoadMoreEnabled ? getItemsCount() - 2 : getItemsCount() - 1);
        }


    }

    public boolean isInLongPressedMode() {
        return isInLongPressedMode.get();
    }

    public void setInLongPressedMode(boolean longPressedMode) {
        isInLongPressedMode.set(longPressedMode);
    }

    /**
     * Chats are marked as known only when the adapter is built directly with a ChatListActivity
     * context.
     */
    public ChatListAdapter(Context context, ChatListSelectedListener selectedListener, boolean withPreview) {
        if (context instanceof ChatListActivity) {
            isKnownChat = true;
        }
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mSelectedListener = selectedListener;
        mShowPreview = withPreview;
    }

    /**
     * When an id occurs more than once, the last match is the one removed. Returns -1 if the id is
     * absent. No notify call is made here, so the caller must use the returned position to notify.
     */
    public int removeChat(String chatId) {
        int index = -1;
        for (int i = 0; i < mChatList.size(); i++) {
            if (mChatList.get(i).getChatId().equals(chatId)) {
                index = i;
            }
        }
        if (index != -1) {
            mChatList.remove(index);
        }
        if (index == -1) return -1;
        return isHeaderEnabled ? index + 1 : index;
    }

    public void removeChats(Set<String> chatIds) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mChatList.size(); i++) {
            if (chatIds.contains(mChatList.get(i).getChatId())) {
                indexes.add(i);
            }
        }
        // Removing from the highest index first keeps the lower indexes valid. For ids at 1 and 3,
        // index 3 is removed, then index 1.
        Collections.reverse(indexes);
        for (Integer pos : indexes) {
            mChatList.remove(pos.intValue());
            int position = isHeaderEnabled ? pos + 1 : pos;
            notifyItemRemoved(position);
            // Rebinds every row that shifted up after the removed one.
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    public void setData(List<ChatListData> chatData) {
        // Keeps the caller's list object, so later addData, removal and emptyData calls modify
        // that same list.
        mChatList = chatData;
        notifyDataSetChanged();
    }

    /**
     * New items are appended after the existing chats. The insert position shifts by one when the
     * header is enabled.
     */
    public void addData(List<ChatListData> data) {
        int oldPos = mChatList.size();
        mChatList.addAll(data);
        notifyItemRangeInserted(isHeaderEnabled ? oldPos + 1 : oldPos, data.size());
    }

    public void emptyData() {
        // Also hides the archive row, so the next setArchivedChat with a nonzero count inserts it
        // again.
        this.isFooterEnabled = false;
        this.showArchivedChat = false;
        mChatList.clear();
        notifyDataSetChanged();
    }

    public void enableFooter(boolean enable) {
        this.isFooterEnabled = enable;
        if (!enable) {
            // mtotalItemCount comes from the base class and is taken as the footer's position.
            notifyItemRemoved(mtotalItemCount);
            notifyItemRangeChanged(mtotalItemCount, 1);
        }
    }

    public void enableLoadMoreFooter(boolean enable) {
        this.isLoadMoreEnabled = enable;
        notifyItemChanged(mtotalItemCount - 1);
        notifyItemRangeChanged(mtotalItemCount - 1, 1);
    }

    public EndlessRecyclerOnScrollListener getScrollListener() {
        return mScrollListener;
    }

    public void setScrollListener(EndlessRecyclerOnScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    /**
     * Chat count, plus one for the footer, plus one for the archive row. For example, 3 chats with
     * both extras give 5.
     */
    @Override
    protected int getItemsCount() {
        int count = isFooterEnabled ? mChatList.size() + 1 : mChatList.size();
        return showArchivedChat ? count + 1 : count;
    }

    @Override
    protected int getItemType(int position) {
        // With footer and load-more both on, the archive row sits just above the footer. With 3
        // chats, position 3 is the archive row and position 4 is the footer. Otherwise the archive
        // row is last, and a plain footer comes before it, directly after the chats.
        if (isFooterEnabled && isLoadMoreEnabled && showArchivedChat && position == (getItemsCount() - 2)) {
            return VIEW_TYPE_ARCHIVE;
        } else if (showArchivedChat && !(isFooterEnabled && isLoadMoreEnabled) && position == (getItemsCount() - 1)) {
            return VIEW_TYPE_ARCHIVE;
        } else if (isFooterEnabled && isLoadMoreEnabled && position >= mChatList.size()) {
            return VIEW_TYPE_FOOTER;
        } else if (isFooterEnabled && position >= mChatList.size()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_CHAT_LIST;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_FOOTER: {
                View footerView = mInflater.inflate(R.layout.item_list_footer, parent, false);
                return new ProgressListHolder(footerView);
            }

            case VIEW_TYPE_CHAT_LIST: {
                View itemView = mInflater.inflate(R.layout.item_chat_list_user, parent,
                        false);
                return new ChatListHolder(itemView, false, mShowPreview, isInLongPressedMode, isKnownChat);
            }
            case VIEW_TYPE_ARCHIVE: {
                View itemView = mInflater.inflate(R.layout.item_chat_list_footer_archive, parent,
                        false);
                return new ArchivedChatViewHolder(itemView);
            }
        }
        // Any unrecognised view type yields no holder.
        return null;
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {

        // The position is used as a direct index into mChatList.
        if (holder instanceof ChatListHolder) {
            ((ChatListHolder) holder).setView(mSelectedListener, mChatList.get(position));
        }

        if (holder instanceof ProgressListHolder) {
            ((ProgressListHolder) holder).setView(this, isLoadMoreEnabled);
        }

        if (holder instanceof ArchivedChatViewHolder) {
            ((ArchivedChatViewHolder) holder).setView(archivedChat);
        }

    }

    /**
     * Clears the shared flag, then rebinds only the rows that were marked, rather than the whole
     * list.
     */
    public void clearLongPressedMode() {
        setInLongPressedMode(false);
        for (int i = 0; i < mChatList.size(); i++) {
            ChatListData data = mChatList.get(i);
            if (data.isLongPressed()) {
                data.setLongPressed(false);
                notifyItemChanged(isHeaderEnabled ? i + 1 : i);
            }
        }
    }
}
