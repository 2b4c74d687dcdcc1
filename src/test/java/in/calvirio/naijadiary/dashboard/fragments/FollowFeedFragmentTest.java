/*
 * Three users sign up. Two of them post with the same tag, and the last one, the user Home opens
 * for, follows only the first through a direct request. Home then opens its first tab and waits
 * for the followed post. The other post is then checked to be absent.
 */
package in.calvirio.naijadiary.dashboard.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Home's Following tab lists the posts of the users followed, and no one else's. */
@RunWith(BackendTestRunner.class)
public class FollowFeedFragmentTest {

    @Test
    public void followingShowsOnlyTheFollowedUsersPosts() throws Exception {
        JSONObject dayo = Start.signUp("Dayo", "8120000004", false);
        Start.post(dayo, 1, "Morning in Ibadan", "NaijaMornings");
        Start.post(Start.signUp("Efe", "8120000005", false), 1, "Rain in Benin", "NaijaMornings");
        JSONObject funke = Start.signUp("Funke", "8120000006", true);
        // The follow request goes straight to the server, naming the first user's id under "u".
        Start.request(funke, "requestType49", new JSONObject().put("t", 0).put("f", 1).put("u", dayo.getLong("userId")));
        Activity home = Start.follow(Start.launch(), 10_000);

        // The first child of the tab layout is the strip that holds the individual tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(0).performClick(); // the Following tab
        // The Following list is looked up through the fragment manager, so its texts are read
        // apart from Trending's.
        View following = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(FollowFeedFragment.class::isInstance).findFirst().get().getView();
        assertTrue(Start.visibleTexts(following).toString(),
                Start.await(() -> Start.visibleTexts(following).contains("Morning in Ibadan"), 15_000));
        // Checked once, right after the followed post appears, so a late arrival of the other post
        // would not be caught.
        assertFalse(Start.visibleTexts(following).contains("Rain in Benin"));
    }
}
