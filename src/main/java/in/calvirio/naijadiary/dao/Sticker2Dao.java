/*
 * Maps Sticker2 entities to rows of the STICKER2 table through greenDAO. Each entity holds a
 * sticker's URLs, name, local resource URI, type, three float sizing values and a sort score. Both
 * bindValues overloads write statement slots 1 to 10 in the column order of the CREATE TABLE
 * statement and the Properties ordinals, and both readEntity forms read the same columns at
 * offsets 0 to 9, so these four lists must change together. The table has no indexes and no joins,
 * and the stored session is only handed to entities in attachEntity.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.Sticker2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class Sticker2Dao extends AbstractDao<Sticker2, Long> {

    public static final String TABLENAME = "STICKER2";

    /**
     * Properties of entity Sticker2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceUrl = new Property(1, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property ThumbUrl = new Property(2, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property StickerName = new Property(3, String.class, "stickerName", false, "STICKER_NAME");
        public final static Property LocalResourceUri = new Property(4, String.class, "localResourceUri", false, "LOCAL_RESOURCE_URI");
        public final static Property StickerType = new Property(5, String.class, "stickerType", false, "STICKER_TYPE");
        /**
         * The three float properties are stored as REAL and bound as doubles but read back with
         * getFloat, so the values keep only float precision.
         */
        public final static Property StickerWidthByEyeDistance = new Property(6, float.class, "stickerWidthByEyeDistance", false, "STICKER_WIDTH_BY_EYE_DISTANCE");
        public final static Property AnchorXByStickerWidth = new Property(7, float.class, "anchorXByStickerWidth", false, "ANCHOR_XBY_STICKER_WIDTH");
        public final static Property AnchorYByStickerWidth = new Property(8, float.class, "anchorYByStickerWidth", false, "ANCHOR_YBY_STICKER_WIDTH");
        /**
         * sortScore is an int in an INTEGER column. It is bound with bindLong and read with
         * getInt.
         */
        public final static Property SortScore = new Property(9, int.class, "sortScore", false, "SORT_SCORE");
    }

    /**
     * Set only by the two-argument constructor and read only by attachEntity, so entities handled
     * by a DAO made with the one-argument constructor get a null session.
     */
    private DaoSession daoSession;

    public Sticker2Dao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public Sticker2Dao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so a row inserted with a null id gets
        // a row id chosen by SQLite, which may reuse the id of a deleted row. The five text
        // columns allow NULL, while the four numeric columns are NOT NULL, matching their
        // primitive float and int properties.
        db.execSQL("CREATE TABLE " + constraint + "\"STICKER2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RESOURCE_URL\" TEXT," + // 1: resourceUrl
                "\"THUMB_URL\" TEXT," + // 2: thumbUrl
                "\"STICKER_NAME\" TEXT," + // 3: stickerName
                "\"LOCAL_RESOURCE_URI\" TEXT," + // 4: localResourceUri
                "\"STICKER_TYPE\" TEXT," + // 5: stickerType
                "\"STICKER_WIDTH_BY_EYE_DISTANCE\" REAL NOT NULL ," + // 6: stickerWidthByEyeDistance
                "\"ANCHOR_XBY_STICKER_WIDTH\" REAL NOT NULL ," + // 7: anchorXByStickerWidth
                "\"ANCHOR_YBY_STICKER_WIDTH\" REAL NOT NULL ," + // 8: anchorYByStickerWidth
                "\"SORT_SCORE\" INTEGER NOT NULL );"); // 9: sortScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the statement fail; with
        // true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKER2\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because the statement is reused. Each null text field is then left
     * unbound, so its column is written as NULL, and a null id lets SQLite assign the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Sticker2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(2, resourceUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(3, thumbUrl);
        }
 
        String stickerName = entity.getStickerName();
        if (stickerName != null) {
            stmt.bindString(4, stickerName);
        }
 
        String localResourceUri = entity.getLocalResourceUri();
        if (localResourceUri != null) {
            stmt.bindString(5, localResourceUri);
        }
 
        String stickerType = entity.getStickerType();
        if (stickerType != null) {
            stmt.bindString(6, stickerType);
        }
        // Primitive floats and the int can never be null, so slots 7 to 10 are always bound.
        stmt.bindDouble(7, entity.getStickerWidthByEyeDistance());
        stmt.bindDouble(8, entity.getAnchorXByStickerWidth());
        stmt.bindDouble(9, entity.getAnchorYByStickerWidth());
        stmt.bindLong(10, entity.getSortScore());
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot, but for Android's SQLiteStatement, so
     * any change to the column order must be applied to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Sticker2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(2, resourceUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(3, thumbUrl);
        }
 
        String stickerName = entity.getStickerName();
        if (stickerName != null) {
            stmt.bindString(4, stickerName);
        }
 
        String localResourceUri = entity.getLocalResourceUri();
        if (localResourceUri != null) {
            stmt.bindString(5, localResourceUri);
        }
 
        String stickerType = entity.getStickerType();
        if (stickerType != null) {
            stmt.bindString(6, stickerType);
        }
        stmt.bindDouble(7, entity.getStickerWidthByEyeDistance());
        stmt.bindDouble(8, entity.getAnchorXByStickerWidth());
        stmt.bindDouble(9, entity.getAnchorYByStickerWidth());
        stmt.bindLong(10, entity.getSortScore());
    }

    /**
     * Registers the entity with the base class first, then gives it this DAO's session, which is
     * null when the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(Sticker2 entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at the offset gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Sticker2 readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull, while the NOT NULL numeric columns are
        // read directly. The offset lets the entity be read from any column position in a wider
        // row.
        Sticker2 entity = new Sticker2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stickerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localResourceUri
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // stickerType
            cursor.getFloat(offset + 6), // stickerWidthByEyeDistance
            cursor.getFloat(offset + 7), // anchorXByStickerWidth
            cursor.getFloat(offset + 8), // anchorYByStickerWidth
            cursor.getInt(offset + 9) // sortScore
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sticker2 entity, int offset) {
        // Refills an existing instance in place, with the same offsets and null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStickerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalResourceUri(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStickerType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStickerWidthByEyeDistance(cursor.getFloat(offset + 6));
        entity.setAnchorXByStickerWidth(cursor.getFloat(offset + 7));
        entity.setAnchorYByStickerWidth(cursor.getFloat(offset + 8));
        entity.setSortScore(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Sticker2 entity, long rowId) {
        // Stores the row id produced by the insert in the entity and returns it as the key, so an
        // entity inserted with a null id carries its id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Sticker2 entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Sticker2 entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
