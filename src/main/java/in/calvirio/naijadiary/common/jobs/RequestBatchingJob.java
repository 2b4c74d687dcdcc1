package in.calvirio.naijadiary.common.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.c_2;
import com.evernote.android.job.i;
import com.evernote.android.job.m;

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

import org.greenrobot.b.e.j;
import org.greenrobot.b.g;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends queued BatchRequest rows to the server, one packet per request type.
 */
public class RequestBatchingJob extends c_2 {

    public static final String TAG_PERIODIC = "request_batching_job_periodic";
    public static final String TAG_IMMEDIATE = "request_batching_job_immediate";

    public static void scheduleImmediateJob(int requestType) {
        com.evernote.android.job.a.a.b_2 bundle = new com.evernote.android.job.a.a.b_2();
        bundle.a("requestType", requestType);
        new m.b_2(TAG_IMMEDIATE)
                .a(bundle)
                .a()
                .b()
                .D();
    }

    public static void scheduleImmediateJob() {
        new m.b_2(TAG_IMMEDIATE)
                .a()
                .b()
                .D();
    }

    public static void schedulePeriodicJob() {
        // Skipped when the lookup for TAG_PERIODIC returns anything, so repeated calls leave a
        // single periodic job.
        if (i.a().a(TAG_PERIODIC).isEmpty()) {
            new m.b_2(TAG_PERIODIC)
                    .b(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                    .a(m.d_2.CONNECTED)
                    .a(true)
                    .b()
                    .D();
        }
    }

    public static void cancelAllPeriodicJob() {
        // The immediate run carries no requestType, so it batches every type before the periodic
        // job is cancelled.
        scheduleImmediateJob();
        i.a().c(TAG_PERIODIC);
    }

    @Override
    @NonNull
    protected b_2 onRunJob(a_2 params) {
        // When offline, the job returns FAILURE and every row stays unsent.
        if (ConnectivityInfo.getInstance(getContext()).isConnected()) {
            // A missing requestType reads as -1 and means all types. Any value of 0 or more
            // batches only that type.
            int requestType = params.d().b("requestType", -1);
            if (requestType > -1) {
                batchRequest(requestType);
            } else {
                batchAll();
            }
            return b_2.SUCCESS;
        } else {
            return b_2.FAILURE;
        }
    }

    private void batchAll() {
        for (Integer batchRequestType : NetworkUtil.getAllBatchRequest()) {
            batchRequest(batchRequestType);
        }
    }

    private void batchRequest(int type) {
        // At most 20 rows go in one packet, or 100 on a fast connection.
        int limit = 20;
        if (ConnectivityInfo.getInstance(getContext()).isConnectedFast()){
            limit = 100;
        }
        DaoSession session = DaoHelper.getInstance().getSession(getContext());
        BatchRequestDao batchRequestDao = session.getBatchRequestDao();
        // oldest unsent requests of this type, up to the limit
        List<BatchRequest> batchRequestList = batchRequestDao.queryBuilder()
                .a(BatchRequestDao
                        .Properties.RequestType.a(Integer.valueOf(type)),
                        new j[]{BatchRequestDao.Properties.SentAsBatch.a(Boolean.valueOf(false))})
                .a(new g[]{BatchRequestDao.Properties.Id})
                .a(limit)
                .d();

        if (batchRequestList != null && !batchRequestList.isEmpty()) {
            JSONArray data = new JSONArray();
            for (BatchRequest request : batchRequestList) {
                JSONObject msg = request.getMsg();
                // These keys are stripped from every message before it goes into the array.
                msg.remove("rt");
                msg.remove("pi");
                msg.remove("d_speed");
                data.put(request.getMsg());
            }
            RequestMessage req = RequestCreator.getInstance().getBatchRequest
                    (type, data);
            // Rows are marked and saved before the packet is sent, so a later query on SentAsBatch
            // = false no longer selects them. Each row keeps the packet id it went out in.
            for (BatchRequest request : batchRequestList) {
                request.setSentAsBatch(true);
                request.setBatchRequestPi(req.getUniquePacketId());
            }
            batchRequestDao.updateInTx(batchRequestList);
            req.send(getContext());
        }
    }
}
