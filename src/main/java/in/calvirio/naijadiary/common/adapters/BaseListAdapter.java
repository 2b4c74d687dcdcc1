/*
 * Wraps a subclass's item list in a RecyclerView adapter that can add an optional header row at
 * position 0 and an optional footer row at the end. getItemCount adds the extra rows and caches
 * the total in mtotalItemCount. getItemViewType and onBindViewHolder then use that cached total to
 * find the footer, and shift other positions down by one when a header is present before calling
 * the subclass hooks. Header and footer rows get a private holder around the stored view and are
 * never bound.
 */
package in.calvirio.naijadiary.common.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both reserved view types sit at the top of the int range, so getItemType overrides must
     * return other values or those rows would be built from the header or footer view.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private static final int TYPE_HEADER = Integer.MAX_VALUE;
    protected boolean isHeaderEnabled = false;
    /**
     * Cached total including the extra rows, refreshed only by getItemCount, so footer checks use
     * whatever count was last computed.
     */
    protected int mtotalItemCount;
    protected View mHeaderView;
    protected View mFooterView;


    protected abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    protected abstract void onBindView(RecyclerView.ViewHolder viewholder, int position);

    protected abstract int getItemsCount();

    /**
     * With 5 items plus a header and a footer the count is 7: position 0 is the header, 6 is the
     * footer, and position 3 binds item 2.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mFooterView != null) {
            if (position == mtotalItemCount - 1) {
                // footer row, nothing to bind
            } else {
                if (mHeaderView != null) {
                    if (position == 0) {
                        // header row, nothing to bind
                    } else {
                        onBindView(holder, position - 1);
                    }
                } else {
                    onBindView(holder, position);
                }
            }
        } else if (mHeaderView != null) {
            if (position == 0) {
                // header row, nothing to bind
            } else {
                onBindView(holder, position - 1);
            }
        } else {
            onBindView(holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        // Side effect: stores the full row count that the footer checks later read.
        mtotalItemCount = getItemsCount();
        if (mHeaderView != null) {
            mtotalItemCount++;
        }
        if (mFooterView != null) {
            mtotalItemCount++;
        }
        return mtotalItemCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reserved types get a holder around the stored view; any other type is created by the
        // subclass.
        switch (viewType) {
            case TYPE_FOOTER:
                return new ViewHolder(mFooterView);
            case TYPE_HEADER:
                return new ViewHolder(mHeaderView);
            default:
                return onCreateView(parent, viewType);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        if (mFooterView != null) {
            if (position == mtotalItemCount - 1) {
                return TYPE_FOOTER;
            } else {
                if (mHeaderView != null) {
                    if (position == 0) {
                        return TYPE_HEADER;
                    } else {
                        return getItemType(position - 1);
                    }
                } else {
                    return getItemType(position);
                }
            }
        } else if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return getItemType(position - 1);
            }
        } else {
            return getItemType(position);
        }
    }

    /**
     * Default single type for all items; the position passed in is already shifted past the
     * header.
     */
    protected int getItemType(int position) {
        return 0;
    }


    public final View getHeaderView() {
        return mHeaderView;
    }

    public final void setHeaderView(View mHeaderView) {
        // Whether a header existed decides between an in-place change and an insertion that shifts
        // every item down.
        boolean wasHeaderViewAdded = this.mHeaderView != null;
        isHeaderEnabled = true;
        this.mHeaderView = mHeaderView;
        // On clearing, row 0 is reported removed and the item rows changed, since each item's
        // position moves back by one.
        if (mHeaderView == null) {
            notifyItemRangeRemoved(0, 1);
            notifyItemRangeChanged(0, getItemsCount());
        } else {
            if (wasHeaderViewAdded) {
                notifyItemChanged(0);
            } else {
                notifyItemInserted(0);
                notifyItemRangeChanged(0, getItemsCount());
            }
        }
    }

    public final View getFooterView() {
        return mFooterView;
    }

    /**
     * A null view removes the footer row. A replacement updates the last row in place, while a
     * first footer is inserted there.
     */
    public final void setFooterView(View mFooterView) {
        // Whether a footer existed decides between removal, in-place change or insertion.
        boolean wasFooterViewAdded = this.mFooterView != null;
        this.mFooterView = mFooterView;
        if (mFooterView == null) {
            if (wasFooterViewAdded) {
                // getItemCount now excludes the footer, so it equals the footer's old index; with
                // 5 items and no header the old footer sat at 5.
                notifyItemRemoved(getItemCount());
            }
        } else if (wasFooterViewAdded) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            // The new footer is already counted, so the last index is the inserted row.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Plain holder for header and footer rows; onBindViewHolder never binds it.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
