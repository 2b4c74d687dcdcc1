/*
 * Receives the error message when a deactivation fails.
 */
package in.calvirio.naijadiary.common.api.profile;

public interface DeactivateCallback {
    void onDeactivateError(String errorMsg);
}
