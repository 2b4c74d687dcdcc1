/*
 * Immutable event carrying trending post ids for one tag and a flag that marks whether they came
 * from a refresh.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import java.util.List;

public class TagTrendingPostEvent {
    /**
     * Identifies which tag postIds belongs to, so receivers can match the event to the tag they
     * show.
     */
    private long tagId;
    private List<Long> postIds;
    private boolean isRefreshPost;

    public TagTrendingPostEvent(long tagId, List<Long> postIds, boolean isRefreshPost) {
        this.tagId = tagId;
        this.postIds = postIds;
        this.isRefreshPost = isRefreshPost;
    }

    public long getTagId() {
        return tagId;
    }

    public List<Long> getPostIds() {
        return postIds;
    }

    public boolean isRefreshPost() {
        return isRefreshPost;
    }
}
