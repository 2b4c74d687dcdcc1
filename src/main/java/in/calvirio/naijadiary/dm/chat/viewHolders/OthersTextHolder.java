/*
 * Row holder for a text message received from the other person. Construction caches the views and
 * makes links tappable only when the chat status equals ChatUtils.CHAT_STATUS_KNOWN. Each bind
 * shows the text and the send time. When the message has link metadata, it also shows a preview
 * card with thumbnail, title and description that opens the post screen when tapped.
 */
package in.calvirio.naijadiary.dm.chat.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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
import in.calvirio.naijadiary.dm.data.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OthersTextHolder extends RecyclerView.ViewHolder {

    private TextView tvMessage;
    private TextView tvMsgTime;
    private FrameLayout flLink;
    private Integer chatStatus;

    public OthersTextHolder(View itemView, Integer status) {
        super(itemView);
        this.chatStatus = status;
        tvMessage = itemView.findViewById(R.id.tv_message);
        tvMsgTime = itemView.findViewById(R.id.tv_message_time);
        flLink = itemView.findViewById(R.id.fl_link);
        // Links in the message are clickable only for chat status 2
        if (status == ChatUtils.CHAT_STATUS_KNOWN)
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setView(Context context, MessageModel messageModel) {
        // When the model's see-more flag is set, the full body is shown as is. Otherwise
        // SpanCaption.attachSeeMore fills the view from the model.
        if (messageModel.isSeeMore()) {
            tvMessage.setText(messageModel.getTextBody());
        } else
            new SpanCaption(context).attachSeeMore(tvMessage, messageModel);

        // Same English 12-hour format as the other rows, so 09:05 shows "9:05 AM".
        String timeString = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(messageModel.getTimeStampInMillis());
        tvMsgTime.setText(timeString);
        checkAddLinkView(messageModel);
    }

    /**
     * Rebuilds the link preview on every bind. A fresh card is inflated and swapped into the
     * frame, or the frame is emptied when there is no link. This keeps a recycled row from showing
     * the previous message's preview.
     */
    private void checkAddLinkView(MessageModel messageModel) {
        if (messageModel.getLinkMeta() != null) {
            View v = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_chat_post_link_view, null);
            CardView linkCardView = (CardView) v;
            // Received messages get the darker link card color; the sent-text row keeps the
            // layout's default color.
            linkCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.chat_link_dark));
            TextView tvLinkTitle = (TextView) v.findViewById(R.id.tv_link_title);
            TextView tvLinkDescription = (TextView) v.findViewById(R.id.tv_link_description);
            SimpleDraweeView sdvPostImage = (SimpleDraweeView) v.findViewById(R.id.iv_post_image);

            // Without a thumbnail the image view is hidden. Because the card is inflated fresh on
            // every bind, this hidden state never carries over to another message.
            if (messageModel.getLinkMeta().getThumb() != null)
                sdvPostImage.setImageURI(messageModel.getLinkMeta().getThumb());
            else
                sdvPostImage.setVisibility(View.GONE);

            tvLinkTitle.setText(messageModel.getLinkMeta().getTitle());
            tvLinkDescription.setText(messageModel.getLinkMeta().getDescription());
            // On tap, passes the link URL and the string "Post Shared" to
            // NavigationUtils.startPostActivity.
            v.setOnClickListener(view -> {
                NavigationUtils.startPostActivity(itemView.getContext(), messageModel.getLinkMeta().getUrl(), "Post Shared");
            });
            // Emptying the frame before adding the card ensures the row holds only one preview.
            flLink.removeAllViews();
            flLink.addView(v);
        } else {
            flLink.removeAllViews();
        }
    }
}
