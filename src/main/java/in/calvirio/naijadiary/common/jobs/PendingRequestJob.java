package in.calvirio.naijadiary.common.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sends again the requests that failed and were kept (PERSISTENT_REQUEST rows), once the
 * network is there. A request that fails again is stored again by the network layer.
 */
public class PendingRequestJob extends Job {

    public static final String TAG = "pending_requests_clear_job";

    public static void scheduleJob() {
        new JobRequest.Builder(TAG)
                .setExecutionWindow(TimeUnit.SECONDS.toMillis(30), TimeUnit.HOURS.toMillis(6))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(), params.getTag());
        NetworkManager networkManager = NetworkManager.getInstance(getContext());
        if (networkManager == null) {
            return Result.FAILURE;
        }
        if (!networkManager.isConnected()) {
            return Result.RESCHEDULE;
        }
        List<RequestMessage> pendingRequests =
                NetworkUtil.getPendingRequests(DaoHelper.getInstance().getSession(getContext()));
        for (RequestMessage request : pendingRequests) {
            networkManager.publishRequest(request);
        }
        return Result.SUCCESS;
    }
}
