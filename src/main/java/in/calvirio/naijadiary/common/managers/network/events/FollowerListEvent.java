/*
 * Immutable event carrying one page of followers, an optional error message and the offset for the
 * next page.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

public class FollowerListEvent {
    private List<User> followersList;
    private String errorMessage;
    private String nextStartOffset;


    public FollowerListEvent(List<User> followersList, String errorMessage, String nextStartOffset) {
        this.followersList = followersList;
        this.errorMessage = errorMessage;
        this.nextStartOffset = nextStartOffset;
    }

    public List<User> getFollowersList() {
        // A non-null errorMessage hides the list. For example, an event built with a list of two
        // users and error "x" returns null here, while getErrorMessage returns "x".
        return errorMessage==null?followersList:null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNextStartOffset() {
        return nextStartOffset;
    }
}
