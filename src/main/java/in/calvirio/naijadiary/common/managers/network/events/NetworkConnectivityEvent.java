package in.calvirio.naijadiary.common.managers.network.events;

/**
 * Posted on every connectivity broadcast with the state at that moment, so a subscriber can see
 * the same state twice in a row.
 */
public class NetworkConnectivityEvent {
    private boolean connected;

    public NetworkConnectivityEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
