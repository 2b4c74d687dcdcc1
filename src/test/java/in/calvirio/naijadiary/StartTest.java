package in.calvirio.naijadiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.login.utils.LoginWrapper;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;

/** Job 1, launch and route: the launcher's choice between the language screen and Home. The fresh
 * install goes first: the app keeps its stored user in process-wide state. */
@RunWith(BackendTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void freshInstallLandsOnTheLanguageChoices() throws Exception {
        Activity screen = Start.follow(Start.launch(), 10_000);
        assertTrue(screen instanceof LanguageSelectActivity);
        assertTrue(Start.visibleTexts(screen).contains("हिन्दी"));
    }

    @Test
    public void storedUserLandsOnHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoginWrapper form = new LoginWrapper();
        form.setLanguage("Hindi");
        form.setCountryZipCode("234");
        form.setPhoneWithoutCountryCode("8031234567");
        form.setPhoneWithCountryCode("2348031234567");
        form.setUserName("Ada");
        form.setGender("F");
        try (Response response = LoginUtils.getHttpClient(app).newCall(LoginUtils.getLoginRequest(app, form)).execute()) {
            JSONObject payload = new JSONObject(response.body().string()).getJSONObject("payload");
            assertEquals("success", payload.getString("status"));
            form.setServerResponse(payload);
        }
        LoginUtils.onNewProfileSetup(app, form, true);

        assertTrue(Start.follow(Start.launch(), 10_000) instanceof HomeActivity);
    }
}
