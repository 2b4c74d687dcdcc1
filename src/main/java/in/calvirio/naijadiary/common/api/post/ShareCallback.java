/*
 * Receives the result of sharing a post, including the error shown when sharing is disabled.
 */
package in.calvirio.naijadiary.common.api.post;

public interface ShareCallback {

    void onShareSuccess();

    void onShareError(String message);
}
