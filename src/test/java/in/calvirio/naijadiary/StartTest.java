package in.calvirio.naijadiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** Launch and route: the launcher's choice between the language screen and Home. The fresh
 * install goes first: the app keeps its stored user in process-wide state. */
@RunWith(BackendTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void freshInstallLandsOnTheLanguageChoices() throws Exception {
        Activity screen = Start.follow(Start.launch(), 10_000);
        assertTrue(screen instanceof LanguageSelectActivity);
        // The choices are laid out once the sign-up variant comes back from the io thread.
        assertTrue(Start.await(() -> Start.visibleTexts(screen).contains("हिन्दी"), 10_000));
    }

    @Test
    public void storedUserLandsOnHome() throws Exception {
        assertEquals("success", Start.signUp("Ada", "8031234567", true).getString("status"));

        assertTrue(Start.follow(Start.launch(), 10_000) instanceof HomeActivity);
    }
}
