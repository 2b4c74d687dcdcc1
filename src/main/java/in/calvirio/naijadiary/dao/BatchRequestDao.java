/*
 * Maps BatchRequest entities to the SQLite table BATCH_REQUEST through greenDAO. Properties fixes
 * each column's position and name. createTable builds the table and two indexes. bindValues writes
 * an entity into statement slots 1 to 5, and readEntity reads a cursor row back from a given
 * offset. The msg JSONObject is stored as TEXT through a shared converter, and after an insert the
 * new row id is copied back into the entity.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.requests.BatchRequest;
import in.calvirio.naijadiary.common.dao.utils.CommonConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.json.JSONObject;

/**
 * DAO for table "BATCH_REQUEST".
 */
public class BatchRequestDao extends AbstractDao<BatchRequest, Long> {

    public static final String TABLENAME = "BATCH_REQUEST";

    /**
     * Properties of entity BatchRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal (0 to 4) is the offset readEntity adds to the cursor position
         * and one less than the slot bindValues uses, so reordering columns means changing
         * Properties, createTable, both bindValues and both readEntity methods together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RequestType = new Property(1, int.class, "requestType", false, "REQUEST_TYPE");
        public final static Property BatchRequestPi = new Property(2, long.class, "batchRequestPi", false, "BATCH_REQUEST_PI");
        public final static Property SentAsBatch = new Property(3, boolean.class, "sentAsBatch", false, "SENT_AS_BATCH");
        public final static Property Msg = new Property(4, String.class, "msg", false, "MSG");
    }

    /**
     * Turns the msg JSONObject into a TEXT value and back; this one instance serves every row read
     * or written by this DAO.
     */
    private final CommonConverter.JsonObjectConverter msgConverter = new CommonConverter.JsonObjectConverter();

    public BatchRequestDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public BatchRequestDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix applies to the table and to both indexes, so with ifNotExists set,
        // calling this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BATCH_REQUEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REQUEST_TYPE\" INTEGER NOT NULL ," + // 1: requestType
                "\"BATCH_REQUEST_PI\" INTEGER NOT NULL ," + // 2: batchRequestPi
                "\"SENT_AS_BATCH\" INTEGER NOT NULL ," + // 3: sentAsBatch
                "\"MSG\" TEXT);"); // 4: msg
        // These indexes let queries that filter or sort on the request type or on BATCH_REQUEST_PI
        // avoid scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BATCH_REQUEST_REQUEST_TYPE ON \"BATCH_REQUEST\"" +
                " (\"REQUEST_TYPE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BATCH_REQUEST_BATCH_REQUEST_PI ON \"BATCH_REQUEST\"" +
                " (\"BATCH_REQUEST_PI\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BATCH_REQUEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BatchRequest entity) {
        // Bindings are cleared first because the statement is reused across entities. A null id or
        // msg is then left unbound, which SQLite reads as NULL, so an insert without an id lets
        // AUTOINCREMENT assign one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getRequestType());
        stmt.bindLong(3, entity.getBatchRequestPi());
        // The boolean is stored as 1 or 0; readEntity reads any non-zero value back as true.
        stmt.bindLong(4, entity.getSentAsBatch() ? 1L : 0L);

        JSONObject msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msgConverter.convertToDatabaseValue(msg));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BatchRequest entity) {
        // This is the same binding as the DatabaseStatement variant, for the android
        // SQLiteStatement type; both must stay in step with the column order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRequestType());
        stmt.bindLong(3, entity.getBatchRequestPi());
        stmt.bindLong(4, entity.getSentAsBatch() ? 1L : 0L);

        JSONObject msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msgConverter.convertToDatabaseValue(msg));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id in column 0 comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BatchRequest readEntity(Cursor cursor, int offset) {
        // Offsets are relative, so the same code works when this entity's columns start partway
        // through a wider row. For example, offset 3 reads the id from cursor column 3 and
        // requestType from column 4.
        BatchRequest entity = new BatchRequest( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // requestType
                cursor.getLong(offset + 2), // batchRequestPi
                cursor.getShort(offset + 3) != 0, // sentAsBatch
                cursor.isNull(offset + 4) ? null : msgConverter.convertToEntityProperty(cursor.getString(offset + 4)) // msg
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BatchRequest entity, int offset) {
        // Overwrites every field of an existing entity with the row's values, using the same
        // column order as the constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRequestType(cursor.getInt(offset + 1));
        entity.setBatchRequestPi(cursor.getLong(offset + 2));
        entity.setSentAsBatch(cursor.getShort(offset + 3) != 0);
        entity.setMsg(cursor.isNull(offset + 4) ? null : msgConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BatchRequest entity, long rowId) {
        // Writes the row id that SQLite assigned into the entity, so later updates and deletes by
        // key reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BatchRequest entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BatchRequest entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update the stored rows of this entity by their key.
        return true;
    }

}
