package in.calvirio.naijadiary.common.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.c_2;
import com.evernote.android.job.i;
import com.evernote.android.job.m;

import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.ZabardastiUtil;

import java.util.concurrent.TimeUnit;

/**
 * Publishes a request built from the last stored Zabardasti id.
 */
public class ZabardastiJob extends c_2 {

    public static final String TAG = "job_zabardasti_tag";

    private static void schedulePeriodicJob() {
        new m.b_2(TAG)
                .b(TimeUnit.HOURS.toMillis(2), TimeUnit.MINUTES.toMillis(30))
                .a(m.d_2.CONNECTED)
                .a(true)
                .b()
                .D();
    }

    private static void scheduleImmediateJob() {
        new m.b_2(TAG)
                .a()
                .b()
                .D();
    }

    public static void startJobIfNot() {
        // Immediate and periodic runs share TAG, so once either exists, later calls schedule
        // nothing.
        if (i.a().a(TAG).isEmpty()) {
            scheduleImmediateJob();
            schedulePeriodicJob();
        }
    }

    @Override
    @NonNull
    protected b_2 onRunJob(a_2 params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(),
                params.b());
        NetworkManager networkManager = NetworkManager.getInstance(getContext());
        // A missing manager ends in FAILURE. When disconnected, a connect is started and
        // RESCHEDULE asks for another attempt.
        if (networkManager != null) {
            if (networkManager.isConnected()) {
                // The id is read fresh on each run, so every request carries the latest stored
                // value.
                long lastId = ZabardastiUtil.getLastZabardastiId(getContext());
                networkManager.publishRequest(RequestCreator.getInstance().getZabardastiPost
                        (lastId));
                return b_2.SUCCESS;
            } else {
                networkManager.connect();
                return b_2.RESCHEDULE;
            }
        } else {
            return b_2.FAILURE;
        }
    }
}
