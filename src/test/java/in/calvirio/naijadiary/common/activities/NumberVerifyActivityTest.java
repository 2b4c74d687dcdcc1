/*
 * Takes the app's user from Home to the number-verification screen and confirms a new number
 * there. Tapping chat makes Home show a Verify prompt, which opens NumberVerifyActivity. After the
 * confirmation, the stored logged-in user must hold the new number and be marked verified.
 */
package in.calvirio.naijadiary.common.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A new number verified later, from Home's "Verify" bar, with the code the server sent to it by SMS. */
@RunWith(BackendTestRunner.class)
public class NumberVerifyActivityTest {

    @Test
    public void newNumberIsVerifiedFromHomesVerifyBar() throws Exception {
        Start.signUp("Bisi", "8170000051", true);
        Activity home = Start.follow(Start.launch(), 10_000);
        assertTrue(Start.awaitPushes(10_000)); // the server's verdict on the code comes on the app's response topic
        home.findViewById(R.id.home_chat).performClick(); // chat asks for a verified number first
        String verify = home.getString(R.string.profile_edit_verify);
        // The Verify label is found by its text once the prompt that chat brings up has shown it.
        assertTrue(Start.await(() -> withText(home.getWindow().getDecorView(), verify) != null, 10_000));
        withText(home.getWindow().getDecorView(), verify).performClick();
        Activity screen = Start.follow(home, 10_000);
        assertTrue(String.valueOf(screen), screen instanceof NumberVerifyActivity);

        // The confirmed number differs from the one signed up with, so the check below can tell
        // the new number from the old.
        Start.confirmNumber("8170000052");
        assertTrue(Start.await(() -> {
            LoggedInUser user = GlobalUtils.getInstance().getLoggedInUser(home);
            // The stored number is the confirmed digits with 234 in front: 8170000052 becomes
            // 2348170000052.
            return user.getPhoneVerified() && user.getUserNumber() == 2348170000052L;
        }, 10_000));
    }

    /**
     * Depth-first search for the first TextView with exactly the given text, or null when there is
     * none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
