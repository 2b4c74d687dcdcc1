package in.calvirio.naijadiary.dashboard.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Home's Trending tab fills from the server by itself, with the trending tags above it. */
@RunWith(BackendTestRunner.class)
public class TrendingFeedFragmentTest {

    @Test
    public void trendingShowsTwoUsersPostsAndTagsWithoutATap() throws Exception {
        JSONObject ada = Start.signUp("Ada", "8120000001", false);
        Start.post(ada, 1, "Jollof at noon", "NaijaFood");
        Start.post(Start.signUp("Bayo", "8120000002", false), 1, "Suya by night", "NaijaFood");
        Start.signUp("Chidi", "8120000003", true);
        Activity home = Start.follow(Start.launch(), 10_000);
        Fragment trending = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(TrendingFeedFragment.class::isInstance).findFirst().get();

        assertTrue(Start.visibleTexts(home).toString(), Start.await(() ->
                Start.visibleTexts(trending.getView()).containsAll(List.of("Jollof at noon", "Suya by night")), 15_000));
        assertFalse(Start.visibleTexts(home).contains(home.getString(R.string.retry_text)));
        // The first user the server's trending-tags experiment meets gets the tag chips above the posts.
        // Chips that come after the posts are inserted above the first one shown, as on a phone: scroll up.
        RecyclerView list = trending.getView().findViewById(R.id.recycler_view);
        assertTrue(Start.await(() -> {
            list.scrollToPosition(0);
            View chips = trending.getView().findViewById(R.id.fl_tag_chips);
            return chips != null && Start.visibleTexts(chips).contains("NaijaFood");
        }, 15_000));

        Start.post(ada, 2, "Puff-puff, fresh", "NaijaFood");
        SwipeRefreshLayout swipe = trending.getView().findViewById(R.id.swipe_container);
        List<String> posts = List.of("Puff-puff, fresh", "Suya by night", "Jollof at noon");
        assertTrue(Start.visibleTexts(trending.getView()).toString(), Start.await(() -> {
            // A pull while a page is still loading is lost, as on a phone: pull again once the spinner is gone.
            if (!swipe.isRefreshing()) ((SwipeRefreshLayout.OnRefreshListener) trending).onRefresh();
            return "Puff-puff, fresh".equals(Start.visibleTexts(trending.getView()).stream().filter(posts::contains).findFirst().orElse(null));
        }, 10_000));
    }
}
