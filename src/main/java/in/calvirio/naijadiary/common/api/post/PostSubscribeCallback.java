/*
 * Receives togglePostSubscribe's result; its error carries the network-error text when offline.
 */
package in.calvirio.naijadiary.common.api.post;

public interface PostSubscribeCallback {

    void onSubscribeSuccess();

    void onSubscribeError(String message);
}
