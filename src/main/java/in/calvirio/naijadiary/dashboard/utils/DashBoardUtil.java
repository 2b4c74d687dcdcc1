/*
 * Collects helpers for the two-tab home dashboard. Parallel arrays describe each tab's colour,
 * title and icons. SharedPreferences calls remember which tab opens first and when the app-update
 * popup last appeared. Small helpers map tab positions to names, find a bucket's index by id, and
 * run a pulsing scale animation.
 */
package in.calvirio.naijadiary.dashboard.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.UpdateInfo;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DashBoardUtil {
    private final static String appUpdatePopupTime = "appUpdatePopupTime";
    public final static String LAST_HOME_FRAGMENT = "last_home_fragment";
    /**
     * The tab arrays are parallel and indexed by tab position, so each must keep two entries in
     * the same order.
     */
    public final static int[] tabIconColors = {Color.parseColor("#3ec5f2"), Color.parseColor("#8cd64e")};
    public final static int[] tabTitleResource = {R.string.home_follower, R.string.home_trending};
    public final static int[] tabImageActive = {R.drawable.ic_home_follow_filled_24dp, R.drawable.ic_trending_filled_24dp};
    public static final int[] tabImageInactive = {R.drawable.ic_home_follow_unfilled_24dp , R.drawable.ic_home_trending_unfilled_24dp};

    public static int getTabTextColor(boolean selected) {
        return Color.parseColor(selected ? "#444748" : "#a1a2a3");
    }

    /**
     * Returns true only when update info exists and more than six hours have passed since
     * noteAppUpdatePopupTime last ran. With no stored time, the default of 0 makes the gap huge,
     * so the first check passes. For example, a popup noted 5 hours ago gives false, and one noted
     * 7 hours ago gives true.
     */
    public static boolean canShowAppUpdate(Context c){
        UpdateInfo updateInfo = GlobalUtils.getUpdateInfo(c);
        if(updateInfo != null){
            long last_time = GlobalUtils.getInstance().getSharedPref(c).getLong(appUpdatePopupTime,0);
            return (System.currentTimeMillis() - last_time) > TimeUnit.HOURS.toMillis(6 );
        }
        return false;
    }

    public static void noteAppUpdatePopupTime(Context c){
        GlobalUtils.getInstance().getSharedPref(c).edit().putLong(appUpdatePopupTime,System.currentTimeMillis()).apply();
    }

    public static void glowView(View v){
        // The view scales from 100% to 120% around its centre over 450 ms, then reverses, and
        // repeats until the animation is cleared.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.f, 1.2f, 1.f, 1.2f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(450);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        v.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    // position 0 is the followers tab, 1 the trending tab
    public static void setStartHomeFragment(Context context, int position) {
        // Any other position is ignored, so the stored value always fits the two-element tab
        // arrays.
        if (position == 0 || position == 1) {
            GlobalUtils.getInstance().getSharedPref(context).edit().putInt(LAST_HOME_FRAGMENT, position).apply();
        }
    }

    public static int getStartHomeFragment(Context context) {
        // If nothing has been saved yet, the trending tab (1) is the default.
        return GlobalUtils.getInstance().getSharedPref(context).getInt(LAST_HOME_FRAGMENT, 1);
    }

    public static int getBucketIdPosition(List<BucketEntity> bucketEntities, long bucketId){
        int pos = -1;
        // The loop does not stop at a match, so with duplicate ids the last index wins. A result
        // of -1 means no bucket matched.
        for (int i = 0; i < bucketEntities.size(); i++) {
            if (bucketEntities.get(i).getId() == bucketId){
                pos = i;
            }
     }
        return  pos;
    }

    public static String getFragmentNameFromPos(int pos){
        switch (pos) {
            case 0:return "followers";
            case 1:return "trending";
            default:return "unknown";
        }
    }
}
