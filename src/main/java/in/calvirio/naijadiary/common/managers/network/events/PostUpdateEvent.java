package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.post.Post;

/**
 * Event carrying an updated Post and whether the update succeeded. The post can be replaced after
 * construction, but the flag cannot.
 */
public class PostUpdateEvent {

    private Post updatedPost;
    private boolean success;

    public PostUpdateEvent(Post updatedPost) {
       // The one-argument form always reports success, so a failure must use the two-argument
       // constructor.
       this(updatedPost,true);
    }

    public PostUpdateEvent(Post updatedPost, boolean success) {
        this.updatedPost = updatedPost;
        this.success = success;
    }

    public void setUpdatedPost(Post updatedPost) {
        this.updatedPost = updatedPost;
    }

    public boolean isSuccess() {
        return success;
    }

    public Post getUpdatedPost() {
        return updatedPost;
    }
}
