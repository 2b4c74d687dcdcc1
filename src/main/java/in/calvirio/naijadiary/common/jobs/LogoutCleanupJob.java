package in.calvirio.naijadiary.common.jobs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.firebase.auth.FirebaseAuth;

import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.io.File;

/**
 * Wipes what the logged-out user left on the device: the Firebase sign-in, the app's files, its
 * preferences, its notifications, the network connection, the other jobs and the database. The
 * steps are public because a forced logout runs them directly.
 */
public class LogoutCleanupJob extends Job {

    public static final String TAG = "LogoutCleanupJob";

    public static void scheduleImmediate() {
        new JobRequest.Builder(TAG)
                .startNow()
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        Context context = getContext();
        TrackingManager.getInstance(context).trackJobTriggered(context, params.getTag());
        firebaseLogout();
        deleteRoot(context);
        deletePrefs(context);
        removePendingNotifications(context);
        NetworkManager.resetConnection();
        MyDownloadManager.reset();
        cancelOtherJobs();
        deleteDb(context);
        LoggedInUser.clearCache();
        return Result.SUCCESS;
    }

    private static void cancelOtherJobs() {
        JobManager jobManager = JobManager.instance();
        for (JobRequest request : jobManager.getAllJobRequests()) {
            if (!TAG.equals(request.getTag())) {
                jobManager.cancel(request.getJobId());
            }
        }
        for (Job job : jobManager.getAllJobs()) {
            if (!(job instanceof LogoutCleanupJob) && !job.isFinished()) {
                job.cancel();
            }
        }
    }

    public static void firebaseLogout() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Deletes the app's folder on external storage and the private folders DiskUtils keeps
     * (share images, thumbnails, stickers), plus the cache.
     */
    public static void deleteRoot(Context context) {
        DiskUtils.deleteRecursive(new File(DiskUtils.getAppRootDirectory()));
        DiskUtils.deleteRecursive(new File(DiskUtils.getInternalShareDirectory(context)));
        DiskUtils.deleteRecursive(new File(DiskUtils.getThumbsDirectory(context)));
        DiskUtils.deleteRecursive(new File(DiskUtils.getStickersDirectory(context)));
        File[] cacheFiles = context.getCacheDir().listFiles();
        if (cacheFiles != null) {
            for (File file : cacheFiles) {
                DiskUtils.deleteRecursive(file);
            }
        }
    }

    /**
     * Clears the app's preferences and the legacy ones, so the next start finds no user.
     */
    public static void deletePrefs(Context context) {
        GlobalUtils.getInstance().getSharedPref(context).edit().clear().commit();
        GlobalUtils.getOldPrefs(context).edit().clear().commit();
    }

    public static void removePendingNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Empties every table; the next session opens a fresh database helper.
     */
    public static void deleteDb(Context context) {
        DaoHelper.resetDatabase(context);
    }
}
