package in.calvirio.naijadiary.common.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dm.data.DMRepository;

import java.util.concurrent.TimeUnit;

/**
 * While the home screen is closed, asks the chat server now and then for direct messages that
 * were not delivered and shows them as a notification (DMRepository.checkUnseenNotifications).
 */
public class DirectMessageNotificationJob extends Job {

    public static final String TAG = "NOTIFICATION_DIRECT_MESSAGES";

    private final DMRepository mDmRepository;

    public DirectMessageNotificationJob(DMRepository dmRepository) {
        mDmRepository = dmRepository;
    }

    public static void schedulePeriodicJob() {
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(30), TimeUnit.MINUTES.toMillis(10))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    public static void clearAllJobs() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(), params.getTag());
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(getContext());
        // Without a user, or with chat notifications turned off, there is nothing to show.
        if (loggedInUser == null || !loggedInUser.getDmNotificationAllowed()) {
            return Result.SUCCESS;
        }
        if (!ConnectivityInfo.getInstance(getContext()).isConnected()) {
            return Result.FAILURE;
        }
        try {
            mDmRepository.checkUnseenNotifications().blockingGet();
            return Result.SUCCESS;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Result.FAILURE;
        }
    }
}
