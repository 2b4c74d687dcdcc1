/*
 * Static helpers that send tracking events through sendToServer, which flags each message
 * persistent before sending it. The helpers also store in the app prefs the time a trending feed
 * was requested, so the first feed arrival can report its delay once while the sent flag stays
 * stored.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.videoplayer2.VideoUtil;

public class TrackerUtil {
    private static final String trendingFeedRequestTime = "TrendingFeedRequestTime";
    private static final String firstFeedRequestSent = "firstFeedRequestSend";

    public static void sendToServer(Context context, RequestMessage message) {
        message.setPersist(true);
        message.send(context);
    }

    public static String getScreenReferrer(Context context) {
        // Only HomeActivity and TagActivity are named; any other context, including an application
        // context, gives "unknown".
        if (context instanceof HomeActivity)
            return "Home Activity";
        else if (context instanceof TagActivity) {
            return "Tag Activity";
        } else {
            return "unknown";
        }
    }


    public static void setTrendingFeedRequestTime(Context context) {
        // Call this before sendFirstTrendingFeedEvent so the stored time gives a real delay.
        long time = System.currentTimeMillis();
        GlobalUtils.getInstance().getSharedPref(context).edit().putLong(trendingFeedRequestTime, time).apply();
    }

    public static void sendFirstTrendingFeedEvent(Context context) {
        SharedPreferences prefs = GlobalUtils.getInstance().getSharedPref(context);
        if (!prefs.getBoolean(firstFeedRequestSent, false)) {
            // If no request time was stored, the default 0 makes the difference the full epoch
            // time in milliseconds; a stored 1000 with now at 4500 gives 3500.
            long timeDiff = System.currentTimeMillis() - prefs.getLong(trendingFeedRequestTime, 0);
            sendToServer(context, RequestCreator.getInstance().firstTrendingFeedArrived(timeDiff, GlobalUtils.getAppVersion(context)));
            // The flag is set after sending, so the event goes out at most once while the flag
            // remains stored.
            prefs.edit().putBoolean(firstFeedRequestSent, true).apply();
        }
    }

    public static void sendVideoPlayEvent(Context context, Post post, String source, boolean fullscreen, float initialProgress, long loadStartTime) {
        // A video counts as "File" when VideoUtil finds its file, otherwise as "Stream".
        String sourceType = VideoUtil.videoFileExists(post) ? "File":"Stream";
        sendToServer(context, RequestCreator.getInstance().videoPlay(post, source, sourceType, fullscreen, initialProgress, loadStartTime));
    }


    public static void trackBucketOpen(Context context,BucketEntity bucketEntity,int position) {
        String screenReferrer = TrackerUtil.getScreenReferrer(context);
        TrackerUtil.sendToServer(context, RequestCreator.getInstance().bucketOpenEvent(bucketEntity, screenReferrer,position));
    }
}
