/*
 * Checks that a post composed while offline is kept and can be published later. The test cuts
 * connectivity, hands a new text post to the compose manager, and starts the ComposeService it
 * asked for by hand. Once a persistent request is stored, connectivity is restored and the post is
 * opened from the user's profile. The post's Retry control must give way to its counters, and the
 * server must then list the post among the author's posts.
 */
package in.calvirio.naijadiary.post.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.compose.ComposeManager;
import in.calvirio.naijadiary.common.managers.compose.ComposeService;
import in.calvirio.naijadiary.compose.FreshPost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A post sent while the phone was offline stays unposted with Retry; Retry publishes it. */
@RunWith(BackendTestRunner.class)
public class ComposeRetryTest {

    @Test
    public void retryPublishesAPostThatFailedOffline() throws Exception {
        JSONObject remi = Start.signUp("Remi", "8190000001", true);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the same value can be restored once the upload has
        // failed.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FreshPost post = new FreshPost();
        // The post starts from reset, with only its text and tag filled in.
        post.reset();
        post.setText("Light don go again");
        TagEntity tag = new TagEntity();
        // The tag carries id -1 with only a name set.
        tag.setId(-1L);
        tag.setTagName("Naija");
        post.setTag(tag, "Compose");
        ComposeManager.getInstance().startPostUpload(app, post);
        Intent start = shadowOf(app).getNextStartedService();
        // The loop skips every started service that is not ComposeService. If none is found,
        // getNextStartedService returns null and the loop ends in an exception.
        while (start.getComponent() == null || !ComposeService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // Robolectric records a started service without running it, so the service is created and
        // given one start command here.
        Robolectric.buildService(ComposeService.class, start).create().startCommand(0, 1);
        // The service sends on its own thread: back online only once the app has kept the failed request.
        assertTrue(Start.await(() -> DaoHelper.getInstance().getSession(app).getPersistentRequestDao().count() > 0, 10_000));
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // Home is launched afresh, and its profile tab opens the screen whose card is tapped on
        // the next line.
        Activity home = Start.follow(Start.launch(), 10_000);
        home.findViewById(R.id.fl_profile_container).performClick();
        Activity screen = Start.tapCard(Start.follow(home, 10_000), "Light don go again", R.id.tv_text_post_body);
        assertTrue(String.valueOf(screen), screen instanceof PostActivity);
        // Retry is shown only for a post the app holds as unposted.
        assertTrue(Start.await(() -> screen.findViewById(R.id.ugc_retry_container).isShown(), 10_000));

        screen.findViewById(R.id.tv_ugc_retry).performClick();
        // Counters taking the place of Retry means the app now treats the post as published.
        assertTrue(Start.await(() -> !screen.findViewById(R.id.ugc_retry_container).isShown()
                && screen.findViewById(R.id.ll_counter_container).isShown(), 10_000));
        // The server's answer is checked as a whole string, so the text may appear anywhere in the
        // author's post list.
        JSONObject posts = Start.request(remi, "requestType50", new JSONObject().put("ai", remi.getLong("userId")));
        assertTrue(posts.toString(), posts.toString().contains("Light don go again"));
    }
}
