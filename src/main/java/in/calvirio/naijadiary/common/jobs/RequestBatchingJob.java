/*
 * Groups queued network requests stored in the database into batch messages and sends them. An
 * immediate run can carry a request type in its extras to batch just that type. Runs without one,
 * including the periodic run, go through every type NetworkUtil reports. Each pass takes the
 * oldest unsent rows of a type, strips three fields from each message, and wraps them into one
 * batch request. It then marks the rows as sent with that request's packet id and sends it.
 */
package in.calvirio.naijadiary.common.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.dao.requests.BatchRequest;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkUtil;
import in.calvirio.naijadiary.dao.BatchRequestDao;
import in.calvirio.naijadiary.dao.DaoSession;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;
import org.json.JSONArray;
import org.json.JSONObject;

public class RequestBatchingJob extends Job {

    public static final String TAG_PERIODIC = "request_batching_job_periodic";
    public static final String TAG_IMMEDIATE = "request_batching_job_immediate";

    public static void scheduleImmediateJob(int requestType) {
        com.evernote.android.job.util.support.PersistableBundleCompat bundle = new com.evernote.android.job.util.support.PersistableBundleCompat();
        bundle.putInt("requestType", requestType);
        new JobRequest.Builder(TAG_IMMEDIATE)
                .setExtras(bundle)
                .startNow()
                .build()
                .schedule();
    }

    public static void scheduleImmediateJob() {
        new JobRequest.Builder(TAG_IMMEDIATE)
                .startNow()
                .build()
                .schedule();
    }

    /**
     * The job is scheduled only if no request with the periodic tag exists, so repeated calls do
     * not stack periodic jobs. It runs about every 15 minutes with a 5-minute flex window, and
     * only with a network connection, which the job library enforces.
     */
    public static void schedulePeriodicJob() {
        if (JobManager.instance().getAllJobRequestsForTag(TAG_PERIODIC).isEmpty()) {
            new JobRequest.Builder(TAG_PERIODIC)
                    .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .build()
                    .schedule();
        }
    }

    /**
     * An immediate run is queued before the periodic requests are cancelled, so rows still pending
     * get one more batching pass.
     */
    public static void cancelAllPeriodicJob() {
        scheduleImmediateJob();
        JobManager.instance().cancelAllForTag(TAG_PERIODIC);
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        // Without a connection nothing is read or changed and the job reports failure, so the rows
        // stay unsent for a later run.
        if (ConnectivityInfo.getInstance(getContext()).isConnected()) {
            // The key is absent for runs scheduled without extras, which gives -1 and so a pass
            // over all types. Any type of 0 or more is batched on its own.
            int requestType = params.getExtras().getInt("requestType", -1);
            if (requestType > -1) {
                batchRequest(requestType);
            } else {
                batchAll();
            }
            return Result.SUCCESS;
        } else {
            return Result.FAILURE;
        }
    }

    private void batchAll() {
        for (Integer batchRequestType : NetworkUtil.getAllBatchRequest()) {
            batchRequest(batchRequestType);
        }
    }

    private void batchRequest(int type) {
        // Batch size depends on link speed: 20 rows normally, 100 on a fast connection. With 150
        // pending rows of one type on a fast link, this run sends the 100 lowest ids and leaves 50
        // for a later run.
        int limit = 20;
        if (ConnectivityInfo.getInstance(getContext()).isConnectedFast()){
            limit = 100;
        }
        DaoSession session = DaoHelper.getInstance().getSession(getContext());
        BatchRequestDao batchRequestDao = session.getBatchRequestDao();
        // oldest unsent requests of this type, up to the limit
        List<BatchRequest> batchRequestList = batchRequestDao.queryBuilder()
                .where(BatchRequestDao
                        .Properties.RequestType.eq(Integer.valueOf(type)),
                        new WhereCondition[]{BatchRequestDao.Properties.SentAsBatch.eq(Boolean.valueOf(false))})
                .orderAsc(new Property[]{BatchRequestDao.Properties.Id})
                .limit(limit)
                .list();

        if (batchRequestList != null && !batchRequestList.isEmpty()) {
            JSONArray data = new JSONArray();
            for (BatchRequest request : batchRequestList) {
                JSONObject msg = request.getMsg();
                msg.remove("rt");
                msg.remove("pi");
                msg.remove("d_speed");
                data.put(request.getMsg());
            }
            RequestMessage req = RequestCreator.getInstance().getBatchRequest
                    (type, data);
            // The rows are flagged and given the batch packet id, and the update is committed in
            // one transaction before the send, so a following run no longer selects them.
            for (BatchRequest request : batchRequestList) {
                request.setSentAsBatch(true);
                request.setBatchRequestPi(req.getUniquePacketId());
            }
            batchRequestDao.updateInTx(batchRequestList);
            req.send(getContext());
        }
    }
}
