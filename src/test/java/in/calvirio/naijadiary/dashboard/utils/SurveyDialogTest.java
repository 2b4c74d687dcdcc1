package in.calvirio.naijadiary.dashboard.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A survey the server pushes (lt 82) is shown on Home and answered. */
@RunWith(BackendTestRunner.class)
public class SurveyDialogTest {

    /**
     * Looks the fragment up by tag on every call instead of keeping a reference, so the polling
     * lambdas see it both appear and go away; returns null while no survey is shown.
     */
    private static DialogFragment survey(FragmentActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("survey_view");
    }

    @Test
    public void pushedSurveyIsAnswered() throws Exception {
        JSONObject me = Start.signUp("Ada", "8180000481", true);
        // Must come before launch, so that Home connects with the new user's credentials and
        // subscribes to that user's topic.
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        FragmentActivity home = (FragmentActivity) Start.follow(Start.launch(), 10_000);
        // Publishing before this returns true risks the message going out before the app is
        // listening.
        assertTrue(Start.awaitPushes(10_000));

        // The server's push on the user's response topic, through the stand-in's broker, as it sends them.
        JSONObject push = new JSONObject().put("lt", 82).put("t", 1).put("pi", "push-survey-7").put("q", new JSONObject()
                .put("ty", 3).put("q", new JSONObject().put("i", 7).put("t", "How do you find Naija Diary?"))
                .put("o", new JSONArray().put(new JSONObject().put("i", 1).put("t", "I love it"))
                        .put(new JSONObject().put("i", 2).put("t", "It is okay"))));
        // A second, separate client with its own client id and in-memory persistence, so nothing
        // it stores outlives the test.
        MqttClient server = new MqttClient(GeneralConstants.backendBroker(null), "server", new MemoryPersistence());
        server.connect();
        // The topic is built from the userId and userSecret of the sign-up response; QoS 1 and not
        // retained, so only a client subscribed at this moment receives it.
        server.publish("response/user_" + me.getLong("userId") + "_" + me.getString("userSecret"),
                push.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        server.disconnect();
        server.close();

        // Checks the view as well as the fragment, because a fragment can be added before its view
        // exists, and the lookups below need the view.
        assertTrue(Start.await(() -> survey(home) != null && survey(home).getView() != null, 10_000));
        View dialog = survey(home).getView();
        ArrayList<View> options = new ArrayList<>();
        // Collects every view whose text matches; get(0) below throws if the option was not
        // rendered.
        dialog.findViewsWithText(options, "I love it", View.FIND_VIEWS_WITH_TEXT);
        options.get(0).performClick();
        dialog.findViewById(R.id.submit_answers).performClick();
        // Submitting must both dismiss the dialog and clear the stored survey, which the last line
        // checks.
        assertTrue(Start.await(() -> survey(home) == null, 10_000));
        assertNull(SurveyUtil.getSurvey(home));
    }
}
