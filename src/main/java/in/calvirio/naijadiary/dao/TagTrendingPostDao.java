/*
 * Maps TagTrendingPost rows to the TAG_TRENDING_POST table and back, and can load each row
 * together with its POST row through a LEFT JOIN. Inserts and updates pass through the base class
 * into bindValues, while reads come back through readEntity or, for deep queries, through
 * getSelectDeep and loadCurrentDeep. The deep SELECT is built once and cached, and its column
 * order (link columns, then post columns) sets the offsets used when reading. Deep loading and
 * attachEntity need the DaoSession stored by the two-argument constructor.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.TagTrendingPost;
import in.calvirio.naijadiary.common.dao.post.Post;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TAG_TRENDING_POST". A post appears at most once per tag: the unique index on
 * TAG_ID and POST_ID makes insertOrReplace swap the old row, which then moves to the end of
 * the id order.
 */
public class TagTrendingPostDao extends AbstractDao<TagTrendingPost, Long> {

    public static final String TABLENAME = "TAG_TRENDING_POST";

    /**
     * Properties of entity TagTrendingPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the offsets read in readEntity;
         * the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagId = new Property(1, long.class, "tagId", false, "TAG_ID");
        public final static Property PostId = new Property(2, long.class, "postId", false, "POST_ID");
        /**
         * Nullable text column: null is bound as SQL NULL and read back as null.
         */
        public final static Property Offset = new Property(3, String.class, "offset", false, "OFFSET");
    }

    /**
     * Only the two-argument constructor sets this; deep loading and attachEntity read it.
     */
    private DaoSession daoSession;

    /**
     * Lazily built deep SELECT string, shared by loadDeep and queryDeep.
     */
    private String selectDeep;

    public TagTrendingPostDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TagTrendingPostDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session gives access to the post DAO for the join and is attached to each entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The following unique index orders POST_ID descending under each TAG_ID, so a scan for
        // one tag returns higher post ids first.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_TRENDING_POST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_ID\" INTEGER NOT NULL ," + // 1: tagId
                "\"POST_ID\" INTEGER NOT NULL ," + // 2: postId
                "\"OFFSET\" TEXT);"); // 3: offset
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TAG_TRENDING_POST_TAG_ID_POST_ID ON \"TAG_TRENDING_POST\"" +
                " (\"TAG_ID\" ASC,\"POST_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_TRENDING_POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagTrendingPost entity) {
        // Clearing first matters because the statement is reused: an unbound null id or offset
        // must become NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, "_id" gets NULL and SQLite picks the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTagId());
        stmt.bindLong(3, entity.getPostId());
 
        String offset = entity.getOffset();
        if (offset != null) {
            stmt.bindString(4, offset);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagTrendingPost entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; change both
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTagId());
        stmt.bindLong(3, entity.getPostId());
 
        String offset = entity.getOffset();
        if (offset != null) {
            stmt.bindString(4, offset);
        }
    }

    @Override
    protected final void attachEntity(TagTrendingPost entity) {
        super.attachEntity(entity);
        // The session attached here is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TagTrendingPost readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+3 in Properties order; the NOT NULL TAG_ID and POST_ID need no
        // null check.
        TagTrendingPost entity = new TagTrendingPost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tagId
            cursor.getLong(offset + 2), // postId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // offset
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TagTrendingPost entity, int offset) {
        // Same offsets as the constructing readEntity, but writes into an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.getLong(offset + 1));
        entity.setPostId(cursor.getLong(offset + 2));
        entity.setOffset(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TagTrendingPost entity, long rowId) {
        // The rowid SQLite returns equals "_id" for an INTEGER PRIMARY KEY, so it becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TagTrendingPost entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagTrendingPost entity) {
        // True once an id has been set, by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits the base class to refresh existing instances in place through readEntity.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Link columns first under alias T, then post columns under T0; loadCurrentDeep
            // computes the post offset from this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPostDao().getAllColumns());
            builder.append(" FROM TAG_TRENDING_POST T");
            // LEFT JOIN keeps rows whose post is absent, with NULL in every T0 column.
            builder.append(" LEFT JOIN POST T0 ON T.\"POST_ID\"=T0.\"_id\"");
            // Trailing space so a clause can be appended without a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected TagTrendingPost loadCurrentDeep(Cursor cursor, boolean lock) {
        TagTrendingPost entity = loadCurrent(cursor, 0, lock);
        // Four link columns give offset 4, the cursor index of the first post column.
        int offset = getAllColumns().length;

        Post post = loadCurrentOther(daoSession.getPostDao(), cursor, offset);
        // A null post, for example when the join matched nothing, leaves the entity's post
        // untouched.
        if(post != null) {
            entity.setPost(post);
        }

        return entity;    
    }

    public TagTrendingPost loadDeep(Long key) {
        // Only one key value is bound below, so the table must have a single primary-key column.
        assertSinglePk();
        // No query runs for a null key.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Matches T."_id"=?, the link row's own id.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        // The key travels as a string bind argument.
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // true because no identity-scope lock is held at this point.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TagTrendingPost objects. */
    public List<TagTrendingPost> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<TagTrendingPost> list = new ArrayList<TagTrendingPost>(count);
        
        // For an empty cursor the list stays empty and the scope is never locked.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock for all rows, plus reserving space for count entries before loading.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Rows are loaded with lock false since the loop already holds the lock.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The finally block releases the lock even if a row fails to load.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<TagTrendingPost> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is always closed here, even on failure.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TagTrendingPost> queryDeep(String where, String... selectionArg) {
        // The where text follows the join directly and must use aliases T and T0, for example
        // "WHERE T.\"TAG_ID\"=?" with the tag id as its argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
