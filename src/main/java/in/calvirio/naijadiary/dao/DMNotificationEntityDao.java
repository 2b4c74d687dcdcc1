/*
 * Maps DMNotificationEntity objects to rows of the DMNOTIFICATION_ENTITY table and back, keyed by
 * the text messageId. The static createTable and dropTable manage the table itself. The two
 * bindValues overloads write an entity's seven fields into statement parameters 1–7, and readKey
 * and both readEntity methods read the same seven columns from a cursor, starting at a given
 * offset. Column position, Property ordinal and cursor offset all follow one order, so a new field
 * must go in the same place in each of them.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.dm.DMNotificationEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DMNOTIFICATION_ENTITY".
*/
public class DMNotificationEntityDao extends AbstractDao<DMNotificationEntity, String> {

    /**
     * Matches the literal table name written into createTable and dropTable, so the constant and
     * those strings must be changed together.
     */
    public static final String TABLENAME = "DMNOTIFICATION_ENTITY";

    /**
     * Properties of entity DMNotificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, with the primary-key flag set, makes messageId the key. Each ordinal equals
         * the column's cursor offset within a row and is one less than its bind index: ChatId at
         * ordinal 5 binds to parameter 6 and is read from offset + 5.
         */
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        public final static Property AuthorId = new Property(1, Long.class, "authorId", false, "AUTHOR_ID");
        public final static Property MessageType = new Property(2, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property AudioLengthInMillis = new Property(4, Long.class, "audioLengthInMillis", false, "AUDIO_LENGTH_IN_MILLIS");
        public final static Property ChatId = new Property(5, String.class, "chatId", false, "CHAT_ID");
        public final static Property CreatedOn = new Property(6, Long.class, "createdOn", false, "CREATED_ON");
    }


    public DMNotificationEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public DMNotificationEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // when the table already exists does nothing instead of failing. MESSAGE_ID is TEXT
        // PRIMARY KEY NOT NULL, while every other column accepts NULL to match the boxed Long and
        // String fields.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DMNOTIFICATION_ENTITY\" (" +
                "\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"AUTHOR_ID\" INTEGER," + // 1: authorId
                "\"MESSAGE_TYPE\" TEXT," + // 2: messageType
                "\"TEXT\" TEXT," + // 3: text
                "\"AUDIO_LENGTH_IN_MILLIS\" INTEGER," + // 4: audioLengthInMillis
                "\"CHAT_ID\" TEXT," + // 5: chatId
                "\"CREATED_ON\" INTEGER);"); // 6: createdOn
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DMNOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DMNotificationEntity entity) {
        // The statement can be reused across entities. A null field is simply left unbound, and
        // SQLite treats an unbound parameter as NULL. Without this clear, the previous entity's
        // value would stay bound in that position.
        stmt.clearBindings();
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }
 
        Long authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(2, authorId);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        Long audioLengthInMillis = entity.getAudioLengthInMillis();
        if (audioLengthInMillis != null) {
            stmt.bindLong(5, audioLengthInMillis);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(6, chatId);
        }
 
        Long createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            stmt.bindLong(7, createdOn);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload above does, but onto a plain Android
     * SQLiteStatement. The two overloads must keep the same parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DMNotificationEntity entity) {
        stmt.clearBindings();
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }
 
        Long authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(2, authorId);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        Long audioLengthInMillis = entity.getAudioLengthInMillis();
        if (audioLengthInMillis != null) {
            stmt.bindLong(5, audioLengthInMillis);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(6, chatId);
        }
 
        Long createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            stmt.bindLong(7, createdOn);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so it is read at offset + 0, and a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DMNotificationEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, because getLong and getString
        // cannot report NULL as a Java null. This keeps a missing authorId or createdOn as null
        // rather than a number.
        DMNotificationEntity entity = new DMNotificationEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // authorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // audioLengthInMillis
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // createdOn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DMNotificationEntity entity, int offset) {
        // Refreshes an existing object in place, using the same column layout as the constructor
        // call above. It overwrites every field, including the key.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthorId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMessageType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAudioLengthInMillis(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setChatId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedOn(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DMNotificationEntity entity, long rowId) {
        // The key is the entity's own messageId, not the SQLite rowId. The rowId from the insert
        // is ignored and nothing is written back to the entity.
        return entity.getMessageId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DMNotificationEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DMNotificationEntity entity) {
        // An entity with a null messageId has no key, and because MESSAGE_ID is NOT NULL it cannot
        // be inserted as a row.
        return entity.getMessageId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
