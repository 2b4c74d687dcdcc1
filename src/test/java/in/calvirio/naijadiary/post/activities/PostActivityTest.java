package in.calvirio.naijadiary.post.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;

/** A post opened from its card on Home: its likers, the author's switch. The
 * likers' post must be the newest card on a first Home, so that test runs first. A deleted own post
 * leaves Home. */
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

    /** An own post deleted from its page leaves Home's Trending feed, whose header holds the
     * trending tags, and the other post stays. */
    @Test
    public void ownPostDeletedFromItsPageLeavesTrending() throws Exception {
        Start.post(Start.signUp("Efe", "8140000021", false), 1, "Moi moi in leaves", "Naija");
        Start.post(Start.signUp("Funke", "8140000022", true), 1, "Akara for two", "Naija");
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity home = Start.follow(Start.launch(), 10_000);
        View feed = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(TrendingFeedFragment.class::isInstance).findFirst().get().getView();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        assertTrue(Start.await(() -> {
            list.scrollToPosition(0);
            return feed.findViewById(R.id.fl_tag_chips) != null
                    && Start.visibleTexts(feed).containsAll(List.of("Moi moi in leaves", "Akara for two"));
        }, 15_000));

        Activity page = Start.tapCard(home, "Akara for two", R.id.tv_text_post_body);
        shadowOf(page).clickMenuItem(R.id.menu_show_more_option);
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete) != null, 10_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        List<String> cards = new ArrayList<>(); // the posts' own texts, not the header's
        assertTrue(cards.toString(), Start.await(() -> {
            cards.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_text_post_body);
                if (text != null) cards.add(text.getText().toString());
            }
            return cards.contains("Moi moi in leaves") && !cards.contains("Akara for two");
        }, 10_000));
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
