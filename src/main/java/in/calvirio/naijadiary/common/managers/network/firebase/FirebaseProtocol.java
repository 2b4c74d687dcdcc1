/*
 * Connects this app's server responses to Firebase Cloud Messaging. The constructor registers the
 * instance on the default EventBus so that handleFCMMessage receives each FirebaseMessgeEvent
 * posted by the messaging service. connect() re-sends the FCM token when a refresh has been
 * flagged in shared preferences and a user is logged in. Incoming payloads are parsed into
 * ResponseMessage objects and handed to the shared ServerResponseHandler. No request is ever sent
 * through this protocol.
 */
package in.calvirio.naijadiary.common.managers.network.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.managers.network.ConnectionProtocol;
import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.ServerResponseHandler;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseProtocol implements ConnectionProtocol {
    /**
     * Package-visible so the token-refresh service can write the same preference key that
     * connect() reads and clears.
     */
    static String Firebase_New_Token = "firebase_new_token_key";

    private Context context;
    private ServerResponseHandler responseHandler;


    public FirebaseProtocol(Context context) {
        this.context = context;
        responseHandler = ServerResponseHandler.getInstance(context);
        // Without this registration handleFCMMessage is never called and push payloads are
        // dropped.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isConnected() {
        // Always false: this protocol keeps no connection of its own.
        return false;
    }

    @Override
    public void connect() {
        SharedPreferences sharedPref = GlobalUtils.getInstance().getSharedPref(context);
        boolean hasUpdated = sharedPref.getBoolean(Firebase_New_Token, false);

        // With no logged-in user the flag is left in place, so a later connect() after login still
        // sends the token.
        if (hasUpdated && GlobalUtils.getInstance().getLoggedInUser(context) != null) {
            new ProfileActionHandler(context).updateFcmToken();
            // The flag is removed as soon as updateFcmToken returns, whatever the outcome of that
            // call.
            sharedPref.edit().remove(Firebase_New_Token).apply();
        }
    }

    @Override
    public void disConnect() {

    }

    @Override
    public void publishRequest(RequestMessage message) {

    }


    /**
     * BACKGROUND mode makes EventBus deliver on a background thread, so JSON parsing and response
     * handling stay off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleFCMMessage(FirebaseMessgeEvent event) {
        Map<String, String> payloadMap = event.getPayload();

        // A null or empty map is ignored, and so is a map whose payload does not parse.
        if (payloadMap != null && payloadMap.size() > 0) {
            ResponseMessage responseMessage = getResponseMessage(payloadMap);
            if (responseMessage != null) {
                responseHandler.handleResponse(responseMessage);
            }
        }
    }

    @Nullable
    private ResponseMessage getResponseMessage(Map<String, String> payloadMap) {
        // Only the "payload" entry is read and all other keys are ignored. Its value must be a
        // JSON object string. Invalid JSON is printed and yields null.
        if (payloadMap.containsKey("payload")) {
            String payloadString = payloadMap.get("payload");

            try {
                JSONObject response = new JSONObject(payloadString);
                return new ResponseMessage(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
