/*
 * Immutable event carrying one page of followed users, an optional error message and the offset
 * for the next page.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

public class FollowingListEvent {
    private List<User> followingList;
    private String errorMessage;
    private String nextStartOffset;

    public FollowingListEvent(List<User> followingList, String errorMessage, String nextStartOffset) {
        this.followingList = followingList;
        this.errorMessage = errorMessage;
        this.nextStartOffset = nextStartOffset;
    }

    public List<User> getFollowingList() {
        // A non-null errorMessage hides the list. For example, an event built with a list of three
        // users and error "x" returns null here, even though the list is still held in the field.
        return errorMessage == null?followingList:null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNextStartOffset() {
        return nextStartOffset;
    }
}
