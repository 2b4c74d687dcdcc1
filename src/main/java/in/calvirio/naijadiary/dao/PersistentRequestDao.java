/*
 * Maps PersistentRequest entities to rows of the PERSISTENT_REQUEST SQLite table through
 * greenDAO's AbstractDao, with a long key held in the _id column. createTable and dropTable manage
 * the schema. The bindValues overloads write an entity's fields into statements in column order,
 * and readKey and the readEntity methods turn cursor columns back into fields at the same
 * positions. The msg field is a JSONObject that msgConverter turns into TEXT for storage and back
 * again on read. Column position, Property ordinal, bind index minus one and cursor offset must
 * agree across all of these methods.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.requests.PersistentRequest;
import in.calvirio.naijadiary.common.dao.utils.CommonConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.json.JSONObject;

/** 
 * DAO for table "PERSISTENT_REQUEST".
*/
public class PersistentRequestDao extends AbstractDao<PersistentRequest, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PERSISTENT_REQUEST";

    /**
     * Properties of entity PersistentRequest.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. bindValues binds it at ordinal
         * plus one and readEntity reads it at offset plus ordinal, so adding a column means
         * changing all three together.
         */
        public final static Property UniquePacketId = new Property(0, long.class, "uniquePacketId", true, "_id");
        public final static Property RequestType = new Property(1, int.class, "requestType", false, "REQUEST_TYPE");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property Persist = new Property(3, boolean.class, "persist", false, "PERSIST");
        public final static Property SendViaMqtt = new Property(4, boolean.class, "sendViaMqtt", false, "SEND_VIA_MQTT");
    }

    /**
     * Shared by bindValues and both readEntity methods, so stored text and parsed JSON go through
     * one converter. It is called only for non-null values.
     */
    private final CommonConverter.JsonObjectConverter msgConverter = new CommonConverter.JsonObjectConverter();

    public PersistentRequestDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PersistentRequestDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // One prefix guards both the table and its index, so a repeated call with ifNotExists true
        // leaves both in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERSISTENT_REQUEST\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uniquePacketId
                "\"REQUEST_TYPE\" INTEGER NOT NULL ," + // 1: requestType
                "\"MSG\" TEXT," + // 2: msg
                "\"PERSIST\" INTEGER NOT NULL ," + // 3: persist
                "\"SEND_VIA_MQTT\" INTEGER NOT NULL );"); // 4: sendViaMqtt
        // Ascending index on PERSIST, the one column indexed for this table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PERSISTENT_REQUEST_PERSIST ON \"PERSISTENT_REQUEST\"" +
                " (\"PERSIST\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSISTENT_REQUEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersistentRequest entity) {
        // Clears earlier values first. A null msg is then simply not bound, which leaves parameter
        // 3 as SQL NULL instead of a string left from a previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUniquePacketId());
        stmt.bindLong(2, entity.getRequestType());
 
        JSONObject msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msgConverter.convertToDatabaseValue(msg));
        }
        // Booleans are stored as 1 or 0 in NOT NULL INTEGER columns.
        stmt.bindLong(4, entity.getPersist() ? 1L: 0L);
        stmt.bindLong(5, entity.getSendViaMqtt() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersistentRequest entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUniquePacketId());
        stmt.bindLong(2, entity.getRequestType());
 
        JSONObject msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msgConverter.convertToDatabaseValue(msg));
        }
        stmt.bindLong(4, entity.getPersist() ? 1L: 0L);
        stmt.bindLong(5, entity.getSendViaMqtt() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public PersistentRequest readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the five columns starting at offset. With offset 3, for
        // example, msg comes from cursor column 5. A NULL msg column becomes null, and any
        // non-zero flag value reads as true.
        PersistentRequest entity = new PersistentRequest(
            cursor.getLong(offset + 0), // uniquePacketId
            cursor.getInt(offset + 1), // requestType
            cursor.isNull(offset + 2) ? null : msgConverter.convertToEntityProperty(cursor.getString(offset + 2)), // msg
            cursor.getShort(offset + 3) != 0, // persist
            cursor.getShort(offset + 4) != 0 // sendViaMqtt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PersistentRequest entity, int offset) {
        // Overwrites every field of an existing entity, using the same column layout as the
        // constructing readEntity.
        entity.setUniquePacketId(cursor.getLong(offset + 0));
        entity.setRequestType(cursor.getInt(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : msgConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPersist(cursor.getShort(offset + 3) != 0);
        entity.setSendViaMqtt(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PersistentRequest entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY it is the row id, so an insert returning 42 sets
        // uniquePacketId to 42 and returns 42 as the key.
        entity.setUniquePacketId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PersistentRequest entity) {
        if(entity != null) {
            return entity.getUniquePacketId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PersistentRequest entity) {
        // Throws for every entity, whatever its key value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class may write into existing instances through the setters
        // used by updateKeyAfterInsert and the three-argument readEntity.
        return true;
    }
    
}
