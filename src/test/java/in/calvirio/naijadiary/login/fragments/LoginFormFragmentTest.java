package in.calvirio.naijadiary.login.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 2 and 3: a language tile opens the login form; the form signs up against the server and lands on Home. */
@RunWith(BackendTestRunner.class)
public class LoginFormFragmentTest {

    @Test
    public void languageTileThenFormSignsUpAndLandsOnHome() throws Exception {
        LoggedInUser.clearCache(); // a fresh install: no user cached by an earlier test
        Activity languages = Start.follow(Start.launch(), 10_000);
        assertTrue(languages instanceof LanguageSelectActivity);
        tileOf(languages.getWindow().getDecorView(), "हिन्दी").performClick();
        Activity login = Start.follow(languages, 10_000);
        assertTrue(login instanceof LoginActivity);
        assertEquals("Hindi", ((LoginActivity) login).mLoginWrapper.getLanguage());

        ((EditText) login.findViewById(R.id.et_name)).setText("Chidi");
        ((EditText) login.findViewById(R.id.et_phone)).setText("8039876543");
        login.findViewById(R.id.rb_female).performClick();
        login.findViewById(R.id.footer_view).findViewById(R.id.tv_submit).performClick();
        // The person grants what the form asks for.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        shadowOf(login.getApplication()).grantPermissions(asked);
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode, asked, granted);
        shadowOf(login).getNextStartedActivity(); // the system's permission dialog

        Activity home = Start.follow(login, 10_000);
        assertTrue(home instanceof HomeActivity);
        LoggedInUser user = GlobalUtils.getInstance().getLoggedInUser(home);
        assertTrue(user.getUserId() > 0);
        assertEquals("Hindi", user.getUserLanguage());
        assertEquals("F", user.getUserGender());
    }

    private static View tileOf(View view, String name) {
        if (view.getId() == R.id.cv_lang_container
                && name.contentEquals(((TextView) view.findViewById(R.id.tv_lang_name)).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tileOf(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }
}
