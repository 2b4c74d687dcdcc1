package in.calvirio.naijadiary.common.managers.network.rxmqtt.model;

import android.support.annotation.NonNull;

/**
 * One message taken off a subscribed topic: the topic it arrived on and its raw payload. Paho's
 * own message object is not handed on, so the stream holds no reference to the client's objects.
 */
public class MqttMessage {

    private final String topic;
    private final byte[] payload;

    public MqttMessage(@NonNull String topic, @NonNull byte[] payload) {
        this.topic = topic;
        this.payload = payload;
    }

    /**
     * Copies the topic and payload out of a message that paho delivered.
     */
    public static MqttMessage create(@NonNull String topic,
                                     @NonNull org.eclipse.paho.client.mqttv3.MqttMessage message) {
        return new MqttMessage(topic, message.getPayload());
    }

    public String getTopic() {
        return topic;
    }

    public byte[] getPayload() {
        return payload;
    }
}
