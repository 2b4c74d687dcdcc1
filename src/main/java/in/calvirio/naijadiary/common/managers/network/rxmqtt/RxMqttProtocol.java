package in.calvirio.naijadiary.common.managers.network.rxmqtt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.managers.network.rxmqtt.model.MqttMessage;
import in.calvirio.naijadiary.common.managers.network.rxmqtt.paho.CompletableEmitterMqttActionListener;
import in.calvirio.naijadiary.common.managers.network.rxmqtt.paho.SubscribeFactory;
import in.calvirio.naijadiary.common.managers.network.rxmqtt.paho.UnsubscribeFactory;
import in.calvirio.naijadiary.common.managers.network.utils.NetworkUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dm.data.model.PushMessageResponse;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.nio.charset.Charset;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The chat's real-time channel: a second MQTT client, beside the one in MqttProtocol, that
 * delivers direct-message pushes (new messages, delivery reports, reveals, shake-chat closes) as
 * PushMessageResponse objects, the same JSON the Firebase data pushes carry.
 * It uses the logged-in user's broker and credentials but its own client id, so the two
 * connections do not take each other over, and it listens on the user's chat topic.
 * DMRepository decides when to connect: the client does not reconnect by itself.
 */
public class RxMqttProtocol {

    private static final String TAG = "RxMqttProtocol";

    private static final int MQTT_PORT = 443;
    private static final int MQTT_TIMEOUT = 30;
    private static final int MQTT_KEEP_ALIVE = 120;
    private static final int CHAT_QOS = 1;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Context context;
    private final Gson gson;

    @Nullable
    private MqttAndroidClient rxMqttClient;
    private LoggedInUser loggedInUser;
    private SubscribeFactory subscribeFactory;
    private UnsubscribeFactory unsubscribeFactory;
    private String chatTopic;
    /**
     * True from the start of a connect until paho answers it.
     */
    private volatile boolean connecting;

    public RxMqttProtocol(Context context, Gson gson) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.gson = gson;
    }

    /**
     * Null until initializeMqttClient has found a logged-in user.
     */
    @Nullable
    public MqttAndroidClient getRxMqttClient() {
        return rxMqttClient;
    }

    public boolean isConnectedOrConnecting() {
        MqttAndroidClient client = rxMqttClient;
        return client != null && (connecting || client.isConnected());
    }

    /**
     * Builds the client for the logged-in user. Without a logged-in user nothing is built and
     * rxMqttClient stays null.
     */
    public synchronized void initializeMqttClient() {
        LoggedInUser user = GlobalUtils.getInstance().getLoggedInUser(context);
        if (user == null) {
            return;
        }
        loggedInUser = user;
        String serverUri = GeneralConstants.backendBroker("ssl://" + user.getAssignedBroker() + ":" + MQTT_PORT);
        MqttAndroidClient client = new MqttAndroidClient(context, serverUri, "chat_" + user.getClientId());
        subscribeFactory = new SubscribeFactory(client);
        unsubscribeFactory = new UnsubscribeFactory(client);
        // e.g. user 42 with secret "abc" listens on "chat/user_42_abc".
        chatTopic = "chat/" + user.getClientId();
        connecting = false;
        rxMqttClient = client;
    }

    /**
     * Connects when not yet connected, then subscribes to the chat topic. Each subscriber runs its
     * own connect check, so a retry after a failed connect tries again.
     */
    public Flowable<PushMessageResponse> connectAndSubscribe() {
        return connect().andThen(subscribeChatConnectable());
    }

    /**
     * Subscribes to the chat topic on an already connected client. Messages that are not a chat
     * push are skipped. Cancelling the stream unsubscribes the topic on the broker.
     */
    public Flowable<PushMessageResponse> subscribeChatConnectable() {
        return Flowable.defer(() -> {
            if (rxMqttClient == null) {
                return Flowable.error(new IllegalStateException("chat MQTT client not initialized"));
            }
            final String[] topics = new String[]{chatTopic};
            final UnsubscribeFactory unsubscribe = unsubscribeFactory;
            final MqttAndroidClient client = rxMqttClient;
            return subscribeFactory.create(topics, new int[]{CHAT_QOS}, BackpressureStrategy.BUFFER)
                    .flatMapMaybe(this::parsePushMessage)
                    .doOnCancel(() -> {
                        if (client.isConnected()) {
                            unsubscribe.create(topics)
                                    .onErrorComplete()
                                    .subscribe();
                        }
                    });
        });
    }

    private Completable connect() {
        return Completable.defer(() -> {
            final MqttAndroidClient client = rxMqttClient;
            if (client == null) {
                return Completable.error(new IllegalStateException("chat MQTT client not initialized"));
            }
            if (client.isConnected()) {
                return Completable.complete();
            }
            return Completable.create(emitter -> {
                connecting = true;
                try {
                    client.connect(getConnectOptions(), null, new CompletableEmitterMqttActionListener(emitter) {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            connecting = false;
                            this.emitter.onComplete();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            connecting = false;
                            super.onFailure(asyncActionToken, exception);
                        }
                    });
                } catch (MqttException e) {
                    connecting = false;
                    emitter.tryOnError(e);
                }
            });
        });
    }

    /**
     * Same broker login as MqttProtocol: "client" stands in for an empty user name or password.
     */
    private MqttConnectOptions getConnectOptions() {
        String userName = TextUtils.isEmpty(loggedInUser.getBrokerUserName()) ? "client" : loggedInUser.getBrokerUserName();
        String password = TextUtils.isEmpty(loggedInUser.getBrokerPassword()) ? "client" : loggedInUser.getBrokerPassword();
        MqttConnectOptions options = new MqttConnectOptions();
        // The broker keeps the subscription and queued QoS 1 messages across reconnects.
        options.setCleanSession(false);
        options.setConnectionTimeout(MQTT_TIMEOUT);
        options.setKeepAliveInterval(MQTT_KEEP_ALIVE);
        options.setUserName(userName);
        options.setPassword(password.toCharArray());
        // Reconnects are started by DMRepository on network changes, so paho must not race it.
        options.setAutomaticReconnect(false);
        return options;
    }

    /**
     * Payloads are plain JSON or gzip-compressed JSON. Anything that does not parse into a push
     * with a message type gives an empty Maybe.
     */
    private Maybe<PushMessageResponse> parsePushMessage(@NonNull MqttMessage message) {
        try {
            byte[] payload = message.getPayload();
            String json;
            // 0x1f 0x8b opens every gzip stream.
            if (payload.length > 1 && payload[0] == (byte) 0x1f && payload[1] == (byte) 0x8b) {
                json = NetworkUtil.uncompressGzip(payload);
            } else {
                json = new String(payload, UTF_8);
            }
            PushMessageResponse response = gson.fromJson(json, PushMessageResponse.class);
            if (response != null && response.getMessageType() != null) {
                return Maybe.just(response);
            }
        } catch (Exception e) {
            Log.e(TAG, "unreadable chat push on " + message.getTopic(), e);
        }
        return Maybe.empty();
    }
}
