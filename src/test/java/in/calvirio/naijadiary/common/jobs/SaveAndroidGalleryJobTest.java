package in.calvirio.naijadiary.common.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.utils.PostUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** An image post, opened from its card on Home, saved to the phone's gallery. */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndroidGalleryJobTest {

    @Test
    public void mediaPostIsSavedToThePhonesGallery() throws Exception {
        JSONObject ada = Start.signUp("Ada", "8140000021", false);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64 by 48 PNG built with the JDK's ImageIO, so the upload carries a valid image
        // with no file on disk.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // The returned URL is the one the post then names for its image.
        String url = Start.upload(ada, "sunset.png", "image/png", png.toByteArray());
        long postId = Start.request(ada, "requestType47", new JSONObject().put("i", 1).put("t", "image").put("g", url).put("b", url).put("c", "Sunset at Bar Beach")
                .put("tt", new org.json.JSONArray().put(new JSONObject().put("n", "Lagos")))).getLong("p");
        Start.signUp("Dayo", "8140000022", true);
        Activity screen = Start.tapCard(Start.follow(Start.launch(), 10_000), "Sunset at Bar Beach", R.id.iv_post_image);
        // The storage permission is granted before the save is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        screen.findViewById(R.id.tv_fav_content).performClick();
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits until a job is scheduled under SaveAndroidGalleryJob's tag.
        assertTrue(Start.await(() -> !JobManager.instance().getAllJobRequestsForTag(SaveAndroidGalleryJob.TAG).isEmpty(), 10_000));
        // The system runs the job the app scheduled, off the main thread, which goes on running.
        Service host = Robolectric.buildService(PlatformJobService.class).get();
        JobRequest job = JobManager.instance().getAllJobRequestsForTag(SaveAndroidGalleryJob.TAG).iterator().next();
        // JobProxy.Common, hosted by the platform job service, runs the scheduled request much as
        // the library's own service would.
        JobProxy.Common common = new JobProxy.Common(host, new JobCat("host"), job.getJobId());
        JobRequest pending = common.getPendingRequest(true, false);
        // The job runs on its own thread, so the main looper stays free while it works and the
        // test polls for the file in the meantime.
        new Thread(() -> common.executeJobRequest(pending, null)).start();
        // The path PostUtils gives for the stored post is the file the test expects the job to
        // fill.
        File file = PostUtils.getAndroidGalleryFile(screen, DaoHelper.getInstance().getSession(screen).getPostDao().load(postId));
        assertTrue(String.valueOf(file), Start.await(() -> file.length() > 0, 10_000));
    }
}
