/*
 * Drives a PassiveTimeCalculator from scroll events. It measures when a drag starts or scrolling
 * stops, and it pauses and flushes timing during fast vertical scrolls.
 */
package in.calvirio.naijadiary.common.api.post.analytics;

import android.support.v7.widget.RecyclerView;

public class PassiveTimeListener extends RecyclerView.OnScrollListener {

    private PassiveTimeCalculator timeCalculator;

    public PassiveTimeListener(PassiveTimeCalculator timeCalculator) {
        this.timeCalculator = timeCalculator;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
            || newState == RecyclerView.SCROLL_STATE_IDLE) {
            //collect
            timeCalculator.collectPassiveData();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A step of dy = -150 gives 150, which turns calculation off and flushes the session. A
        // step of 40 turns it back on.
        int velocity = Math.abs(dy);
        timeCalculator.setCanCalculate(velocity < 100);
    }
}
