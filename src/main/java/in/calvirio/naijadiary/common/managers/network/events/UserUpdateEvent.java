/*
 * Carries one User, set in the constructor and only read afterwards through its getter.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.user.User;

public class UserUpdateEvent {
    private User updatedUser;

    public UserUpdateEvent(User updatedUser) {
        this.updatedUser = updatedUser;
    }

    public User getUpdatedUser() {
        return updatedUser;
    }
}
