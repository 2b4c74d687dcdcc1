/*
 * Drives a post's comment screen end to end against the test backend. comments() seeds a post by
 * Ada and a comment by Bayo with direct requests, signs the app's user in as Dayo, opens the post
 * from its Home card and waits for the comments to show. Each test then acts on that screen. The
 * static fields carry the post id and Bayo's account from comments() into the tests, so comments()
 * must run first in each test. send() types and sends a comment, and textView() finds a comment
 * row by its text.
 */
package in.calvirio.naijadiary.comment.commentList.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The comments of a post opened from its card on Home: a reply, one's own comment deleted
 * from its details, another user's comment arriving live. */
@RunWith(BackendTestRunner.class)
public class NewCommentFragmentTest {

    /**
     * Used both as the post's text and to find its card on Home.
     */
    private static final String POST = "Who go win AFCON?";
    private static JSONObject bayo;
    private static long postId;

    /** Ada's post with Bayo's comment and, when given, one the app's user made earlier; the user, with
     * their phone verified or not, opens its comments from its card on Home. Returns the post screen. */
    private static Activity comments(String phone, boolean verified, String own) throws Exception {
        // The other users' numbers come from the user's: 8140000103 gives Ada 8140000101 and Bayo
        // 8140000102, so each test, with its own phone, gets three accounts of its own.
        JSONObject ada = Start.signUp("Ada", phone.substring(0, 9) + "1", false);
        postId = Start.request(ada, "requestType47", new JSONObject().put("i", 1).put("t", "text").put("x", POST)).getLong("p");
        bayo = Start.signUp("Bayo", phone.substring(0, 9) + "2", false);
        Start.request(bayo, "requestType71", new JSONObject().put("t", 1).put("p", postId).put("c", "Super Eagles!"));
        JSONObject dayo = Start.signUp("Dayo", phone, true);
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        // The own comment is made through Dayo's account before the app opens, so it loads as one
        // the user already wrote; the delete test relies on this to get a delete button.
        if (own != null) Start.request(dayo, "requestType71", new JSONObject().put("t", 1).put("p", postId).put("c", own));
        if (verified) Start.verifyPhone(phone);
        Activity screen = Start.tapCard(Start.follow(Start.launch(), 10_000), POST, R.id.tv_text_post_body);
        screen.findViewById(R.id.rl_comments).performClick();
        // The screen counts as ready once the last comment made shows: the user's own when one is
        // given, otherwise Bayo's.
        String last = own == null ? "Super Eagles!" : own;
        assertTrue(Start.await(() -> Start.visibleTexts(screen).contains(last), 20_000));
        return screen;
    }

    private static void send(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.et_comment)).setText(text);
        screen.findViewById(R.id.iv_comment_send).performClick();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given text,
     * or null when none does; callers click the result directly, so a missing row fails with a
     * NullPointerException.
     */
    private static View textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void replyShowsAsSent() throws Exception {
        Activity screen = comments("8140000103", true, null);
        // A long press on Bayo's comment brings up the reply header, and its reply button makes
        // the next send a reply to that comment.
        textView(screen.getWindow().getDecorView(), "Super Eagles!").performLongClick();
        screen.findViewById(R.id.iv_reply_header_reply).performClick();
        send(screen, "Na true");
        // The reply counts as sent only once its text shows and the posting label has gone; the
        // retry label must not show either.
        assertTrue(Start.await(() -> Start.visibleTexts(screen).contains("Na true")
                && !Start.visibleTexts(screen).contains(screen.getString(R.string.comment_posting)), 10_000));
        assertTrue(!Start.visibleTexts(screen).contains(screen.getString(R.string.tap_to_retry)));
    }

    @Test
    public void ownCommentIsDeletedFromItsDetails() throws Exception {
        Activity screen = comments("8140000203", false, "Nigeria go win am");
        textView(screen.getWindow().getDecorView(), "Nigeria go win am").performClick();
        Activity details = Start.follow(screen, 10_000);
        assertTrue(String.valueOf(details), details instanceof CommentInfoActivity);

        // The delete button is expected only because the comment belongs to the app's user.
        assertTrue(details.findViewById(R.id.iv_delete).isShown());
        details.findViewById(R.id.iv_delete).performClick();
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog closes the details screen, and then the comment must leave the
        // list behind it.
        assertTrue(Start.await(details::isFinishing, 10_000));
        assertTrue(Start.await(() -> !Start.visibleTexts(screen).contains("Nigeria go win am"), 10_000));
    }

    @Test
    public void anotherUsersCommentArrivesLive() throws Exception {
        Activity screen = comments("8140000303", false, null);
        View follow = screen.findViewById(R.id.sc_notif);
        follow.setPressed(true);
        follow.performClick();
        // The follow is checked first in the local post property, before any pushed comment is
        // awaited.
        assertTrue(Start.await(() -> DaoHelper.getInstance().getSession(screen).getPostLocalPropertyDao()
                .load(postId).getLiveCommentSubscribed(), 10_000));

        // The follow reaches the server in its own time: Bayo comments again until one is pushed live.
        long[] sent = {0};
        // sent[0] holds when Bayo last commented. It starts at zero, so the first pass always
        // sends; after that a comment goes out at most once every 3 seconds, about five within the
        // 15-second wait.
        assertTrue(Start.await(() -> {
            if (System.currentTimeMillis() - sent[0] > 3_000) {
                sent[0] = System.currentTimeMillis();
                try {
                    Start.request(bayo, "requestType71", new JSONObject().put("t", 1).put("p", postId).put("c", "Osimhen don score!"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            return Start.visibleTexts(screen).contains("Osimhen don score!");
        }, 15_000));
    }
}
