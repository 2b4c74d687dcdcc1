package in.calvirio.naijadiary.common.managers.network.events;

/**
 * Carries the id of a post the user deleted, so every list showing it can drop it.
 */
public class PostDeleteEvent {
    private long postId;

    public PostDeleteEvent(long postId) {
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }
}
