/*
 * Receives FCM messages and routes them by content. onCreate injects the DM repository and gives
 * it the shared static subject. After that, a data message with a "data" entry is parsed with Gson
 * into a PushMessageResponse and emitted on that subject. Any other data message is posted as a
 * FirebaseMessgeEvent on the default EventBus, where FirebaseProtocol picks it up. A notification
 * part is only logged.
 */
package in.calvirio.naijadiary.common.managers.network.firebase;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.dm.data.model.PushMessageResponse;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "MyFirebaseMessagingService";
    /**
     * Data key that marks a message as a direct-message push rather than a general server payload.
     */
    private String DM_CHECK = "data";

    @Inject
    protected DMRepository mDmRepository;

    /**
     * Static, so every service instance and the repository share one subject. As a BehaviorSubject
     * it replays the latest push to each new subscriber.
     */
    public static BehaviorSubject<PushMessageResponse> mFirebaseMessageObservable = BehaviorSubject.create();

    @Override
    public void onCreate() {
        // Injection must run before setUpRepoWithFirebase, which dereferences mDmRepository.
        AndroidInjection.inject(this);
        super.onCreate();
        setUpRepoWithFirebase();
    }

    private void setUpRepoWithFirebase() {
        mDmRepository.initFirebaseMessaging(mFirebaseMessageObservable);
    }

    /**
     * Returns null when Gson throws, after logging the exception to Crashlytics, so callers must
     * check for null.
     */
    public PushMessageResponse parseFirebaseData(String dataObject) {
        Gson gson = new Gson();
        Log.i(TAG, dataObject);
        PushMessageResponse pushMessageResponse = null;
        try {
            pushMessageResponse = gson.fromJson(dataObject, PushMessageResponse.class);
        } catch (Exception exc) {
            Crashlytics.logException(exc);
        }
        return pushMessageResponse;
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            // The two routes are exclusive: a message with a "data" entry never reaches the
            // EventBus path, even if it also has other keys.
            if (remoteMessage.getData().containsKey(DM_CHECK)) {
                PushMessageResponse firebaseSchemaPojo = parseFirebaseData(remoteMessage.getData().get(DM_CHECK));
                // An unparseable push is dropped here rather than emitted as null.
                if (firebaseSchemaPojo != null)
                    mFirebaseMessageObservable.onNext(firebaseSchemaPojo);
            } else {
                EventBus.getDefault().post(new FirebaseMessgeEvent(remoteMessage.getData()));
            }
        }

        // The notification body is only logged; it is neither parsed nor forwarded.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
