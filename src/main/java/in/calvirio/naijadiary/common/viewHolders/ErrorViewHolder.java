package in.calvirio.naijadiary.common.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stands in for a feed row whose own layout could not be inflated. Its layout carries a fixed
 * error text, so there is nothing to bind.
 */
public class ErrorViewHolder extends RecyclerView.ViewHolder {

    public ErrorViewHolder(View itemView) {
        super(itemView);
    }
}
