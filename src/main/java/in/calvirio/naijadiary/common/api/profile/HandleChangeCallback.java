/*
 * Receives the error message when a handle change fails.
 */
package in.calvirio.naijadiary.common.api.profile;

public interface HandleChangeCallback {
    void onHandleChangeError(String errorMsg);
}
