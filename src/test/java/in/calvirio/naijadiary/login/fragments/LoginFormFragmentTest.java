package in.calvirio.naijadiary.login.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A language tile opens the login form; the form signs up against the server and lands on Home.
 * A re-login's OTP step. */
@RunWith(BackendTestRunner.class)
public class LoginFormFragmentTest {

    @Test
    public void languageTileThenFormSignsUpAndLandsOnHome() throws Exception {
        Activity login = submitForm("Chidi", "8039876543");
        assertEquals("Hindi", ((LoginActivity) login).mLoginWrapper.getLanguage());

        Activity home = Start.follow(login, 10_000);
        assertTrue(home instanceof HomeActivity);
        LoggedInUser user = GlobalUtils.getInstance().getLoggedInUser(home);
        assertTrue(user.getUserId() > 0);
        assertEquals("Hindi", user.getUserLanguage());
        assertEquals("F", user.getUserGender());
    }

    /** A known number logs in again through the OTP step, which refuses a wrong code and reads the right one from the server's SMS. */
    @Test
    public void reloginOtpStepRefusesAWrongCodeAndTakesTheRightOne() throws Exception {
        String phone = "8170000007"; // ends in 7: the server tries the phone-verification SDK first
        long id = Start.signUp("Amaka", phone, false).getLong("userId"); // the account of an earlier install
        Activity login = submitForm("Amaka", phone);
        assertTrue(Start.await(() -> login.findViewById(R.id.et_otp) != null
                && !BackendTestRunner.SERVER.smsTo("234" + phone).isEmpty(), 10_000));
        EditText code = login.findViewById(R.id.et_otp);
        View submit = login.findViewById(R.id.bt_submit);

        code.setText("0000"); // the server's codes have four digits from 1000
        submit.performClick();
        assertTrue(Start.await(submit::isEnabled, 10_000));
        assertNull(GlobalUtils.getInstance().getLoggedInUser(login));

        // The server's SMS reaches the phone; the app reads the code from it and submits it.
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu(BackendTestRunner.SERVER.smsTo("234" + phone).get(0))})
                .putExtra("format", "3gpp");
        login.sendBroadcast(received);
        Activity home = Start.follow(login, 10_000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        assertEquals(id, GlobalUtils.getInstance().getLoggedInUser(home).getUserId());
    }

    /** From a fresh install's start: a language tile, then the login form filled with a Nigerian number and
     * submitted, with what it asks for granted. Returns the login screen. */
    private static Activity submitForm(String name, String phone) throws Exception {
        // A fresh install: an earlier test's user stays in these statics (a new process has none).
        MyApplication.commonPref = null;
        LoggedInUser.clearCache();
        NetworkManager.resetConnection();
        Activity languages = Start.follow(Start.launch(), 10_000);
        assertTrue(languages instanceof LanguageSelectActivity);
        View screen = languages.getWindow().getDecorView();
        assertTrue(Start.await(() -> tileOf(screen, "हिन्दी") != null, 10_000)); // the tiles are listed
        tileOf(screen, "हिन्दी").performClick();
        Activity login = Start.follow(languages, 10_000);
        assertTrue(login instanceof LoginActivity);

        ((Spinner) login.findViewById(R.id.spinner_country_code))
                .setSelection(Arrays.asList(LoginUtils.mCountryAreaCodes).indexOf("234"));
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.rb_female).performClick();
        login.findViewById(R.id.footer_view).findViewById(R.id.tv_submit).performClick();
        // The person grants what the form asks for.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        shadowOf(login.getApplication()).grantPermissions(asked);
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode, asked, granted);
        shadowOf(login).getNextStartedActivity(); // the system's permission dialog
        return login;
    }

    /** An SMS as the network delivers it to a phone (3GPP SMS-DELIVER, text in UCS-2). */
    private static byte[] deliverPdu(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMSC; SMS-DELIVER; sender "12345"; protocol 0; UCS-2; time stamp; text length and text
        byte[] head = {0x00, 0x04, 0x05, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0x00, 0x08,
                0x62, 0x21, 0x61, 0x22, 0x00, 0x00, 0x00, (byte) body.length};
        pdu.write(head, 0, head.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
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
