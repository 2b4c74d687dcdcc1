/*
 * Maps ChatListEntity objects to rows of the CHAT_LIST_ENTITY table through greenDAO's
 * AbstractDao, keyed by a String chat id rather than a generated row id. createTable defines
 * eleven columns plus an index on LIST_TYPE, and that order drives the bind positions in both
 * bindValues overloads, the cursor offsets in readKey and readEntity, and the ordinals in
 * Properties. Because the key comes from the entity itself, getKey, hasKey and
 * updateKeyAfterInsert all read the chat id and insertion leaves the entity unchanged. The session
 * passed to the second constructor goes only to the base class; no session is kept in a field or
 * set on entities.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.dm.ChatListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class ChatListEntityDao extends AbstractDao<ChatListEntity, String>
{
    public static final String TABLENAME = "CHAT_LIST_ENTITY";
    
    public ChatListEntityDao(final org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ChatListEntityDao(final org.greenrobot.greendao.internal.DaoConfig config, final DaoSession session) {
        super(config, session);
    }
    
    /**
     * Creates the table and an ascending index on LIST_TYPE, applying the same IF NOT EXISTS
     * prefix to both, so repeated calls with true do not fail while repeated calls with false do.
     */
    public static void createTable(final org.greenrobot.greendao.database.Database db, final boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            constraint = "IF NOT EXISTS ";
        }
        else {
            constraint = "";
        }
        // CHAT_ID is a TEXT PRIMARY KEY NOT NULL, so every row needs a chat id and two rows with
        // the same id collide. DELIVERY_STATUS is the only INTEGER column without NOT NULL,
        // matching its Integer-typed getter.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST_ENTITY\" (" + "\"CHAT_ID\" TEXT PRIMARY KEY NOT NULL ," + "\"CHAT_STATUS\" INTEGER NOT NULL ," + "\"RECIPIENT_ID\" INTEGER NOT NULL ," + "\"CHAT_TITLE\" TEXT," + "\"CHAT_PREVIEW_TEXT\" TEXT," + "\"CHAT_PROFILE_URL\" TEXT," + "\"LAST_MESSAGE_TIME_IN_MS\" INTEGER NOT NULL ," + "\"NUM_UNREAD_MESSAGE\" INTEGER NOT NULL ," + "\"LAST_OFFSET\" TEXT," + "\"LIST_TYPE\" TEXT," + "\"DELIVERY_STATUS\" INTEGER);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CHAT_LIST_ENTITY_LIST_TYPE ON \"CHAT_LIST_ENTITY\"" + " (\"LIST_TYPE\" ASC);");
    }
    
    /**
     * Drops the table only; with ifExists false, dropping a missing table fails.
     */
    public static void dropTable(final org.greenrobot.greendao.database.Database db, final boolean ifExists) {
        final StringBuilder sb = new StringBuilder().append("DROP TABLE ");
        String constraint;
        if (ifExists) {
            constraint = "IF EXISTS ";
        }
        else {
            constraint = "";
        }
        db.execSQL(sb.append(constraint).append("\"CHAT_LIST_ENTITY\"").toString());
    }
    
    /**
     * Binds the entity into a reused statement in column order; clearBindings runs first so a
     * skipped null field binds NULL instead of the previous entity's value. A null chat id is
     * skipped like any other string, leaving parameter 1 NULL, so the entity must carry a chat id
     * before it is written to the NOT NULL key column.
     */
    @Override
    protected final void bindValues(final DatabaseStatement stmt, final ChatListEntity chatListEntity) {
        stmt.clearBindings();
        final String chatId = chatListEntity.getChatId();
        if (chatId != null) {
            stmt.bindString(1, chatId);
        }
        // chatStatus, recipientId, the message time and the unread count come from primitive
        // getters and are always bound.
        stmt.bindLong(2, chatListEntity.getChatStatus());
        stmt.bindLong(3, chatListEntity.getRecipientId());
        final String chatTitle = chatListEntity.getChatTitle();
        if (chatTitle != null) {
            stmt.bindString(4, chatTitle);
        }
        final String chatPreviewText = chatListEntity.getChatPreviewText();
        if (chatPreviewText != null) {
            stmt.bindString(5, chatPreviewText);
        }
        final String chatProfileUrl = chatListEntity.getChatProfileUrl();
        if (chatProfileUrl != null) {
            stmt.bindString(6, chatProfileUrl);
        }
        stmt.bindLong(7, chatListEntity.getLastMessageTimeInMs());
        stmt.bindLong(8, chatListEntity.getNumUnreadMessage());
        final String lastOffset = chatListEntity.getLastOffset();
        if (lastOffset != null) {
            stmt.bindString(9, lastOffset);
        }
        final String listType = chatListEntity.getListType();
        if (listType != null) {
            stmt.bindString(10, listType);
        }
        // deliveryStatus is the only nullable number: null leaves parameter 11 NULL, otherwise its
        // int value is bound, so 3 binds 3.
        final Integer deliveryStatus = chatListEntity.getDeliveryStatus();
        if (deliveryStatus != null) {
            stmt.bindLong(11, deliveryStatus.intValue());
        }
    }
    
    /**
     * Same column mapping for the Android SQLiteStatement path; keep it in step with the
     * DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(final SQLiteStatement sqLiteStatement, final ChatListEntity chatListEntity) {
        sqLiteStatement.clearBindings();
        final String chatId = chatListEntity.getChatId();
        if (chatId != null) {
            sqLiteStatement.bindString(1, chatId);
        }
        sqLiteStatement.bindLong(2, (long)chatListEntity.getChatStatus());
        sqLiteStatement.bindLong(3, chatListEntity.getRecipientId());
        final String chatTitle = chatListEntity.getChatTitle();
        if (chatTitle != null) {
            sqLiteStatement.bindString(4, chatTitle);
        }
        final String chatPreviewText = chatListEntity.getChatPreviewText();
        if (chatPreviewText != null) {
            sqLiteStatement.bindString(5, chatPreviewText);
        }
        final String chatProfileUrl = chatListEntity.getChatProfileUrl();
        if (chatProfileUrl != null) {
            sqLiteStatement.bindString(6, chatProfileUrl);
        }
        sqLiteStatement.bindLong(7, chatListEntity.getLastMessageTimeInMs());
        sqLiteStatement.bindLong(8, (long)chatListEntity.getNumUnreadMessage());
        final String lastOffset = chatListEntity.getLastOffset();
        if (lastOffset != null) {
            sqLiteStatement.bindString(9, lastOffset);
        }
        final String listType = chatListEntity.getListType();
        if (listType != null) {
            sqLiteStatement.bindString(10, listType);
        }
        final Integer deliveryStatus = chatListEntity.getDeliveryStatus();
        if (deliveryStatus != null) {
            sqLiteStatement.bindLong(11, (long)deliveryStatus);
        }
    }
    
    /**
     * Reads the chat id at offset + 0; the offset lets this row's columns start later in a wider
     * cursor, and a NULL cell gives a null key.
     */
    @Override
    public String readKey(final Cursor cursor, final int offset) {
        final int index = offset + 0;
        String key;
        if (cursor.isNull(index)) {
            key = null;
        }
        else {
            key = cursor.getString(index);
        }
        return key;
    }
    
    /**
     * Constructs a new entity from the eleven columns beginning at offset. Text columns and
     * DELIVERY_STATUS check isNull first, while the NOT NULL int and long columns are read
     * directly with getInt and getLong.
     */
    @Override
    public ChatListEntity readEntity(final Cursor cursor, final int offset) {
        final int chatIdIndex = offset + 0;
        final String chatId = cursor.isNull(chatIdIndex) ? null : cursor.getString(chatIdIndex);
        final int chatStatus = cursor.getInt(offset + 1);
        final long recipientId = cursor.getLong(offset + 2);
        final int chatTitleIndex = offset + 3;
        final String chatTitle = cursor.isNull(chatTitleIndex) ? null : cursor.getString(chatTitleIndex);
        final int chatPreviewTextIndex = offset + 4;
        final String chatPreviewText = cursor.isNull(chatPreviewTextIndex) ? null : cursor.getString(chatPreviewTextIndex);
        final int chatProfileUrlIndex = offset + 5;
        final String chatProfileUrl = cursor.isNull(chatProfileUrlIndex) ? null : cursor.getString(chatProfileUrlIndex);
        final long lastMessageTimeInMs = cursor.getLong(offset + 6);
        final int numUnreadMessage = cursor.getInt(offset + 7);
        final int lastOffsetIndex = offset + 8;
        final String lastOffset = cursor.isNull(lastOffsetIndex) ? null : cursor.getString(lastOffsetIndex);
        final int listTypeIndex = offset + 9;
        final String listType = cursor.isNull(listTypeIndex) ? null : cursor.getString(listTypeIndex);
        final int deliveryStatusIndex = offset + 10;
        // Boxes the int only when the cell is not NULL, so a missing delivery status reads back as
        // null rather than as a number.
        final Integer deliveryStatus = cursor.isNull(deliveryStatusIndex) ? null : Integer.valueOf(cursor.getInt(deliveryStatusIndex));
        return new ChatListEntity(chatId, chatStatus, recipientId, chatTitle, chatPreviewText, chatProfileUrl, lastMessageTimeInMs, numUnreadMessage, lastOffset, listType, deliveryStatus);
    }
    
    /**
     * Refills an existing entity from the row at offset with the same mapping as the constructing
     * overload; nullable columns that are NULL overwrite the field with null.
     */
    @Override
    public void readEntity(final Cursor cursor, final ChatListEntity chatListEntity, final int offset) {
        final int chatIdIndex = offset + 0;
        chatListEntity.setChatId(cursor.isNull(chatIdIndex) ? null : cursor.getString(chatIdIndex));
        chatListEntity.setChatStatus(cursor.getInt(offset + 1));
        chatListEntity.setRecipientId(cursor.getLong(offset + 2));
        final int chatTitleIndex = offset + 3;
        chatListEntity.setChatTitle(cursor.isNull(chatTitleIndex) ? null : cursor.getString(chatTitleIndex));
        final int chatPreviewTextIndex = offset + 4;
        chatListEntity.setChatPreviewText(cursor.isNull(chatPreviewTextIndex) ? null : cursor.getString(chatPreviewTextIndex));
        final int chatProfileUrlIndex = offset + 5;
        chatListEntity.setChatProfileUrl(cursor.isNull(chatProfileUrlIndex) ? null : cursor.getString(chatProfileUrlIndex));
        chatListEntity.setLastMessageTimeInMs(cursor.getLong(offset + 6));
        chatListEntity.setNumUnreadMessage(cursor.getInt(offset + 7));
        final int lastOffsetIndex = offset + 8;
        chatListEntity.setLastOffset(cursor.isNull(lastOffsetIndex) ? null : cursor.getString(lastOffsetIndex));
        final int listTypeIndex = offset + 9;
        chatListEntity.setListType(cursor.isNull(listTypeIndex) ? null : cursor.getString(listTypeIndex));
        final int deliveryStatusIndex = offset + 10;
        chatListEntity.setDeliveryStatus(cursor.isNull(deliveryStatusIndex) ? null : Integer.valueOf(cursor.getInt(deliveryStatusIndex)));
    }
    
    /**
     * Ignores SQLite's row id and returns the entity's own chat id, because the key is the TEXT
     * primary key rather than the row id; the entity is not modified.
     */
    @Override
    protected final String updateKeyAfterInsert(final ChatListEntity chatListEntity, final long rowId) {
        return chatListEntity.getChatId();
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(final ChatListEntity chatListEntity) {
        String chatId = null;
        if (chatListEntity != null) {
            chatId = chatListEntity.getChatId();
        }
        return chatId;
    }
    
    /**
     * Needs a non-null entity; true whenever a chat id is set, including an empty string, since
     * only null counts as missing.
     */
    @Override
    public boolean hasKey(final ChatListEntity chatListEntity) {
        return chatListEntity.getChatId() != null;
    }
    
    /**
     * Reports to AbstractDao that entities of this type can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column metadata for queries; each ordinal equals the cursor offset used in readEntity.
     * Integer.TYPE and Long.TYPE mark primitive NOT NULL fields, while DeliveryStatus uses
     * Integer.class because its column may hold NULL, and ChatId is the one property flagged as
     * primary key.
     */
    public static class Properties
    {
        public static final Property ChatId;
        public static final Property ChatStatus;
        public static final Property RecipientId;
        public static final Property ChatTitle;
        public static final Property ChatPreviewText;
        public static final Property ChatProfileUrl;
        public static final Property LastMessageTimeInMs;
        public static final Property NumUnreadMessage;
        public static final Property LastOffset;
        public static final Property ListType;
        public static final Property DeliveryStatus;
        
        static {
            ChatId = new Property(0, String.class, "chatId", true, "CHAT_ID");
            ChatStatus = new Property(1, Integer.TYPE, "chatStatus", false, "CHAT_STATUS");
            RecipientId = new Property(2, Long.TYPE, "recipientId", false, "RECIPIENT_ID");
            ChatTitle = new Property(3, String.class, "chatTitle", false, "CHAT_TITLE");
            ChatPreviewText = new Property(4, String.class, "chatPreviewText", false, "CHAT_PREVIEW_TEXT");
            ChatProfileUrl = new Property(5, String.class, "chatProfileUrl", false, "CHAT_PROFILE_URL");
            LastMessageTimeInMs = new Property(6, Long.TYPE, "lastMessageTimeInMs", false, "LAST_MESSAGE_TIME_IN_MS");
            NumUnreadMessage = new Property(7, Integer.TYPE, "numUnreadMessage", false, "NUM_UNREAD_MESSAGE");
            LastOffset = new Property(8, String.class, "lastOffset", false, "LAST_OFFSET");
            ListType = new Property(9, String.class, "listType", false, "LIST_TYPE");
            DeliveryStatus = new Property(10, Integer.class, "deliveryStatus", false, "DELIVERY_STATUS");
        }
    }
}
