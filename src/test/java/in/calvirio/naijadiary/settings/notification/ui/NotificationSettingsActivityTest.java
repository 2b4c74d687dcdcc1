/*
 * Checks that turning like notifications off keeps a like notification from showing. The logged-in
 * user opens Home, waits for pushes, posts, and switches likes off in Settings ▸ Notifications. A
 * second user then sends two backend requests about that post and that user. The test reads the
 * notifications shown: it expects the follower one and not the like one.
 */
package in.calvirio.naijadiary.settings.notification.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A notification switched off in Settings ▸ Notifications is not shown. */
@RunWith(BackendTestRunner.class)
public class NotificationSettingsActivityTest {

    @Test
    public void likesSwitchedOffShowNoLikeNotification() throws Exception {
        JSONObject me = Start.signUp("Ada", "8180000421", true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Activity home = Start.follow(Start.launch(), 10_000);
        assertTrue(Start.awaitPushes(10_000));
        // The post id returned here is the one that Tunde's first request names.
        long postId = Start.compose("Jollof Friday");
        Activity settings = Start.tap(Start.tap(Start.tap(home, R.id.fl_profile_container), R.id.fab_edit_profile),
                R.id.notification_setting_container);
        View likes = settings.findViewById(R.id.sc_like_notif);
        likes.setPressed(true);
        likes.performClick();
        // The setting must be off on the logged-in user before the other user acts, or the like
        // could arrive while it is still on.
        assertTrue(Start.await(() -> !GlobalUtils.getInstance().getLoggedInUser(home).getLikeNotificationAllowed(), 10_000));

        JSONObject tunde = Start.signUp("Tunde", "8180000422", false);
        Start.request(tunde, "requestType51", new JSONObject().put("p", postId).put("l", 1));
        // The user id from the first sign-up names whom this request targets.
        Start.request(tunde, "requestType49", new JSONObject().put("t", 0).put("f", 1).put("u", me.getLong("userId")));
        // The follow is pushed after the like: once it shows, the like was handled.
        assertTrue(Start.shown().toString(), Start.await(() -> Start.shown().contains("New follower: Tunde started following you"), 10_000));
        // Checked only after the follow has shown, so a missing like means it was dropped, not
        // just late.
        assertFalse(Start.shown().toString(), Start.shown().contains("New like: Tunde liked your post"));
    }
}
