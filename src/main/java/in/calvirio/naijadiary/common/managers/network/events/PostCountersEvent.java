/*
 * Immutable event carrying a list of post ids, stored and returned by reference.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import java.util.List;

public class PostCountersEvent {
    private List<Long> postIds;

    public PostCountersEvent(List<Long> postIds) {
        this.postIds = postIds;
    }

    public List<Long> getPostIds() {
        return postIds;
    }
}
