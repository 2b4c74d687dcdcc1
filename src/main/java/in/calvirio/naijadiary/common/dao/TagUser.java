package in.calvirio.naijadiary.common.dao;

/**
 * A user mentioned in a post or comment. Stored inside the POST row as JSON through
 * TagUserConverter and read from the server's "taggedUsers" array with Gson, so the field names
 * are the JSON keys. status is true while the mention stands; it is cleared locally once the
 * tagged user removes the tag, and such mentions are shown as plain text.
 */
public class TagUser {

    private long userId;

    private String handleName;

    private String userName;

    /**
     * Starts true: Gson builds instances through the no-argument constructor, so a server entry
     * without "status" still counts as an active mention.
     */
    private boolean status = true;

    public TagUser() {
    }

    public TagUser(long userId, String handleName, String userName) {
        this.userId = userId;
        this.handleName = handleName;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Same value as isStatus(); this form is what gives Kotlin callers the status property.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
