package in.calvirio.naijadiary.common.viewHolders;

import in.calvirio.naijadiary.common.dao.post.Post;

/**
 * Told by ComposeRetryView when the user discards a post whose upload did not go through, so the
 * screen can drop it.
 */
public interface ComposeRetryListener {

    void onDeleteComposePost(Post post);
}
