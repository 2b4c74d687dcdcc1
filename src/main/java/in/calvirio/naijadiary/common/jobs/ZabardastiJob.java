/*
 * Publishes a request built from the last stored Zabardasti id through the network manager, on a
 * repeating schedule. When no request with the tag exists, startJobIfNot schedules one immediate
 * run and one periodic run. Each run records the trigger, then publishes the request if the
 * manager is connected. If it is not connected, the run starts a connection and returns
 * RESCHEDULE.
 */
package in.calvirio.naijadiary.common.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.ZabardastiUtil;

import java.util.concurrent.TimeUnit;

public class ZabardastiJob extends Job {

    public static final String TAG = "job_zabardasti_tag";

    /**
     * The job runs about every two hours with a 30-minute flex window, and only with a network
     * connection, which the job library enforces.
     */
    private static void schedulePeriodicJob() {
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.HOURS.toMillis(2), TimeUnit.MINUTES.toMillis(30))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

    private static void scheduleImmediateJob() {
        new JobRequest.Builder(TAG)
                .startNow()
                .build()
                .schedule();
    }

    /**
     * Both schedules share one tag, so the emptiness check stops either from being added again
     * while any request with that tag is still known to the job manager.
     */
    public static void startJobIfNot() {
        if (JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty()) {
            scheduleImmediateJob();
            schedulePeriodicJob();
        }
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(),
                params.getTag());
        NetworkManager networkManager = NetworkManager.getInstance(getContext());
        // A null manager ends the run with FAILURE before any connection or publish is tried.
        if (networkManager != null) {
            if (networkManager.isConnected()) {
                long lastId = ZabardastiUtil.getLastZabardastiId(getContext());
                networkManager.publishRequest(RequestCreator.getInstance().getZabardastiPost
                        (lastId));
                return Result.SUCCESS;
            } else {
                networkManager.connect();
                return Result.RESCHEDULE;
            }
        } else {
            return Result.FAILURE;
        }
    }
}
