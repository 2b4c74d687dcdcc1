/*
 * Sends request messages over MQTT to the user's assigned broker and routes replies through
 * MqttResponseHandler. The constructor starts a background HandlerThread and builds the client.
 * connect() either opens a connection and then subscribes to the user's response topic, or only
 * subscribes when already connected. Publishing is skipped while disconnected. A successful
 * publish runs NetworkUtil success handling and, for timed requests with a callback, arms a
 * timeout check on the background thread. Failure callbacks are posted to the main thread.
 */
package in.calvirio.naijadiary.common.managers.network.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.ConnectionProtocol;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkUtil;
import in.calvirio.naijadiary.dao.DaoSession;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttProtocol implements ConnectionProtocol {

  private final int mqttPort = 443;

  /**
   * Both values are in seconds, as MqttConnectOptions expects.
   */
  private final int MqttTimeOut = 30;
  private final int MqttKeepAlive = 120;
  /**
   * Wait before an unanswered timed request is reported: 10 * 1000 = 10000 ms.
   */
  private final long mqttResponseTimeoutInMs = 10 * 1000L;

  private MqttAndroidClient client;

  private Context context;

  private Handler mainThreadHandler;

  private LoggedInUser loggedInUser;
  private DaoSession daoSession;

  /**
   * Set by the subscribe callbacks and cleared by isConnected() when the client is down, so
   * connect() subscribes again after a drop.
   */
  private boolean isSubscribedToResponse;
  private Handler mBackgroundHandler;
  private HandlerThread responseHandlerThread;

  public MqttProtocol(Context context, @NonNull LoggedInUser loggedInUser) {
    this.context = context;
    this.loggedInUser = loggedInUser;
    daoSession = DaoHelper.getInstance().getSession(context);
    mainThreadHandler = new Handler(Looper.getMainLooper());
    // Must run before startMqttClient, because the response handler is given mBackgroundHandler.
    startBackgroundThread();
    startMqttClient(context);
  }

  private void startBackgroundThread() {
    // Incoming-message handling and timeout checks are both posted to this looper, so they run one
    // at a time and never overlap.
    responseHandlerThread = new HandlerThread("MqttResponseThread", Thread.MAX_PRIORITY);
    responseHandlerThread.start();
    mBackgroundHandler = new Handler(responseHandlerThread.getLooper());
  }

  private void startMqttClient(Context context) {
    MqttResponseHandler handler = new MqttResponseHandler(context, mBackgroundHandler);
    String serverUri = GeneralConstants.backendBroker("ssl://" + loggedInUser.getAssignedBroker() + ":" + mqttPort);
    client = new MqttAndroidClient(context, serverUri, loggedInUser.getClientId());
    client.setCallback(handler);
  }

  @Override
  public boolean isConnected() {
    boolean toReturn = false;
    if (client != null && client.isConnected()) {
      toReturn = true;
    }
    if (!toReturn && isSubscribedToResponse) {
      isSubscribedToResponse = false;
    }
    return toReturn;
  }

  @Override
  public void publishRequest(RequestMessage message) {
    if (isConnected()) {
      _publishInternal(message);
    }
  }

  @Override
  public void disConnect() {
    if (client != null && client.isConnected()) {
      try {
        client.disconnect();
      } catch (MqttException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void connect() {
    // When already connected, only subscribes if no subscription is confirmed; otherwise opens a
    // connection, whose success then subscribes.
    if (client != null && client.isConnected()) {
      if (client.isConnected() && !isSubscribedToResponse) {
        _subscribe();
      }
    } else {
      _connectToServer();
    }
  }

  private void _connectToServer() {
    // Null or empty broker credentials fall back to the literal "client".
    String userName =
        TextUtils.isEmpty(loggedInUser.getBrokerUserName()) ? "client" : loggedInUser.getBrokerUserName();
    String password =
        TextUtils.isEmpty(loggedInUser.getBrokerPassword()) ? "client" : loggedInUser.getBrokerPassword();
    MqttConnectOptions options = new MqttConnectOptions();
    // Persistent session: the broker keeps this client id's subscriptions and queued QoS 1
    // messages across reconnects.
    options.setCleanSession(false);

    options.setConnectionTimeout(MqttTimeOut);
    options.setKeepAliveInterval(MqttKeepAlive);
    options.setUserName(userName);
    options.setPassword(password.toCharArray());
    // If the client drops without a clean disconnect, the broker publishes "unexpected exit" on
    // topic "disconnected" at QoS 1, not retained.
    options.setWill("disconnected", "unexpected exit".getBytes(), 1, false);
    options.setAutomaticReconnect(true);
    try {
      // onFailure does nothing, so a failed connect is only tried again when connect() is next
      // called.
      client.connect(options, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          _subscribe();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        }
      });
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

  private void _subscribe() {
    try {
      // Subscribes at QoS 1; the flag follows the outcome so a later connect() can retry.
      client.subscribe(loggedInUser.getMqttResponseTopic(), 1, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          isSubscribedToResponse = true;
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
          isSubscribedToResponse = false;
        }
      });
    } catch (MqttException e) {
      isSubscribedToResponse = false;
      e.printStackTrace();
    }
  }

  private void _publishInternal(final RequestMessage request) {
    String messageId = request.getUniquePacketId().toString();
    String requestType = request.getRequestType().toString();
    // Topic is requestTopic/packetId/requestType; for example, packet 42 of type 7 goes to
    // <requestTopic>/42/7.
    String rootTopic = loggedInUser.getMqttRequestTopic() + "/" + messageId + "/" + requestType;
    try {
      // The payload is the JSON text, which already carries rt, pi and d_speed from
      // RequestMessage; sent at QoS 1, not retained.
      client.publish(rootTopic, request.getMsg().toString().getBytes(), 1, false, null,
          new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
              handlePublishSuccess(request);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
              handlePublishFail(request);
            }
          });
    } catch (MqttException e) {
      e.printStackTrace();
      // A synchronous exception is handled the same way as an asynchronous delivery failure.
      handlePublishFail(request);
    }
  }

  private void handlePublishSuccess(RequestMessage message) {
    NetworkUtil.handleRequestSuccess(context, message);
    // NetworkUtil success handling always runs, but the timeout timer and onPublishSuccess apply
    // only when a callback is set.
    if (message.getRequestCallback() != null) {
      startTimerForTimeout(message);
      message.getRequestCallback().onPublishSuccess();
    }
  }

  private void handlePublishFail(RequestMessage requestMessage) {
    NetworkUtil.handleRequestFailure(daoSession, requestMessage);
    // The reason reported for a publish failure is always "unknown".
    _mqttFailCallback(requestMessage, "unknown");
  }

  // If no response arrives in time, report a timeout and drop any late response for this packet.
  private void startTimerForTimeout(final RequestMessage message) {
    // Only requests flagged timedOutRequest are tracked. The id is marked pending before the delay
    // starts, so a response that arrives early clears it first.
    if (message.isTimedOutRequest()) {
      final String pi = message.getUniquePacketId().toString();
      DuplicatePacketUtil.addToUnhandledRequest(pi);
      mBackgroundHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Runs on the same thread as response handling. If a response removed the id within the
          // 10000 ms, nothing happens; otherwise the caller gets "timeout" and the id is marked
          // for discard.
          if (!DuplicatePacketUtil.isPacketHandled(pi)) {
            _mqttFailCallback(message, "timeout");
            DuplicatePacketUtil.addToDiscardPacket(pi);
          }
        }
      }, mqttResponseTimeoutInMs);
    }
  }

  private void _mqttFailCallback(final RequestMessage requestMessage, final String error) {
    if (requestMessage.getRequestCallback() != null) {
      // Posted to the main looper so the callback runs on the UI thread.
      mainThreadHandler.post(new Runnable() {
        @Override
        public void run() {
          requestMessage.getRequestCallback().onRequestFail(error);
        }
      });
    }
  }
}
