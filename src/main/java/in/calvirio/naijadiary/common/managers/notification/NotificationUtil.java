/*
 * Helpers shared by the notification code. They map collapse keys to stable notification ids,
 * enforce a 30-minute cool-down after a collapse-keyed notification is swiped away (the swipe
 * times live in shared preferences), report issued and clicked events in the background, route a
 * tapped notification to the screen for its type, and shape bitmaps for notification icons. The id
 * map and its counter are static, so ids stay consistent across instances within one process but
 * start again from 1000 in a new process.
 */
package in.calvirio.naijadiary.common.managers.notification;

import bolts.Task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.viewHolders.web.WebAction;
import in.calvirio.naijadiary.common.viewHolders.web.WebCardObject;
import in.calvirio.naijadiary.settings.help.HelpUtils;
import in.calvirio.naijadiary.settings.help.data.model.QuestionEntity;

import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {

    /**
     * Collapse key to notification id, kept only in memory for the life of the process.
     */
    private static Map<String, Integer> uniqueCollapseMap = new HashMap<>();

    /**
     * Next id to hand out. It starts at 1000, while entities without a collapse key use their
     * negated id, so for positive entity ids the two ranges never overlap.
     */
    private static int collaseAutoIncr = 1000;

    private final int iconSize = 130;
    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    private final long showAgainTimeDiffInMs = 30 * 60 * 1000L;
    /**
     * The collapse key is appended to this prefix to form the preference key holding the last
     * swipe time.
     */
    private final String swipeTimePrefix = "swipeTimeNote_prefix_";


    public static final String NOTIFICATION_TYPE = "notificationType";
    public static final String NOTIFICATION_ID = "notifyId";
    public static final String CAMERA_STICKER_ID = "cameraStickerId";
    private SharedPreferences prefs;
    private Resources resources;
    private Context context;

    public NotificationUtil(Context context) {
        prefs = GlobalUtils.getInstance().getSharedPref(context);
        resources = context.getResources();
        this.context = context;
    }

    /**
     * Synchronized so concurrent callers cannot give one number to two keys. For example, "a" gets
     * 1000, "b" gets 1001, and "a" again gets 1000.
     */
    private static synchronized int getUniqueId(String string) {
        int retNumber;
        if (uniqueCollapseMap.containsKey(string)) {
            retNumber = uniqueCollapseMap.get(string);
        } else {
            retNumber = collaseAutoIncr;
            uniqueCollapseMap.put(string, retNumber);
            collaseAutoIncr++;
        }
        return retNumber;
    }

    /**
     * Opens the screen for the entity's type. Most cases check for their linked id or extras and
     * do nothing when these are missing; source is passed through to the navigation calls.
     */
    public static void startNotification(Context context, NotificationEntity notificationEntity, String source) {

        switch (notificationEntity.getType()) {
            case HELP_NOTIFICATION:
                // The extras are first parsed as a full question; if that fails, the numeric
                // questionId is used, and when that is also missing (-1) nothing opens.
                if (notificationEntity.getExtras() != null) {
                    String question = notificationEntity.getExtras().toString();
                    QuestionEntity questionEntity = HelpUtils.parseQuestionEntity(question);
                    Long questionId = notificationEntity.getExtras().optLong("questionId", -1);
                    if (questionEntity != null) {
                        NavigationUtils.startQuestionActivity(context, questionEntity, source);
                    } else if (questionId != -1) {
                        NavigationUtils.startQuestionActivity(context, HelpUtils.parseItemData(questionId), source);
                    }
                }
                break;
            case WEBHOOK_OPEN_POST:
            case POST_ADULT_DISCARD:
            case UGC_UPLOAD:
            case DAILY_ALARM:
            case POST_LIKE:
            case POST_SHARE:
            case POST_DISCARD:
            case WRONG_TAG:
            case PUSH_LEGACY:
            case ZABARDASTI_PUSH:
            case FRIEND_SELFIE:
                // These types and the comment types below open the same post screen and differ
                // only in the boolean passed, true for comments.
                if (notificationEntity.getLinkedPostId() != null) {
                    NavigationUtils.startPostActivity(context, notificationEntity.getLinkedPostId(), 0, false, source);
                }
                break;
            case COMMENT_FIRST:
            case COMMENT_POST:
            case COMMENT_NEXT:
                if (notificationEntity.getLinkedPostId() != null) {
                    NavigationUtils.startPostActivity(context, notificationEntity.getLinkedPostId(), 0, true, source);
                }
                break;
            case POST_DOWNLOAD:
                if (notificationEntity.getLinkedPostId() != null) {
                    NavigationUtils.startPostActivity(context, notificationEntity.getLinkedPostId(), 0, false, source);
                }
                break;
            case FOLLOW:
            case FOLLOW_CONTACT:
            case WEBHOOK_OPEN_USER:
            case NEW_FRIEND:
            case PROFILE_PIC_DISCARD:
                if (notificationEntity.getLinkedUserId() != null) {
                    NavigationUtils.startProfileActivity(context, notificationEntity.getLinkedUserId(), source);
                }
                break;
            case OPEN_TAG:
            case WEBHOOK_OPEN_TAG:
                if (notificationEntity.getLinkedTagId() != null) {
                    long tagId = notificationEntity.getLinkedTagId();
                    int tabPosition = 0;
                    // The "tab" extra picks the tab: "lf" gives 2, "tp" gives 1, and anything
                    // else, or no extras at all, gives 0.
                    switch (notificationEntity.getExtras() != null ? notificationEntity.getExtras().optString("tab", "") : "") {
                        case "lf":
                            tabPosition = 2;
                            break;
                        case "tp":
                            tabPosition = 1;
                            break;
                    }

                    NavigationUtils.startTagActivity(context, tagId, source, tabPosition);
                }
                break;
            case OPEN_CAMERA:
            case WEBHOOK_OPEN_CAMERA:
                Long stickerId = null;
                if (notificationEntity.getExtras() != null) {
                    // optLong without a default returns 0 for a missing key, so stickerId is 0
                    // rather than null when extras exist but lack the sticker id.
                    stickerId = notificationEntity.getExtras().optLong(CAMERA_STICKER_ID);
                }
                NavigationUtils.startComposeWithCamera(context, stickerId);
                break;
            case DAILY_ALARM_SERVER:
                if (notificationEntity.getExtras() != null) {
                    WebCardObject webCardObject = WebCardObject.parse(notificationEntity.getExtras());
                    WebAction webAction = new WebAction(context, source);
                    webAction.handleAction(webCardObject);
                }
                break;
            case GENERIC_NOTIFICATION:
                if (notificationEntity.getExtras() != null) {
                    WebCardObject webCardObject = WebCardObject.parse(notificationEntity.getExtras());
                    WebAction webAction = new WebAction(context, source);
                    webAction.handleAction(webCardObject);
                }
                break;
            case WEBHOOK_OPEN_HOME:
                NavigationUtils.startHome(context, source);
                break;
            case BUCKET_OPEN:
                // When there are no extras or no "bid", the bucket id is -1.
                long bucketId = notificationEntity.getExtras() != null ? notificationEntity.getExtras().optLong("bid", -1) : -1;
                NavigationUtils.startHomeWithBucket(context, source, bucketId);
                break;
            case WEBHOOK_OPEN_COMPOSE:
                NavigationUtils.startComposeActivity(context);
                break;
            case WEBHOOK_OPEN_SETTINGS:
                NavigationUtils.startMainSettings(context, source);
                break;
            case WEBHOOK_OPEN_GALLERY:
                NavigationUtils.startProfileWithGallery(context, source);
                break;
            case WEBHOOK_NUMBER_VERIFY:
                NavigationUtils.startNumberVerify(context, source);
                break;
            case APP_UPDATE:
                GlobalUtils.gotoAppPlayStoreMarket(context);
                break;
            case DM_NOTIFICATION_REDIRECT:
                // "item" can only match when extras exist, so the getExtras call inside that case
                // has a non-null object. Unknown values, and the empty string used when there are
                // no extras, open the chat list.
                String redirectTo = notificationEntity.getExtras() != null ? notificationEntity.getExtras().optString("type", "") : "";
                switch (redirectTo) {
                    case "item":
                        long profileId = notificationEntity.getExtras().optLong("profileId", -1);
                        if (profileId != -1) {
                            NavigationUtils.startChatActivity(context, profileId, source);
                        }
                        break;
                    case "shake":
                        NavigationUtils.startShakeChatActivity(context, source);
                        break;
                    default:
                        NavigationUtils.startChatListActivity(context, source);
                }
                break;
            case OPEN_CONTACT:
                NavigationUtils.startContactsActivity(context, source);
                break;
            default:
                break;
        }
    }

    Bitmap getDefaultIcon() {
        return getDefaultIcon(context);
    }

    /**
     * Rasterizes the vector logo and scales it to the system's large-icon size.
     */
    public static Bitmap getDefaultIcon(Context context) {
        Bitmap b = GlobalUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_sharechat_logo);

        return getScaledBitmap(context, b);
    }

    int getNoteId(NotificationEntity entity) {
        // Without a collapse key the id is the negated entity id, so 42 becomes -42. With a key,
        // every entity sharing that key gets the same id and replaces the previous one in the
        // tray.
        return entity.getCollapseKey() == null ? -(int) entity.getId().longValue() : NotificationUtil.getUniqueId(entity.getCollapseKey());
    }

    public void trackNotificationIssued(NotificationEntity notificationEntity) {
        // Runs on a background thread; the tracked flag stops a second report, and the persisted
        // request, its packet id and the updated flag are all saved to the entity.
        Task.callInBackground(() -> {
            if (!notificationEntity.getTrackedIssued()) {
                RequestMessage requestMessage = RequestCreator.getInstance().trackNotificationIssued(notificationEntity);
                requestMessage.setPersist(true).send(context);
                notificationEntity.setTrackedIssued(true);
                notificationEntity.setIssuedPacketId(requestMessage.getUniquePacketId().toString());
                notificationEntity.update();
            }
            return null;
        });
    }

    public void trackNotificationClicked(NotificationEntity notificationEntity) {
        // Same pattern as issue tracking, but no packet id is kept.
        Task.callInBackground(() -> {
            if (!notificationEntity.getTrackedClicked()) {
                RequestCreator.getInstance().trackNotificationClicked(notificationEntity).setPersist(true).send(context);
                notificationEntity.setTrackedClicked(true);
                notificationEntity.update();
            }
            return null;
        });
    }

    private String getSwipeTimeKey(NotificationEntity notificationEntity) {
        return swipeTimePrefix + notificationEntity.getCollapseKey();
    }

    /**
     * Entities without a collapse key always pass. An unswiped key reads 0, so the difference is
     * huge and it passes. A key swiped 10 minutes ago gives 600,000 ms, which is not above
     * 1,800,000, so it is blocked until just over 30 minutes have passed.
     */
    boolean canShowIfSwiped(NotificationEntity notificationEntity) {
        if (!TextUtils.isEmpty(notificationEntity.getCollapseKey())) {
            String key = getSwipeTimeKey(notificationEntity);
            long swipedTime = prefs.getLong(key, 0);
            if (System.currentTimeMillis() - swipedTime > showAgainTimeDiffInMs) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Records the swipe time that canShowIfSwiped compares against; apply writes asynchronously.
     */
    public void notificationSwiped(NotificationEntity notificationEntity) {
        if (!TextUtils.isEmpty(notificationEntity.getCollapseKey())) {
            String key = getSwipeTimeKey(notificationEntity);
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Center-crops a square from the longer side and masks it to a circle. For a 200x100 input,
     * edge is 100, offset is 50 and the source rect is (50,0,150,100). The input bitmap is
     * recycled, so callers must not use it afterwards.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int edge;
        Rect srcRect;
        Rect dstRect;
        Bitmap circleBitmap;
        float radius;
        if (width > height) {
            edge = height;
            circleBitmap = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
            int offset = (width - height) / 2;
            srcRect = new Rect(offset, 0, offset + height, height);
            dstRect = new Rect(0, 0, edge, edge);
            radius = edge / 2;
        } else {
            edge = width;
            circleBitmap = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
            int offset = (height - width) / 2;
            srcRect = new Rect(0, offset, width, offset + width);
            dstRect = new Rect(0, 0, edge, edge);
            radius = edge / 2;
        }

        Canvas canvas = new Canvas(circleBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        // Only the circle's opaque pixels matter here, since SRC_IN keeps the bitmap just where
        // the circle was drawn.
        paint.setColor(0xff424242);
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        bitmap.recycle();

        return circleBitmap;
    }

    public static Bitmap getScaledBitmap(Context context, Bitmap bitmap) {
        Resources res = context.getResources();
        int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
        int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        // Stretches to the system's large-icon width and height without keeping the aspect ratio,
        // with filtering off.
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
}
