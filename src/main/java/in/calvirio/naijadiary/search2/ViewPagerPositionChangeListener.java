package in.calvirio.naijadiary.search2;

/**
 * Told the pager position that became selected, so each page can tell whether it is the one on
 * screen.
 */
public interface ViewPagerPositionChangeListener {
    void onViewPagerPositionChangeListener(int position);
}
