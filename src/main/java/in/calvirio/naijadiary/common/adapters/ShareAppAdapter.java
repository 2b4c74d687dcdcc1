/*
 * Shows a RecyclerView list of share targets, each row a TextView with the app name and its icon
 * drawn above. mAppList and mIntentList are parallel lists read at the same position. The adapter
 * is the one click listener for every row, and finds the row through the position stored in the
 * view's tag. A click sends an app-shared tracking request with the target's package name, then
 * starts the intent at that position.
 */
package in.calvirio.naijadiary.common.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.views.ShareApp;

import java.util.List;

public class ShareAppAdapter extends BaseListAdapter implements View.OnClickListener {

    private List<ShareApp> mAppList;
    private List<Intent> mIntentList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * intents must have an entry for every position in apps, in the same order, because a click
     * indexes both lists with one position.
     */
    public ShareAppAdapter(Context context, List<ShareApp> apps, List<Intent> intents) {
        mContext = context;
        mAppList = apps;
        mIntentList = intents;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected int getItemsCount() {
        return mAppList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_share_app, parent, false);
        AppViewHolder viewHolder = new AppViewHolder(itemView);
        // The listener is attached once when the holder is created, so clicks depend on the tag
        // set in onBindView to know which row they came from.
        viewHolder.tvApp.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        ShareApp apps = mAppList.get(position);
        viewHolder.tvApp.setText(apps.getName());
        viewHolder.tvApp.setCompoundDrawablesWithIntrinsicBounds(null, apps.getIcon(), null, null);
        // The tag is rewritten on every bind because recycled holders move between positions.
        viewHolder.tvApp.setTag(R.id.position, position);

    }

    @Override
    public void onClick(View view) {
        // The cast unboxes the Integer tag, so the view must have been bound before it can be
        // clicked.
        int position = (int) view.getTag(R.id.position);
        ShareApp shareApp = mAppList.get(position);
        // The tracking request is sent before the share activity is started.
        onShareButtonClicked(shareApp.getPackageName());
        Intent intent = mIntentList.get(position);
        mContext.startActivity(intent);
    }

    private void onShareButtonClicked(String packageName) {
        RequestMessage requestMessage = RequestCreator.getInstance().trackAppShared(packageName);
        TrackerUtil.sendToServer(mContext, requestMessage);
    }

    private class AppViewHolder extends RecyclerView.ViewHolder {

        TextView tvApp;

        AppViewHolder(View itemView) {
            super(itemView);
            tvApp = (TextView) itemView.findViewById(R.id.tv_app);

        }
    }
}
