package in.calvirio.naijadiary.common.managers.network.rxmqtt.paho;

import java.util.Objects;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;

/**
 * Holds the paho client that a factory's streams act on. Subclasses build cold streams, so nothing
 * is sent to the broker until one is subscribed to.
 */
public abstract class BaseMqttActionFactory {

    protected final IMqttAsyncClient client;

    public BaseMqttActionFactory(IMqttAsyncClient client) {
        this.client = Objects.requireNonNull(client, "client == null");
    }
}
