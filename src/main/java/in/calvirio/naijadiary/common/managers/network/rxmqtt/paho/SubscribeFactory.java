/*
 * Wraps an asynchronous MQTT subscribe on the Paho client in a Flowable that emits incoming
 * messages. Each subscription of the Flowable makes its own subscribe call. That call builds one
 * message listener per topic filter, all pushing into the same emitter. An action listener goes
 * with them, and its success callback leaves the stream open.
 */
package in.calvirio.naijadiary.common.managers.network.rxmqtt.paho;

import in.calvirio.naijadiary.common.managers.network.rxmqtt.model.MqttMessage;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class SubscribeFactory extends BaseMqttActionFactory {

    public static final String TAG = "SubscribeFactory";

    private static final Logger LOGGER = Logger.getLogger(SubscribeActionListener.class.getName());

    public SubscribeFactory(IMqttAsyncClient client) {
        super(client);
    }

    /**
     * Executes subscription process. {@link Flowable} object main purpose is to provide defined messages stream.
     * @param topicFilter - subscription matcher
     *
     * @return subscribed {@link Flowable}
     */
    public Flowable<MqttMessage> create(final String[] topicFilter, final int[] qos,
                                        final BackpressureStrategy backpressureStrategy) {
        // All three arguments are checked eagerly, so a null fails when create is called rather
        // than later when the Flowable is subscribed.
        Objects.requireNonNull(topicFilter, "topicFilter == null");
        Objects.requireNonNull(qos, "qos == null");
        Objects.requireNonNull(backpressureStrategy, "backpressureStrategy == null");
        // The listeners push messages whether or not the subscriber has requested them, so the
        // given backpressure strategy decides what happens when it falls behind.
        return Flowable.create(flowableEmitter -> {
            // The client pairs each message listener with the topic filter at the same index, so
            // the array is sized to topicFilter.
            SubscriberMqttMessageListener[] listeners = new SubscriberMqttMessageListener[topicFilter.length];
            for (int i = 0; i < topicFilter.length; i++) {
                listeners[i] = new SubscriberMqttMessageListener(flowableEmitter);
            }

            try {
                // The user context is null. The call returns once the request is queued, and its
                // outcome arrives later on the action listener.
                client.subscribe(topicFilter, qos, null,
                        new SubscribeActionListener(flowableEmitter), listeners);
            } catch (Exception e) {
                if (LOGGER.isLoggable(Level.SEVERE)) {
                    LOGGER.log(Level.SEVERE, e.getMessage(), e);
                }
                flowableEmitter.onError(e);
            }
        }, backpressureStrategy);
    }


    /**
     * Handles only the subscribe token; the emitter it would report to is held by the inherited
     * base class.
     */
    static final class SubscribeActionListener extends FlowableEmitterMqttActionListener<MqttMessage> {

        public SubscribeActionListener(FlowableEmitter<? super MqttMessage> flowableEmitter) {
            super(flowableEmitter);
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            // The stream stays open; messages are delivered through the message listeners.
        }
    }
}
