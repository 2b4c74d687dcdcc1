/*
 * Row holder for a text message the user sent. Like the received-text row, it makes links tappable
 * only for ChatUtils.CHAT_STATUS_KNOWN, shows either the full or the see-more text, and rebuilds
 * the link preview card on every bind. It also turns the time label into a delivery-state display:
 * "sending" text, the time with a sent, delivered or read icon, or a red retry prompt that is the
 * only clickable state. A retry tap resends through the MessageListener, marks the message as
 * sending and passes its temporary id to the ChatAdapter's notifyItem.
 */
package in.calvirio.naijadiary.dm.chat.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.SpanCaption;
import in.calvirio.naijadiary.dm.chat.ChatUtils;
import in.calvirio.naijadiary.dm.chat.adapters.ChatAdapter;
import in.calvirio.naijadiary.dm.chat.adapters.MessageListener;
import in.calvirio.naijadiary.dm.data.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SelfTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView tvMessage;
    private TextView tvMsgTime;
    private FrameLayout flLink;
    private MessageModel mMessageModel;
    private MessageListener mMessageListener;
    private ChatAdapter mChatAdapter;
    private Integer chatStatus;

    public SelfTextHolder(View itemView, Integer status) {
        super(itemView);
        this.chatStatus = status;
        tvMessage = itemView.findViewById(R.id.tv_message);
        tvMsgTime = itemView.findViewById(R.id.tv_message_time);
        flLink = itemView.findViewById(R.id.fl_link);
        // Links in the message are clickable only for chat status 2
        if (status == ChatUtils.CHAT_STATUS_KNOWN)
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setView(Context context, MessageModel messageModel, MessageListener messageListener,
                        ChatAdapter chatAdapter) {

        // The message, listener and adapter are stored because onClick runs later and must act on
        // whatever is currently bound.
        mMessageModel = messageModel;
        mMessageListener = messageListener;
        mChatAdapter = chatAdapter;

        // When the see-more flag is set the full body is shown; otherwise
        // SpanCaption.attachSeeMore fills the view.
        if (mMessageModel.isSeeMore())
            tvMessage.setText(mMessageModel.getTextBody());
        else
            new SpanCaption(context).attachSeeMore(tvMessage, messageModel);

        // English 12-hour time, so 21:40 shows "9:40 PM".
        String timeString = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(messageModel.getTimeStampInMillis());
        // Every case sets the listener, text, color and left icon, because a recycled holder may
        // still carry another message's state. A status matching no case leaves them unchanged.
        switch (messageModel.getMessageStatus()) {
            case ChatUtils.MESSAGE_STATUS_SENDING:

                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(context.getString(R.string.msg_sending));
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;

            case ChatUtils.MESSAGE_STATUS_SENT:
                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(timeString);
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_sent_grey_16dp, 0, 0, 0);
                break;


            case ChatUtils.MESSAGE_STATUS_DELIVERED:
                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(timeString);
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delivered_grey_16dp, 0, 0, 0);
                break;

            case ChatUtils.MESSAGE_STATUS_READ:
                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(timeString);
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_read_16dp, 0, 0, 0);
                break;

            // Only here does the label get a click listener, turning it into the retry button
            // handled in onClick.
            case ChatUtils.MESSAGE_STATUS_RETRY:
                tvMsgTime.setOnClickListener(this);
                tvMsgTime.setText(context.getString(R.string.tap_to_retry));
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.red));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        checkAddLinkView(messageModel);
    }

    /**
     * Inflates a fresh preview card on each bind when link metadata exists. Unlike the received
     * row, it keeps the layout's default card color.
     */
    private void checkAddLinkView(MessageModel messageModel) {
        if (messageModel.getLinkMeta() != null) {
            View v = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_chat_post_link_view, null);
            TextView tvLinkTitle = (TextView) v.findViewById(R.id.tv_link_title);
            TextView tvLinkDescription = (TextView) v.findViewById(R.id.tv_link_description);
            SimpleDraweeView sdvPostImage = (SimpleDraweeView) v.findViewById(R.id.iv_post_image);

            // Without a thumbnail the image view is hidden. The card is new on each bind, so this
            // never affects another message.
            if (messageModel.getLinkMeta().getThumb() != null) {
                sdvPostImage.setImageURI(messageModel.getLinkMeta().getThumb());
            } else
                sdvPostImage.setVisibility(View.GONE);

            tvLinkTitle.setText(messageModel.getLinkMeta().getTitle());
            tvLinkDescription.setText(messageModel.getLinkMeta().getDescription());
            // On tap, passes the URL and the string "Chat Message" to
            // NavigationUtils.startPostActivity, where the received row passes "Post Shared".
            v.setOnClickListener(view -> {
                NavigationUtils.startPostActivity(itemView.getContext(), messageModel.getLinkMeta().getUrl(), "Chat Message");
            });
            // Clearing the frame first means a recycled row holds only one preview, and rows
            // without a link show none.
            flLink.removeAllViews();
            flLink.addView(v);
        } else {
            flLink.removeAllViews();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the time label in the retry state is wired to this listener.
        if (v.getId() == R.id.tv_message_time) {
            // Resends first, then marks the message as sending and refreshes its row by temporary
            // id, so the retry prompt is replaced on the next bind.
            mMessageListener.onRetry(mMessageModel);
            mMessageModel.setMessageStatus(ChatUtils.MESSAGE_STATUS_SENDING);
            mChatAdapter.notifyItem(mMessageModel.getTempMessageId(), true);
        }
    }
}
