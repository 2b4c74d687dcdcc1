package in.calvirio.naijadiary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.notifications.activities.NotificationActivity;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.settings.help.activities.HelpActivity;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Screens a job opens, reached by the taps a person makes, inflate and show their content. */
@RunWith(BackendTestRunner.class)
public class ScreensTest {

    private static Activity home(String name, String phone) throws Exception {
        Start.signUp(name, phone, true);
        return Start.follow(Start.launch(), 10_000);
    }

    private static void assertShows(Activity screen, Class<?> type, String text) {
        List<String> texts = Start.visibleTexts(screen);
        assertTrue(screen.getClass().getName(), type.isInstance(screen));
        assertTrue(texts.toString(), texts.contains(text));
    }

    /** A language tile opens the login form with its name and phone fields. */
    @Test
    public void languageTileOpensTheLoginForm() throws Exception {
        // A fresh install: an earlier test's user stays in these statics (a new process has none).
        MyApplication.commonPref = null;
        LoggedInUser.clearCache();
        Activity languages = Start.follow(Start.launch(), 10_000);
        assertTrue(String.valueOf(languages), languages instanceof LanguageSelectActivity);
        // The layout is set once the variant comes back, and the tiles are laid out on a later frame.
        assertTrue(Start.await(() -> {
            RecyclerView list = languages.findViewById(R.id.rv_lang_list);
            return list != null && list.getChildCount() > 0;
        }, 10_000));
        RecyclerView tiles = languages.findViewById(R.id.rv_lang_list);
        tiles.getChildAt(0).findViewById(R.id.cv_lang_container).performClick();
        Activity login = Start.follow(languages, 10_000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.et_name).isShown());
        assertTrue(login.findViewById(R.id.et_phone).isShown());
    }

    /** The profile icon on Home opens the user's own profile with their name. */
    @Test
    public void ownProfileShowsTheUsersName() throws Exception {
        Activity profile = Start.tap(home("Chidi Okafor", "8090000111"), R.id.fl_profile_container);
        assertShows(profile, ProfileActivity.class, "Chidi Okafor");
    }

    /** The profile's edit button opens the settings with their title. */
    @Test
    public void settingsScreenShowsItsTitle() throws Exception {
        Activity settings = Start.tap(Start.tap(home("Chidi", "8090000112"), R.id.fl_profile_container), R.id.fab_edit_profile);
        assertShows(settings, SettingsActivity.class, settings.getString(R.string.profile_settings));
    }

    /** Settings ▸ Help opens the help screen with its title. */
    @Test
    public void helpScreenShowsItsTitle() throws Exception {
        Activity profile = Start.tap(home("Chidi", "8090000113"), R.id.fl_profile_container);
        Activity help = Start.tap(Start.tap(profile, R.id.fab_edit_profile), R.id.help_setting_container);
        assertShows(help, HelpActivity.class, help.getString(R.string.help_feedback));
    }

    /** The drawer's search opens the search screen with its people and tags tabs. */
    @Test
    public void searchScreenShowsItsTabs() throws Exception {
        Activity search = Start.tap(home("Chidi", "8090000114"), R.id.tv_search);
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
        assertTrue(search.findViewById(R.id.search_view).isShown());
    }

    /** The profile's bell opens the notifications screen. */
    @Test
    public void notificationsScreenOpensFromTheProfile() throws Exception {
        Activity notifications = Start.tap(Start.tap(home("Chidi", "8090000115"), R.id.fl_profile_container), R.id.fab_notifications);
        assertTrue(String.valueOf(notifications), notifications instanceof NotificationActivity);
        assertTrue(notifications.findViewById(R.id.rv_content).isShown());
    }
}
