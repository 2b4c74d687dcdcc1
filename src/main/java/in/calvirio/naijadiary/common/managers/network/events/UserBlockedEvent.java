/*
 * Immutable event carrying the User who was blocked, returned by getBlockedUser.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.user.User;

public class UserBlockedEvent {

    private User mUser;

    public UserBlockedEvent(User user) {
        mUser = user;
    }

    public User getBlockedUser() {
        return mUser;
    }
}
