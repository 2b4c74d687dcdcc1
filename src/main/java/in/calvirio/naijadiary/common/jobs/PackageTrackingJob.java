package in.calvirio.naijadiary.common.jobs;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Once a week, reports the apps the user installed (not the system apps) with requestType87.
 */
public class PackageTrackingJob extends Job {

    /**
     * This exact spelling is the tag MyJobCreator maps.
     */
    public static final String TAG = "package_Taracking_tag";

    public static void startJobIfNot() {
        if (JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty()) {
            new JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.DAYS.toMillis(7), TimeUnit.DAYS.toMillis(1))
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .build()
                    .schedule();
        }
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(), params.getTag());
        if (GlobalUtils.getInstance().getLoggedInUser(getContext()) == null) {
            return Result.SUCCESS;
        }
        JSONArray installedPackages = new JSONArray();
        List<ApplicationInfo> applications =
                getContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo application : applications) {
            if ((application.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                installedPackages.put(application.packageName);
            }
        }
        RequestCreator.getInstance()
                .trackUserPackages(installedPackages)
                .setPersist(true)
                .send(getContext());
        return Result.SUCCESS;
    }
}
