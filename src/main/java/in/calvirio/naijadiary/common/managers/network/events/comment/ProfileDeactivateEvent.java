package in.calvirio.naijadiary.common.managers.network.events.comment;

/**
 * The server's answer to a deactivate request: whether it succeeded, and its message, which may be
 * null.
 */
public class ProfileDeactivateEvent {
    private boolean success;
    private String message;

    public ProfileDeactivateEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
