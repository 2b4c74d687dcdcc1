/*
 * Checks that a web card posted by one user reaches another user's Home, and that the card's page
 * can open the first user's profile. The page script is not run. The test fetches the object
 * registered as "Android" on the WebView and calls onAction directly.
 */
package in.calvirio.naijadiary.common.viewHolders.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A web card on Home, whose page navigates the app through the app's JS interface. */
@RunWith(BackendTestRunner.class)
public class WebCardListHolderTest {

    @Test
    public void webCardOpensAProfileThroughTheAppsInterface() throws Exception {
        JSONObject ada = Start.signUp("Ada Web", "8140000061", false);
        // A card of type "web" whose "x" points at a page on the backend named by the
        // naijadiary.backend system property.
        Start.request(ada, "requestType47", new JSONObject().put("i", 1).put("t", "web").put("c", "Naija quiz")
                .put("x", System.getProperty("naijadiary.backend") + "/files/quiz.html"));
        Start.signUp("Dayo", "8140000062", true);
        Activity home = Start.follow(Start.launch(), 10_000);
        assertTrue(Start.await(() -> Start.visibleTexts(home).contains("Naija quiz"), 30_000));
        // What the card's page calls, as its script would.
        JsInterface page = (JsInterface) shadowOf((android.webkit.WebView) home.findViewById(R.id.web_view))
                .getJavascriptInterface("Android");
        // The profile action carries the first user's id from the sign-up reply, and Start.follow
        // picks up the activity it starts.
        page.onAction("{\"type\":\"profile\",\"action\":\"open_activity\",\"userId\":" + ada.getLong("userId") + "}");
        Activity profile = Start.follow(home, 10_000);
        assertTrue(String.valueOf(profile), Start.await(() -> Start.visibleTexts(profile).contains("Ada Web"), 10_000));
    }
}
