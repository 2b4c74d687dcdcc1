/*
 * Checks that a follow reaches the followed user's followers screen. Chidi signs up, and Funke
 * signs up as the phone's user and is stored as ProfileActivityTest.viewer, which serverFollowers
 * uses to query the server. A follow is sent through UserActionHandler from a bare activity, and
 * the test polls the server until Chidi has exactly one follower. It then opens the followers
 * screen for Chidi and waits for Funke to appear there.
 */
package in.calvirio.naijadiary.profile.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** After A follows B (UserActionHandler, rt49), B's followers screen (rt59) lists A. */
@RunWith(BackendTestRunner.class)
public class FollowerActivityTest {

    @Test
    public void followerIsListedOnTheFollowedUsersScreen() throws Exception {
        long them = Start.signUp("Chidi", "8039005291", false).getLong("userId");
        // serverFollowers sends its request as this shared static user, so it must be set before
        // the polling below.
        ProfileActivityTest.viewer = Start.signUp("Funke", "8039005292", true);
        NetworkManager.resetConnection();
        // A plain activity is enough to host the follow call and to start the followers screen
        // from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new UserActionHandler(host, "Test").toggleUserFollow(true, them, null);
        // The screen asks the server once, as it opens: the follow has reached the server by then.
        assertTrue(Start.await(() -> ProfileActivityTest.serverFollowers(them) == 1, 10_000));

        NavigationUtils.startFollowerActivity(host, them);
        Activity followers = Start.follow(host, 10_000);
        assertTrue(followers instanceof FollowerActivity);
        assertTrue(Start.visibleTexts(followers).toString(),
                Start.await(() -> Start.visibleTexts(followers).contains("Funke"), 10_000));
    }
}
