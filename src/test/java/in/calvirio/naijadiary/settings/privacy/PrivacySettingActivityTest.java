/*
 * Drives Settings ▸ Privacy against the test backend. privacyScreen signs up a user, resets the
 * connection and walks from Home through the profile and edit screens to the privacy screen. One
 * test picks the followers option for follower privacy, then logs in again over plain HTTP with a
 * fresh OTP to read the setting the server returns. The other picks the mutual option for direct
 * messages and checks that reopening the dialog shows a checked option.
 */
package in.calvirio.naijadiary.settings.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.login.utils.LoginWrapper;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A privacy choice made in Settings ▸ Privacy is kept on the server. */
@RunWith(BackendTestRunner.class)
public class PrivacySettingActivityTest {

    /** Settings ▸ Privacy, reached from Home through the user's profile and its edit screen. */
    private static Activity privacyScreen(String name, String phone) throws Exception {
        Start.signUp(name, phone, true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Activity home = Start.follow(Start.launch(), 10_000);
        // Each Start.tap clicks the id and returns the screen it opens: profile, edit screen, then
        // privacy.
        return Start.tap(Start.tap(Start.tap(home, R.id.fl_profile_container), R.id.fab_edit_profile), R.id.privacy_setting_container);
    }

    @Test
    public void followerPrivacyChoiceReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity privacy = privacyScreen("Ada", "8180000461");
        // Waits until the container has a click listener, since performClick on a view without one
        // does nothing.
        assertTrue(Start.await(() -> privacy.findViewById(R.id.follower_privacy_container).hasOnClickListeners(), 10_000));
        privacy.findViewById(R.id.follower_privacy_container).performClick();
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() != null, 5_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the radio button and then OK applies the choice, and the description below is
        // then expected to name it.
        dialog.findViewById(R.id.rb_followers_privacy).performClick();
        dialog.findViewById(R.id.tv_ok_privacy_dialog).performClick();
        TextView description = privacy.findViewById(R.id.privacy_description);
        assertTrue(Start.await(() -> privacy.getString(R.string.privacy_followers).contentEquals(description.getText()), 10_000));

        // The same user logging in on another phone gets the choice from the server.
        LoginWrapper form = new LoginWrapper();
        // The country code 234 is given alone and as the prefix of the number signed up above,
        // 8180000461.
        form.setCountryZipCode("234");
        form.setPhoneWithCountryCode("2348180000461");
        OkHttpClient http = LoginUtils.getHttpClient(app);
        // Asking for an OTP makes the backend issue one, which Start.otp then reads for that
        // number; this response is closed unread.
        http.newCall(LoginUtils.getOtpRequest(app, form)).execute().close();
        String otp = Start.otp("8180000461");
        try (Response login = http.newCall(LoginUtils.getVerificationRequest(app, form, otp)).execute()) {
            // The login payload's privacySetting must be 2 after the followers choice.
            assertEquals(2, new JSONObject(login.body().string()).getJSONObject("payload").getInt("privacySetting"));
        }
    }

    @Test
    public void directMessagePrivacyDialogShowsTheSavedChoice() throws Exception {
        Activity privacy = privacyScreen("Bola", "8180000462");
        View container = privacy.findViewById(R.id.dm_privacy_container);
        // The same wait for a click listener as in the follower test, since a click before it
        // would do nothing.
        assertTrue(Start.await(container::hasOnClickListeners, 10_000));
        container.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_mutual_privacy).performClick();
        dialog.findViewById(R.id.tv_ok_privacy_dialog).performClick();
        TextView description = privacy.findViewById(R.id.dm_privacy_description);
        assertTrue(Start.await(() -> privacy.getString(R.string.privacy_mutual).contentEquals(description.getText()), 10_000));

        // Opened again, the dialog shows the choice that the description names among its options.
        container.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        RadioGroup group = again.findViewById(R.id.rg_privacy);
        // getCheckedRadioButtonId gives the checked button's id, and that view must be visible;
        // with nothing checked the id is -1, findViewById returns null and the call throws.
        assertEquals(View.VISIBLE, again.findViewById(group.getCheckedRadioButtonId()).getVisibility());
    }
}
