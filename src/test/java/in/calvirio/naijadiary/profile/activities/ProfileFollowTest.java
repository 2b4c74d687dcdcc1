package in.calvirio.naijadiary.profile.activities;

import static in.calvirio.naijadiary.profile.activities.ProfileActivityTest.button;
import static in.calvirio.naijadiary.profile.activities.ProfileActivityTest.followers;
import static in.calvirio.naijadiary.profile.activities.ProfileActivityTest.openProfileOf;
import static in.calvirio.naijadiary.profile.activities.ProfileActivityTest.serverFollowers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.events.UserUpdateEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Follow and unfollow from a profile; a class of its own, as the profile's counts read the
 * users that earlier tests in one process have stored. */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileFollowTest {

    @Test
    public void followThenUnfollowMovesTheCountAndTheServersList() throws Exception {
        Fetched fetched = new Fetched();
        EventBus.getDefault().register(fetched);
        Activity profile = openProfileOf("Kemi Ade", "8030000281", "Owambe tonight");
        long them = ((ProfileActivity) profile).getmUserId();
        assertEquals("0", followers(profile));
        // The profile's own fetch of the user lands before the tap, as a person taps a settled screen.
        assertTrue(Start.await(() -> fetched.users.contains(them), 10_000));
        EventBus.getDefault().unregister(fetched);

        profile.findViewById(R.id.tv_follow_status).performClick();
        if (!Start.await(() -> "1".equals(followers(profile)) && serverFollowers(them) == 1, 20_000)) {
            fail("followers shown " + followers(profile) + ", on the server " + serverFollowers(them) + ", " + button(profile));
        }
        assertEquals(profile.getString(R.string.following), button(profile));

        profile.findViewById(R.id.tv_follow_status).performClick();
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() != null, 5_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unfollow_yes).performClick();
        assertTrue(Start.await(() -> "0".equals(followers(profile)) && serverFollowers(them) == 0, 20_000));
        assertEquals(profile.getString(R.string.follow), button(profile));
    }

    /** Receives the app's UserUpdateEvent, which the server's answer to a profile's fetch posts. */
    public static class Fetched {
        final List<Long> users = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN) // as the profile screen receives it
        public void on(UserUpdateEvent event) {
            users.add(event.getUpdatedUser().getUserId());
        }
    }
}
