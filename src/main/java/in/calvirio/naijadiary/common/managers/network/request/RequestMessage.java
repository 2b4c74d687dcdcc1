/*
 * Holds one outgoing request: a JSON body plus a request type, a packet id and flags for sending,
 * persistence, batching and timeout tracking. The constructors write rt, pi and the current
 * download speed into the body itself, so the JSON the transport sends carries them. Setters
 * return this for chaining, and send() hands the message to the NetworkManager singleton.
 */
package in.calvirio.naijadiary.common.managers.network.request;

import android.content.Context;

import in.calvirio.naijadiary.common.dao.requests.PersistentRequest;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkStateChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestMessage {

  private JSONObject msg;
  private int requestType;
  private long uniquePacketId;
  private boolean isBatchRequest;
  private boolean persist = false;
  /**
   * With a callback set, makes MqttProtocol report "timeout" when no response with this pi arrives
   * within its wait.
   */
  private boolean timedOutRequest;
  private boolean sendViaMqtt;
  private NetworkRequestCallback requestCallback;

  RequestMessage(JSONObject msg, int requestType, long uniquePacketId) {
    this.msg = msg;
    this.requestType = requestType;
    this.uniquePacketId = uniquePacketId;
    try {
      // Modifies the caller's JSONObject directly. A failed put is only logged, and the fields
      // already added remain.
      this.msg.put("rt", requestType);
      this.msg.put("pi", uniquePacketId);
      this.msg.put("d_speed", NetworkStateChangeListener.getCurrentDownloadSpeed());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds a stored request. The callback, timeout and batch flags are not restored and keep
   * their defaults (null, false, false).
   */
  RequestMessage(PersistentRequest persistentRequest) {
    this(persistentRequest.getMsg(), persistentRequest.getRequestType(),
        persistentRequest.getUniquePacketId());
    setPersist(persistentRequest.getPersist());
    setSendViaMqtt(persistentRequest.getSendViaMqtt());
  }

  public boolean isSendViaMqtt() {
    return sendViaMqtt;
  }

  public RequestMessage setSendViaMqtt(boolean sendViaMqtt) {
    this.sendViaMqtt = sendViaMqtt;
    return this;
  }

  public JSONObject getMsg() {
    return msg;
  }

  /**
   * Returned boxed; MqttProtocol uses its toString() in the publish topic.
   */
  public Integer getRequestType() {
    return requestType;
  }

  public Long getUniquePacketId() {
    return uniquePacketId;
  }

  public boolean isPersist() {
    return persist;
  }

  public RequestMessage setPersist(boolean persist) {
    this.persist = persist;
    return this;
  }

  public NetworkRequestCallback getRequestCallback() {
    return requestCallback;
  }

  public RequestMessage setRequestCallback(NetworkRequestCallback requestCallback) {
    this.requestCallback = requestCallback;
    return this;
  }

  public boolean isTimedOutRequest() {
    return timedOutRequest;
  }

  public RequestMessage setTimedOutRequest(boolean timedOutRequest) {
    this.timedOutRequest = timedOutRequest;
    return this;
  }

  public boolean isBatchRequest() {
    return isBatchRequest;
  }

  public RequestMessage setBatchRequest(boolean mIsBatchRequest) {
    this.isBatchRequest = mIsBatchRequest;
    return this;
  }

  public void send(Context context) {
    NetworkManager manager = NetworkManager.getInstance(context);
    // If no manager is available, the request is not sent and no error is reported.
    if (manager != null) {
      manager.publishRequest(this);
    }
  }
}
