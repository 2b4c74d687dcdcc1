/*
 * Drives the search screen against the test backend. Each test seeds users or posts with Start
 * helpers, opens the search screen and types a query into its SearchView, then waits for the
 * visible texts to show the expected result. The profile test opens the screen through
 * NavigationUtils from a bare host activity and moves the ViewPager to page 1 before typing. The
 * tag test reaches it from Home's search button and checks that more pages add no duplicate rows.
 * Both rely on Start.follow to return the activity that the previous step started.
 */
package in.calvirio.naijadiary.search2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Search people and tags: the profile tab finds a user the server has, the tag tab its tags. */
@RunWith(BackendTestRunner.class)
public class SearchActivityTest {

    @Test
    public void profileSearchFindsAServerUser() throws Exception {
        Start.signUp("Obinna Eze", "8030000331", false);
        Start.signUp("Tunde", "8030000339", true);
        // A plain Activity built and set up by Robolectric serves only as the context that starts
        // the search screen; Start.follow then returns the screen it launched, waiting up to 10
        // seconds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startProfileSearchActivity(host);
        Activity search = Start.follow(host, 10_000);

        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Runs the tasks that the page change posted before the query is typed.
        ShadowLooper.idleMainLooper();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("obinna", false);

        // Polls by hand with a 10-second deadline: each round idles the main looper so posted
        // results can reach the list, then sleeps 50 ms. The assertion after the loop reports the
        // texts that were seen.
        long end = System.currentTimeMillis() + 10_000;
        while (!Start.visibleTexts(search).contains("Obinna Eze") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(Start.visibleTexts(search).toString(), Start.visibleTexts(search).contains("Obinna Eze"));
    }

    /**
     * Counts the visible texts that contain the given text, so a row shown twice counts 2; for
     * example, texts "NaijaFood" and "#NaijaFood" give 2 for "NaijaFood".
     */
    private static long shown(Activity screen, String text) {
        return Start.visibleTexts(screen).stream().filter(t -> t.contains(text)).count();
    }

    @Test
    public void tagSearchListsEachTagOnceAsItPages() throws Exception {
        // Ada's two posts carry the tags NaijaFood and NaijaBeats, and both match the query
        // "naija".
        JSONObject ada = Start.signUp("Ada", "8120000021", false);
        Start.post(ada, 1, "Pepper soup", "NaijaFood");
        Start.post(ada, 2, "Afrobeats all night", "NaijaBeats");
        Start.signUp("Tobi", "8120000022", true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Activity home = Start.follow(Start.launch(), 10_000);
        home.findViewById(R.id.tv_search).performClick();
        Activity search = Start.follow(home, 10_000);

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("naija", false);
        assertTrue(Start.visibleTexts(search).toString(),
                Start.await(() -> shown(search, "NaijaFood") > 0 && shown(search, "NaijaBeats") > 0, 10_000));
        // A condition that is never true makes Start.await wait the full 2 seconds.
        Start.await(() -> false, 2_000); // the list asks for more as it fills
        // Exactly one row per tag after the wait; a later page that repeated the first would raise
        // the count to 2.
        assertEquals(Start.visibleTexts(search).toString(), 1, shown(search, "NaijaFood"));
        assertEquals(1, shown(search, "NaijaBeats"));
    }
}
