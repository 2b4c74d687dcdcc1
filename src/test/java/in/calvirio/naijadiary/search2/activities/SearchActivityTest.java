package in.calvirio.naijadiary.search2.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Job 33, search people: the profile tab finds a user the server has. */
@RunWith(BackendTestRunner.class)
public class SearchActivityTest {

    @Test
    public void profileSearchFindsAServerUser() throws Exception {
        Start.signUp("Obinna Eze", "8030000331", false);
        Start.signUp("Tunde", "8030000339", true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startProfileSearchActivity(host);
        Activity search = Start.follow(host, 10_000);

        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("obinna", false);

        long end = System.currentTimeMillis() + 10_000;
        while (!Start.visibleTexts(search).contains("Obinna Eze") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(Start.visibleTexts(search).toString(), Start.visibleTexts(search).contains("Obinna Eze"));
    }
}
