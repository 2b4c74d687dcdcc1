/*
 * Walks Settings ▸ Help against the test backend. From Home it goes through the profile and edit
 * screens to Help, opens the Account topic and one of its questions, and checks the answer text.
 * It then opens the feedback screen, rates, writes a note and submits. The local tap reaches
 * screens listed by text: it searches the view tree for a shown TextView with that exact text,
 * clicks it and follows the activity the click starts.
 */
package in.calvirio.naijadiary.settings.help.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Settings ▸ Help, a topic's question and its answer from the server's FAQ, and feedback sent. */
@RunWith(BackendTestRunner.class)
public class HelpActivityTest {

    /** Taps the text on the screen once it shows and returns the screen that the tap opens. */
    private static Activity tap(Activity screen, String text) throws Exception {
        // A one-element array lets the await lambda keep the view it found, since a lambda can
        // only capture effectively final locals.
        View[] found = {null};
        assertTrue(text + " in " + Start.visibleTexts(screen),
                Start.await(() -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null, 10_000));
        // The tap runs only after the await above passed, so found[0] is set here.
        found[0].performClick();
        return Start.follow(screen, 10_000);
    }

    private static View find(View view, String text) {
        // A view matches only if it is shown and its whole text equals the target; a TextView
        // reading "Account settings" does not match "Account".
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        // Searches depth-first through the children in order, so the first match in layout order
        // wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void topicQuestionAnswerAndFeedbackSent() throws Exception {
        Start.signUp("Ada", "8180000471", true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Activity home = Start.follow(Start.launch(), 10_000);
        Activity help = Start.tap(Start.tap(Start.tap(home, R.id.fl_profile_container), R.id.fab_edit_profile), R.id.help_setting_container);

        // The topic tap returns the question list, and the question tap returns the answer screen.
        Activity answer = tap(tap(help, "Account"), "How do I change my handle?");
        assertTrue(Start.visibleTexts(answer).toString(), Start.await(() -> Start.visibleTexts(answer).contains(
                "Open Settings, then Account, type the new handle and save. A handle someone else has is refused."), 10_000));

        // The Help screen opened earlier is reused as the start, and its feedback entry is found
        // by its string resource.
        Activity feedback = tap(help, help.getString(R.string.give_feedback));
        feedback.findViewById(R.id.iv_two_star).performClick();
        ((EditText) feedback.findViewById(R.id.et_anything_else)).setText("More Yoruba posts, please");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The screen closes once the server took the feedback.
        assertTrue(Start.await(feedback::isFinishing, 10_000));
    }
}
