/*
 * Immutable event carrying post ids received for the trending feed and a flag telling receivers
 * whether to place the posts at the top. The list is stored and returned by reference.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import java.util.List;

public class TrendingFeedPostEvent {
    private List<Long> receivedPostIds;
    private boolean addPostsOnTop;

    public TrendingFeedPostEvent(List<Long> receivedPostIds, boolean addPostsOnTop) {
        this.receivedPostIds = receivedPostIds;
        this.addPostsOnTop = addPostsOnTop;
    }

    public List<Long> getReceivedPostIds() {
        return receivedPostIds;
    }

    public boolean isAddPostsOnTop() {
        return addPostsOnTop;
    }
}
