/*
 * Receives the result of togglePostLike, or the network-error text when offline.
 */
package in.calvirio.naijadiary.common.api.post;

public interface PostLikeCallback {

    void onLikeSuccess();

    void onLikeError(String message);
}
