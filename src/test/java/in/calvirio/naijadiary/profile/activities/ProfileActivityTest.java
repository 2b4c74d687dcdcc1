package in.calvirio.naijadiary.profile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Job 27, open a profile, and job 28, follow a user from it. */
@RunWith(BackendTestRunner.class)
public class ProfileActivityTest {

    /** The profile of another user, opened as the app opens it; the server's user is fetched. */
    private static Activity openProfileOf(String name, String phone) throws Exception {
        long them = Start.signUp(name, phone, false).getLong("userId");
        Start.signUp("Tunde", phone.substring(0, 9) + "9", true);
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startProfileActivity(host, them, "test");
        Activity profile = Start.follow(host, 10_000);
        String handle = "@" + name.toLowerCase().replace(" ", "") + them;
        awaitText(profile, handle);
        return profile;
    }

    private static void awaitText(Activity screen, String text) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!Start.visibleTexts(screen).contains(text) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(text + " in " + Start.visibleTexts(screen), Start.visibleTexts(screen).contains(text));
    }

    @Test
    public void profileShowsTheServersNameAndHandle() throws Exception {
        Activity profile = openProfileOf("Chinwe Obi", "8030000271");
        assertTrue(Start.visibleTexts(profile).contains("Chinwe Obi"));
    }

    @Test
    public void followReachesTheServerAndCountsTheFollower() throws Exception {
        Activity profile = openProfileOf("Kemi Ade", "8030000281");
        TextView followers = profile.findViewById(R.id.tv_follower_count);
        assertEquals("0", followers.getText().toString());

        profile.findViewById(R.id.tv_follow_status).performClick();

        awaitText(profile, profile.getString(R.string.following));
        long end = System.currentTimeMillis() + 10_000;
        while (!"1".contentEquals(followers.getText()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("1", followers.getText().toString());
    }
}
