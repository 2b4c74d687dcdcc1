package in.calvirio.naijadiary.dashboard.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Feed ads: past the 30-day gate, Trending's ad slots fill through the ad SDK's chain. */
@RunWith(BackendTestRunner.class)
public class TrendingFeedAdsTest {

    @Test
    public void twoAdSlotsFillOnTrendingPastTheGate() throws Exception {
        JSONObject author = Start.signUp("Uche", "8170000061", false);
        for (int i = 1; i <= 14; i++) post(author, i); // slots come before the 4th post and every 10th after it
        Start.signUp("Ada", "8170000062", true);
        // The first launch, stored as the app stores it, 31 days back.
        GlobalUtils.getInstance().getSharedPref(RuntimeEnvironment.getApplication()).edit()
                .putLong("mi_app_install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)).commit();

        Activity home = Start.follow(Start.launch(), 10_000);
        RecyclerView feed = trending(home.getWindow().getDecorView());
        PostAdapter adapter = (PostAdapter) feed.getAdapter();
        assertTrue(Start.await(() -> {
            feed.scrollToPosition(adapter.getItemCount() - 1); // the person scrolls down the feed
            return filled(adapter).size() >= 2;
        }, 20_000));
        feed.scrollToPosition(adapter.getPostList().indexOf(filled(adapter).get(0)));
        assertTrue(Start.await(() -> Start.visibleTexts(home).contains("Sample ad"), 10_000));
        assertEquals(2, filled(adapter).size());
    }

    /** The ad posts of the list that hold an ad. */
    private static List<Post> filled(PostAdapter adapter) {
        List<Post> ads = new ArrayList<>();
        for (Post post : adapter.getPostList()) {
            if (post.isAdPost() && post.getAdModal().getXaiomiAd() != null) ads.add(post);
        }
        return ads;
    }

    private static RecyclerView trending(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof PostAdapter
                && ((PostAdapter) ((RecyclerView) view).getAdapter()).isTrending()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = trending(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A text post by another user, as their phone sends it (rt47). */
    private static void post(JSONObject author, int i) throws Exception {
        Start.request(author, "requestType47", new JSONObject().put("i", i).put("t", "text").put("c", "Post " + i));
    }
}
