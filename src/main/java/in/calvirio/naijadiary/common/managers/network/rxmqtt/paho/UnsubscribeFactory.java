/*
 * Wraps an asynchronous Paho unsubscribe in a Completable that completes when the client confirms
 * the request. Each subscription of the Completable issues a new unsubscribe call, and its outcome
 * reaches the emitter through an action listener.
 */
package in.calvirio.naijadiary.common.managers.network.rxmqtt.paho;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class UnsubscribeFactory extends BaseMqttActionFactory {

    private static final Logger LOGGER = Logger.getLogger(UnsubscribeFactory.class.getName());

    public UnsubscribeFactory(IMqttAsyncClient client) {
        super(client);
    }

    /**
     * Executes unsubscription process. {@link Completable} object will be completed once unsubscription will be successful.
     *
     * @param topicFilter - subscription matcher to be unsubscribed.
     *
     * @return unsubscribed {@link Completable}
     */
    public Completable create(final String[] topicFilter) {
        // Only MqttException is caught below; any other exception thrown inside this lambda is
        // caught by Completable.create and delivered as an error.
        return Completable.create(emitter -> {
            try {
                client.unsubscribe(topicFilter, null,
                        new UnsubscribeActionListener(emitter));
            } catch (MqttException e) {
                if (LOGGER.isLoggable(Level.SEVERE)) {
                    LOGGER.log(Level.SEVERE, e.getMessage(), e);
                }
                emitter.onError(e);
            }
        });
    }

    /**
     * Overrides only the success callback, completing the emitter field inherited from its parent.
     */
    static final class UnsubscribeActionListener extends CompletableEmitterMqttActionListener {

        public UnsubscribeActionListener(CompletableEmitter completableEmitter) {
            super(completableEmitter);
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            this.emitter.onComplete();
        }
    }
}
