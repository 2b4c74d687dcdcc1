/*
 * Triggers paged loading as a list scrolls toward its end, calling onLoadMore with the next page
 * number. Each scroll event compares the layout manager's item count with the count recorded after
 * the last load. mLoading blocks new requests until that count grows, so only one page is
 * requested at a time. setPreviousTotal sets the starting count that reset restores along with
 * page 1.
 */
package in.calvirio.naijadiary.common.adapters;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Number of unseen rows below the visible ones at or under which the next page is requested.
     */
    private final int VISIBLE_THRESHOLD = 10;
    private int mPreviousTotal = 1; // The total number of items in the dataset after the last load
    private boolean mLoading = true; // True if we are still waiting for the last set of data to load.
    private int mCurrentPage = 1; // Sets the starting page index
    /**
     * Baseline that reset restores, changed only through setPreviousTotal.
     */
    private int mDefaultPrevTotal = 1;
    private boolean enabled = true;
    private LinearLayoutManager mLinearLayoutManager;
    private FloatingActionButton mFab;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, FloatingActionButton fab) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.mFab = fab;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLinearLayoutManager;
    }

    public void setPreviousTotal( int previousTotal){
        mDefaultPrevTotal =previousTotal;
        mPreviousTotal = previousTotal;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isEnabled()) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = mLinearLayoutManager.getItemCount();
            int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            if (mLoading) {
                // A load counts as finished only once the count exceeds the recorded total; if a
                // load adds nothing, requests stay blocked until reset.
                if (totalItemCount > mPreviousTotal) {
                    mLoading = false;
                    mPreviousTotal = totalItemCount;
                }
            }
            // Example: 30 items with the first visible at 12 and 8 on screen leaves 10 below, so
            // page 2 is requested.
            if (!mLoading && (totalItemCount - firstVisibleItem - visibleItemCount) <= VISIBLE_THRESHOLD) {
                // End has been reached
                mCurrentPage++;
                onLoadMore(mCurrentPage);
                mLoading = true;
            }
        }
    }

    public void reset() {
        mCurrentPage = 1;
        mPreviousTotal = mDefaultPrevTotal;
        mLoading = true;
    }

    public abstract void onLoadMore(int currentPage);
}
