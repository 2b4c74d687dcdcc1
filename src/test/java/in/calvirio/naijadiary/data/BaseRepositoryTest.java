package in.calvirio.naijadiary.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import backend.BackendServer;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A Retrofit service call: the splash screen's splashScreenConfig, stored and read back. */
@RunWith(BackendTestRunner.class)
public class BaseRepositoryTest {

    @Test
    public void loginConfigFromTheServerIsStoredForLaterReads() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The host's part: a phone always has an ANDROID_ID (the request's deviceId); Robolectric leaves it unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        BaseRepository repository = app.getAppComponent().provideBaseRepository();
        String served = System.getProperty(BackendServer.PROPERTY) + "/files";

        assertEquals(served, repository.getLoginConfig(true).blockingGet().getContentUrlprefix());
        assertTrue(GlobalUtils.getInstance().getSharedPref(app).getString("loginConfigString", "").contains(served));
        assertEquals(served, repository.getLoginConfig(false).blockingGet().getContentUrlprefix());
    }
}
