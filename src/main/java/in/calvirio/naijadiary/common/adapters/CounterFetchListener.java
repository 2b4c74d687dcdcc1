/*
 * Tunes a PostCounterManager's fetching from scroll speed: fast scrolling pauses collection,
 * slower scrolling picks a batch size, and a fetch is attempted after every scroll step and when
 * scrolling stops.
 */
package in.calvirio.naijadiary.common.adapters;

import android.support.v7.widget.RecyclerView;

import in.calvirio.naijadiary.common.managers.PostCounterManager;

public class CounterFetchListener extends RecyclerView.OnScrollListener {
    private PostCounterManager counterManager;

    CounterFetchListener(PostCounterManager counterManager) {
        this.counterManager = counterManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            counterManager.fetchIfShould();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Speed is the vertical delta of one event, regardless of direction; dy = -70 gives 70,
        // which enables collection with a batch size of 8.
        int values = Math.abs(dy);
        if (values > 100) {
            counterManager.setCanCollect(false);
        } else {
            counterManager.setCanCollect(true);
            if (values < 50) {
                counterManager.setCurrentBatchSize(4);
            } else {
                counterManager.setCurrentBatchSize(8);
            }
        }
        counterManager.fetchIfShould();
    }
}
