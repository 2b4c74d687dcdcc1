/*
 * Tests for another user's profile screen, opened the way a person would open it. openProfileOf
 * signs up the owner, posts their texts, signs up a viewer on the phone, and scrolls Home until a
 * card shows the owner's name, then taps it and waits for the profile's handle. The helpers below
 * serve these tests and ProfileFollowTest: serverFollowers asks the server as viewer, while button
 * and followers read the follow button and follower count. The report test picks a reason in the
 * report dialog and looks for it among the server's recorded reports. The share test reads the
 * chooser's send intent, checks the profile link, and decodes the shared card to check that it is
 * mostly light with some darker text.
 */
package in.calvirio.naijadiary.profile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Open a profile; report it; share it (following is in ProfileFollowTest). */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {

    /** The user who opens the profiles, as signUp's payload. */
    static JSONObject viewer;

    /** Another user's profile, opened from the start as a person opens it: a tap on their name on the
     * card of their post in Home's feed. They post the texts given from their own phone. */
    static Activity openProfileOf(String name, String phone, String... posts) throws Exception {
        JSONObject them = Start.signUp(name, phone, false);
        for (int i = 0; i < posts.length; i++) {
            // Each post gets its own "i" value, counting 1, 2, 3 and so on in the order given.
            Start.request(them, "requestType47", new JSONObject().put("i", i + 1).put("t", "text").put("x", posts[i]));
        }
        // The viewer's phone keeps the owner's first nine digits and ends in 9, so "8030000271"
        // becomes "8030000279".
        viewer = Start.signUp("Tunde", phone.substring(0, 9) + "9", true);
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity home = Start.follow(Start.launch(), 10_000);
        ArrayList<View> names = new ArrayList<>();
        // Each poll adds the views containing the name and drops any that are not a card's author
        // name. If none remain, every shown list is scrolled down one screen and the next poll
        // tries again.
        assertTrue(name + " on a card: " + Start.visibleTexts(home), Start.await(() -> {
            home.getWindow().getDecorView().findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
            names.removeIf(view -> view.getId() != R.id.tv_post_user_name);
            if (names.isEmpty()) swipeUp(home.getWindow().getDecorView());
            return !names.isEmpty();
        }, 20_000));
        names.get(0).performClick();
        Activity profile = Start.follow(home, 10_000);
        // The handle is "@" followed by the lowercased name without spaces and then the user id,
        // so "Chinwe Obi" with id 42 shows "@chinweobi42".
        awaitText(profile, "@" + name.toLowerCase().replace(" ", "") + them.getLong("userId"));
        return profile;
    }

    /** Scrolls each list on the screen down by its height, as a person's swipe does. */
    private static void swipeUp(View view) {
        // Hidden lists are left alone, and a list nested inside another is scrolled as well,
        // because the walk continues into its children.
        if (view instanceof RecyclerView && view.isShown()) view.scrollBy(0, view.getHeight());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            swipeUp(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void awaitText(Activity screen, String text) throws Exception {
        // This polls every 50 ms for up to 10 seconds, running the main looper's pending work on
        // each pass so the screen can update.
        long end = System.currentTimeMillis() + 10_000;
        while (!Start.visibleTexts(screen).contains(text) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The check is repeated after the loop so a timeout fails with the texts that were
        // visible.
        assertTrue(text + " in " + Start.visibleTexts(screen), Start.visibleTexts(screen).contains(text));
    }

    /** How many followers the server lists for the user (rt59); -1 when it does not answer. */
    static int serverFollowers(long userId) {
        try {
            // The count is the length of the "d" array in the answer. Any error gives -1, which a
            // caller polling for an exact count simply keeps waiting through.
            return Start.request(viewer, "requestType59", new JSONObject().put("u", userId).put("f", 0))
                    .getJSONArray("d").length();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The follow button's text. */
    static String button(Activity profile) {
        return ((TextView) profile.findViewById(R.id.tv_follow_status)).getText().toString();
    }

    /** The follower count the profile's header shows. */
    static String followers(Activity profile) {
        return ((TextView) profile.findViewById(R.id.tv_follower_count)).getText().toString();
    }

    @Test
    public void profileShowsTheServersNameHandleAndTheirPosts() throws Exception {
        Activity profile = openProfileOf("Chinwe Obi", "8030000271", "Suya by the lagoon", "Rain in Enugu");
        assertTrue(Start.visibleTexts(profile).contains("Chinwe Obi"));
        awaitText(profile, "Suya by the lagoon");
        awaitText(profile, "Rain in Enugu");
    }

    /** The report dialog, opened from the profile's menu. */
    private static Dialog reportDialog(Activity profile) throws Exception {
        // The report button opens a popup list, and each item whose text reads "Report" is
        // clicked.
        profile.findViewById(R.id.fab_report).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            if ("Report".equals(String.valueOf(menu.getItemAtPosition(i)))) menu.performItemClick(null, i, i);
        }
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rg_report) != null, 5_000));
        return ShadowDialog.getLatestDialog();
    }

    private static boolean reported(long them, String reason) {
        // Reports are matched as raw text. The comma after the id keeps 42 from matching 421, but
        // a report whose "u" is its last key would not match at all.
        return BackendTestRunner.SERVER.reports().stream().anyMatch(r -> r.contains("\"u\":" + them + ",") && r.contains("\"r\":\"" + reason + "\""));
    }

    @Test
    public void reportWithAReasonReachesTheServer() throws Exception {
        Activity profile = openProfileOf("Musa Bello", "8160000311", "Free airtime here");
        // The id is taken from the profile screen itself, so the match uses the id the app reports
        // with.
        long them = ((ProfileActivity) profile).getmUserId();
        Dialog report = reportDialog(profile);
        ((RadioGroup) report.findViewById(R.id.rg_report)).getChildAt(1).performClick(); // Spam
        report.findViewById(R.id.tv_report_submit).performClick();
        assertTrue(BackendTestRunner.SERVER.reports().toString(), Start.await(() -> reported(them, "Spam"), 10_000));

        // "Other" sends the reason typed into the field it reveals.
        report = reportDialog(profile);
        // The "Other" option is chosen by its own id rather than by position.
        report.findViewById(R.id.rb_report_other).performClick();
        ((EditText) report.findViewById(R.id.et_report_other)).setText("Asks for money");
        report.findViewById(R.id.tv_report_submit).performClick();
        assertTrue(BackendTestRunner.SERVER.reports().toString(), Start.await(() -> reported(them, "Asks for money"), 10_000));
    }

    @Test
    public void shareCarriesTheProfileLinkAndALightCardWithText() throws Exception {
        Activity profile = openProfileOf("Ngozi Eze", "8160000321", "Market day");
        // The handle is taken without its leading "@" so it can be appended to the link.
        String handle = ((TextView) profile.findViewById(R.id.tv_profile_handle)).getText().toString().substring(1);
        profile.findViewById(R.id.fab_share).performClick();
        Intent[] chooser = {null};
        assertTrue(Start.await(() -> {
            Intent next = shadowOf(profile).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) chooser[0] = next;
            return chooser[0] != null;
        }, 10_000));

        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://share.example/profile/" + handle, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is read from the app's share directory, looked up by the last path
        // segment of the stream's URI.
        byte[] jpeg = Files.readAllBytes(new File(DiskUtils.getShareDirectory(profile), stream.getLastPathSegment()).toPath());
        Bitmap card = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int light = 0, text = 0;
        // Every second pixel in each direction is sampled, which is a quarter of the image.
        for (int x = 0; x < card.getWidth(); x += 2) {
            for (int y = 0; y < card.getHeight(); y += 2) {
                int pixel = card.getPixel(x, y);
                // Brightness is the mean of the three channels, from 0 to 255. Above 200 counts as
                // light and below 160 counts as text, while pixels from 160 to 200 are not
                // counted.
                int brightness = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                if (brightness > 200) light++;
                else if (brightness < 160) text++;
            }
        }
        // The card passes only if light pixels outnumber text pixels and at least one text pixel
        // exists.
        assertTrue("light " + light + ", text " + text, light > text && text > 0);
    }
}
