/*
 * Immutable event carrying post ids received for the follow feed and a flag telling receivers
 * whether to refresh their posts. The list is stored and returned by reference.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import java.util.List;

public class FollowFeedPostEvent {
    private List<Long> receivedPostIds;
    private boolean refreshPosts;

    public FollowFeedPostEvent(List<Long> receivedPostIds, boolean refreshPosts) {
        this.receivedPostIds = receivedPostIds;
        this.refreshPosts = refreshPosts;
    }

    public List<Long> getReceivedPostIds() {
        return receivedPostIds;
    }

    public boolean isRefreshPosts() {
        return refreshPosts;
    }
}
