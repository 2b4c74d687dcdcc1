package in.calvirio.naijadiary.common.managers.network.rxmqtt.paho;

import io.reactivex.FlowableEmitter;

import java.util.Objects;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Bridges a paho action to a Flowable: a failed action ends the stream with its error. Subclasses
 * decide what a successful action means for the stream.
 */
public abstract class FlowableEmitterMqttActionListener<T> implements IMqttActionListener {

    protected final FlowableEmitter<? super T> emitter;

    public FlowableEmitterMqttActionListener(FlowableEmitter<? super T> flowableEmitter) {
        this.emitter = Objects.requireNonNull(flowableEmitter, "flowableEmitter == null");
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        // tryOnError: the stream may already be cancelled.
        emitter.tryOnError(exception);
    }
}
