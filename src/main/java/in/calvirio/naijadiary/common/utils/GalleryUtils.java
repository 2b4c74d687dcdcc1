/*
 * Keeps one persisted flag for whether more gallery posts exist: it reads true until
 * setNoMoreGalleryPosts writes false, and nothing here sets it back to true.
 */
package in.calvirio.naijadiary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GalleryUtils {

    private static GalleryUtils instance;
    private SharedPreferences prefs;

    private GalleryUtils(Context context) {
        prefs = GlobalUtils.getInstance().getSharedPref(context);
    }

    public static GalleryUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GalleryUtils(context);
        }
        return instance;
    }

    public void setNoMoreGalleryPosts() {
        prefs.edit().putBoolean("gallery_no_more", false).apply();
    }

    public boolean moreGalleryPostsAvailable() {
        // Defaults to true when the key has never been written.
        return prefs.getBoolean("gallery_no_more", true);
    }
}
