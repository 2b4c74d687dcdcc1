package in.calvirio.naijadiary.common.managers.network.firebase;

import java.util.Map;

/**
 * This is used to trigger an event from onMessageReceived method
 * which carries the payload map received in the FCM message.
 */
class FirebaseMessgeEvent {
    private Map<String, String> payload;

    /**
     * Keeps the map by reference; FirebaseProtocol ignores it when null or empty.
     */
    FirebaseMessgeEvent(Map<String, String> payload) {
        this.payload = payload;
    }

    Map<String, String> getPayload() {
        return payload;
    }
}
