/*
 * Binds a chat row that shows a server notice instead of a user message. The constructor looks up
 * the card and text once, and setView picks the card colour and the text from the message's info
 * type. A null or unrecognised info type leaves both views as they were.
 */
package in.calvirio.naijadiary.dm.chat.viewHolders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.dm.data.model.MessageModel;

public class ServerHolder extends RecyclerView.ViewHolder {

    private TextView tvServerMsg;
    private CardView cvCard;

    public ServerHolder(View itemView) {
        super(itemView);
        cvCard = itemView.findViewById(R.id.cv_card);
        tvServerMsg = itemView.findViewById(R.id.tv_server_msg);
    }

    /**
     * Only the "reveal_profile" and "exit_chat" types change the views; the text comes from string
     * resources, so the context is needed only for lookup.
     */
    public void setView(Context context, MessageModel message) {
        String infoType = message.getInfoMessageType();
        if (infoType != null) {
            switch (infoType) {
                case "reveal_profile":
                    cvCard.setCardBackgroundColor(Color.parseColor("#009688"));
                    tvServerMsg.setText(context.getString(R.string.reveal_profile_msg));
                    break;
                case "exit_chat":
                    cvCard.setCardBackgroundColor(Color.RED);
                    tvServerMsg.setText(context.getString(R.string.shake_exit_msg));
                    break;
            }
        }
    }
}
