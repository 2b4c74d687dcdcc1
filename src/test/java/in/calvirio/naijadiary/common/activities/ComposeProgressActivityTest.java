/*
 * Starts a post upload through ComposeManager, then opens the progress screen with the intent the
 * upload notification carries, and checks that the screen shows the upload and a way to cancel it.
 * The upload has to be started first, because the intent names it only by the post's stable temp
 * id.
 */
package in.calvirio.naijadiary.common.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.compose.ComposeManager;
import in.calvirio.naijadiary.compose.FreshPost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Compose's progress screen, opened with the intent ComposeService's notification carries. */
@RunWith(BackendTestRunner.class)
public class ComposeProgressActivityTest {

    @Test
    public void showsTheUploadItWasOpenedFor() throws Exception {
        Start.signUp("Tobi", "8077000101", true);
        FreshPost post = new FreshPost();
        post.reset();
        post.setText("Morning in Lagos");
        post.setMediaUri(Uri.parse("content://media/external/images/media/7"));
        ComposeManager.getInstance().startPostUpload(RuntimeEnvironment.getApplication(), post);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeProgressActivity.class);
        // The temp id goes both in the action and in the upload_id extra; Intent.filterEquals
        // compares actions but not extras, so a distinct action keeps intents for different
        // uploads apart.
        intent.setAction(post.getStableTempId() + "");
        intent.putExtra("upload_id", post.getStableTempId());
        // setup() takes the screen through create, start and resume, so its views are laid out
        // before the texts are read.
        Activity screen = Robolectric.buildActivity(ComposeProgressActivity.class, intent).setup().get();

        assertTrue(Start.visibleTexts(screen).contains("Uploading"));
        assertTrue(Start.visibleTexts(screen).contains("Cancel"));
    }
}
