/*
 * Drives the direct-message screens through the app while a second user acts straight against the
 * server with Start.request. Each test signs up the other user first, then calls verifiedHome for
 * the app's user. verifiedHome stores that user's sign-up response and id in the static fields
 * mine and me, which the helpers read, so it must run before them. Clicks move the app on,
 * Start.follow picks up each activity that is started, and Start.await polls until the expected
 * texts or message states show. Each test uses its own phone numbers, so its users are new.
 */
package in.calvirio.naijadiary.dm.chatlist.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dm.chat.activities.ChatActivity;
import in.calvirio.naijadiary.dm.data.model.MessageModel;
import in.calvirio.naijadiary.post.activities.PostActivity;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Direct messages from Home, the phone verified through the app's own Verify bar. */
@RunWith(BackendTestRunner.class)
public class ChatListActivityTest {

    /**
     * Set by verifiedHome and read by the helpers and tests; it is static because the helpers are
     * static, and it is overwritten by each test.
     */
    private static JSONObject mine;
    /**
     * The app user's userId; messages whose author id equals it count as the user's own.
     */
    private static long me;

    /** Home for a new user, after the Verify bar that the chat icon shows and the OTP sent by SMS. */
    private static Activity verifiedHome(String name, String phone) throws Exception {
        mine = Start.signUp(name, phone, true);
        me = mine.getLong("userId");
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        Activity home = Start.follow(Start.launch(), 10_000);
        assertTrue(Start.awaitPushes(10_000)); // the server's verdict on the code comes on the app's response topic
        // Has no loop bound: it returns on the first success and rethrows on the second failure,
        // so there are at most two attempts.
        for (int attempt = 1; ; attempt++) {
            // The chat icon is tapped again on each attempt because it is what brings the Verify
            // bar back.
            home.findViewById(R.id.home_chat).performClick();
            String verify = home.getString(R.string.profile_edit_verify);
            // Searches the whole decor view for shown text, because the Verify bar is found by its
            // string, not by an id.
            assertTrue(Start.await(() -> find(home.getWindow().getDecorView(), verify) != null, 10_000));
            find(home.getWindow().getDecorView(), verify).performClick();
            // Moves to the screen the Verify tap started, on which confirmNumber enters the code.
            Start.follow(home, 10_000);
            try {
                Start.confirmNumber(phone);
                return home;
            } catch (AssertionError e) {
                // The app gives a code up when the server's verdict is late (a cold first run on a
                // busy machine); the person taps Verify again, as the chat icon still asks.
                if (attempt == 2) throw e;
            }
        }
    }

    /**
     * Once the phone is verified, the same chat icon opens the chat list instead of the Verify
     * bar.
     */
    private static Activity chatList(Activity home) throws Exception {
        home.findViewById(R.id.home_chat).performClick();
        return Start.follow(home, 10_000);
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given string;
     * contentEquals also compares styled CharSequence text. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on the text, handled by the row or card it sits in. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above climbs from the text to the nearest view with a click listener, which may
        // be the view itself; that view gets the click.
        view.performClick();
    }

    /**
     * False while the row is missing or not shown, so the polls wait for the list to load.
     */
    private static boolean rowShown(Activity chats) {
        View row = chats.findViewById(R.id.rl_chat);
        return row != null && row.isShown();
    }

    /**
     * Order-free: true only when every given text is among the screen's visible texts, so one
     * missing text keeps the poll waiting.
     */
    private static boolean shows(Activity screen, String... texts) {
        return Start.visibleTexts(screen).containsAll(Arrays.asList(texts));
    }

    /**
     * Asks the server, as the given user, for that user's chat with me and returns its chatId.
     */
    private static String chatWithMe(JSONObject user) throws Exception {
        return Start.request(user, "chat/v1/getChat", new JSONObject().put("profileId", me)).getString("chatId");
    }

    /**
     * The nanoTime suffix gives each call a distinct tempMessageId, for example two quick sends in
     * a row.
     */
    private static JSONObject send(JSONObject user, String chatId, String text) throws Exception {
        return Start.request(user, "chat/v1/sendMessage", new JSONObject().put("chatId", chatId).put("type", "text")
                .put("text", text).put("tempMessageId", "t" + System.nanoTime()));
    }

    /** A chat another user started shows in the inbox with its number of unread messages. */
    @Test
    public void inboxShowsTheChatWithItsUnreadCount() throws Exception {
        JSONObject bola = Start.signUp("Bola", "8150000002", false);
        // The other user is signed up first, so the app user's sign-up is the one verifiedHome
        // keeps.
        Activity home = verifiedHome("Ada", "8150000001");
        String chatId = chatWithMe(bola);
        send(bola, chatId, "Kedu?");
        send(bola, chatId, "Are you there?");

        Activity chats = chatList(home);
        // Bola's chat is looked for under this tab.
        chats.findViewById(R.id.fl_tab_unknown).performClick();
        // The row may show before the second message has reached the phone.
        assertTrue(Start.visibleTexts(chats).toString(), Start.await(() -> rowShown(chats)
                && "2".contentEquals(((TextView) chats.findViewById(R.id.tv_unread_count)).getText()), 10_000));
    }

    /** The chat opened from its row; two messages sent (one a post link, previewed), one received, read ticks. */
    @Test
    public void messagesGoBothWaysWithReadTicks() throws Exception {
        JSONObject bola = Start.signUp("Bola", "8150000012", false);
        Activity home = verifiedHome("Ada", "8150000011");
        String chatId = chatWithMe(bola);
        send(bola, chatId, "Kedu?");
        // The returned p is used as the post's id, which becomes the hashed link typed below.
        long post = Start.request(bola, "requestType47", new JSONObject().put("i", "9").put("t", "text")
                .put("x", "Jollof for everyone")).getLong("p");

        Activity chats = chatList(home);
        chats.findViewById(R.id.fl_tab_unknown).performClick();
        assertTrue(Start.await(() -> rowShown(chats), 10_000));
        chats.findViewById(R.id.rl_chat).performClick();
        ChatActivity chat = (ChatActivity) Start.follow(chats, 10_000);
        assertTrue(Start.await(() -> chat.findViewById(R.id.et_message) != null, 10_000));
        EditText box = chat.findViewById(R.id.et_message);
        box.setText("Ndewo");
        chat.findViewById(R.id.fab_send_or_record).performClick();
        // The link is typed but not yet sent; the wait below needs its preview, with the author
        // and post text, before the send button is pressed.
        box.setText("See https://postshare.example/post/" + GlobalUtils.getPostIdToHash(post));
        assertTrue(Start.await(() -> shows(chat, "Bola", "Jollof for everyone"), 10_000));
        chat.findViewById(R.id.fab_send_or_record).performClick();

        // Bola reads both and replies.
        assertTrue(Start.await(() -> countMine(chat) == 2 && allSent(chat), 10_000));
        JSONArray reports = new JSONArray();
        for (MessageModel m : chat.getChatData()) {
            // Only the app user's messages are reported, each with status 3, the value that
            // allRead then requires.
            if (m.getAuthorId() == me) reports.put(new JSONObject().put("messageId", m.getMessageId()).put("status", 3).put("chatId", chatId));
        }
        Start.request(bola, "chat/v1/updateChatStatus", new JSONObject().put("reports", reports));
        send(bola, chatId, "Ehen!");
        // Needs Bola's earlier message, the user's own and Bola's reply all shown, and the user's
        // messages marked with status 3.
        assertTrue(Start.await(() -> shows(chat, "Kedu?", "Ndewo", "Ehen!") && allRead(chat), 10_000));
    }

    /** A post link from someone the user follows is previewed in their chat, and a tap opens that post. */
    @Test
    public void receivedPostLinkOpensThePost() throws Exception {
        JSONObject bola = Start.signUp("Bola", "8150000042", false);
        Activity home = verifiedHome("Ada", "8150000041");
        // The app user, as mine, sends requestType49 with u set to Bola's id; this makes the link
        // come from someone the user follows, which this test needs.
        Start.request(mine, "requestType49", new JSONObject().put("t", 0).put("f", 1).put("u", bola.getLong("userId")));
        long post = Start.request(bola, "requestType47", new JSONObject().put("i", "10").put("t", "text")
                .put("x", "Suya tonight")).getLong("p");
        // This time the link arrives from Bola instead of being typed by the app user.
        send(bola, chatWithMe(bola), "https://postshare.example/post/" + GlobalUtils.getPostIdToHash(post));

        Activity chats = chatList(home);
        // Unlike the other tests, no tab is picked here before waiting for the row.
        assertTrue(Start.await(() -> rowShown(chats), 10_000));
        chats.findViewById(R.id.rl_chat).performClick();
        Activity chat = Start.follow(chats, 10_000);
        assertTrue(Start.visibleTexts(chat).toString(), Start.await(() -> shows(chat, "Suya tonight"), 10_000));
        // The post text sits inside the preview card, so tap climbs to the view that handles the
        // click.
        tap(find(chat.getWindow().getDecorView(), "Suya tonight"));
        Activity opened = Start.follow(chat, 10_000);
        // Passing the activity as the message shows which screen opened if it is not PostActivity.
        assertTrue(String.valueOf(opened), opened instanceof PostActivity);
        assertTrue(Start.visibleTexts(opened).toString(), Start.await(() -> shows(opened, "Suya tonight"), 10_000));
    }

    /**
     * Counts the messages in ChatActivity's data that the app user wrote.
     */
    private static int countMine(ChatActivity chat) {
        int n = 0;
        for (MessageModel m : chat.getChatData()) if (m.getAuthorId() == me) n++;
        return n;
    }

    private static boolean allSent(ChatActivity chat) {
        // A status below 1 means the message is not yet sent; an empty chat returns true.
        for (MessageModel m : chat.getChatData()) if (m.getAuthorId() == me && m.getMessageStatus() < 1) return false;
        return true;
    }

    private static boolean allRead(ChatActivity chat) {
        // Only status 3 counts as read; an empty chat returns true, so the tests check the count
        // before this.
        for (MessageModel m : chat.getChatData()) if (m.getAuthorId() == me && m.getMessageStatus() != 3) return false;
        return true;
    }

    /** The new-chat button's picker lists a follower; picking them opens a chat with them. */
    @Test
    public void pickerOpensAChatWithAFollower() throws Exception {
        JSONObject kola = Start.signUp("Kola Bello", "8150000022", false);
        Activity home = verifiedHome("Ada", "8150000021");
        // Kola follows the app user (u is me), so Kola shows in the new-chat picker.
        Start.request(kola, "requestType49", new JSONObject().put("t", 0).put("f", 1).put("u", me));

        Activity chats = chatList(home);
        // The new-chat button opens the picker, which is followed as the next activity.
        chats.findViewById(R.id.fab_create_chat).performClick();
        Activity picker = Start.follow(chats, 10_000);
        assertTrue(Start.await(() -> find(picker.getWindow().getDecorView(), "Kola Bello") != null, 10_000));
        tap(find(picker.getWindow().getDecorView(), "Kola Bello"));
        Activity chat = Start.follow(picker, 10_000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        // The chat screen shows the picked user's name.
        assertTrue(Start.visibleTexts(chat).toString(), Start.await(() -> shows(chat, "Kola Bello"), 10_000));
    }

    /** Two users shake at once; the anonymous chat offers reveal, both reveal, then leaving closes it. */
    @Test
    public void shakeMatchRevealAndLeave() throws Exception {
        JSONObject bola = Start.signUp("Bola Ige", "8150000032", false);
        Activity home = verifiedHome("Ada", "8150000031");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer so that getDefaultSensor below, and the shake screen, find one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Bola's shake request runs on another thread so the app's own shake can happen while it
        // is outstanding; its result is read only after the jolts.
        CompletableFuture<JSONObject> bolaShakes = CompletableFuture.supplyAsync(() -> {
            try {
                return Start.request(bola, "chat/v1/shakeNchat", new JSONObject().put("language", "Hindi").put("referrer", "Home"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        home.findViewById(R.id.animation_view).performClick();
        Activity shake = Start.follow(home, 10_000);
        // Lets the shake screen finish starting and register its sensor listener before any event
        // is sent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Two jolts of three times gravity on the x axis, each with its own timestamp, with the
        // looper idled and 200 ms of real time between them.
        for (int jolt = 0; jolt < 2; jolt++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[] {3 * SensorManager.GRAVITY_EARTH, 0, 0}).setTimestamp(System.nanoTime()).build());
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        // Waits up to 25 seconds and throws if Bola's request has not returned by then; its chatId
        // is used for the reveal and the final sends.
        String chatId = bolaShakes.get(25, TimeUnit.SECONDS).getString("chatId");
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds for the intent the shake screen starts, idling the main
        // looper so its callbacks run.
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(shake).getNextStartedActivity();
        }
        // The chat is built straight from that intent, and the controller is kept so its lifecycle
        // can be driven to destroy later.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, next).setup();
        ChatActivity chat = screen.get();
        String anonymous = chat.getString(R.string.anonymous);
        // Before any reveal, the chat shows the anonymous label and the reveal option.
        assertTrue(Start.await(() -> shows(chat, anonymous, chat.getString(R.string.reveal_profile)), 10_000));

        // Bola reveals first; the app then shows the reveal message, and the user's own reveal is
        // confirmed through the dialog's positive button.
        Start.request(bola, "chat/v1/revealIdentity", new JSONObject().put("chatId", chatId));
        assertTrue(Start.await(() -> shows(chat, chat.getString(R.string.reveal_profile_msg)), 10_000));
        chat.findViewById(R.id.tv_reveal_profile).performClick();
        assertTrue(Start.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 5_000));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Bola's real name shows only once both sides have revealed.
        assertTrue(Start.visibleTexts(chat).toString(), Start.await(() -> shows(chat, "Bola Ige"), 10_000));

        chat.findViewById(R.id.iv_back).performClick();
        assertTrue(chat.isFinishing());
        // Pausing, stopping and destroying the chat is what lets the app tell the server that the
        // user left.
        screen.pause().stop().destroy();
        // Bola keeps sending until a response carries shakeNChatClose; a failing request counts as
        // not yet closed, so the poll goes on.
        assertTrue(Start.await(() -> {
            try {
                return send(bola, chatId, "Hello?").has("shakeNChatClose");
            } catch (Exception e) {
                return false;
            }
        }, 10_000));
    }
}
