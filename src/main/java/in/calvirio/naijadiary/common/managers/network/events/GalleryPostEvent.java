/*
 * Immutable event carrying a list of gallery post ids, stored and returned by reference.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import java.util.List;

public class GalleryPostEvent {
    private List<Long> postIds;

    public GalleryPostEvent(List<Long> postIds) {
        this.postIds = postIds;
    }

    public List<Long> getPostIds() {
        return postIds;
    }
}
