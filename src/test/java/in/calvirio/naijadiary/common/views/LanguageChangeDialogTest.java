/*
 * Drives Home's language picker from start to finish. A tap on the title opens
 * LanguageChangeDialog, and a tap on the option with view tag 1 should update the logged-in user's
 * language and restart Home. The test then calls the backend directly with OkHttp, outside the
 * app's networking, to confirm that the server kept the same language.
 */
package in.calvirio.naijadiary.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home's language picker changes the language on the server and in the logged-in user, then reopens Home. */
@RunWith(BackendTestRunner.class)
public class LanguageChangeDialogTest {

    @Test
    public void pickingALanguageSavesItAndRestartsHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.signUp("Kemi", "8030000431", true);
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Activity home = Start.follow(Start.launch(), 10_000);
        // The title is what opens the picker, and getLatestDialog returns the dialog that this
        // click opened.
        home.findViewById(R.id.home_title).performClick();
        LanguageChangeDialog dialog = (LanguageChangeDialog) ShadowDialog.getLatestDialog();
        // Options are found by their view tag inside lang_holder, not by their label.
        dialog.findViewById(R.id.lang_holder).findViewWithTag(1).performClick(); // Tamil

        // The stored language is polled for up to ten seconds and is not checked just once.
        assertTrue(Start.await(() -> "Tamil".equals(GlobalUtils.getInstance().getLoggedInUser(app).getUserLanguage()), 10_000));
        assertTrue(Start.follow(home, 10_000) instanceof HomeActivity);
        // The server answers in the stored language when a request names none.
        LoggedInUser user = GlobalUtils.getInstance().getLoggedInUser(app);
        // The envelope authenticates with the user's id and secret as passCode, and the message
        // names no language, so the reply shows the one the server stored.
        JSONObject envelope = new JSONObject().put("userId", user.getUserId()).put("passCode", user.getUserSecret())
                .put("message", new JSONObject().put("t", 1));
        Request buckets = new Request.Builder().url(System.getProperty("naijadiary.backend") + "/requestType66")
                .post(RequestBody.create(MediaType.parse("application/json"), envelope.toString())).build();
        try (Response response = new OkHttpClient().newCall(buckets).execute()) {
            // The language is read from field "l" of the first entry in the payload's "d" array.
            assertEquals("Tamil", new JSONObject(response.body().string()).getJSONObject("payload")
                    .getJSONArray("d").getJSONObject(0).getString("l"));
        }
    }
}
