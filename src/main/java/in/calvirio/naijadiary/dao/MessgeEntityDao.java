/*
 * Maps MessgeEntity objects to rows of the MESSGE_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the message id string. createTable and dropTable manage the schema,
 * bindValues writes an entity's fields into an insert or update statement, and the readKey and
 * readEntity methods build or refresh entities from a cursor. All of these depend on one fixed
 * column order: a Properties ordinal n is column n in createTable, bind position n+1, and cursor
 * column offset+n. Reordering or adding a column means changing every one of these places
 * together.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.dm.MessgeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MESSGE_ENTITY".
*/
public class MessgeEntityDao extends AbstractDao<MessgeEntity, String> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSGE_ENTITY";

    /**
     * Properties of entity MessgeEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that the bind and read methods rely on, and the
         * true flag marks messageId as the primary key.
         */
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        public final static Property ChatId = new Property(1, String.class, "chatId", false, "CHAT_ID");
        /**
         * Primitive long and int properties map to INTEGER NOT NULL columns, so they are bound and
         * read without null checks.
         */
        public final static Property TimeStampInMillis = new Property(2, long.class, "timeStampInMillis", false, "TIME_STAMP_IN_MILLIS");
        public final static Property AuthorId = new Property(3, long.class, "authorId", false, "AUTHOR_ID");
        public final static Property MessageType = new Property(4, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageStatus = new Property(5, int.class, "messageStatus", false, "MESSAGE_STATUS");
        public final static Property TextBody = new Property(6, String.class, "textBody", false, "TEXT_BODY");
        public final static Property AudioUrl = new Property(7, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property AudioLengthInMillis = new Property(8, long.class, "audioLengthInMillis", false, "AUDIO_LENGTH_IN_MILLIS");
        public final static Property DateString = new Property(9, String.class, "dateString", false, "DATE_STRING");
    }


    public MessgeEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * The extra DaoSession is handed to AbstractDao for entities used within a session.
     */
    public MessgeEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so a repeated call with
        // ifNotExists true leaves an existing schema alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSGE_ENTITY\" (" +
                "\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"CHAT_ID\" TEXT," + // 1: chatId
                "\"TIME_STAMP_IN_MILLIS\" INTEGER NOT NULL ," + // 2: timeStampInMillis
                "\"AUTHOR_ID\" INTEGER NOT NULL ," + // 3: authorId
                "\"MESSAGE_TYPE\" TEXT," + // 4: messageType
                "\"MESSAGE_STATUS\" INTEGER NOT NULL ," + // 5: messageStatus
                "\"TEXT_BODY\" TEXT," + // 6: textBody
                "\"AUDIO_URL\" TEXT," + // 7: audioUrl
                "\"AUDIO_LENGTH_IN_MILLIS\" INTEGER NOT NULL ," + // 8: audioLengthInMillis
                "\"DATE_STRING\" TEXT);"); // 9: dateString
        // The composite index orders rows by chat id and then by timestamp, which suits lookups of
        // one chat's messages sorted by time.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSGE_ENTITY_CHAT_ID_TIME_STAMP_IN_MILLIS ON \"MESSGE_ENTITY\"" +
                " (\"CHAT_ID\" ASC,\"TIME_STAMP_IN_MILLIS\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite removes the table's index together with the table, so no separate DROP INDEX is
        // issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessgeEntity entity) {
        // Clearing is needed because a null field skips its bind. If entity A with chatId "x" is
        // followed by entity B with a null chatId, position 2 becomes NULL for B instead of
        // keeping "x".
        stmt.clearBindings();

        String messageId = entity.getMessageId();
        if (messageId != null) {
            // Bind positions are 1-based, so ordinal 0 binds at 1. A null messageId leaves this
            // position NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, messageId);
        }

        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }
        stmt.bindLong(3, entity.getTimeStampInMillis());
        stmt.bindLong(4, entity.getAuthorId());

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(5, messageType);
        }
        // The int status is widened to long, because the statement offers only bindLong for
        // integers.
        stmt.bindLong(6, entity.getMessageStatus());

        String textBody = entity.getTextBody();
        if (textBody != null) {
            stmt.bindString(7, textBody);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(8, audioUrl);
        }
        stmt.bindLong(9, entity.getAudioLengthInMillis());

        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(10, dateString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessgeEntity entity) {
        stmt.clearBindings();

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }

        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }
        stmt.bindLong(3, entity.getTimeStampInMillis());
        stmt.bindLong(4, entity.getAuthorId());

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(5, messageType);
        }
        stmt.bindLong(6, entity.getMessageStatus());

        String textBody = entity.getTextBody();
        if (textBody != null) {
            stmt.bindString(7, textBody);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(8, audioUrl);
        }
        stmt.bindLong(9, entity.getAudioLengthInMillis());

        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(10, dateString);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway along a cursor row. The key is read
        // from its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MessgeEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Nullable TEXT columns are tested with isNull before
        // reading, while the NOT NULL INTEGER columns are read directly.
        MessgeEntity entity = new MessgeEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // messageId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatId
                cursor.getLong(offset + 2), // timeStampInMillis
                cursor.getLong(offset + 3), // authorId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageType
                cursor.getInt(offset + 5), // messageStatus
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // textBody
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audioUrl
                cursor.getLong(offset + 8), // audioLengthInMillis
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // dateString
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessgeEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, which refreshes it from the row
        // without creating a new object.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeStampInMillis(cursor.getLong(offset + 2));
        entity.setAuthorId(cursor.getLong(offset + 3));
        entity.setMessageType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageStatus(cursor.getInt(offset + 5));
        entity.setTextBody(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAudioUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudioLengthInMillis(cursor.getLong(offset + 8));
        entity.setDateString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MessgeEntity entity, long rowId) {
        // The key is the entity's own message id, so the SQLite rowId from the insert is ignored.
        return entity.getMessageId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MessgeEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessgeEntity entity) {
        // An entity whose messageId is null counts as having no key.
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates to these entities in addition to inserts.
        return true;
    }

}
