package in.calvirio.naijadiary.common.managers.network;

/**
 * this is the callback that will used for composing request
 */

public interface NetworkRequestCallback {
    /**
     * These codes are separate from onRequestFail, which takes a free-text reason such as "no
     * internet".
     */
    int NO_INTERNET = 1;
    int TIMEOUT = 2;
    int UNKNOWN = 3;
    int NotLoggedIn = 4;

    /**
     * this will be called when the request is failed for some reason
     *
     * @param reason the reason for request failure
     */
    void onRequestFail(String reason);

    /**
     * Defaults let implementers override only onRequestFail. responseMessage may be null.
     */
    default void onResponse(ResponseMessage responseMessage) {

    }

    default void onPublishSuccess() {

    }
}
