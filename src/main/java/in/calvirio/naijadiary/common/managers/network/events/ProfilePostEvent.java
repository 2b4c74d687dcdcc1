/*
 * Immutable event carrying post ids for one author's profile and a flag that marks whether they
 * came from a refresh call.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import java.util.List;

public class ProfilePostEvent {
    /**
     * Identifies which author's posts postIds holds, so receivers can match the event to the
     * profile they show.
     */
    private long authorId;
    private List<Long> postIds;
    private boolean isRefreshCall;

    public ProfilePostEvent(long authorId, List<Long> postIds, boolean isRefreshCall) {
        this.authorId = authorId;
        this.postIds = postIds;
        this.isRefreshCall = isRefreshCall;
    }

    public long getAuthorId() {
        return authorId;
    }

    public List<Long> getPostIds() {
        return postIds;
    }

    public boolean isRefreshCall() {
        return isRefreshCall;
    }
}
