/*
 * Drives the compose flow from Home as a person would, using the backend for sign-ups and for
 * checks on the server side. The helpers form a chain: home opens the stored user's Home, compose
 * taps the button, next advances the steps (verifying the phone when needed), tap picks a choice
 * by its text, and post runs the ComposeService that the app started. Results between activities
 * are relayed by hand: each started-for-result activity is built with Robolectric, and its result
 * code and intent are handed back to the caller. postsOf then asks the server, as another user,
 * for what it stored.
 */
package in.calvirio.naijadiary.compose.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.camera2.CameraActivity;
import in.calvirio.naijadiary.camera2.StickerLoader;
import in.calvirio.naijadiary.common.managers.compose.ComposeService;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.tag.activities.CreateTagActivity;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Create a post, the camera, choose or create a tag, share into the app and the posting ban, from Home's compose
 * button. */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeActivityTest {

    /** Home of the stored user, from the app's start. */
    static Activity home() throws Exception {
        // Launching can pass through several screens before Home, so each hop is followed until
        // Home appears, with ten seconds allowed per hop.
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity screen = Start.launch();
        while (!(screen instanceof HomeActivity)) {
            screen = Start.follow(screen, 10_000);
            assertNotNull("Home", screen);
        }
        assertTrue(Start.awaitPushes(10_000)); // the server's verdict on a phone's code comes on the app's response topic
        return screen;
    }

    /** The compose screen opened from Home's button. */
    static Activity compose(Activity home) throws Exception {
        // Start.follow returns the activity that the click started, here the compose screen.
        home.findViewById(R.id.compose_fab).performClick();
        return Start.follow(home, 10_000);
    }

    /** Next in the toolbar; with the phone not verified yet, through the "Verify" snackbar and the
     * code the server sent by SMS. */
    static void next(Activity compose, String phone) throws Exception {
        compose.findViewById(R.id.iv_toolbar_icon).performClick();
        // The condition is never true, so this only waits 300 ms for the app's background work,
        // and the result is ignored.
        Start.await(() -> false, 300);
        // Once the phone is verified, one click is enough. Otherwise the snackbar's action leads
        // to verification, the code is confirmed, and the method calls itself to press Next again.
        if (GlobalUtils.getInstance().getLoggedInUser(compose).getPhoneVerified()) return;
        // A one-element array lets the lambda hand the found view back out.
        View[] action = new View[1];
        assertTrue(Start.await(() -> (action[0] = compose.findViewById(android.support.design.R.id.snackbar_action)) != null, 10_000));
        action[0].performClick();
        Start.follow(compose, 10_000);
        Start.confirmNumber(phone);
        next(compose, phone);
    }

    /** Taps the view a person taps to pick what shows this text: its nearest clickable holder. */
    static void tap(Activity screen, String text) throws Exception {
        // The failure message lists the screen's visible texts, to help diagnose a missing choice.
        View[] found = new View[1];
        assertTrue(text + " in " + Start.visibleTexts(screen),
                Start.await(() -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null, 10_000));
        // The matching view is often a label inside a row, so the loop climbs parents until one
        // has a click listener, as a finger's tap would.
        View view = found[0];
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // The fixed 300 ms pause lets the click's effects settle before the next step.
        Start.await(() -> false, 300);
    }

    /**
     * Depth-first search in child order that returns the first shown TextView whose text equals
     * the given string exactly.
     */
    private static View find(View view, String text) {
        // A hidden view prunes its whole subtree, so text on pages that are not shown is never
        // matched.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Post on the tag step; the system then runs the ComposeService the app started. */
    static void post(Activity compose) throws Exception {
        // Robolectric records started services without running them, so the queue is drained until
        // ComposeService appears, and any other started services are discarded.
        tap(compose, "Post");
        Application app = RuntimeEnvironment.getApplication();
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            if (start.getComponent() != null && ComposeService.class.getName().equals(start.getComponent().getClassName())) {
                // The service is created and given one start command (flags 0, start id 1), as the
                // system would do.
                Robolectric.buildService(ComposeService.class, start).create().startCommand(0, 1);
                return;
            }
        }
        // Reached when the queue runs out with no ComposeService, meaning tapping Post did not
        // start it.
        throw new AssertionError("ComposeService not started");
    }

    /** The posts of a user as the server lists them to another user (rt50), within twenty seconds. */
    static JSONArray postsOf(JSONObject viewer, long userId, int count) throws Exception {
        JSONArray[] posts = new JSONArray[1];
        // The server is polled for up to twenty seconds until at least count posts are listed. The
        // last answer is returned even if it is short, so callers assert on the length themselves.
        Start.await(() -> {
            try {
                posts[0] = Start.request(viewer, "requestType50", new JSONObject().put("ai", userId)).getJSONArray("d");
                return posts[0].length() >= count;
            } catch (Exception e) {
                // Request failures are rethrown unchecked so that they fail the test from inside
                // the lambda.
                throw new AssertionError(e);
            }
        }, 20_000);
        return posts[0];
    }

    /** Scrolls each list on the screen to its end, as a person's swipe would. */
    static void scrollToEnd(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
            // Lists with no adapter are skipped. Other views are searched recursively, so nested
            // lists are scrolled too.
            if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollToEnd(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The text of the last toast shown (the app's CustomToast has a view of its own). */
    static String toast() {
        // Reads R.id.message from the toast's own view, and throws if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** A photo in the phone's pictures folder, as a gallery would hand it. */
    public static Uri photo(String name) throws Exception {
        // Registers the jpg type so the picked file's MIME type resolves.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // A 120×90 bitmap filled with one colour, saved as a JPEG at quality 90.
        bitmap.eraseColor(0xff2e7d32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void textAndPhotoPostsReachTheServerAndTheProfile() throws Exception {
        // A user not stored in the app posts once with a tag named "Owambe", so that tag exists to
        // be picked in the compose tag step.
        JSONObject other = Start.signUp("Emeka", "8130000002", false);
        Start.request(other, "requestType47", new JSONObject().put("i", 1).put("t", "text").put("c", "Who is coming to the owambe?")
                .put("tt", new JSONArray().put(new JSONObject().put("i", -1).put("n", "Owambe"))));
        // This user, signed up with true, is the one Home opens for, and its id is used to list
        // its posts later.
        long me = Start.signUp("Ngozi", "8130000001", true).getLong("userId");
        Activity home = home();

        Activity compose = compose(home);
        next(compose, "8130000001");
        // Pressing Next with empty text shows the min_char toast instead of advancing.
        assertEquals(compose.getString(R.string.min_char), toast());
        String text = "Jollof at the party tonight was the best I have had in Lagos this year";
        ((EditText) compose.findViewById(R.id.et_compose_text)).setText(text);
        // A text post needs two Next presses to reach the tag step, where "General" and then
        // "Owambe" are tapped by their text.
        next(compose, "8130000001");
        next(compose, "8130000001");
        tap(compose, "General");
        tap(compose, "Owambe");
        post(compose);

        compose = compose(home);
        compose.findViewById(R.id.tv_compose_image).performClick();
        // The image button starts a picker for a result, and the picker is answered with a JPEG
        // from the pictures folder.
        ShadowActivity.IntentForResult pick = shadowOf(compose).getNextStartedActivityForResult();
        shadowOf(compose).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo("beach.jpg")));
        // The app then starts the cropper. The cropper is built from that intent so it actually
        // runs, and its result is passed back to compose.
        ShadowActivity.IntentForResult crop = shadowOf(compose).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(compose).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ((EditText) compose.findViewById(R.id.et_compose_text)).setText("Bar beach");
        next(compose, "8130000001");
        tap(compose, "General");
        tap(compose, "Owambe");
        post(compose);

        // Index 0 is the photo post made second, so the server lists the newer post first.
        JSONArray posts = postsOf(other, me, 2);
        assertEquals(posts.toString(), 2, posts.length());
        assertEquals("image", posts.getJSONObject(0).getString("t"));
        assertTrue(posts.toString(), posts.getJSONObject(1).toString().contains(text));

        // The profile shows the photo post's caption first. The text post is further down, so each
        // poll scrolls every list to its end before checking.
        home.findViewById(R.id.fl_profile_container).performClick();
        Activity profile = Start.follow(home, 10_000);
        assertTrue(Start.visibleTexts(profile).toString(),
                Start.await(() -> Start.visibleTexts(profile).contains("Bar beach"), 10_000));
        assertTrue(Start.visibleTexts(profile).toString(), Start.await(() -> {
            scrollToEnd(profile.getWindow().getDecorView());
            return Start.visibleTexts(profile).contains(text);
        }, 10_000));
    }

    @Test
    public void searchAndCreateATagGiveThePostItsTag() throws Exception {
        JSONObject other = Start.signUp("Amaka", "8130000032", false);
        // The user who signs up second, with true, is the one Home opens for, and the first user
        // only reads the posts.
        long me = Start.signUp("Chidi", "8130000031", true).getLong("userId");
        Activity compose = compose(home());
        ((EditText) compose.findViewById(R.id.et_compose_text)).setText(
                "Suya by the roadside in Abuja after work is a joy that never gets old at all");
        next(compose, "8130000031");
        next(compose, "8130000031");

        // The SearchView's search button starts TagSearchActivity for a result, which is built
        // with Robolectric like the other started screens.
        compose.findViewById(android.support.v7.appcompat.R.id.search_button).performClick();
        ShadowActivity.IntentForResult search = shadowOf(compose).getNextStartedActivityForResult();
        Activity tags = Robolectric.buildActivity(TagSearchActivity.class, search.intent).setup().get();
        ((android.support.v7.widget.SearchView) tags.findViewById(R.id.search_view)).setQuery("Suya Spot", false);
        // The create row's text is the create_new_tag string followed by the query in quotes.
        tap(tags, tags.getString(R.string.create_new_tag) + " \"Suya Spot\"");
        ShadowActivity.IntentForResult create = shadowOf(tags).getNextStartedActivityForResult();
        Activity creator = Robolectric.buildActivity(CreateTagActivity.class, create.intent).setup().get();
        tap(creator, "News");
        // menu_done finishes the creator with its result. That result has to reach the search
        // screen before the search screen's own result is read and given to compose.
        shadowOf(creator).clickMenuItem(R.id.menu_done);
        shadowOf(tags).receiveResult(create.intent, shadowOf(creator).getResultCode(), shadowOf(creator).getResultIntent());
        shadowOf(compose).receiveResult(search.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        post(compose);

        // The new tag's name shows up in the server's listing of the post.
        JSONArray posts = postsOf(other, me, 1);
        assertTrue(posts.toString(), posts.toString().contains("Suya Spot"));
    }

    /** A copied photo (a clip with no text) pasted into the post's text leaves the compose screen working. */
    @Test
    public void pastingAClipWithNoTextKeepsComposeWorking() throws Exception {
        Start.signUp("Uche", "8130000011", true);
        Activity compose = compose(home());
        ((ClipboardManager) compose.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newUri(compose.getContentResolver(), "photo", photo("market.jpg")));
        EditText text = compose.findViewById(R.id.et_compose_text);
        // The clipboard holds a photo URI with no text. The only check is that the text field is
        // still shown after pasting.
        text.onTextContextMenuItem(android.R.id.paste);
        assertTrue(text.isShown());
    }

    @Test
    public void sharedTextAndImagePrefillCompose() throws Exception {
        Start.signUp("Kunle", "8130000041", true);
        // Called only for its setup, so that the user's session and connection exist before
        // compose is built from a share intent.
        home();
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Traffic on Third Mainland Bridge");
        // ComposeActivity is started directly with the ACTION_SEND intent, as another app's share
        // would start it.
        Activity compose = Robolectric.buildActivity(ComposeActivity.class, text).setup().get();
        assertEquals("Traffic on Third Mainland Bridge",
                ((EditText) compose.findViewById(R.id.et_compose_text)).getText().toString());

        Intent image = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, photo("bridge.jpg")).putExtra(Intent.EXTRA_TEXT, "The bridge");
        compose = Robolectric.buildActivity(ComposeActivity.class, image).setup().get();
        assertEquals("The bridge", ((EditText) compose.findViewById(R.id.et_compose_text)).getText().toString());
        // An image share fills the text field from EXTRA_TEXT and shows the media preview.
        assertTrue(compose.findViewById(R.id.iv_media_preview).isShown());
    }

    @Test
    public void reportedUserSeesTheBanScreenWithItsTime() throws Exception {
        JSONObject me = Start.signUp("Bisi", "8130000051", true);
        // The "p" field of the reply to the direct post request is taken as the new post's id.
        long post = Start.request(me, "requestType47", new JSONObject().put("i", 1).put("t", "text").put("c", "Buy my followers")).getLong("p");
        // Three more users (i = 2, 3, 4) each report the post, and then compose is expected to
        // show the ban.
        for (int i = 2; i <= 4; i++) {
            Start.request(Start.signUp("Reporter", "813000005" + i, false), "requestType53", new JSONObject().put("p", post));
        }
        Activity compose = compose(home());
        // Only the start of the ban message is matched, since the remaining time that follows it
        // can vary.
        assertTrue(Start.visibleTexts(compose).toString(), Start.await(() -> Start.visibleTexts(compose).stream()
                .anyMatch(t -> t.startsWith("You can post again in ")), 10_000));
    }

    /** The camera opens from compose and its shutter hands the photo to the app's filter
     * step; that step renders with OpenGL, which this host lacks (README, host notes). */
    @Test
    public void cameraTakesAPhotoAsFarAsTheHostRuns() throws Exception {
        Start.signUp("Tayo", "8130000061", true);
        Activity compose = compose(home());
        View camera = compose.findViewById(R.id.tv_compose_camera);
        assertTrue(camera.isShown());
        camera.performClick();
        // The camera button starts an activity for a result, and the camera permission is granted
        // before that activity is built.
        ShadowActivity.IntentForResult start = shadowOf(compose).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The server's stickers (rt91, asked for when compose opened) fill the sticker strip.
        assertTrue(Start.await(() -> new StickerLoader(compose).getStickers().size() == 3, 10_000));
        Activity shooter = Robolectric.buildActivity(CameraActivity.class, start.intent).setup().get();
        // The sticker strip holds the same three stickers that the loader returned.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) shooter.findViewById(R.id.recylerView)).getAdapter().getItemCount());
        shooter.findViewById(R.id.clickButton).performClick();
        // A one-second pause lets the shutter's work begin before its state is checked.
        Start.await(() -> false, 1_000);
        // Taking: the progress shows, and no "bitmap is null" error (a photo that did not decode).
        assertTrue(shooter.findViewById(R.id.progress).isShown());
        // No toast of any kind has been shown.
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
