/*
 * Holds static tab styling values and a helper that reads a stored bucket id from the app's shared
 * preferences.
 */
package in.calvirio.naijadiary.bucketsAndTags.utils;

import android.content.Context;
import android.graphics.Color;

import in.calvirio.naijadiary.common.utils.GlobalUtils;

public class BucketUtils {

    public static final int[] tabIconColors = new int[]{Color.parseColor("#ffa200"), Color.parseColor("#ffcc66"), Color.parseColor("#ed7161")};
    /**
     * Each entry holds a %1$s placeholder, to be filled with a title through String.format.
     */
    public static final String[] tabTitleResource = new String[]{"\uD83D\uDD25 %1$s", "\uD83C\uDF1F %1$s", "\u26A1 %1$s"};

    public static long getExpandedBucketId(Context context) {
        // Returns -1 when the premium_bucket_id key has never been stored, so callers must treat
        // -1 as no bucket.
        return GlobalUtils.getInstance().getSharedPref(context).getLong("premium_bucket_id", -1);
    }

    public static int getTabTextColor(boolean selected) {
        // Parses the color on every call, giving the darker value for a selected tab and the
        // lighter one otherwise.
        return Color.parseColor(selected ? "#3c454f" : "#9ea6af");
    }
}
