/*
 * Receives MQTT messages from the subscribed response topic and dispatches them to
 * ServerResponseHandler. messageArrived only posts work to the background handler, so decoding,
 * deduplication and dispatch run off Paho's callback thread, one message at a time. Each payload
 * is parsed as JSON, with gzip as the fallback, and deduplicated by a hash of its JSON text. Its
 * pi is then removed from the pending set, and the message is dropped if that pi already timed
 * out.
 */
package in.calvirio.naijadiary.common.managers.network.mqtt;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.ServerResponseHandler;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.essentials.collections.LongHashSet;
import org.greenrobot.essentials.hash.Murmur3A;
import org.json.JSONException;
import org.json.JSONObject;

class MqttResponseHandler implements MqttCallbackExtended {

  /**
   * Hashes of every processed payload. Entries are never removed, so an identical payload arriving
   * later is ignored for the life of this handler.
   */
  private LongHashSet hashSet;
  private Murmur3A murmur3A;

  private Context context;

  private ServerResponseHandler serverResponseHandler;

  private Handler mHandler;

  MqttResponseHandler(Context context, Handler mBackgroundHandler) {
    this.context = context;
    this.mHandler = mBackgroundHandler;
    murmur3A = new Murmur3A();
    hashSet = LongHashSet.createSynchronized(128);
    serverResponseHandler = ServerResponseHandler.getInstance(context);
  }

  @Override
  public void connectComplete(boolean reconnect, String serverURI) {
  }

  @Override
  public void connectionLost(Throwable cause) {
  }

  @Override
  public void messageArrived(String topic, final MqttMessage toHandle) throws Exception {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        handleNewMqttMessage(toHandle);
      }
    });
  }

  @Override
  public void deliveryComplete(IMqttDeliveryToken token) {

  }

  private void handleNewMqttMessage(MqttMessage mqttMessage) {
    try {
      // With no logged-in user the message is dropped before hashing, so an identical payload can
      // still be processed later.
      if (GlobalUtils.getInstance().getLoggedInUser(context) == null) {
        return;
      }
      JSONObject msg = getJsonObject(mqttMessage);
      // A null msg hashes to -1, but the null check below keeps that value from ever being
      // recorded.
      long uniqueHash = getHash(msg);
      // Messages with an already seen payload hash are ignored.
      if (msg != null && !hashSet.contains(uniqueHash)) {
        hashSet.add(uniqueHash);
        String pi = null;
        if (msg.has("pi")) {
          pi = msg.getString("pi");
        }
        // setPacketHandled ignores a null pi and shouldDiscardPacket returns false for it, so
        // responses without pi are always dispatched.
        DuplicatePacketUtil.setPacketHandled(pi);
        if (!DuplicatePacketUtil.shouldDiscardPacket(pi)) {
          ResponseMessage message = new ResponseMessage(msg);
          serverResponseHandler.handleResponse(message);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  // Payload is either plain JSON or gzip-compressed JSON.
  @Nullable
  private JSONObject getJsonObject(MqttMessage mqttMessage) {
    try {
      // MqttMessage.toString gives the payload bytes as a string. If that is not valid JSON, the
      // raw bytes are gunzipped and parsed; if both fail, the result is null.
      String payload = mqttMessage.toString();
      return new JSONObject(payload);
    } catch (JSONException e) {
      try {
        String payload = NetworkUtil.uncompressGzip(mqttMessage.getPayload());
        return new JSONObject(payload);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }
    return null;
  }

  private long getHash(JSONObject json) {
    if (json != null) {
      murmur3A.reset();
      // Hashes json.toString() rather than the raw bytes, so plain and gzipped copies of the same
      // JSON text count as duplicates.
      murmur3A.update(json.toString().getBytes());
      return murmur3A.getValue();
    }
    return -1L;
  }
}
