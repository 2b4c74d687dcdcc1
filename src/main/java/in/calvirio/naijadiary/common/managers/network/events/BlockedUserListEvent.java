/*
 * Immutable event carrying one page of blocked users together with the offset string to request
 * the next page.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

public class BlockedUserListEvent {

    private List<User> blockedUserList;
    /**
     * Stored and returned as given; this class never parses or checks it, and it may be null.
     */
    private String nextStartOffset;

    public BlockedUserListEvent(List<User> blockedUserList, String nextStartOffset) {
        this.blockedUserList = blockedUserList;
        this.nextStartOffset = nextStartOffset;
    }

    public List<User> getBlockedUserList() {
        return blockedUserList;
    }

    public String getNextStartOffset() {
        return nextStartOffset;
    }
}
