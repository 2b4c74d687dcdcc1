/*
 * Receives the error text when a non-author or offline user toggles comments or sharing.
 */
package in.calvirio.naijadiary.common.api.post;

public interface PostUpdateCallback {
    void onPostUpdateError(String message);
}
