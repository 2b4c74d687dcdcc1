package in.calvirio.naijadiary.post.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;

/** A post opened from its card on Home: its likers (jobs 10, 11), the author's switch (job 19). The
 * likers' post must be the newest card on a first Home, so that test runs first. */
@RunWith(BackendTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PostActivityTest {

    /** Home of a new user, who logs in as the app's user. */
    private static Activity home(String name, String phone) throws Exception {
        Start.signUp(name, phone, true);
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        return Start.follow(Start.launch(), 10_000);
    }

    /** A post that the user composed on their phone (rt47); returns its id. */
    private static long post(JSONObject author, JSONObject content) throws Exception {
        return Start.request(author, "requestType47", content.put("i", 1)).getLong("p");
    }

    @Test
    public void likersDialogListsTwoLikers() throws Exception {
        long post = post(Start.signUp("Ada", "8140000011", false), new JSONObject().put("t", "text").put("x", "Jollof or fried rice?"));
        Start.request(Start.signUp("Bayo Ola", "8140000012", false), "requestType51", new JSONObject().put("p", post).put("l", 1));
        Start.request(Start.signUp("Chika Obi", "8140000013", false), "requestType51", new JSONObject().put("p", post).put("l", 1));
        Activity screen = Start.tapCard(home("Dayo", "8140000014"), "Jollof or fried rice?", R.id.tv_text_post_body);
        assertTrue(String.valueOf(screen), screen instanceof PostActivity);
        assertFalse(screen.findViewById(R.id.card_view_self).isShown()); // the author's switches

        screen.findViewById(R.id.tv_total_likes).performClick();
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() != null && Start.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Bayo Ola", "Chika Obi")), 10_000));
    }

    @Test
    public void switchTurnsTheAuthorsCommentsOff() throws Exception {
        JSONObject dayo = Start.signUp("Dayo", "8140000041", true);
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        long postId = Start.compose("Make una no talk");
        Activity screen = Start.tapCard(Start.follow(Start.launch(), 10_000), "Make una no talk", R.id.tv_text_post_body);
        assertTrue(Start.await(() -> screen.findViewById(R.id.card_view_self).isShown(), 10_000));

        screen.findViewById(R.id.sc_comment_self).performClick();
        JSONObject fetch = new JSONObject().put("p", postId);
        assertTrue(Start.await(() -> {
            try {
                return Start.request(dayo, "requestType45", fetch).getJSONObject("d").getInt("cd") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000));
    }
}
