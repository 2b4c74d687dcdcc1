/*
 * Adapts a growing list of notifications for a RecyclerView, with an optional trailing footer row.
 * setContent appends pages, and the footer flag adds one extra position past the last
 * notification, which maps to a footer view type with an empty holder.
 */
package in.calvirio.naijadiary.notifications.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.BaseListAdapter;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.notifications.viewHolders.NotificationViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseListAdapter {

    private static final int VIEW_TYPE_FOOTER = -1;
    private static final int VIEW_TYPE_NOTIFICATION = -2;
    private boolean isFooterEnabled;
    private List<NotificationEntity> mNotifList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public NotificationAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so each fetched page extends the list; entities of UNKNOWN
     * type are dropped, so fewer rows than the page size can be added.
     */
    public void setContent(List<NotificationEntity> list) {
        for (NotificationEntity entity : list) {
            if (entity.getType() != NotificationType.UNKNOWN)
                mNotifList.add(entity);
        }
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mNotifList.clear();
        notifyDataSetChanged();
    }

    public void enableFooter(boolean enable) {
        isFooterEnabled = enable;
        if (!isFooterEnabled) {
            // Only disabling sends a notification, using the base adapter's mtotalItemCount as the
            // footer's position; enabling sends none, so the footer row appears with the next data
            // change such as setContent.
            notifyItemRemoved(mtotalItemCount);
            notifyItemRangeChanged(mtotalItemCount, 1);
        }
    }

    @Override
    protected int getItemsCount() {
        // For example, 20 notifications with the footer on give 21 positions, and position 20 is
        // the footer.
        return isFooterEnabled ? mNotifList.size() + 1 : mNotifList.size();
    }

    @Override
    protected int getItemType(int position) {
        if(isFooterEnabled && position >= mNotifList.size()) return VIEW_TYPE_FOOTER;
        else return VIEW_TYPE_NOTIFICATION;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.item_list_footer, parent, false);
                return new ProgressHolder(footerView);

            case VIEW_TYPE_NOTIFICATION:
                View view = mInflater.inflate(R.layout.item_notification_list, parent, false);
                return new NotificationViewHolder(view);

            default:
                return null;
        }
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind, and notification positions always lie below
        // mNotifList.size().
        if (holder instanceof NotificationViewHolder)
            ((NotificationViewHolder) holder).setView(mContext, mNotifList.get(position));
    }

    private class ProgressHolder extends RecyclerView.ViewHolder{

        ProgressHolder(View view){
            super(view);
        }
    }
}
