/*
 * Static helpers for the request pipeline: gzip decoding of payloads, a one-minute throttle for
 * sending all requests, and database bookkeeping for failed and batched requests. Failed messages
 * marked persist are saved as PersistentRequest rows in the background and later drained by
 * getPendingRequests. A shared flag tells the drain whether the table may hold rows. Batchable
 * messages become BatchRequest rows. When a batch send succeeds, its rows are deleted and a
 * batching job is scheduled; when it fails, its rows are reset so a later batch can take them
 * again.
 */
package in.calvirio.naijadiary.common.managers.network.utils;

import bolts.Task;

import android.content.Context;
import android.support.annotation.NonNull;

import in.calvirio.naijadiary.common.dao.requests.BatchRequest;
import in.calvirio.naijadiary.common.dao.requests.PersistentRequest;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.jobs.RequestBatchingJob;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.dao.BatchRequestDao;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.PersistentRequestDao;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class NetworkUtil {
    public static final int DEBUG_RT = -1;

    public static final int batchRequestMaxLimit = 100;
    /**
     * Request types that are collected into batches; filled by the static block below and only
     * read afterwards.
     */
    private static Set<Integer> batchRequestTypes = new HashSet<>();
    public static void setLastAllRequestTime() {
        NetworkUtil.lastAllRequestTime = System.currentTimeMillis();
    }

    /**
     * True only once strictly more than maxTimeLimit has passed since the last stamp. With a stamp
     * at t, the call returns false at t + 60000 ms and true at t + 60001 ms.
     */
    public static boolean canSendAllRequest() {
        return (System.currentTimeMillis() - lastAllRequestTime) > maxTimeLimit;
    }

    public static final long maxTimeLimit = TimeUnit.MINUTES.toMillis(1);

    /**
     * Set at class load, so the first minute after load is throttled as well.
     */
    private static long lastAllRequestTime = System.currentTimeMillis();

    /**
     * Returns a copy, so callers cannot change the set of batchable types.
     */
    public static List<Integer> getAllBatchRequest() {
        return new ArrayList<>(batchRequestTypes);
    }

    static {
        batchRequestTypes.add(16);
        batchRequestTypes.add(27);
        batchRequestTypes.add(86);
        batchRequestTypes.add(89);
    }

    /**
     * readLine strips the line terminators, so a multi-line payload comes back joined into a
     * single line with no newlines.
     */
    private static String _getStringFromBuffer(GZIPInputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null) {
            stringBuilder.append(line);
        }
        return stringBuilder.toString();
    }

    public static String uncompressGzip(byte[] bytes) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        // The 32 is the buffer size in bytes. The constructor reads the gzip header at once, so
        // bytes that are not gzip fail here with an IOException.
        GZIPInputStream gzipInputStream = new GZIPInputStream(bais, 32);
        String s = _getStringFromBuffer(gzipInputStream);
        gzipInputStream.close();
        bais.close();
        return s;
    }

    /**
     * Only batch messages need follow-up on success; nothing is done for other messages.
     */
    public static void handleRequestSuccess(Context context, final RequestMessage message) {
        if (message.isBatchRequest()) {
            setSuccessBatching(context, message);
        }
    }

    public static void handleRequestFailure(final Context context, final RequestMessage message) {
        handleRequestFailure(DaoHelper.getInstance().getSession(context), message);
    }

    /**
     * A failed batch has its rows reset, and a non-batch message with persist set is saved for
     * retry. Nothing is done for any other message.
     */
    public static void handleRequestFailure(final DaoSession session, final RequestMessage message) {
        if (message.isBatchRequest()) {
            setFailedBatching(session, message);
        } else if (message.isPersist()) {

            // The insert runs on a Bolts background thread and may finish after this method
            // returns.
            Task.callInBackground(() -> {
                PersistentRequest persistentRequest = new PersistentRequest();
                persistentRequest.setUniquePacketId(message.getUniquePacketId());
                persistentRequest.setPersist(message.isPersist());
                persistentRequest.setMsg(message.getMsg());
                persistentRequest.setRequestType(message.getRequestType());
                persistentRequest.setSendViaMqtt(message.isSendViaMqtt());

                PersistentRequestDao persistentRequestDao = session.getPersistentRequestDao();
                // This lock is the same monitor that the static synchronized getPendingRequests
                // holds. Because the insert and the flag set happen together under it, a drain
                // cannot clear the flag between them.
                synchronized (NetworkUtil.class) {
                    persistentRequestDao.insertOrReplace(persistentRequest);
                    queryPendingRequests = true;
                }
                return null;
            });


        }
    }

    /**
     * True means the table may hold persisted requests. It starts true so the first drain after
     * start-up queries the table.
     */
    private static boolean queryPendingRequests = true;


    @NonNull
    public static synchronized List<RequestMessage> getPendingRequests(DaoSession session) {
        List<RequestMessage> requests = new ArrayList<>();
        if (queryPendingRequests) {
            PersistentRequestDao dao = session.getPersistentRequestDao();
            List<PersistentRequest> persistentRequests = dao.queryBuilder().where(PersistentRequestDao.Properties.Persist.eq(true)).list();
            if (!persistentRequests.isEmpty()) {
                dao.deleteInTx(persistentRequests);
                RequestCreator instance = RequestCreator.getInstance();
                for (PersistentRequest pr : persistentRequests) {
                    RequestMessage req = instance.getFromPersistent(pr);
                    requests.add(req);
                }
            } else {
                queryPendingRequests = false;
            }
        }
        return requests;
    }

    /**
     * True for a batchable type that is not itself a batch, so a batch message is never batched
     * again.
     */
    public static boolean canBatchRequest(RequestMessage message) {
        return isBatchRequest(message.getRequestType()) && !message.isBatchRequest();
    }

    public static boolean isBatchRequest(int request) {
        return batchRequestTypes.contains(request);
    }

    /**
     * Rows start with SentAsBatch false, which marks them as waiting to be included in a batch.
     */
    public static void addToBatchRequest(final DaoSession session, RequestMessage requestMessage) {
        BatchRequest batchRequest = new BatchRequest();
        batchRequest.setRequestType(requestMessage.getRequestType());
        batchRequest.setMsg(requestMessage.getMsg());
        batchRequest.setSentAsBatch(false);
        session.getBatchRequestDao().insertOrReplace(batchRequest);
    }
    /**
     * Rows of the failed batch, matched by its packet id and SentAsBatch true, get their batch id
     * set to 0 and SentAsBatch set to false. That puts them back among the rows waiting for a
     * batch.
     */
    private static void setFailedBatching(final DaoSession daoSession, final RequestMessage message) {
        if (message.isBatchRequest()) {
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    BatchRequestDao batchRequestDao = daoSession.getBatchRequestDao();
                    List<BatchRequest> pendingRequests = batchRequestDao.queryBuilder().where(
                            BatchRequestDao.Properties.BatchRequestPi.eq(message.getUniquePacketId())
                            , BatchRequestDao.Properties.SentAsBatch.eq(true)).list();
                    for (BatchRequest batchRequest : pendingRequests) {
                        batchRequest.setBatchRequestPi(0L);
                        batchRequest.setSentAsBatch(false);
                    }
                    // Writes all reset rows in one transaction.
                    batchRequestDao.updateInTx(pendingRequests);
                    return null;
                }
            });
        }
    }
    private static void setSuccessBatching(final Context context, final RequestMessage message) {
        if (message.isBatchRequest()) {
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The session is looked up on the background thread from the given context.
                    DaoSession daoSession = DaoHelper.getInstance().getSession(context);
                    BatchRequestDao dao = daoSession.getBatchRequestDao();
                    // Removes the batch's sent rows in one delete statement without detaching
                    // cached entity objects. It then schedules an immediate batching job for the
                    // message's request type.
                    dao.queryBuilder().where(
                            BatchRequestDao.Properties.BatchRequestPi.eq(message.getUniquePacketId())
                            , BatchRequestDao.Properties.SentAsBatch.eq(true)).buildDelete().executeDeleteWithoutDetachingEntities();
                    RequestBatchingJob.scheduleImmediateJob(message.getRequestType());
                    return null;
                }
            });
        }
    }}
