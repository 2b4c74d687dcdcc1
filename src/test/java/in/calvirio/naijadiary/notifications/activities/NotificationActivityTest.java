/*
 * Drives the notifications feature against the test backend: one user signs up on the phone, and
 * other accounts follow them, like their post and comment on it through direct server requests.
 * The first test waits until those events are stored locally, then opens the notifications list
 * and taps rows to reach the follower's profile and the liked post. The second test checks the
 * system notifications, first from a pushed follow and then from the daily noon job, which it runs
 * by hand after moving the phone's clock to noon. home() must run after the phone user signs up,
 * because it rebuilds the connection for that user.
 */
package in.calvirio.naijadiary.notifications.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.post.activities.PostActivity;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The notifications list, and a push and the daily job as system notifications. */
@RunWith(BackendTestRunner.class)
public class NotificationActivityTest {

    /** Home of the user just signed up on this phone, once the server's pushes reach it. */
    private static Activity home() throws Exception {
        // The network connection is held in statics that outlive a test, so without this reset
        // Home would keep talking to the server as the previous test's user.
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity home = Start.follow(Start.launch(), 10_000);
        // The server's pushes are waited for before returning, so any event a test triggers
        // afterwards arrives as a push rather than being missed.
        assertTrue(Start.awaitPushes(10_000));
        return home;
    }

    private static JSONObject follow(JSONObject user) throws Exception {
        // Builds the payload that the tests send with requestType49 to follow the given signUp
        // user, naming that user by their userId; the other two keys are fixed at 0 and 1.
        return new JSONObject().put("t", 0).put("f", 1).put("u", user.getLong("userId"));
    }

    /** The list's row that reads the text, null while there is none. */
    private static View row(Activity list, String text) {
        // Only the rows bound at the moment are children here, so a row scrolled out of view reads
        // as null.
        RecyclerView rows = list.findViewById(R.id.rv_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without a message view are skipped. The tap target returned is the row's
            // container, not the text view.
            TextView message = rows.getChildAt(i).findViewById(R.id.tv_notif_msg);
            if (message != null && text.contentEquals(message.getText())) return rows.getChildAt(i).findViewById(R.id.rl_notif_container);
        }
        return null;
    }

    @Test
    public void anotherUsersFollowAndLikeAreListedAndOpenTheirTargets() throws Exception {
        JSONObject me = Start.signUp("Ada", "8180000401", true);
        Activity home = home();
        long postId = Start.compose("Naija no dey carry last");
        JSONObject tunde = Start.signUp("Tunde", "8180000402", false);
        Start.request(tunde, "requestType49", follow(me));
        Start.request(tunde, "requestType51", new JSONObject().put("p", postId).put("l", 1));
        // This polls the local notification table until exactly two stored messages start with
        // "Tunde ", one for the follow and one for the like. String.valueOf turns a null message
        // into "null", so that row is not counted.
        assertTrue(Start.await(() -> {
            int fromTunde = 0;
            for (NotificationEntity n : DaoHelper.getInstance().getSession(home).getNotificationEntityDao().loadAll()) {
                if (String.valueOf(n.getMessage()).startsWith("Tunde ")) fromTunde++;
            }
            return fromTunde == 2;
        }, 10_000));

        // The notifications button is reached from the profile screen, which opens when Home's
        // profile tab is tapped.
        Activity list = Start.tap(Start.tap(home, R.id.fl_profile_container), R.id.fab_notifications);
        assertTrue(Start.await(() -> row(list, "Tunde liked your post") != null && row(list, "Tunde started following you") != null, 10_000));
        row(list, "Tunde started following you").performClick();
        Activity profile = Start.follow(list, 10_000);
        assertTrue(String.valueOf(profile), profile instanceof ProfileActivity);
        assertTrue(Start.await(() -> Start.visibleTexts(profile).contains("Tunde"), 10_000));
        // The list screen is still reachable after the profile was opened from it, so its second
        // row can be tapped without navigating back.
        row(list, "Tunde liked your post").performClick();
        Activity post = Start.follow(list, 10_000);
        assertTrue(String.valueOf(post), post instanceof PostActivity);
        assertTrue(Start.await(() -> Start.visibleTexts(post).contains("Naija no dey carry last"), 10_000));
    }

    @Test
    public void pushedFollowAndTheDailyJobShowSystemNotifications() throws Exception {
        JSONObject me = Start.signUp("Ada", "8180000411", true);
        home();
        JSONObject tunde = Start.signUp("Tunde", "8180000412", false);
        Start.request(tunde, "requestType49", follow(me));
        // The shown notifications go into the failure message, so a timeout shows what did appear.
        assertTrue(Start.shown().toString(), Start.await(() -> Start.shown().contains("New follower: Tunde started following you"), 10_000));

        // The post's id comes back under "p" in the server's answer, and the like and
        // requestType28 calls that follow target it.
        long suya = Start.request(tunde, "requestType47", new JSONObject().put("i", 1).put("t", "text").put("x", "Suya for everybody"))
                .getLong("p");
        JSONObject bisi = Start.signUp("Bisi", "8180000413", false);
        Start.request(bisi, "requestType51", new JSONObject().put("p", suya).put("l", 1));
        Start.request(bisi, "requestType28", new JSONObject().put("p", suya));
        // The system runs the noon job that Home scheduled, at noon on the phone's clock.
        TimeZone zone = TimeZone.getDefault();
        // This sets an offset equal to 12 minus the current UTC hour, so the local hour reads 12.
        // For example, at 09:xx UTC the offset is +3 ("GMT+03:00") and at 20:xx UTC it is -8
        // ("GMT-08:00"). The minutes are left as they are in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            Service host = Robolectric.buildService(PlatformJobService.class).get();
            List<Thread> runs = new ArrayList<>();
            // Every request scheduled under the noon tag is looked up, and each one still pending
            // is executed through a bare platform job service instance.
            for (JobRequest job : JobManager.instance().getAllJobRequestsForTag("daily_notification_noon")) {
                JobProxy.Common common = new JobProxy.Common(host, new JobCat("host"), job.getJobId());
                JobRequest pending = common.getPendingRequest(true, false);
                // Each run goes on its own thread so the test thread stays free to poll for the
                // notification while the job works.
                if (pending != null) runs.add(new Thread(() -> common.executeJobRequest(pending, null)));
            }
            // This fails if Home scheduled no pending noon job.
            assertFalse(runs.isEmpty());
            runs.forEach(Thread::start);
            assertTrue(Start.shown().toString(), Start.await(() -> Start.shown().contains("Tunde: Suya for everybody"), 20_000));
            // Every job thread must finish before the finally block restores the time zone, so
            // none of them reads a clock that was switched back mid-run.
            assertTrue(Start.await(() -> runs.stream().noneMatch(Thread::isAlive), 40_000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
