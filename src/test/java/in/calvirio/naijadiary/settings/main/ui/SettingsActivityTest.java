/*
 * Exercises SettingsActivity against the test backend: switching adult content on and seeing it on
 * the logged-in user, switching data saver while offline and seeing it go back, and logging out.
 * Each outcome is awaited rather than read at once. The logout test also acts as the system: it
 * runs the cleanup job the app scheduled before checking that no user is logged in.
 */
package in.calvirio.naijadiary.settings.main.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.jobs.LogoutCleanupJob;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings: a content setting saved on the server and in the logged-in user, and log out. */
@RunWith(BackendTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void adultContentSwitchIsSavedAndReflectedInTheUser() throws Exception {
        Start.signUp("Ngozi", "8030000441", true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View adult = settings.findViewById(R.id.adult_switch);
        adult.setPressed(true);
        adult.performClick();
        // Passes once the logged-in user read from the application reports adult feed visible,
        // within 10 seconds.
        assertTrue(Start.await(() -> GlobalUtils.getInstance()
                .getLoggedInUser(RuntimeEnvironment.getApplication()).getAdultFeedVisible(), 10_000));
    }

    /** Offline the data saver switch can't be saved, and it goes back to where it was. */
    @Test
    public void dataSaverSwitchGoesBackWhenSavingFails() throws Exception {
        Start.signUp("Kunle", "8030000461", true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton saver = settings.findViewById(R.id.data_saver_switch);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the stored settings reach the switches
        // The state is recorded after the stored settings have loaded, so the check compares
        // against the loaded value rather than the layout default.
        boolean before = saver.isChecked();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the shadow ConnectivityManager report no connection
        // while the switch is saved.
        shadowOf(network).setActiveNetworkInfo(null);
        saver.setPressed(true);
        saver.performClick();
        // Passes once the switch is back in its recorded state within 5 seconds.
        assertTrue(Start.await(() -> saver.isChecked() == before, 5_000));
    }

    @Test
    public void logoutClearsTheUserAndReturnsToTheLanguageScreen() throws Exception {
        Start.signUp("Tunde", "8030000491", true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_container).performClick();
        // The logout confirmation is an AlertDialog, and its positive button confirms.
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the app waits before it leaves
        Activity next = Start.follow(settings, 10_000);
        // The screen that follows logout must be the language selection screen.
        assertTrue(next instanceof LanguageSelectActivity);
        // The system runs the cleanup job the app scheduled.
        Service host = Robolectric.buildService(PlatformJobService.class).get();
        // Each job request under LogoutCleanupJob.TAG is executed directly through
        // JobProxy.Common, so the cleanup has finished before the assertion below.
        for (JobRequest job : JobManager.instance().getAllJobRequestsForTag(LogoutCleanupJob.TAG)) {
            JobProxy.Common common = new JobProxy.Common(host, new JobCat("host"), job.getJobId());
            common.executeJobRequest(common.getPendingRequest(true, false), null);
        }
        // After the cleanup job, no logged-in user is left.
        assertNull(GlobalUtils.getInstance().getLoggedInUser(next));
    }
}
