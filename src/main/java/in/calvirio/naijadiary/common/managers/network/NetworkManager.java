package in.calvirio.naijadiary.common.managers.network;

import bolts.Task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.jobs.RequestBatchingJob;
import in.calvirio.naijadiary.common.managers.network.firebase.FirebaseProtocol;
import in.calvirio.naijadiary.common.managers.network.http.HttpProtocol;
import in.calvirio.naijadiary.common.managers.network.mqtt.MqttProtocol;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkStateChangeListener;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.BatchRequestDao;
import in.calvirio.naijadiary.dao.DaoSession;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * this contains all the network operation for the app
 *
 */

public class NetworkManager {


    /**
     * Single shared instance, tied to the user who was logged in when it was first built. A later
     * user change is ignored until resetConnection() clears it.
     */
    private static NetworkManager _instance;

    //mqtt protocol
    private MqttProtocol mqttProtocol;

    //http protocol
    private HttpProtocol httpProtocol;

    //firebase protocol
    private FirebaseProtocol firebaseProtocol;

    //connectivity broadcast
    private ConnectivityInfo connectivityInfo;

    private DaoSession daoSession;

    private Handler mHandler;




    /**
     * private constructor only called for creating instance of this
     *
     * @param context   the application context
     * @param loggedInUser the logged in user
     */
    private NetworkManager(Context context, @NonNull LoggedInUser loggedInUser) {
        mqttProtocol = new MqttProtocol(context,loggedInUser);
        httpProtocol = new HttpProtocol(context);
        firebaseProtocol = new FirebaseProtocol(context);
        connectivityInfo = ConnectivityInfo.getInstance(context);
        daoSession = DaoHelper.getInstance().getSession(context);
        // Bound to the main looper, so the pending-request retries in clearPendingRequests run on
        // the main thread.
        mHandler = new Handler(Looper.getMainLooper());

        //register to BroadCast receiver
        NetworkStateChangeListener.register();

    }

    /**
     * this method returns the instance of this
     *
     * @param context the application context
     * @return NetworkManager the instance, or null if no user is logged in
     */
    @Nullable
    public static NetworkManager getInstance(Context context) {
        // With no logged-in user, null is returned and no instance is created, so callers must
        // null-check.
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if(loggedInUser==null){
            return null;
        }
        if (_instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to a shorter-lived context.
            _instance = new NetworkManager(context.getApplicationContext(), loggedInUser);
        }
        return _instance;
    }

    /**
     * this method is called to reset the existing instance of {@link NetworkManager}
     */
    public static void resetConnection() {
        if(_instance!=null){
            // Protocols are closed before the reference is dropped; the next getInstance builds
            // fresh ones.
            _instance.disconnect();
        }
        _instance = null;
    }


    /**
     * this method returns the current connection state
     * @param context the application context
     * @return true if connected otherwise false
     */
    public static boolean isConnected(Context context){
        return ConnectivityInfo.getInstance(context).isConnected();
    }




    /**
     * @param useIPv4  true=return ipv4, false=return ipv6
     * @return  a IP address of this device
     */
    public static String getIPAddress(boolean useIPv4) {
        // Returns the first non-loopback address of the requested family. An empty string is
        // returned when none matches or an exception is thrown.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ipv6 zone suffix
                                // "fe80::1%wlan0" becomes "FE80::1".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // exceptions are ignored
        return "";
    }


    /**
     * this method closes all the connected protocols of the app
     */
    private void disconnect(){
        mqttProtocol.disConnect();
        firebaseProtocol.disConnect();
        httpProtocol.disConnect();
    }

    /**
     * this is the method that gives the protocol to be used
     * @return {@link ConnectionProtocol} the current protocol instance to be used
     */
    private ConnectionProtocol getCurrentProtocol(){
        // Every request currently goes over HTTP, whatever the message.
        return httpProtocol;
    }

    /**
     * get the protocol type for given request
     */
    private ConnectionProtocol getCurrentProtocol(@Nullable RequestMessage requestMessage) {
        // The message is not consulted; the same protocol is returned for all requests.
        return getCurrentProtocol();
    }

    /**
     * the connectivity status of the app
     * @return true if the app can connect to server otherwise false
     */
    public boolean isConnected() {
        return connectivityInfo.isConnected();
    }

    /**
     * connects all protocols when the network is available
     */
    public void connect(){
        if(isConnected()) {
            mqttProtocol.connect();
            httpProtocol.connect();
            firebaseProtocol.connect();
        }
    }


    public void connectAndClearPending(){
        connect();
        // 0 starts the retry count, which allows up to three connection checks, one second apart.
        clearPendingRequests(0);
    }

    public void publishRequest(RequestMessage requestMessage){
        _publish(getCurrentProtocol(requestMessage),requestMessage);
    }

    private void _publish(ConnectionProtocol protocol, RequestMessage requestMessage) {

        // request type -1 is only logged and answered locally
        if(requestMessage.getRequestType() == NetworkUtil.DEBUG_RT){
            Log.d("RequestData : ",requestMessage.getMsg().toString());
            if(requestMessage.getRequestCallback()!=null){
                requestMessage.getRequestCallback().onResponse(null);
            }
            return;
        }
        // Batchable requests are queued before connectivity is checked, so they are batched even
        // when offline.
        if (NetworkUtil.canBatchRequest(requestMessage)) {
            handleBatchingRequest(requestMessage);
        }
        else if (protocol.isConnected()) {
            protocol.publishRequest(requestMessage);
        } else {
            // Failure handling runs first, whether or not the device is online.
            NetworkUtil.handleRequestFailure(daoSession,requestMessage);
            if (isConnected()) {
                // When the device is online but the protocol is down, only a reconnect is
                // attempted and the callback is not told of any failure.
                protocol.connect();
            } else {
                if(requestMessage.getRequestCallback()!=null){
                    requestMessage.getRequestCallback().onRequestFail("no internet");
                }
            }

        }
    }

    /**
     * Synchronized so that concurrent calls do not both read and republish the same stored
     * requests.
     */
    private synchronized void clearPendingRequests(int numTry) {
        ConnectionProtocol protocol = getCurrentProtocol();

        if(protocol.isConnected()) {
            List<RequestMessage> dbRequests = NetworkUtil.getPendingRequests(daoSession);
            if (!dbRequests.isEmpty()) {
                publishPendingRequests(dbRequests);
            }
        }else{
            // Retries happen for numTry 0 and 1, so there are at most two delayed retries before
            // giving up silently.
            if(numTry<2){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearPendingRequests(numTry+1);
                    }
                },1000);
            }
        }
    }


    private void publishPendingRequests(List<RequestMessage> dbRequests) {
        for (RequestMessage data: dbRequests) {
            // Each stored request goes back through publishRequest, so it is batched or re-failed
            // exactly like a new one.
            publishRequest(data);
        }
    }


    /**
     * The database work runs off the calling thread, so this returns before the request is stored.
     */
    private void handleBatchingRequest(final RequestMessage requestMessage) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                Log.d("Batching : ", "" + requestMessage.getRequestType());
                NetworkUtil.addToBatchRequest(daoSession, requestMessage);
                if (NetworkUtil.canSendAllRequest()) {
                    //schedule Request
                    RequestBatchingJob.scheduleImmediateJob();
                    NetworkUtil.setLastAllRequestTime();
                } else {
                    // Counts stored requests of this type that have not yet been sent as a batch.
                    long dbCount = daoSession.getBatchRequestDao().queryBuilder().where(BatchRequestDao.Properties.RequestType.eq(requestMessage.getRequestType()), BatchRequestDao.Properties.SentAsBatch.eq(false)).count();
                    // Past 100 unsent requests of one type, a job for just that type is scheduled,
                    // even when a full send is not yet allowed.
                    if (dbCount > NetworkUtil.batchRequestMaxLimit) {
                        RequestBatchingJob.scheduleImmediateJob(requestMessage.getRequestType());
                    }
                }
                return null;
            }
        });
    }

}
