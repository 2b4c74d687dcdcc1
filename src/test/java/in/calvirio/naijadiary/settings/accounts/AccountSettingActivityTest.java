/*
 * Drives the account settings screen against the test backend: one test edits the profile name,
 * the other picks, crops and saves a picture. Each test signs up a user, resets the network
 * connection and opens the screen, either directly with a user_id extra or from Home through the
 * profile and edit screens. It waits for the stored name to fill the field, then saves and waits
 * for the screen to finish. To check the result, it deletes the user from the local DAO and reads
 * it back through the SettingsRepository singleton.
 */
package in.calvirio.naijadiary.settings.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.activities.ComposeActivityTest;
import in.calvirio.naijadiary.settings.data.SettingsRepository;
import backend.BackendServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A name edited on the account screen is saved on the server (requestType13); a picture picked there
 * is cropped, uploaded and becomes the server's profile picture. */
@RunWith(BackendTestRunner.class)
public class AccountSettingActivityTest {

    @Test
    public void editedNameIsTheServersName() throws Exception {
        // The userId from the sign-up answer keys both the intent extra and the later DAO delete.
        long me = Start.signUp("Amaka", "8030000451", true).getLong("userId");
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class).putExtra("user_id", me);
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.et_account_profile_name);
        // Waiting until the field shows the signed-up name lets the screen's own load land before
        // the edit, so that load cannot replace the typed text.
        assertTrue(Start.await(() -> "Amaka".contentEquals(name.getText()), 10_000));

        name.setText("Amaka Okafor");
        screen.findViewById(R.id.iv_profile_save).performClick();
        // The screen finishing after save marks the save as done; the logged-in user is then
        // polled for the new name.
        assertTrue(Start.await(screen::isFinishing, 10_000));
        assertTrue(Start.await(() -> "Amaka Okafor".equals(GlobalUtils.getInstance()
                .getLoggedInUser(screen).getLoggedInUser().getUserName()), 10_000));

        // The stored copy goes, so the app reads the user from the server (rt56).
        DaoHelper.getInstance().getSession(screen).getUserDao().deleteByKey(me);
        // blockingGet waits on the test thread for the repository's single result.
        assertEquals("Amaka Okafor", Start.singleton(SettingsRepository.class).getUser(me).blockingGet().getUserName());
    }

    @Test
    public void pickedPictureIsCroppedUploadedAndTheServersPicture() throws Exception {
        long me = Start.signUp("Chioma", "8145000001", true).getLong("userId");
        NetworkManager.resetConnection(); // drops the connection built for the previous user
        Activity home = Start.follow(Start.launch(), 10_000);
        // Each Start.tap clicks a view id on one screen and returns the next screen: Home's
        // profile entry, then the profile's edit button, then the account entry.
        Activity account = Start.tap(Start.tap(Start.tap(home, R.id.fl_profile_container), R.id.fab_edit_profile), R.id.account_setting_container);
        EditText name = account.findViewById(R.id.et_account_profile_name);
        assertTrue(Start.await(() -> "Chioma".contentEquals(name.getText()), 10_000));

        // Storage permission is granted up front, so choosing a photo goes straight to the picker
        // rather than to a permission request.
        shadowOf(account.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        account.findViewById(R.id.choose_photo_layout).performClick();
        // The picker is never run; its request is taken from the shadow and answered with a test
        // photo's uri, as if the user had picked it.
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        Uri photo = ComposeActivityTest.photo("chioma.jpg");
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Receiving the picked photo makes the screen start the cropper, whose request is read
        // here.
        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        // The cropper runs as a real activity built from that request, and its result code and
        // intent are handed back to the account screen as the crop's answer.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(account).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The screen's picture now loads the cropped image (the controller names its request's uri).
        String shown = String.valueOf(((SimpleDraweeView) account.findViewById(R.id.iv_account_profile_pic)).getController());
        assertTrue(shown, shown.contains(photo.toString()));

        account.findViewById(R.id.iv_profile_save).performClick();
        // The longer wait covers the picture upload made on save.
        assertTrue(Start.await(account::isFinishing, 20_000));
        // The stored copy goes, so the app reads the user from the server (rt56): their picture is the uploaded file.
        DaoHelper.getInstance().getSession(account).getUserDao().deleteByKey(me);
        String url = Start.singleton(SettingsRepository.class).getUser(me).blockingGet().getProfileUrl();
        // The profile url must point into the test backend's /files/ path; the base address comes
        // from the BackendServer system property.
        assertTrue(url, url.startsWith(System.getProperty(BackendServer.PROPERTY) + "/files/"));
        // Fetching the url with a fresh OkHttpClient checks that the uploaded file is served as a
        // JPEG.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("image/jpeg", file.header("Content-Type"));
        }
    }
}
