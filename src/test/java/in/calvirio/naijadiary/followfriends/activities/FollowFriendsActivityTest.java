/*
 * Signs up two users whose numbers are in a phone book, then the app's own user. Contacts come
 * from PhoneBook, registered under the contacts authority, with the read permission granted. Home
 * queues the contact sync job, which the test runs itself through the job library. Later launches
 * then show the follow-friends screen offering both users, and submitting it makes the server
 * report two people followed.
 */
package in.calvirio.naijadiary.followfriends.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.jobs.ContactSyncJob;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone book's contacts on the app are offered on the follow-friends screen, and "follow all" follows them. */
@RunWith(BackendTestRunner.class)
public class FollowFriendsActivityTest {

    /** The host's part: the phone's contacts provider, holding two people on the app and one who is not. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Ignores the URI, projection, selection and order, and returns the same three rows every
         * time.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            // These two numbers match the first two sign-ups in the test; the third row matches no
            // signed-up user.
            cursor.addRow(new Object[]{"+234 816 000 0341", "Ada"});
            cursor.addRow(new Object[]{"+234 816 000 0342", "Emeka"});
            cursor.addRow(new Object[]{"+234 816 000 0348", "Uncle Sola"});
            return cursor;
        }

        /**
         * The rest of the provider does nothing; the flow here only reads contacts through query.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Returns the size of the d array the server gives for the user's own id with f set to 1, or
     * -1 on any failure, so the poll keeps waiting instead of failing.
     */
    private static int serverFollowing(JSONObject user) {
        try {
            return Start.request(user, "requestType59", new JSONObject().put("u", user.getLong("userId")).put("f", 1))
                    .getJSONArray("d").length();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void followAllFollowsTheContactsOnTheApp() throws Exception {
        Start.signUp("Ada Nwosu", "8160000341", false);
        Start.signUp("Emeka Obi", "8160000342", false);
        // The app's own user is signed up last.
        JSONObject me = Start.signUp("Bola", "8160000343", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered under ContactsContract.AUTHORITY so that the app's contact reads reach
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        Start.follow(Start.launch(), 10_000); // Home starts the contact sync, which the system runs:
        // A built PlatformJobService serves as the context the job library runs the jobs with.
        Service host = Robolectric.buildService(PlatformJobService.class).get();
        // Runs each pending request with the immediate sync tag directly, in place of the system's
        // scheduler.
        for (JobRequest job : JobManager.instance().getAllJobRequestsForTag(ContactSyncJob.TAG_IMMEDIATE)) {
            JobProxy.Common common = new JobProxy.Common(host, new JobCat("host"), job.getJobId());
            common.executeJobRequest(common.getPendingRequest(true, false), null);
        }
        Start.follow(Start.launch(), 10_000); // the next Home finds contacts on the app,
        // Waits until the logged-in user's follow metadata marks contacts as synced, before the
        // next launch.
        assertTrue(Start.await(() -> GlobalUtils.getInstance().getLoggedInUser(RuntimeEnvironment.getApplication())
                .getFollowMeta().getContactSyncd(), 10_000));
        // The launch after that leads on, through one more followed activity, to the screen
        // checked below.
        Activity friends = Start.follow(Start.follow(Start.launch(), 10_000), 10_000); // and the one after offers them
        assertTrue(String.valueOf(friends), friends instanceof FollowFriendsActivity);
        assertTrue(Start.visibleTexts(friends).toString(), Start.await(() -> Start.visibleTexts(friends).contains("Ada Nwosu")
                && Start.visibleTexts(friends).contains("Emeka Obi"), 10_000));

        // The submit button follows the offered contacts; the server then reports two, Ada Nwosu
        // and Emeka Obi, and not the unmatched third row.
        friends.findViewById(R.id.submit_friends).performClick();
        assertTrue(Start.await(() -> serverFollowing(me) == 2, 10_000));
    }
}
