/*
 * Adds scroll-to-top and passive data collection to screens that show a RecyclerView. A fragment
 * supplies its list through getRecyclerView. The static helpers find the current fragment of a
 * ViewPager whose adapter is a CurrentFragmentAdapter and, if that fragment is a ListContentView,
 * scroll its list or start collection on its PostAdapter. Any null value or other type makes the
 * helpers return quietly.
 */
package in.calvirio.naijadiary.common.activities;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.dashboard.adapters.CurrentFragmentAdapter;

public interface ListContentView {

    @Nullable
    RecyclerView getRecyclerView();

    /**
     * When the first visible item is more than this many positions down, the list jumps to the top
     * instead of animating.
     */
    default int getSmoothScrollOffset() {
        return 8;
    }

    default void scrollRecyclerView() {
        scrollToTop(getRecyclerView(), getSmoothScrollOffset());
    }

    static void scrollToTop(@Nullable RecyclerView recyclerView, int smoothScrollOffset) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        // Only lists with a LinearLayoutManager, including subclasses such as GridLayoutManager,
        // that can scroll vertically are moved.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.canScrollVertically()) {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Example with offset 8: first visible 5 animates to 0, and first visible 20 jumps
                // there. Position 0 jumps, which changes nothing. An empty list reports -1, which
                // takes the animated path.
                if (firstVisibleItem != 0 && firstVisibleItem <= smoothScrollOffset) {
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    recyclerView.scrollToPosition(0);
                }
            }
        }

    }

    static void scrollWithViewPager(ViewPager curViewPager) {
        if (curViewPager == null || curViewPager.getAdapter() == null) {
            return;
        }
        if (curViewPager.getAdapter() instanceof CurrentFragmentAdapter) {
            Fragment currentFragment = ((CurrentFragmentAdapter) curViewPager.getAdapter()).getCurrentInstance(curViewPager.getCurrentItem());
            if (currentFragment != null && currentFragment instanceof ListContentView) {
                ((ListContentView) currentFragment).scrollRecyclerView();
            }
            // Tracking happens whenever the adapter type matches, even if the current fragment is
            // null or not a list.
            TrackingManager.trackScrollToTop(curViewPager);
        }
    }

    static void startPassiveCalculation(ViewPager curViewPager) {
        if (curViewPager == null || curViewPager.getAdapter() == null) {
            return;
        }
        if (curViewPager.getAdapter() instanceof CurrentFragmentAdapter) {
            Fragment currentFragment = ((CurrentFragmentAdapter) curViewPager.getAdapter()).getCurrentInstance(curViewPager.getCurrentItem());
            if (currentFragment != null && currentFragment instanceof ListContentView) {
                RecyclerView recyclerView = ((ListContentView) currentFragment).getRecyclerView();
                // Collection starts only when the adapter is a PostAdapter. Any other adapter is
                // skipped.
                if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof PostAdapter) {
                    ((PostAdapter) recyclerView.getAdapter()).startPassiveDataCollect();
                }
            }
        }
    }

}
