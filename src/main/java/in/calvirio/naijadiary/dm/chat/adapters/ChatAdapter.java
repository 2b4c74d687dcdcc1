/*
 * Renders a list of MessageModel rows for a chat screen, choosing a view holder per row from the
 * message type and whether the author is the current user. getItemType, getItemsCount,
 * onCreateView and onBindView override hooks of BaseListAdapter. mMessagesList is the only source
 * of rows; setData, addMessage, addToTop and emptyData change it and notify the adapter. Footer
 * state lives in two flags that getItemType reads. Link previews and status updates reach existing
 * rows by matching server or temporary message ids.
 */
package in.calvirio.naijadiary.dm.chat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.BaseListAdapter;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.viewHolders.ProgressListHolder;
import in.calvirio.naijadiary.dm.chat.ChatUtils;
import in.calvirio.naijadiary.dm.chat.viewHolders.DateHolder;
import in.calvirio.naijadiary.dm.chat.viewHolders.OthersAudioHolder;
import in.calvirio.naijadiary.dm.chat.viewHolders.OthersTextHolder;
import in.calvirio.naijadiary.dm.chat.viewHolders.OthersUnsupportedHolder;
import in.calvirio.naijadiary.dm.chat.viewHolders.SelfAudioHolder;
import in.calvirio.naijadiary.dm.chat.viewHolders.SelfTextHolder;
import in.calvirio.naijadiary.dm.chat.viewHolders.SelfUnsupportedHolder;
import in.calvirio.naijadiary.dm.chat.viewHolders.ServerHolder;
import in.calvirio.naijadiary.dm.data.model.MessageModel;
import in.calvirio.naijadiary.post.data.model.PostLinkMetaFetch;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseListAdapter {

    /**
     * View type returned by getItemType for positions at or past the end of the message list while
     * the footer is on.
     */
    private static final int VIEW_TYPE_FOOTER = -1;

    private EndlessRecyclerOnScrollListener mScrollListener;

    private Context mContext;

    private LayoutInflater mInflater;

    private List<MessageModel> mMessagesList = new ArrayList<>();

    private MessageListener mMessageListener;

    /**
     * Compared with each message's author id to pick the self or others layout.
     */
    private long mUserId;

    private boolean isLoadMoreEnabled;

    private boolean isFooterEnabled;

    /**
     * Read only when text holders are created, so a change here reaches only holders created
     * afterwards.
     */
    private Integer mChatStatus;

    public ChatAdapter(Context context, MessageListener messageListener, long userId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mMessageListener = messageListener;
        this.mUserId = userId;
    }

    public void setChatStatus(Integer chatStatus) {
        mChatStatus = chatStatus;
    }

    public List<MessageModel> getMessagesList() {
        return mMessagesList;
    }

    /**
     * Appends to the end and redraws everything; nothing is deduplicated, so passing the same
     * messages twice shows them twice.
     */
    public void setData(List<MessageModel> messagesList) {
        mMessagesList.addAll(messagesList);
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 and reports only that range, so other rows keep their views; for two new
     * messages, positions 0 and 1 are reported as inserted.
     */
    public void addMessage(List<MessageModel> messagesList) {
        mMessagesList.addAll(0, messagesList);
        notifyItemRangeInserted(0, messagesList.size());
    }

    /**
     * Appends at the end of mMessagesList, the same effect as setData.
     */
    public void addToTop(List<MessageModel> messagesModels) {
        mMessagesList.addAll(messagesModels);
        notifyDataSetChanged();

    }

    public void emptyData() {
        mMessagesList.clear();
        notifyDataSetChanged();
    }

    /**
     * Only disabling sends notifications, aimed at mtotalItemCount, a count inherited from
     * BaseListAdapter; enabling just sets the flag until a later refresh.
     */
    public void enableFooter(boolean enable) {
        this.isFooterEnabled = enable;
        if (!enable) {
            notifyItemRemoved(mtotalItemCount);
            notifyItemRangeChanged(mtotalItemCount, 1);
        }
    }

    /**
     * Asks for the item at mtotalItemCount - 1 to rebind, so ProgressListHolder.setView can redraw
     * with the new flag.
     */
    public void enableLoadMoreFooter(boolean enable) {
        this.isLoadMoreEnabled = enable;
        notifyItemChanged(mtotalItemCount - 1);
        notifyItemRangeChanged(mtotalItemCount - 1, 1);
    }

    /**
     * Scans every row, so one fetch can update several rows. A row matches when its server ids are
     * equal or its temporary ids are equal, and a null on either side never matches.
     */
    public void notifyLinkMetaFetched(PostLinkMetaFetch postLinkMeta) {
        for (int i = 0; i < mMessagesList.size(); i++) {
            String listMessageId = mMessagesList.get(i).getMessageId();
            String listTempMessageId = mMessagesList.get(i).getTempMessageId();

            String fetchMessageId = postLinkMeta.getMessageId();
            String fetchedTempMessageId = postLinkMeta.getTempMessageId();

            if ((listMessageId != null && fetchMessageId != null && listMessageId.equals(fetchMessageId))
                    || (listTempMessageId != null && fetchedTempMessageId != null && listTempMessageId.equals(fetchedTempMessageId))) {
                mMessagesList.get(i).setLinkMeta(postLinkMeta.getLinkMeta());
                notifyItemChanged(i);
            }
        }
    }

    public EndlessRecyclerOnScrollListener getScrollListener() {
        return mScrollListener;
    }

    public void setScrollListener(EndlessRecyclerOnScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    /**
     * Searches from the end, so with duplicate ids the last row wins. Returns null when nothing
     * matches, and throws on a null messageId because equals is called on it.
     */
    public MessageModel getMessage(String messageId, boolean isTempId) {
        for (int i = mMessagesList.size() - 1; i >= 0; i--) {
            MessageModel listMessage = mMessagesList.get(i);
            String listId = isTempId ? listMessage.getTempMessageId() : listMessage.getMessageId();
            if (messageId.equals(listId))
                return listMessage;
        }
        return null;
    }

    /**
     * Stops at the first match from the end. Adds one to the position when mHeaderView is set, to
     * allow for a header row before the messages.
     */
    public void notifyItem(String messageId, boolean isTempId) {
        for (int i = mMessagesList.size() - 1; i >= 0; i--) {
            MessageModel listMessage = mMessagesList.get(i);
            String listId = isTempId ? listMessage.getTempMessageId() : listMessage.getMessageId();
            if (messageId.equals(listId)) {
                if (mHeaderView != null)
                    notifyItemChanged(i + 1);
                else
                    notifyItemChanged(i);
                break;

            }
        }
    }

    @Override
    protected int getItemType(int position) {
        // Both checks have the same outcome: any position at or beyond the list size is a footer
        // whenever isFooterEnabled is true, whatever isLoadMoreEnabled holds.
        if (isFooterEnabled && isLoadMoreEnabled && position >= mMessagesList.size())
            return VIEW_TYPE_FOOTER;
        if (isFooterEnabled && position >= mMessagesList.size())
            return VIEW_TYPE_FOOTER;

        MessageModel model = mMessagesList.get(position);
        // Example: with mUserId 5, a text message by author 5 gets VIEW_TYPE_SELF_TEXT and one by
        // author 7 gets VIEW_TYPE_OTHER_TEXT.
        boolean isSelf = mUserId == model.getAuthorId();

        // A null message type throws here, because a switch on a String calls hashCode.
        switch (model.getMessageType()) {
            case "date":
                return ChatUtils.VIEW_TYPE_DATE;
            case "info":
                return ChatUtils.VIEW_TYPE_SERVER;
            case "text":
                if (isSelf)
                    return ChatUtils.VIEW_TYPE_SELF_TEXT;
                else
                    return ChatUtils.VIEW_TYPE_OTHER_TEXT;
            case "audio":
                if (isSelf)
                    return ChatUtils.VIEW_TYPE_SELF_AUDIO;
                else
                    return ChatUtils.VIEW_TYPE_OTHER_AUDIO;


        }

        // Any type other than date, info, text or audio lands on the unsupported layouts, still
        // split by author.
        if (isSelf)
            return ChatUtils.VIEW_TYPE_SELF_UNSUPPORTED;
        else
            return ChatUtils.VIEW_TYPE_OTHER_UNSUPPORTED;

    }

    @Override
    protected int getItemsCount() {
        return mMessagesList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.item_list_footer, parent, false);
                return new ProgressListHolder(footerView);
            case ChatUtils.VIEW_TYPE_DATE:
                View dateView = mInflater.inflate(R.layout.item_chat_date, parent, false);
                return new DateHolder(dateView);

            case ChatUtils.VIEW_TYPE_SERVER:
                View serverView = mInflater.inflate(R.layout.item_chat_server, parent, false);
                return new ServerHolder(serverView);

            case ChatUtils.VIEW_TYPE_SELF_TEXT:
                View selfTextView = mInflater.inflate(R.layout.item_chat_self_text, parent, false);
                return new SelfTextHolder(selfTextView, mChatStatus);

            case ChatUtils.VIEW_TYPE_SELF_AUDIO:
                View selfAudioView = mInflater.inflate(R.layout.item_chat_self_audio, parent, false);
                return new SelfAudioHolder(selfAudioView);

            case ChatUtils.VIEW_TYPE_OTHER_TEXT:
                View otherTextView = mInflater.inflate(R.layout.item_chat_others_text, parent, false);
                return new OthersTextHolder(otherTextView, mChatStatus);

            case ChatUtils.VIEW_TYPE_OTHER_AUDIO:
                View otherAudioView = mInflater.inflate(R.layout.item_chat_others_audio, parent, false);
                return new OthersAudioHolder(otherAudioView);

            case ChatUtils.VIEW_TYPE_SELF_UNSUPPORTED:
                View selfUnSupportedView = mInflater.inflate(R.layout.item_chat_self_unsupported, parent, false);
                return new SelfUnsupportedHolder(selfUnSupportedView);

            case ChatUtils.VIEW_TYPE_OTHER_UNSUPPORTED:
                View otherUnSupportedView = mInflater.inflate(R.layout.item_chat_others_unsupported, parent, false);
                return new OthersUnsupportedHolder(otherUnSupportedView);

        }
        // Reached only for a view type not handled above.
        return null;
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Each check is independent. The unsupported holders have no branch here, so they get no
        // binding.
        if (holder instanceof DateHolder) {
            ((DateHolder) holder).setView(mMessagesList.get(position));
        }

        if (holder instanceof ServerHolder) {
            ((ServerHolder) holder).setView(mContext, mMessagesList.get(position));
        }

        if (holder instanceof SelfTextHolder) {
            ((SelfTextHolder) holder).setView(mContext, mMessagesList.get(position), mMessageListener, this);
        }

        if (holder instanceof SelfAudioHolder) {
            ((SelfAudioHolder) holder).setView(mContext, mMessagesList.get(position), mMessageListener, this);
        }

        if (holder instanceof OthersTextHolder) {
            ((OthersTextHolder) holder).setView(mContext, mMessagesList.get(position));
        }

        if (holder instanceof OthersAudioHolder) {
            ((OthersAudioHolder) holder).setView(mMessagesList.get(position), mMessageListener);
        }

        // The footer holder receives the adapter and the load-more flag that enableLoadMoreFooter
        // sets before asking for a rebind.
        if (holder instanceof ProgressListHolder) {
            ((ProgressListHolder) holder).setView(this, isLoadMoreEnabled);
        }
    }
}
