package in.calvirio.naijadiary.common.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.ComposeUtils;

/**
 * Runs once after the app was updated for a logged-in user: asks the server whether a posting
 * ban can be lifted with the new version, and tells it the new app version.
 */
public class AppUpdateJob extends Job {

    public static final String TAG = "on_app_update_job";

    public static void scheduleImmediate() {
        new JobRequest.Builder(TAG)
                .startNow()
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(), params.getTag());
        // Nothing to report without a user; the next login sends the version anyway.
        if (GlobalUtils.getInstance().getLoggedInUser(getContext()) == null) {
            return Result.SUCCESS;
        }
        ComposeUtils.checkForUnBanOnAppUpdate(getContext());
        new ProfileActionHandler(getContext()).checkProfileVersion();
        return Result.SUCCESS;
    }
}
