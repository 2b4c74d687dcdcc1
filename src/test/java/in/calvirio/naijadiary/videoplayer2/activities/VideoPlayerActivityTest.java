/*
 * Robolectric tests that sign users up with Start, have them compose video posts or YouTube link
 * posts through "requestType47", then open the player with VideoUtil.startVideoPlay and take the
 * activity it starts from Start.follow. Each test checks the player screen: the caption in the
 * title view, the number of suggested videos, or which icon the action button shows. compose
 * returns a Post that carries only the server's id "p", so the caption the first test expects is
 * not in the Post handed to the player. Screen data arrives asynchronously, so each check polls
 * with a timeout: 10 s, or 5 s after the click.
 */
package in.calvirio.naijadiary.videoplayer2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import backend.BackendServer;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.videoplayer2.VideoUtil;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Watch a video: the player opened by VideoUtil shows the server's video post. */
@RunWith(BackendTestRunner.class)
public class VideoPlayerActivityTest {

    /** A post as the user's device would have composed it (rt47); its server id. */
    private static Post compose(JSONObject user, JSONObject message) throws Exception {
        Post post = new Post();
        // The reply's "p" field becomes the post id. JSONObject.getLong throws if the reply has no
        // "p".
        post.setPostId(Start.request(user, "requestType47", message).getLong("p"));
        return post;
    }

    /** A YouTube link post that the user composed, for the video with this id. */
    private static Post youtube(JSONObject user, String id) throws Exception {
        // "hlp" is stored as a string of serialized JSON, not as a nested object. "i" is the video
        // id's hashCode, so the two ids used below give different values.
        return compose(user, new JSONObject().put("i", id.hashCode()).put("t", "link").put("c", "Watch " + id)
                .put("hl", "https://www.youtube.com/watch?v=" + id).put("hlt", "youtube")
                .put("hlp", new JSONObject().put("id", id).toString()));
    }

    private static boolean shows(ImageView button, int drawable) {
        // The drawable is null until the player sets an icon. Robolectric's shadow records the
        // resource id the drawable was created from, so the check compares against the R.drawable
        // constant.
        return button.getDrawable() != null && shadowOf(button.getDrawable()).getCreatedFromResId() == drawable;
    }

    private static int suggestions(Activity player) throws Exception {
        RecyclerView list = player.findViewById(R.id.rv_video_suggestions);
        // Waits up to 10 s for a first item and ignores whether the wait succeeded. On timeout the
        // count read next, usually 0, makes the caller's assertion fail. getAdapter must be set by
        // then, or this line throws a NullPointerException.
        Start.await(() -> list.getAdapter().getItemCount() > 0, 10_000);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void playerShowsTheVideoPostsCaption() throws Exception {
        JSONObject me = Start.signUp("Femi", "8030000201", true);
        String video = System.getProperty(BackendServer.PROPERTY) + "/files/none.mp4";
        Post post = compose(me, new JSONObject().put("i", 1).put("t", "video").put("c", "Lagos at dusk").put("v", video));
        // A second video post by the same user. With it, the test expects exactly one suggestion
        // alongside "Lagos at dusk".
        compose(me, new JSONObject().put("i", 2).put("t", "video").put("c", "Lekki at dawn").put("v", video));

        // A bare Activity hosts the start call, so the player is opened from outside the app's own
        // screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoUtil.startVideoPlay(host, post, "test");
        Activity player = Start.follow(host, 10_000);

        TextView title = player.findViewById(R.id.tv_video_title);
        // The title is filled later. Each pass runs the main looper's posted tasks, then sleeps 50
        // ms. The loop ends at the 10 s deadline even if the title is still empty, and the
        // assertion then fails.
        long end = System.currentTimeMillis() + 10_000;
        while (title.getText().length() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("Lagos at dusk", title.getText().toString());
        assertEquals(1, suggestions(player));
    }

    @Test
    public void youtubePostPlaysInTheAppWithTheServersSuggestions() throws Exception {
        JSONObject other = Start.signUp("Dayo", "8130000071", false);
        // Keeps the post for the first video id; the second post is there only as a suggestion,
        // matching the expected count of 1.
        Post first = null;
        for (String id : new String[]{"dQw4w9WgXcQ", "9bZkp7q19f0"}) {
            Post post = youtube(other, id);
            if (first == null) first = post;
        }
        // The posts belong to "Dayo", and the player is opened after a second user, "Funmi", signs
        // up.
        Start.signUp("Funmi", "8130000072", true);
        // The activity Start.launch returns is followed screen by screen until a HomeActivity
        // appears. That loop has no count limit of its own.
        Activity home = Start.launch();
        while (!(home instanceof HomeActivity)) home = Start.follow(home, 10_000);

        VideoUtil.startVideoPlay(home, first, "test");
        Activity player = Start.follow(home, 10_000);

        assertEquals(1, suggestions(player));
        ImageView action = player.findViewById(R.id.ib_player_action);
        // The pause icon is shown only while the action button's state is "playing", so this waits
        // up to 10 s for playback to start.
        assertTrue(Start.await(() -> shows(action, R.drawable.ic_player_pause), 10_000));
    }

    @Test
    public void actionButtonPausesAPlayingYoutubeVideo() throws Exception {
        JSONObject other = Start.signUp("Kemi", "8130000073", false);
        Post post = youtube(other, "dQw4w9WgXcQ");
        Start.signUp("Tobi", "8130000074", true);
        Activity home = Start.launch();
        while (!(home instanceof HomeActivity)) home = Start.follow(home, 10_000);

        VideoUtil.startVideoPlay(home, post, "test");
        Activity player = Start.follow(home, 10_000);
        ImageView action = player.findViewById(R.id.ib_player_action);
        assertTrue(Start.await(() -> shows(action, R.drawable.ic_player_pause), 10_000));
        action.performClick();
        // After the click, the button must switch to the play-arrow icon within 5 s.
        assertTrue(Start.await(() -> shows(action, R.drawable.ic_play_arrow_white_36dp), 5_000));
    }
}
