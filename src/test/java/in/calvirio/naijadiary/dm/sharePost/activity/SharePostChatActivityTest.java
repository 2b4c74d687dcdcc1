/*
 * Checks that the share-to-chat picker shows the no-chats text for a user who has no chats.
 */
package in.calvirio.naijadiary.dm.sharePost.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Share a post in a DM: the chat picker opened from a post's share action. */
@RunWith(BackendTestRunner.class)
public class SharePostChatActivityTest {

    @Test
    public void userWithoutChatsSeesTheEmptyText() throws Exception {
        Start.signUp("Ngozi", "8030000131", true);
        // A plain activity serves only as the starting point for the navigation call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startSharePostChatActivity(host, 1, "test");
        // The picker is the activity that call started.
        Activity chats = Start.follow(host, 10_000);

        String empty = chats.getString(R.string.no_chats);
        // Polls for up to ten seconds, idling the main looper and sleeping 50 ms between checks,
        // until the no-chats text shows.
        long end = System.currentTimeMillis() + 10_000;
        while (!Start.visibleTexts(chats).contains(empty) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Checked again after the loop, with the visible texts as the failure message, so a
        // timeout fails here.
        assertTrue(Start.visibleTexts(chats).toString(), Start.visibleTexts(chats).contains(empty));
    }
}
