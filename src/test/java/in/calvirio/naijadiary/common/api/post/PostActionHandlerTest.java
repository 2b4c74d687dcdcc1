/*
 * Drives PostActionHandler against the test backend and checks both the post object it changes at
 * once and what the server returns later. served() reads the server's copy of a post and
 * serverLikes() reduces it to a count, so the tests can poll until the server catches up. Each
 * test resets the connection after a sign-up, so requests go out as the user just signed up.
 */
package in.calvirio.naijadiary.common.api.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.data.BaseRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Like a post (rt51) and report a post (rt53), through PostActionHandler. */
@RunWith(BackendTestRunner.class)
public class PostActionHandlerTest {

    /**
     * Robolectric's application, the context for both the handler and the local database.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The server's view of the post for the logged-in user (rt45), null when it is not served. */
    private static Post served(long postId) {
        try {
            // Any exception from the request is taken to mean the post is not served.
            return Start.singleton(BaseRepository.class).getPostFromServer(postId, null).blockingGet();
        } catch (Exception e) {
            return null;
        }
    }

    private static long serverLikes(long postId) {
        Post post = served(postId);
        // -1 when the post is not served, so a poll for 0 or 1 never passes on a failed read.
        return post == null ? -1 : post.getLikeCount();
    }

    @Test
    public void likeTogglesLocallyAndTheServerCountsIt() throws Exception {
        Start.signUp("Bisi", "8039005111", true);
        NetworkManager.resetConnection();
        long postId = Start.compose("Abeg like am");
        Post post = DaoHelper.getInstance().getSession(app).getPostDao().load(postId);
        PostActionHandler handler = new PostActionHandler(app, "Test");
        PostLikeCallback callback = new PostLikeCallback() {
            public void onLikeSuccess() {}
            public void onLikeError(String message) { throw new AssertionError(message); }
        };

        handler.togglePostLike(post, callback);
        // The like shows on the post object as soon as togglePostLike returns; the server's count
        // is then polled until it matches.
        assertTrue(post.getPostLiked());
        assertEquals(1, post.getLikeCount());
        assertTrue(Start.await(() -> serverLikes(postId) == 1, 10_000));

        // A second toggle on the same post undoes the like, both on the object and on the server.
        handler.togglePostLike(post, callback);
        assertFalse(post.getPostLiked());
        assertEquals(0, post.getLikeCount());
        assertTrue(Start.await(() -> serverLikes(postId) == 0, 10_000));
    }

    @Test
    public void reportedPostIsNoLongerServedToTheReporter() throws Exception {
        Start.signUp("Ngozi", "8039005181", true);
        NetworkManager.resetConnection();
        long postId = Start.compose("Buy followers here");
        // Yemi, a second user, makes the report, so it hides the post from someone other than its
        // author.
        Start.signUp("Yemi", "8039005182", true);
        NetworkManager.resetConnection();
        // The post must be served to Yemi before the report, so that a later null comes from the
        // report.
        assertTrue(served(postId) != null);
        Post post = DaoHelper.getInstance().getSession(app).getPostDao().load(postId);
        boolean[] succeeded = {false};

        new PostActionHandler(app, "Test").reportPost(post, "Spam", null, false, false, new PostReportCallback() {
            public void onReportPostSuccess() { succeeded[0] = true; }
            public void onReportPostError(String message) { throw new AssertionError(message); }
        });

        // The report's success callback must already have run when reportPost returns.
        assertTrue(succeeded[0]);
        assertTrue(post.getPostLocalProperty().getIsReportedByMe());
        assertTrue(Start.await(() -> served(postId) == null, 10_000));
    }
}
