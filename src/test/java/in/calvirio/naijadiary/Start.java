package in.calvirio.naijadiary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.activities.NumberVerifyActivity;
import in.calvirio.naijadiary.common.activities.SplashActivity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.managers.compose.ComposeManager;
import in.calvirio.naijadiary.common.managers.compose.ComposeService;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.events.comment.ComposePostEvent;
import in.calvirio.naijadiary.common.managers.network.mqtt.MqttProtocol;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.login.utils.LoginWrapper;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.inject.Provider;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: what Android does when the launcher icon is tapped, in Robolectric. The application from
 * the manifest is created by Robolectric, then the launcher activity runs; each activity the app starts
 * is followed (Robolectric does not start it by itself), its screen printed and saved as a PNG under
 * target/screens. Run: mvn -B test -Dtest=Start
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        while (screen != null) {
            print(screen);
            screen = follow(screen, 10_000);
        }
    }

    /** The launcher activity, created, started and resumed. */
    public static Activity launch() {
        deviceId();
        phoneMemory();
        ShadowPhoneCamera.install();
        bindable(MqttService.class);
        mediaPlayer();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        bindable(FileDownloadService.SeparateProcessService.class);
        return splash;
    }

    /** The host's part that Robolectric leaves out: a device has an Android id, which the app sends
     * with its config and login requests. */
    private static void deviceId() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f0c2a9e41d3b7c8");
        }
    }

    /** The host's part that Robolectric leaves out: a phone reports its memory (2 GB here); with
     * Robolectric's 0 the app takes the device for Android Go and its feeds wait for a tap. */
    private static void phoneMemory() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 2L << 30;
        memory.availMem = 1L << 30;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryInfo(memory);
    }

    /** The host's part that Robolectric leaves out: a bound service of the manifest is created and its
     * own binder handed to the side that binds its intent: Paho's MQTT service, which both MQTT
     * clients bind, before the app starts, and FileDownloader's download service, which it binds for
     * its first download, once the launcher activity runs. */
    private static void bindable(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** The host's part for the phone's media player (Robolectric's knows no media): it plays the media
     * it is handed, for its own length where Java can read it, from a file or a URL (else ten seconds). */
    private static void mediaPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            int millis = 10_000;
            try {
                Field name = DataSource.class.getDeclaredField("dataSource");
                name.setAccessible(true);
                String path = (String) name.get(source);
                AudioFileFormat format = path.startsWith("http")
                        ? AudioSystem.getAudioFileFormat(new URL(path))
                        : AudioSystem.getAudioFileFormat(new File(Uri.parse(path).getPath()));
                millis = (int) (1000L * format.getFrameLength() / (long) format.getFormat().getFrameRate());
            } catch (Exception | LinkageError e) {
                // not a format Java reads: the default length
            }
            return new ShadowMediaPlayer.MediaInfo(millis, 0);
        });
    }

    /** The activity that {@code from} starts within the time given (the app's own steps may wait on
     * the network), created, started and resumed; null when it starts none. */
    public static Activity follow(Activity from, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() == null) continue; // a chooser, a permission request
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                return Robolectric.buildActivity(type, next).setup().get();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Taps the view on the screen and returns the screen that the tap opens. */
    public static Activity tap(Activity screen, int viewId) throws Exception {
        screen.findViewById(viewId).performClick();
        return follow(screen, 10_000);
    }

    /** Signs a user up on the server through the app's own LoginUtils, as StartTest does; when
     * {@code stored}, the app keeps them as its logged-in user. Returns the login payload. */
    public static JSONObject signUp(String name, String phone, boolean stored) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginWrapper form = new LoginWrapper();
        form.setLanguage("Hindi");
        form.setCountryZipCode("234");
        form.setPhoneWithoutCountryCode(phone);
        form.setPhoneWithCountryCode("234" + phone);
        form.setUserName(name);
        form.setGender("F");
        try (Response response = LoginUtils.getHttpClient(app).newCall(LoginUtils.getLoginRequest(app, form)).execute()) {
            JSONObject payload = new JSONObject(response.body().string()).getJSONObject("payload");
            form.setServerResponse(payload);
            if (stored) {
                LoginUtils.onNewProfileSetup(app, form, true);
                // A screen of an earlier test may have read the user while it was being replaced.
                LoggedInUser.clearCache();
            }
            return payload;
        }
    }

    /** The code in the latest SMS the server sent to the phone (a number after 234), between '<' and
     * '>' where the app's SMS reader takes it. */
    public static String otp(String phone) {
        List<String> inbox = BackendTestRunner.SERVER.smsTo("234" + phone);
        if (inbox.isEmpty()) throw new AssertionError("no SMS to " + phone);
        String sms = inbox.get(inbox.size() - 1);
        return sms.substring(sms.indexOf('<') + 1, sms.indexOf('>'));
    }

    /** The logged-in user verifies their phone as the app's "Verify" bar has them do, on the number
     * screen (NumberVerifyActivity). */
    public static void verifyPhone(String phone) throws Exception {
        Robolectric.buildActivity(NumberVerifyActivity.class).setup();
        confirmNumber(phone);
    }

    /** On the number screen the app opened: the number typed into its dialog and confirmed, then the
     * code the server sent to it by SMS entered; waits until the app holds the phone as verified. */
    public static void confirmNumber(String phone) throws Exception {
        Dialog number = ShadowDialog.getLatestDialog();
        ((TextView) number.findViewById(R.id.et_number_search)).setText(phone);
        int sent = BackendTestRunner.SERVER.smsTo("234" + phone).size();
        number.findViewById(R.id.bt_positive).performClick();
        if (!await(() -> BackendTestRunner.SERVER.smsTo("234" + phone).size() > sent, 10_000)) {
            throw new AssertionError("no SMS to " + phone);
        }
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.et_otp)).setText(otp(phone));
        otp.findViewById(R.id.bt_otp_submit).performClick();
        Application app = RuntimeEnvironment.getApplication();
        if (!await(() -> GlobalUtils.getInstance().getLoggedInUser(app).getPhoneVerified(), 20_000)) {
            throw new AssertionError("phone not verified");
        }
    }

    /** Taps the view {@code viewId} of the list card (a RecyclerView item) that shows {@code text}
     * and holds that view (not the card of the post's upload, say) once it is on the screen, and returns the activity the tap starts. */
    public static Activity tapCard(Activity screen, String text, int viewId) throws Exception {
        View[] card = {null};
        if (!await(() -> (card[0] = card(screen.getWindow().getDecorView(), text, viewId)) != null, 30_000)) {
            throw new AssertionError(text + " not in " + visibleTexts(screen));
        }
        card[0].findViewById(viewId).performClick();
        return follow(screen, 10_000);
    }

    private static View card(View view, String text, int viewId) {
        if (!view.isShown()) return null;
        if (view.getParent() instanceof android.support.v7.widget.RecyclerView && visibleTexts(view).contains(text)
                && view.findViewById(viewId) != null) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = card(((ViewGroup) view).getChildAt(i), text, viewId);
            if (found != null) return found;
        }
        return null;
    }

    /** The app's own instance of {@code type}, as its Dagger graph (MyApplication's AppComponent)
     * builds it for the screens. */
    public static <T> T singleton(Class<T> type) throws Exception {
        Object graph = ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        for (Field field : graph.getClass().getDeclaredFields()) {
            if (field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                field.setAccessible(true);
                return type.cast(((Provider<?>) field.get(graph)).get());
            }
        }
        throw new IllegalArgumentException(type + " is not in the app's graph");
    }

    /** A text post by the logged-in user through the app's compose path (ComposeManager,
     * ComposeService, rt47), once the server's reply has re-keyed it; returns its server id. */
    public static long compose(String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshPost post = new FreshPost();
        post.reset();
        post.setText(text);
        TagEntity tag = new TagEntity();
        tag.setId(-1L);
        tag.setTagName("Naija");
        post.setTag(tag, "Compose");
        Composed composed = new Composed();
        EventBus.getDefault().register(composed);
        try {
            ComposeManager.getInstance().startPostUpload(app, post);
            Intent start = shadowOf(app).getNextStartedService();
            while (start.getComponent() == null || !start.getComponent().getClassName().equals(ComposeService.class.getName())) {
                start = shadowOf(app).getNextStartedService();
            }
            Robolectric.buildService(ComposeService.class, start).create().startCommand(0, 1);
            ComposePostEvent event = composed.events.poll(10, TimeUnit.SECONDS);
            if (event == null) throw new AssertionError("no rt47 reply for the composed post");
            return event.getPost().getPostId();
        } finally {
            EventBus.getDefault().unregister(composed);
        }
    }

    /** Receives the app's ComposePostEvent. */
    public static class Composed {
        final BlockingQueue<ComposePostEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(ComposePostEvent event) {
            events.add(event);
        }
    }

    /** Lets the main thread and its clock run until the condition holds; false when the time is up. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return true;
    }

    /** Lets the main thread run until the app's MQTT client (MqttProtocol, which Home connects) has
     * subscribed to the user's response topic, so the server's pushes reach it; false when the time is up. */
    public static boolean awaitPushes(long millis) throws Exception {
        Field protocol = NetworkManager.class.getDeclaredField("mqttProtocol");
        Field subscribed = MqttProtocol.class.getDeclaredField("isSubscribedToResponse");
        protocol.setAccessible(true);
        subscribed.setAccessible(true);
        return await(() -> {
            try {
                NetworkManager manager = NetworkManager.getInstance(RuntimeEnvironment.getApplication());
                return manager != null && subscribed.getBoolean(protocol.get(manager));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, millis);
    }

    /** The system's notifications, as "title: text". */
    public static List<String> shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    /** A text post in the tag, as another user's own phone composes it (rt47); returns the reply's
     * payload (the post's id "p", its tag's "tagId"). */
    public static JSONObject post(JSONObject user, int tempId, String text, String tag) throws Exception {
        return request(user, "requestType47", new JSONObject().put("i", tempId).put("t", "text").put("x", text)
                .put("tt", new org.json.JSONArray().put(new JSONObject().put("i", -1).put("n", tag))));
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
    }

    /** The texts a person sees in one part of a screen (a tab's page, a drawer), in layout order. */
    public static List<String> visibleTexts(View part) {
        List<String> texts = new ArrayList<>();
        collect(part, texts);
        return texts;
    }

    /** A file the user's phone uploads to the server, as the app's FileUploadService does; its URL there. */
    public static String upload(JSONObject user, String name, String type, byte[] bytes) throws Exception {
        Request upload = new Request.Builder().url(System.getProperty(BackendServer.PROPERTY) + "/uploadFile")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("userId", user.getString("userId")).addFormDataPart("passCode", user.getString("userSecret"))
                        .addFormDataPart("userfile", name, RequestBody.create(MediaType.parse(type), bytes)).build()).build();
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            return new JSONObject(response.body().string()).getString("fileUrl");
        }
    }

    /** A request as another user's phone sends it to the stand-in (a path such as "requestType47" or
     * "chat/v1/sendMessage"), in the envelope with their id and secret from {@link #signUp}; returns the
     * reply's "payload" (the chat API's "res"), else the whole reply. */
    public static JSONObject request(JSONObject user, String path, JSONObject message) throws Exception {
        JSONObject envelope = new JSONObject().put("userId", user.getLong("userId"))
                .put("passCode", user.getString("userSecret")).put("message", message);
        Request request = new Request.Builder().url(System.getProperty(BackendServer.PROPERTY) + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), envelope.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            if (response.code() != 200) throw new AssertionError(path + ": " + body);
            JSONObject reply = new JSONObject(body.isEmpty() ? "{}" : body);
            return reply.optJSONObject("payload") != null ? reply.getJSONObject("payload")
                    : reply.optJSONObject("res") != null ? reply.getJSONObject("res") : reply;
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void print(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + visibleTexts(screen));
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
