package in.calvirio.naijadiary.common.managers.network.rxmqtt.paho;

import io.reactivex.CompletableEmitter;

import java.util.Objects;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Bridges a paho action to a Completable: a failed action ends the Completable with its error.
 * Subclasses decide in onSuccess when the Completable completes.
 */
public abstract class CompletableEmitterMqttActionListener implements IMqttActionListener {

    protected final CompletableEmitter emitter;

    public CompletableEmitterMqttActionListener(CompletableEmitter completableEmitter) {
        this.emitter = Objects.requireNonNull(completableEmitter, "completableEmitter == null");
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        // tryOnError: the Completable may already be disposed, and an error that nobody can take
        // must not reach the global error handler.
        emitter.tryOnError(exception);
    }
}
