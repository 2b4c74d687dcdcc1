package in.calvirio.naijadiary.common.managers.network;

import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;

/**
 * Transport used by NetworkManager to send requests. NetworkManager calls connect() when
 * isConnected() is false but the device is online.
 */
public interface ConnectionProtocol {

    /**
     * connect the protocol
     */
    void connect();

    /**
     * disconnect from protocol
     */
    void disConnect();

    /**
     * the connection status of the protocol
     */
    boolean isConnected();

    /**
     * publish a request to the server
     * @param requestMessage the request message
     */
    void publishRequest(RequestMessage requestMessage);
}
