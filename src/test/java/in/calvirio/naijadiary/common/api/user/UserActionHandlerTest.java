/*
 * Blocks one user as another and checks the result where the app shows it. Funke, the app's user,
 * opens Obinna's profile from a bare host activity; once his name shows, his User row is loaded
 * from the local database and blocked through UserActionHandler. A subscriber on the default
 * EventBus waits for the UserUpdateEvent the reply brings, and only after that is the
 * blocked-users screen opened and searched for his name.
 */
package in.calvirio.naijadiary.common.api.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.events.UserUpdateEvent;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.profile.activities.BlockedUsersActivity;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A user blocked from their profile is in the blocked-users list. */
@RunWith(BackendTestRunner.class)
public class UserActionHandlerTest {

    /** Receives the app's UserUpdateEvent, which the server's rt74 reply brings. */
    public static class Replies {
        /**
         * A blocking queue, because EventBus delivers on the posting thread by default, which need
         * not be the test's thread; poll() below waits on it.
         */
        final BlockingQueue<UserUpdateEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(UserUpdateEvent event) {
            events.add(event);
        }
    }

    @Test
    public void blockedUserIsInTheBlockedList() throws Exception {
        long them = Start.signUp("Obinna Eze", "8030000301", false).getLong("userId");
        Start.signUp("Funke", "8030000309", true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        // A plain Activity serves only as the context the profile is started from; follow() then
        // returns the profile screen it opened.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startProfileActivity(host, them, "test");
        Activity profile = Start.follow(host, 10_000);
        assertTrue(Start.await(() -> Start.visibleTexts(profile).contains("Obinna Eze"), 10_000));
        User user = DaoHelper.getInstance().getSession(host).getUserDao().load(them);

        Replies replies = new Replies();
        // Registered before the block is sent, so the reply's event cannot go by unseen.
        EventBus.getDefault().register(replies);
        boolean[] succeeded = {false};
        new UserActionHandler(host, "Profile").toggleBlockUser(user, new BlockUserCallback() {
            @Override
            public void onBlockError(String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onBlockSuccess() {
                succeeded[0] = true;
            }
        });
        // The success callback must already have run when toggleBlockUser returns.
        assertTrue(succeeded[0]);
        // Waits up to 10 seconds for the reply's event, so the list is opened only after the
        // server has answered the block.
        assertTrue(replies.events.poll(10, TimeUnit.SECONDS) != null);
        // Unregistered so the subscriber does not stay on the process-wide default bus after this
        // test.
        EventBus.getDefault().unregister(replies);

        BlockedUsersActivity list = Robolectric.buildActivity(BlockedUsersActivity.class).setup().get();
        assertTrue(Start.await(() -> Start.visibleTexts(list).contains("Obinna Eze"), 10_000));
    }
}
