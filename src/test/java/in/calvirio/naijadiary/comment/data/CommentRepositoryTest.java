/*
 * Checks the comment repository against the test backend. A comment built the way the UI builds
 * one is posted, then read back from the post's list, and its id, text and author must match.
 */
package in.calvirio.naijadiary.comment.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A comment posted on a post (rt71 t=1) is in the post's comment list (rt71 t=2). */
@RunWith(BackendTestRunner.class)
public class CommentRepositoryTest {

    @Test
    public void postedCommentIsInTheList() throws Exception {
        long me = Start.signUp("Emeka", "8039003021", true).getLong("userId");
        // Rebuilds the connection for Emeka, the user just signed up.
        NetworkManager.resetConnection();
        long postId = Start.compose("Who dey watch the match?");
        CommentRepository comments = Start.singleton(CommentRepository.class);

        // As CommentPresenter builds a typed comment before sending it.
        CommentModel typed = new CommentModel(postId, -System.currentTimeMillis(), me, "", PROFILE_BADGE.DEFAULT,
                true, "Emeka", System.currentTimeMillis() / 1000, "Na Super Eagles o", false, false, true,
                CommentState.COMMENT_STATE_WAITING, false, null, false, false, null, null);
        // The typed comment starts with a negative id; the comment returned after blocking on the
        // post must carry a positive one.
        CommentModel posted = comments.postComment(typed, me, "Comment").blockingGet().getComment();
        assertTrue(posted.getCommentId() > 0);

        // The post was just composed, so the posted comment is its only one and is expected at
        // index 0.
        CommentModel listed = comments.fetchComments(postId, Long.MAX_VALUE).blockingGet().getComments().get(0);
        assertEquals(posted.getCommentId(), listed.getCommentId());
        assertEquals("Na Super Eagles o", listed.getCommentText());
        assertEquals("Emeka", listed.getAuthorName());
    }
}
