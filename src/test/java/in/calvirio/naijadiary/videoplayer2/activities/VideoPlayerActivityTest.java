package in.calvirio.naijadiary.videoplayer2.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import backend.BackendServer;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.videoplayer2.VideoUtil;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Job 20, watch a video: the player opened by VideoUtil shows the server's video post. */
@RunWith(BackendTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playerShowsTheVideoPostsCaption() throws Exception {
        JSONObject me = Start.signUp("Femi", "8030000201", true);
        // The post as another device would have composed it (rt47).
        Post post = new Post();
        post.setPostId(Start.request(me, "requestType47", new JSONObject().put("i", 1).put("t", "video").put("c", "Lagos at dusk")
                .put("v", System.getProperty(BackendServer.PROPERTY) + "/files/none.mp4")).getLong("p"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoUtil.startVideoPlay(host, post, "test");
        Activity player = Start.follow(host, 10_000);

        TextView title = player.findViewById(R.id.tv_video_title);
        long end = System.currentTimeMillis() + 10_000;
        while (title.getText().length() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("Lagos at dusk", title.getText().toString());
    }
}
