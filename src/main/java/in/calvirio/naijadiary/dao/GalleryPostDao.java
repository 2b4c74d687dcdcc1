/*
 * Maps GalleryPost rows, each a post saved to the gallery with the time it was saved and an
 * optional offset string, to objects and back through greenDAO's AbstractDao. createTable builds
 * the table with a unique index on POST_ID and a descending index on the save time; bindValues and
 * readEntity translate one row by column position. The deep methods left-join POST so that each
 * GalleryPost comes back with its Post attached; they, and attachEntity, use the DaoSession given
 * to the two-argument constructor.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.GalleryPost;
import in.calvirio.naijadiary.common.dao.post.Post;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "GALLERY_POST". A post is saved to the app gallery at most once: the unique
 * index on POST_ID makes insertOrReplace swap the old row for the new one.
 */
public class GalleryPostDao extends AbstractDao<GalleryPost, Long> {

    public static final String TABLENAME = "GALLERY_POST";

    /**
     * Properties of entity GalleryPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the offsets read in readEntity;
         * the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PostId = new Property(1, long.class, "postId", false, "POST_ID");
        /**
         * Seconds, per the name; stored as a NOT NULL integer and never converted here.
         */
        public final static Property SavedTimeInSec = new Property(2, long.class, "savedTimeInSec", false, "SAVED_TIME_IN_SEC");
        /**
         * The only nullable value column: a null offset is stored as NULL and read back as null.
         */
        public final static Property Offset = new Property(3, String.class, "offset", false, "OFFSET");
    }

    /**
     * Null with the one-argument constructor; getSelectDeep then has no PostDao to take columns
     * from, so deep loads need the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Cached SELECT and JOIN prefix, built on first use and ending in a space so a clause can
     * follow.
     */
    private String selectDeep;

    public GalleryPostDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GalleryPostDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the table and both indexes are created only when missing, so the
        // call can run on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GALLERY_POST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POST_ID\" INTEGER NOT NULL ," + // 1: postId
                "\"SAVED_TIME_IN_SEC\" INTEGER NOT NULL ," + // 2: savedTimeInSec
                "\"OFFSET\" TEXT);"); // 3: offset
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GALLERY_POST_POST_ID ON \"GALLERY_POST\"" +
                " (\"POST_ID\" ASC);");
        // The gallery is read newest save first.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GALLERY_POST_SAVED_TIME_IN_SEC ON \"GALLERY_POST\"" +
                " (\"SAVED_TIME_IN_SEC\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GALLERY_POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GalleryPost entity) {
        // Clearing first matters because a null id or null offset leaves its slot unbound, and
        // without the clear the previous entity's value would be written instead.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getSavedTimeInSec());
 
        // Left unbound when null, so the OFFSET column gets NULL; for example {id=null, postId=9,
        // saved=100, offset=null} binds only slots 2 and 3.
        String offset = entity.getOffset();
        if (offset != null) {
            stmt.bindString(4, offset);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GalleryPost entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type; both must stay
        // in step with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getSavedTimeInSec());
 
        String offset = entity.getOffset();
        if (offset != null) {
            stmt.bindString(4, offset);
        }
    }

    @Override
    protected final void attachEntity(GalleryPost entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset, returning null rather than 0 when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GalleryPost readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in Properties order; only id and offset are checked for
        // NULL, since the other two columns are NOT NULL.
        GalleryPost entity = new GalleryPost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // postId
            cursor.getLong(offset + 2), // savedTimeInSec
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // offset
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GalleryPost entity, int offset) {
        // Refills an existing object in place, using the same column positions as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.getLong(offset + 1));
        entity.setSavedTimeInSec(cursor.getLong(offset + 2));
        entity.setOffset(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GalleryPost entity, long rowId) {
        // Sets the id SQLite assigned, so the object matches its row after insert; an
        // insertOrReplace that replaced a row also gets the new row's id here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GalleryPost entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GalleryPost entity) {
        // A missing id marks the entity as not yet stored; a null entity is not accepted here,
        // unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * GALLERY_POST columns come first and POST columns follow, matching the offset used in
     * loadCurrentDeep. The LEFT JOIN keeps gallery rows whose post is no longer stored.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPostDao().getAllColumns());
            builder.append(" FROM GALLERY_POST T");
            builder.append(" LEFT JOIN POST T0 ON T.\"POST_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GalleryPost loadCurrentDeep(Cursor cursor, boolean lock) {
        GalleryPost entity = loadCurrent(cursor, 0, lock);
        // Four gallery columns precede the POST columns, so offset is 4.
        int offset = getAllColumns().length;

        Post post = loadCurrentOther(daoSession.getPostDao(), cursor, offset);
        // A gallery row with no matching POST row is returned with no post set.
        if(post != null) {
            entity.setPost(post);
        }

        return entity;    
    }

    public GalleryPost loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null before any query is built.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row means no entry with that key; more than one would break the one-row-per-key
            // rule and is thrown instead of returning either row.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Loaded with lock true because this single row is read outside the identity-scope
            // lock that the list loader holds.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GalleryPost objects. */
    public List<GalleryPost> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GalleryPost> list = new ArrayList<GalleryPost>(count);
        
        // An empty cursor skips the identity scope and gives an empty list.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock covers the whole loop, so rows are loaded with lock false; reserveRoom
                // prepares space for count entries, and the finally releases the lock even if
                // reading a row throws.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<GalleryPost> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor even when reading fails, so queryDeep callers never handle the cursor
        // themselves.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GalleryPost> queryDeep(String where, String... selectionArg) {
        // where follows the prefix directly, so it must bring its own keyword, such as WHERE or
        // ORDER BY, and refer to columns through the aliases T and T0, with values passed as ?
        // arguments.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
