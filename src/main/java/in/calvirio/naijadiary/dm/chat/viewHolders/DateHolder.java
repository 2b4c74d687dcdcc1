/*
 * Row holder for a date separator in the chat list. It looks up its label once at construction
 * and, on each bind, shows the message's preformatted date string.
 */
package in.calvirio.naijadiary.dm.chat.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.dm.data.model.MessageModel;

public class DateHolder extends RecyclerView.ViewHolder {

    private TextView tvDate;

    public DateHolder(View itemView) {
        super(itemView);
        tvDate = itemView.findViewById(R.id.tv_date);
    }

    public void setView(MessageModel message) {
        tvDate.setText(message.getDateString());
    }
}
