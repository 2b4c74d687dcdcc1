/*
 * The MQTT broker of the stand-in backend: Moquette, in-process on 127.0.0.1, plain TCP, any
 * user name and password (the app sends its fixed "client"/"client"), sessions in memory. The
 * server publishes its pushes through it; the app's clients subscribe to their own topics.
 */
package backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

final class Broker {

    private final Server server = new Server();

    void start(int port) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("use_metrics", "false");
        config.setProperty("use_bugsnag", "false");
        server.startServer(new MemoryConfig(config));
    }

    /** QoS 1 and not retained, as the app's clients subscribe. */
    void publish(String topic, String json) {
        server.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8))
                .build(), "backend");
    }

    void stop() {
        server.stopServer();
    }
}
