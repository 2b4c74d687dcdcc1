/*
 * Drawer toggle that reports each opening of the explore drawer to the screen tracker, with the
 * screen referrer fixed when the listener is built. An A/B variant goes with the report only when
 * the caller has flagged the opening as a click through setOpenedThroughClick before the drawer
 * finishes opening.
 */
package in.calvirio.naijadiary.common;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;

public class MyExploreListener extends ActionBarDrawerToggle {

    private boolean openedThroughClick;

    private String openReferrer;

    private ScreenTracker screenTracker;

    private String exploreTestVariant;

    public void setOpenedThroughClick(boolean openedThroughClick) {
        this.openedThroughClick = openedThroughClick;
    }

    public void setExploreTestVariant(String exploreTestVariant) {
        this.exploreTestVariant = exploreTestVariant;
    }

    public MyExploreListener(Activity activity, DrawerLayout drawerLayout, Toolbar
            toolbar, int openDrawerContentDescRes, int
            closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        // Read once here, so every later open reports the referrer the activity had at
        // construction.
        this.openReferrer = TrackerUtil.getScreenReferrer(activity);
        screenTracker = TrackingManager.getInstance(activity).getScreenTracker();

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Example: after setOpenedThroughClick(true) with variant B, the next open reports B; the
        // flag is then cleared, so a later swipe open reports null.
        String variant = openedThroughClick ? exploreTestVariant : null;
        screenTracker.exploreViewOpen(openReferrer, variant);
        setOpenedThroughClick(false);
    }


}
