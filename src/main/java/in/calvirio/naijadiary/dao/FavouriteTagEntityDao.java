/*
 * Maps FavouriteTagEntity objects to a two-column SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The bindValues methods write id and tagName into statement
 * parameters 1 and 2, and the readEntity methods read them back from cursor columns offset and
 * offset+1. The id is also the key: it is read by getKey and hasKey, and filled from the SQLite
 * row id after an insert.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.bucketsAndTags.data.FavouriteTagEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "FAVOURITE_TAG_ENTITY".
 */
public class FavouriteTagEntityDao extends AbstractDao<FavouriteTagEntity, Long> {

    public static final String TABLENAME = "FAVOURITE_TAG_ENTITY";

    /**
     * Properties of entity FavouriteTagEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 and 1 must match the column order in createTable and the cursor offsets
         * used below. The id is stored in the "_id" column, and true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagName = new Property(1, String.class, "tagName", false, "TAG_NAME");
    }


    /**
     * A DAO built this way has no session reference, unlike the one DaoSession creates.
     */
    public FavouriteTagEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public FavouriteTagEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVOURITE_TAG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAG_NAME\" TEXT);"); // 1: tagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVOURITE_TAG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavouriteTagEntity entity) {
        // Statements are reused, so the bindings are cleared first. A null field is skipped and
        // its parameter stays NULL. For example, after binding tagName "a" for one entity, an
        // entity with a null tagName must not inherit "a".
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(2, tagName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavouriteTagEntity entity) {
        // Same binding as above, for the plain Android SQLiteStatement path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(2, tagName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first column of the row slice that starts at offset. A NULL id comes
        // back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FavouriteTagEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. With offset 3, the id comes from column 3 and
        // tagName from column 4.
        FavouriteTagEntity entity = new FavouriteTagEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // tagName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavouriteTagEntity entity, int offset) {
        // Overwrites both fields of an existing object. A NULL column sets the field to null
        // instead of leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FavouriteTagEntity entity, long rowId) {
        // The row id returned by the insert becomes the entity's id. For example, rowId 7 gives id
        // 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FavouriteTagEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FavouriteTagEntity entity) {
        // Unlike getKey, this dereferences entity, so it must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated, not only inserted and deleted.
        return true;
    }
    
}
