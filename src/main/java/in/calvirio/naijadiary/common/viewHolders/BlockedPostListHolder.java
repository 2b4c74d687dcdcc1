package in.calvirio.naijadiary.common.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Feed row for a post whose author is blocked or hidden. The layout only says that the post is
 * not available, so nothing of the post is bound or clickable.
 */
public class BlockedPostListHolder extends RecyclerView.ViewHolder {

    public BlockedPostListHolder(View itemView) {
        super(itemView);
    }
}
