/*
 * Event carrying the edited logged-in user, plus two optional Boolean flags that are set after
 * construction.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;

public class ProfileEditEvent {
    private LoggedInUser loggedInUser;
    /**
     * Backs getHandleChanged and setHandleChanged. As a Boolean it stays null until set, so
     * callers must tell null apart from false.
     */
    private Boolean statusChanged;
    /**
     * Null until setPhoneVerified is called, so unboxing it without a null check would throw.
     */
    private Boolean phoneVerified;

    public ProfileEditEvent(LoggedInUser loggedInUser) {
        this.loggedInUser = loggedInUser;
    }


    public LoggedInUser getLoggedInUser() {
        return loggedInUser;
    }

    public Boolean getHandleChanged() {
        return statusChanged;
    }

    public void setHandleChanged(Boolean handleChanged) {
        this.statusChanged = handleChanged;
    }

    public Boolean getPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(Boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }
}
