/*
 * Pairs a Post with a long stableId, both given at construction and read back through getters.
 */
package in.calvirio.naijadiary.common.managers.network.events.comment;

import in.calvirio.naijadiary.common.dao.post.Post;

public class ComposePostEvent {
    long stableId;
    Post post;

    public ComposePostEvent(long stableId, Post post) {
        this.post = post;
        this.stableId = stableId;
    }

    public long getStableId() {
        return stableId;
    }

    public Post getPost() {
        return post;
    }
}
