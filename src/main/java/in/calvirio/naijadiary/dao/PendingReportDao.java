/*
 * Maps PendingReport objects to the PENDING_REPORT table for greenDAO, keyed by a message id
 * string that the caller supplies rather than a generated number. bindValues writes message id,
 * chat id and status at indexes 1 to 3, and readEntity reads them back at offsets 0 to 2 from the
 * given cursor offset. Because the key comes from the entity, inserting never changes it.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.dm.PendingReport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PENDING_REPORT".
*/
public class PendingReportDao extends AbstractDao<PendingReport, String> {

    public static final String TABLENAME = "PENDING_REPORT";

    /**
     * Properties of entity PendingReport.
     */
    public static class Properties {
        /**
         * The primary key is a caller-supplied String and its column is NOT NULL, so a report
         * needs a message id before it can be inserted.
         */
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        public final static Property ChatId = new Property(1, String.class, "chatId", false, "CHAT_ID");
        /**
         * A primitive int, so the column is NOT NULL and no null check is made on read.
         */
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
    }


    public PendingReportDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; no attachEntity override hands it to entities.
     */
    public PendingReportDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index reuses the same IF NOT EXISTS prefix, so a repeated call with ifNotExists true
        // skips both the table and the index instead of failing on either.
        db.execSQL("CREATE TABLE " + constraint + "\"PENDING_REPORT\" (" + //
                "\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"CHAT_ID\" TEXT," + // 1: chatId
                "\"STATUS\" INTEGER NOT NULL );"); // 2: status
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PENDING_REPORT_CHAT_ID ON \"PENDING_REPORT\"" +
                " (\"CHAT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PENDING_REPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PendingReport entity) {
        // Clearing keeps a null chat id from inheriting the value bound for the previous report.
        stmt.clearBindings();
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }
        // The int status is widened to long for binding and read back with getInt.
        stmt.bindLong(3, entity.getStatus());
    }

    /**
     * Must stay in step with the DatabaseStatement overload above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PendingReport entity) {
        stmt.clearBindings();
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }
        stmt.bindLong(3, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the message id at offset+0, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PendingReport readEntity(Cursor cursor, int offset) {
        PendingReport entity = new PendingReport( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatId
            cursor.getInt(offset + 2) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PendingReport entity, int offset) {
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PendingReport entity, long rowId) {
        // The rowId is ignored because the key is the message id the entity already holds, so the
        // entity's key is returned unchanged.
        return entity.getMessageId();
    }
    
    @Override
    public String getKey(PendingReport entity) {
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PendingReport entity) {
        // Unlike getKey, this expects a non-null entity; a null message id means the report has no
        // key.
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
