/*
 * Covers the ways a post's page is reached. open() resolves a link through the app's manifest the
 * way Android routes a tapped link, checks that it lands on PostActivity, and starts that activity
 * with the link's intent. One test stores a post by handling a server-shaped response and opens
 * its share link, and another shows that a link with no post id closes the screen. The link-post
 * test sends a post with a web page and checks that its card opens that page in the in-app web
 * view. The video test uploads a file, shares the post to other apps, and compares the shared file
 * byte for byte with the upload.
 */
package in.calvirio.naijadiary.post.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.activities.WebViewActivity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.ServerResponseHandler;
import in.calvirio.naijadiary.common.utils.PostUtils;
import java.io.InputStream;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A post's share link (its id hashed) opens that post when tapped, a video post is shared to other
 * apps with its downloaded file; a link post's page. */
@RunWith(BackendTestRunner.class)
public class PostLinkTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The link tapped, resolved through the manifest and opened as Android would. */
    private Activity open(String link) throws Exception {
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // This throws if no activity handles the link, and the assertion fails if the manifest
        // sends it elsewhere.
        String screen = app.getPackageManager().resolveActivity(tap, 0).activityInfo.name;
        assertEquals(PostActivity.class.getName(), screen);
        // setup() takes the activity through create, start and resume, so the link has been
        // processed before the caller inspects it.
        return Robolectric.buildActivity(PostActivity.class, tap).setup().get();
    }

    @Test
    public void sharedLinkOpensThatPost() throws Exception {
        Start.signUp("Kemi", "8090000101", true);
        JSONObject post = new JSONObject().put("i", 6301).put("a", 7301).put("t", "text").put("x", "Suya at night")
                .put("ath", new JSONObject().put("i", 7301).put("n", "Kola").put("h", "kola_a"));
        // The response passes through the app's own handler, so the post ends up in the local post
        // table under id 6301 as if the server had sent it.
        ServerResponseHandler.getInstance(app).handleResponse(new ResponseMessage(
                new JSONObject().put("lt", 81).put("f", 0).put("p", "h").put("d", new JSONArray().put(post))));
        Post stored = DaoHelper.getInstance().getSession(app).getPostDao().load(6301L);

        // The link is built by the app from the stored post rather than written by hand, so the
        // test follows whatever format PostUtils produces.
        Activity screen = open(PostUtils.getPostShareUrl(stored));
        assertTrue(Start.visibleTexts(screen).toString(), Start.await(() -> Start.visibleTexts(screen).contains("Suya at night"), 10_000));
    }

    @Test
    public void linkWithoutAPostIdClosesTheScreen() throws Exception {
        Start.signUp("Kemi", "8090000102", true);
        // The link matches the manifest's filter but carries no usable post id, and the screen
        // finishes itself right after setup.
        assertTrue(open("https://postshare.example/post/not-a-post").isFinishing());
    }

    /** A link post's card on Home, titled with its caption when the link has no title, opens its page in the app. */
    @Test
    public void linkPostOpensItsPage() throws Exception {
        // The page is served by the test backend, whose base address is read from a system
        // property.
        String page = System.getProperty("naijadiary.backend") + "/files/recipe.html";
        // The post has a page address and link text, but its caption "Mama Ada cooks" is the text
        // the card is expected to show as the title.
        Start.request(Start.signUp("Ada", "8140000031", false), "requestType47", new JSONObject().put("i", 1).put("t", "link")
                .put("hl", page).put("ld", "Ofada stew, step by step").put("c", "Mama Ada cooks"));
        Start.signUp("Dayo", "8140000032", true);
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity home = Start.follow(Start.launch(), 10_000);
        assertTrue(Start.await(() -> home.findViewById(R.id.tv_link_title) != null
                && "Mama Ada cooks".contentEquals(((TextView) home.findViewById(R.id.tv_link_title)).getText()), 10_000));
        // The card is found by its link text, and the tap lands on its link area.
        Activity web = Start.tapCard(home, "Ofada stew, step by step", R.id.fl_root_link);
        assertTrue(String.valueOf(web), web instanceof WebViewActivity);
        // The web view must have loaded exactly the posted page address.
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Another user's video post, shared from its screen to other apps once the app has downloaded it. */
    @Test
    public void videoPostSharedToOtherAppsCarriesItsFile() throws Exception {
        JSONObject ada = Start.signUp("Ada", "8140000041", false);
        byte[] clip = new byte[64_000];
        // The fixed seed makes the 64,000 random bytes the same on every run.
        new Random(12).nextBytes(clip);
        String url = Start.upload(ada, "drums.mp4", "video/mp4", clip);
        Start.request(ada, "requestType47", new JSONObject().put("i", 1).put("t", "video").put("v", url).put("c", "Eyo drums"));
        Start.signUp("Dayo", "8140000042", true);
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity screen = Start.tapCard(Start.follow(Start.launch(), 10_000), "Eyo drums", R.id.iv_video_preview);
        assertTrue(String.valueOf(screen), screen instanceof PostActivity);
        // The storage permission is granted before sharing, so the share step is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(screen).clickMenuItem(R.id.menu_show_more_option);
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_share) != null, 10_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_share).performClick();
        // This one-element array lets the polling lambda keep the chooser intent it finds.
        Intent[] chooser = {null};
        assertTrue(Start.await(() -> {
            // Each poll takes the next started activity and keeps only a chooser. The wait is 30
            // seconds because the app must download the video first.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        }, 30_000));
        // The chooser wraps the actual send intent, and that inner intent carries the file as its
        // stream.
        Uri file = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream shared = app.getContentResolver().openInputStream(file)) {
            assertArrayEquals(clip, shared.readAllBytes());
        }
    }
}
