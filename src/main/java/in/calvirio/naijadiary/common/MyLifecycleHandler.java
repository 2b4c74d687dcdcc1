/*
 * Tracks app-wide activity state in static fields, so any instance registered with the Application
 * updates values that the static getters can read from anywhere.
 */
package in.calvirio.naijadiary.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Simple class name of the last created activity, null before any is created; it is not
     * updated on resume, so returning to an earlier activity keeps the newer name.
     */
    private static String currentActivity;

    public static String getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Counters only grow; the foreground and visible checks compare pairs of them instead of
     * keeping a flag.
     */
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
        Log.w("test", "application is in foreground: " + (resumed > paused));

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
        Log.w("test", "application is visible: " + (started > stopped));

    }

    public static boolean isApplicationVisible() {
        return started > stopped;
    }

    public static boolean isApplicationInForeground() {
        // Example: activity A resumed gives 1 > 0; moving to B pauses A (1 > 1, false) and then
        // resumes B (2 > 1, true), so the answer is briefly false during the switch.
        return resumed > paused;
    }
}
