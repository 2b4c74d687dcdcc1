package in.calvirio.naijadiary.common.managers.network.rxmqtt.paho;

import in.calvirio.naijadiary.common.managers.network.rxmqtt.model.MqttMessage;

import io.reactivex.FlowableEmitter;

import java.util.Objects;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;

/**
 * Hands every message paho delivers for one topic filter to the stream's emitter.
 */
public class SubscriberMqttMessageListener implements IMqttMessageListener {

    private final FlowableEmitter<? super MqttMessage> emitter;

    public SubscriberMqttMessageListener(FlowableEmitter<? super MqttMessage> emitter) {
        this.emitter = Objects.requireNonNull(emitter, "emitter == null");
    }

    @Override
    public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
        // A cancelled stream keeps its paho listener until the topic is subscribed again or
        // unsubscribed; messages reaching it in between are dropped here.
        if (!emitter.isCancelled()) {
            emitter.onNext(MqttMessage.create(topic, message));
        }
    }
}
