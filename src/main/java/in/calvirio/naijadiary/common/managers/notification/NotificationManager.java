/*
 * Turns incoming notification entities into system tray notifications. A lazily created shared
 * instance checks the swipe cool-down and the logged-in user's per-type settings. It then builds a
 * NotificationCompat builder, bound on Android O and later to the channel of the entity's type,
 * and posts it under an id from NotificationUtil before recording the entity as issued. When the
 * entity carries image URIs, posting happens from a Fresco subscriber on the UI thread as each
 * image arrives, so one entity can be posted more than once under the same id, with each later
 * post replacing the earlier. NotificationActionService handles the follow-back action intent in
 * the background and dismisses the notification by the id carried in that intent.
 */
package in.calvirio.naijadiary.common.managers.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.constants.KeyConstants;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.notification.Channel;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;

public class NotificationManager {

    /**
     * Shared instance; cleared by resetNotifications so the next getInstance builds a new one with
     * fresh helpers.
     */
    private static NotificationManager ourInstance;
    private android.app.NotificationManager mNotificationManager;
    /**
     * Supplies notification ids, the default icon, swipe cool-down checks and issue tracking.
     */
    private NotificationUtil util;
    /**
     * Holds the context and builds builders, image requests and click intents.
     */
    private ResourceFactory factory;

    /**
     * The context given here is kept by both helpers for the life of this instance.
     */
    private NotificationManager(Context context) {
        util = new NotificationUtil(context);
        mNotificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        factory = new ResourceFactory(context);
    }

    /**
     * Only the context of the first call after creation or reset is used; later calls get the
     * existing instance whatever context they pass.
     */
    public static NotificationManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new NotificationManager(context);
        }
        return ourInstance;
    }

    /**
     * Cancels every notification this app has posted, then drops the instance so the next
     * getInstance rebuilds it; if none existed, one is created just to do the cancel.
     */
    public static void resetNotifications(Context context) {
        NotificationManager notificationManager = getInstance(context);
        notificationManager.mNotificationManager.cancelAll();
        ourInstance = null;
    }

    /**
     * A null or blocked entity is dropped silently. Tracking starts right after showNotification
     * returns, so it does not wait for any pending image download to finish posting.
     */
    public void handleNewNotification(NotificationEntity notificationEntity) {
        if (notificationEntity != null && canShowNotification(notificationEntity)) {
            showNotification(notificationEntity);
            setNotified(notificationEntity);
        }
    }

    /**
     * With no logged-in user every type is allowed. Types with no case here, such as
     * HELP_NOTIFICATION, also fall through to true; only the listed types read a per-user flag,
     * e.g. COMMENT_NEXT reads the comment flag.
     */
    private boolean isAllowedFromUserSettings(NotificationEntity entity) {
        LoggedInUser loggedInUser = factory.getLoggedInUser();
        if (loggedInUser == null) return true;

        switch (entity.getType()) {
            case COMMENT_FIRST:
            case COMMENT_POST:
            case COMMENT_NEXT:
                return loggedInUser.getCommentNotificationAllowed();
            case POST_LIKE:
                return loggedInUser.getLikeNotificationAllowed();
            case POST_SHARE:
                return loggedInUser.getShareNotificationAllowed();
            case FOLLOW:
            case FOLLOW_CONTACT:
            case FRIEND_SELFIE:
                return loggedInUser.getFollowNotificationAllowed();
            case DAILY_ALARM:
                return loggedInUser.getDailyNotificationAllowed();
            case DM_MESSAGE_NOTIFICATION:
            case DM_JOB_MESSAGE_NOTIFICATION:
                return loggedInUser.getDmNotificationAllowed();
        }
        return true;
    }

    private boolean canShowNotification(NotificationEntity entity) {
        // The swipe check runs first, so user settings are not read while a collapse key is still
        // in its cool-down.
        return util.canShowIfSwiped(entity) && isAllowedFromUserSettings(entity);
    }

    private void setNotified(NotificationEntity notificationEntity) {
        util.trackNotificationIssued(notificationEntity);
    }

    private void showNotification(NotificationEntity notificationEntity) {
        NotificationCompat.Builder mBuilder = factory.getNewBuilder(notificationEntity);
        // BigTextStyle is the default expanded view; a large-image download later replaces it with
        // BigPictureStyle on this same builder.
        mBuilder.setOngoing(false)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(notificationEntity.getTitle())
                .setContentText(notificationEntity.getMessage())
                .setSound(null)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationEntity.getMessage()))
                .setContentIntent(getClickIntent(notificationEntity));
        // Without a small image the notification is posted at once with the default icon;
        // otherwise the first post waits for that download.
        if (TextUtils.isEmpty(notificationEntity.getPanelSmallImageUri())) {
            mBuilder.setLargeIcon(util.getDefaultIcon());
            _notify(notificationEntity, mBuilder);
        } else {
            downloadImageAndNotify(notificationEntity, Uri.parse(notificationEntity.getPanelSmallImageUri()), false, mBuilder);
        }
        // This checks for null rather than emptiness. If both URIs are set, two downloads post
        // independently through the shared builder, and whichever finishes last decides the final
        // content. With only a large URI, the notification is posted once straight away and again
        // when the picture arrives.
        if (notificationEntity.getPanelLargeImageUri() != null) {
            downloadImageAndNotify(notificationEntity, Uri.parse(notificationEntity.getPanelLargeImageUri()), true, mBuilder);
        }
    }

    /**
     * Packs the user id, type code and notification id into a service intent so
     * NotificationActionService can follow the user and then cancel this exact notification.
     */
    private void addFollowBackAction(Context context, NotificationEntity notificationEntity, NotificationCompat.Builder mBuilder) {
        int noteId = util.getNoteId(notificationEntity);

        Intent followUserIntent = new Intent(context, NotificationActionService.class);
        followUserIntent.putExtra("user_id", notificationEntity.getLinkedUserId());
        followUserIntent.putExtra(NotificationUtil.NOTIFICATION_TYPE, notificationEntity.getType().type);
        followUserIntent.putExtra(NotificationUtil.NOTIFICATION_ID, noteId);

        PendingIntent followIntent = PendingIntent.getService(context, 0, followUserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.addAction(0, context.getString(R.string.follow_back), followIntent);
    }

    /**
     * isLarge picks where the bitmap goes: the big-picture style, or a large icon scaled to system
     * size. A null bitmap or a failed fetch falls back to the default large icon, and every
     * outcome ends in a post.
     */
    private void downloadImageAndNotify(NotificationEntity notificationEntity, Uri path, boolean isLarge, NotificationCompat.Builder mBuilder) {
        DataSource<CloseableReference<CloseableImage>> dataSource = factory.getDataSource(path);

        BaseBitmapDataSubscriber dataSubscriber = new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap == null) {
                    mBuilder.setLargeIcon(util.getDefaultIcon());
                } else if (isLarge) {
                    mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                } else {
                    mBuilder.setLargeIcon(NotificationUtil.getScaledBitmap(factory.context,bitmap));
                }
                _notify(notificationEntity, mBuilder);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                mBuilder.setLargeIcon(util.getDefaultIcon());
                _notify(notificationEntity, mBuilder);
            }

        };
        // Callbacks run on the UI thread, or immediately when already on it, so the builder is
        // changed and posted there.
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }


    /**
     * The same entity always maps to the same id, so a repeat post updates the existing tray entry
     * instead of adding one.
     */
    private void _notify(NotificationEntity notificationEntity, NotificationCompat.Builder mBuilder) {
        int noteId = util.getNoteId(notificationEntity);
        mNotificationManager.notify(noteId, mBuilder.build());
    }

    private PendingIntent getClickIntent(NotificationEntity notificationEntity) {
        // The click opens HomeActivity carrying the entity id; see getPendingIntent for how each
        // intent is kept distinct.
        return factory.getPendingIntent(KeyConstants.LocalBroadcastAction.NOTIFICATION_CLICK, notificationEntity.getId());
    }

    /**
     * <---- New Channel API ---->
     **/

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel getChannel(Channel channel) {
        // An existing channel is returned as it is, so getChannelImportance only takes effect when
        // the channel is first created.
        NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(channel.id);
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(channel.id,
                    channel.name,getChannelImportance(channel));
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        return notificationChannel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationChannel getChannel(NotificationEntity entity) {
        return getChannel(entity.getType().channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private int getChannelImportance(Channel channel){
        // Channels with no case here get IMPORTANCE_MIN.
        switch (channel) {
            case SOCIAL_ACTIVITY:
                return android.app.NotificationManager.IMPORTANCE_DEFAULT;
            case Media:
                return android.app.NotificationManager.IMPORTANCE_LOW;
            case DEFAULT_OTHERS:
                return android.app.NotificationManager.IMPORTANCE_DEFAULT;
            case SHARECHAT_INFO:
                return android.app.NotificationManager.IMPORTANCE_HIGH;
            default:
                return android.app.NotificationManager.IMPORTANCE_MIN;
        }
    }

    /**
     * <---- Resource Factory classes ---->
     * May contain any method using a context or methods used to create instances
     *
     **/
    private class ResourceFactory {
        private Context context;

        ResourceFactory(Context context) {
            this.context = context;
        }

        /**
         * On O and later the builder is bound to the channel for the entity's type, creating that
         * channel if it is missing; older versions use the channel-less constructor.
         */
        NotificationCompat.Builder getNewBuilder(NotificationEntity notificationEntity){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = NotificationManager.this.getChannel(notificationEntity).getId();
                return new NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_logo_notification_24dp);
            } else {
                return new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_logo_notification_24dp);
            }
        }

        DataSource<CloseableReference<CloseableImage>> getDataSource(Uri path) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(path)
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The factory's context is passed as the caller context of the fetch.
            return imagePipeline.fetchDecodedImage(request, context);
        }

        PendingIntent getPendingIntent(String keyLocalBroadcastAction, long notificationId) {

            // Appending the current millisecond time gives each intent a new action, so intents
            // from different notifications do not compare equal and FLAG_UPDATE_CURRENT does not
            // overwrite an earlier notification's extras.
            StringBuilder actionBuilder = new StringBuilder(keyLocalBroadcastAction).append("_").append(System.currentTimeMillis());
            Intent notificationClickIntent = new Intent(context, HomeActivity.class);
            notificationClickIntent.setAction(actionBuilder.toString());
            // Starts HomeActivity in a new task and clears the existing one.
            notificationClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationClickIntent.putExtra("homeOpenReferrer", "Notification");
            notificationClickIntent.putExtra("notification_action_id", notificationId);
            // The cast applies before the division, so the request code is the millisecond time
            // truncated to int and then divided by 1000.
            return PendingIntent.getActivity(context, (int) System.currentTimeMillis() / 1000, notificationClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * A null result is treated by isAllowedFromUserSettings as having no user, which allows
         * every type.
         */
        LoggedInUser getLoggedInUser() {
           return GlobalUtils.getInstance().getLoggedInUser(context);
        }

    }

    /**
     * Handles taps on the follow-back action in a background worker, one intent at a time.
     */
    public static class NotificationActionService extends IntentService {
        public static final String TAG = "NotificationService";
        private UserActionHandler mUserActionHandler;
        private android.app.NotificationManager mNotificationManager;


        public NotificationActionService(String name) {
            super(name);
        }

        /**
         * IntentService needs a no-argument constructor for the system to create the service.
         */
        public NotificationActionService() {
            super(TAG);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            mUserActionHandler = new UserActionHandler(getApplicationContext(),"");
            mNotificationManager = (android.app.NotificationManager)
                    getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            Log.d(TAG, "onHandleIntent");
            if (intent == null) return;
            // Both extras default to -1 when absent.
            int notificationId = intent.getIntExtra(NotificationUtil.NOTIFICATION_ID, -1);
            int noteType = intent.getIntExtra(NotificationUtil.NOTIFICATION_TYPE, -1);
            // Only the FOLLOW type sends a follow request; every other type is simply dismissed
            // below.
            if (noteType == NotificationType.FOLLOW.type) { //making sure that we handle follow only
                long userIdToFollow = intent.getLongExtra("user_id", -1L);
                mUserActionHandler.toggleUserFollow(true, userIdToFollow, null);
            }
            // Dismisses the notification whose button was tapped, using the id packed in by
            // addFollowBackAction.
            cancelNotification(notificationId);
        }

        private void cancelNotification(int notificationId) {
            mNotificationManager.cancel(notificationId);
        }


    }

}
