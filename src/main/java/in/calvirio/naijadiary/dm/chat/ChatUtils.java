/*
 * Holds the shared chat vocabulary: string and integer codes for message and view types, chat
 * lists, chat and message statuses, push kinds and info messages. It also has helpers for the open
 * chat id, audio durations, temporary message ids and notification entities. The current chat id
 * lives in one static field, so every caller sees the same value until it is set again or reset.
 */
package in.calvirio.naijadiary.dm.chat;

import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

public class ChatUtils {

    //type of messages
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_INFO = "info";
    public static final String TYPE_UNSUPPORTED = "unsupported";
    public static final String TYPE_AUDIO = "audio";

    //view type of messages
    public static final int VIEW_TYPE_DATE = 120;
    public static final int VIEW_TYPE_SERVER = 121;
    public static final int VIEW_TYPE_SELF_TEXT = 123;
    public static final int VIEW_TYPE_SELF_AUDIO = 124;
    public static final  int VIEW_TYPE_OTHER_TEXT = 125;
    public static final int VIEW_TYPE_OTHER_AUDIO = 126;
    public static final int VIEW_TYPE_SELF_UNSUPPORTED = 127;
    public static final int VIEW_TYPE_OTHER_UNSUPPORTED = 128;

    // chat list types
    public static final String CHAT_LIST_ARCHIVED = "archivedList";
    public static final String CHAT_LIST_KNOWN = "knownList";
    public static final String CHAT_LIST_UNKNOWN = "unknownList";
    public static final String CHAT_LIST_BLOCKED = "blockedList";

    // referred from
    public static final String CHAT_KNOWN_REFERRER = "chatKnown";
    public static final String CHAT_UNKNOWN_REFERRER = "chatUnknown";

    // Message Status (-2=retry, -1=sending, 1=sent, 2=delivered, 3=read)
    public static final int MESSAGE_STATUS_SENDING = -1;
    public static final int MESSAGE_STATUS_RETRY = -2;
    /**
     * Confirmed states run from 1 to 3 in the order sent, delivered, read, while the two pending
     * states are negative.
     */
    public static final int MESSAGE_STATUS_SENT = 1;
    public static final int MESSAGE_STATUS_DELIVERED = 2;
    public static final int MESSAGE_STATUS_READ = 3;

    // Chat Status (-1= blocked, 0=init, 1=unknown, 2=known, 3=shake, 4=archived)
    public static final int CHAT_STATUS_BLOCKED = -1;
    public static final int CHAT_STATUS_INITIATE = 0;
    public static final int CHAT_STATUS_UNKNOWN = 1;
    public static final int CHAT_STATUS_KNOWN = 2;
    public static final int CHAT_STATUS_SHAKE = 3;
    public static final int CHAT_STATUS_ARCHIVED = 4;

    // fetch dm type
    public static final String FETCH_DM = "dm";
    public static final String FETCH_SHAKE = "shake";
    public static final String DELETE_CHATLIST = "DELETE_CHATLIST";
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

    // info message types
    public static final String INFOTYPE_EXIT_CHAT = "exit_chat";
    public static final String INFOTYPE__REVEAL_PROFILE = "reveal_profile";

    //reveal data status
    public static final int REVEAL_STATUS_SINGLE = 1;
    public static final int REVEAL_STATUS_BOTH = 2;

    // push types
    public static final String PUSH_TYPE_REPORT = "report";
    public static final String PUSH_TYPE_MESSAGE = "message";
    public static final String PUSH_TYPE_REVEAL = "reveal";
    public static final String PUSH_TYPE_SHAKE_GONE = "shakeNChatClose";

    /**
     * One value per process. The empty string, not null, means no chat is open, and
     * setCurrentChatId stores whatever it is given, null included.
     */
    private static String CURRENT_CHAT_ID = "";

    public static String getCurrentChatId() {
        return CURRENT_CHAT_ID;
    }

    public static void setCurrentChatId(String currentChatId) {
        CURRENT_CHAT_ID = currentChatId;
    }

    public static void resetChatId() {
        CURRENT_CHAT_ID = "";
    }

    public static String parseTimeDuration(float duration) {
        // Anything below one second, negatives included, is shown as one second, so a 0.4 s clip
        // reads 00:01. NaN fails this test and casts to 0, giving 00:00.
        if (duration < 1) {
            return parseTimeDuration(1L);
        }
        // Larger values are truncated, so 59.9 becomes 59 and shows 00:59. The int argument
        // selects the long overload, since long is the closer widening, and it does not recurse
        // here.
        return parseTimeDuration((int) duration);
    }

    /**
     * Formats whole seconds as mm:ss, padding each part to two digits. Minutes never roll into
     * hours, so 3725 gives 62 min and 5 s, shown as 62:05.
     */
    public static String parseTimeDuration(long duration) {
        // Zero returns early; the general path would build the same 00:00.
        if (duration == 0) {
            return "00:00";
        }
        long min = duration / 60;
        long sec = duration % 60;
        String result;
        if (min < 10) {
            result = "0" + min + ":";
        } else {
            result = min + ":";
        }
        if (sec < 10) {
            result += "0" + sec;
        } else {
            result += sec;
        }
        return result;
    }

    /**
     * Returns GlobalUtils.getRandomUUID as a temporary message id; nothing here stores or checks
     * it against earlier ids.
     */
    public static String getTmpMessageId() {
        return GlobalUtils.getRandomUUID();
    }

    /**
     * Each call creates a fresh entity with only the type set and hideInActivity turned on; every
     * other field keeps the entity's defaults for the caller to fill.
     */
    public static NotificationEntity getNotificationEntity(NotificationType type) {
        NotificationEntity notifEntity = new NotificationEntity();
        notifEntity.setType(type);
        notifEntity.setHideInActivity(true);
        return notifEntity;
    }
}
