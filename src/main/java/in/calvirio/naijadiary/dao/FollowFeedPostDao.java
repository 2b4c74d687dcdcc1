/*
 * Maps FollowFeedPost rows to objects and back through greenDAO's AbstractDao, keyed by the row
 * id. The static createTable and dropTable manage the table and its sort index. bindValues writes
 * an entity into a reused insert or update statement, and readKey and readEntity read it back by
 * column offset. The deep methods join each row to its POST row in one query and attach the loaded
 * Post; they need the DaoSession given to the two-argument constructor, which attachEntity also
 * hands to each loaded entity.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.FollowFeedPost;
import in.calvirio.naijadiary.common.dao.post.Post;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "FOLLOW_FEED_POST". POST_ID links each row to the POST row that deep queries
 * load. There is no unique index on POST_ID: pages are added with plain inserts, so a post
 * the server sends again is stored again rather than failing the page.
 */
public class FollowFeedPostDao extends AbstractDao<FollowFeedPost, Long> {

    public static final String TABLENAME = "FOLLOW_FEED_POST";

    /**
     * Properties of entity FollowFeedPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the offsets read in readEntity;
         * the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long over a NOT NULL column, so every row names some post id; nothing here
         * checks that the POST row exists, and a missing one only leaves the joined post unset in
         * loadCurrentDeep.
         */
        public final static Property PostId = new Property(1, long.class, "postId", false, "POST_ID");
        public final static Property AscendingSortValue = new Property(2, long.class, "ascendingSortValue", false, "ASCENDING_SORT_VALUE");
    }

    /**
     * Stays null when the one-argument constructor is used, and then getSelectDeep cannot reach
     * the PostDao, so deep loads need the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused; it ends with a space so that a WHERE clause can be
     * appended directly.
     */
    private String selectDeep;

    public FollowFeedPostDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public FollowFeedPostDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes into both CREATE TABLE and CREATE INDEX, so with ifNotExists true a
        // second call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_FEED_POST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POST_ID\" INTEGER NOT NULL ," + // 1: postId
                "\"ASCENDING_SORT_VALUE\" INTEGER NOT NULL );"); // 2: ascendingSortValue
        // Add Indexes
        // The feed is always read in this order.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FOLLOW_FEED_POST_ASCENDING_SORT_VALUE ON \"FOLLOW_FEED_POST\"" +
                " (\"ASCENDING_SORT_VALUE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_FEED_POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowFeedPost entity) {
        // Statements are reused, so clearing comes first: otherwise a null id would keep the id
        // bound for the previous entity. With slot 1 left unbound, SQLite picks a new row id; for
        // example {id=null, postId=42, sort=7} binds only slots 2 and 3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getAscendingSortValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowFeedPost entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; the two
        // must change together if a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getAscendingSortValue());
    }

    @Override
    protected final void attachEntity(FollowFeedPost entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column read at offset; a NULL _id comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FollowFeedPost readEntity(Cursor cursor, int offset) {
        // Offsets follow the Properties ordinals; in a deep row starting at offset 0, this table
        // uses columns 0 to 2 and the POST columns begin at 3.
        FollowFeedPost entity = new FollowFeedPost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // postId
            cursor.getLong(offset + 2) // ascendingSortValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FollowFeedPost entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.getLong(offset + 1));
        entity.setAscendingSortValue(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FollowFeedPost entity, long rowId) {
        // rowId is the id SQLite assigned on insert, copied onto the object so that later updates
        // and deletes find the row; the first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FollowFeedPost entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FollowFeedPost entity) {
        // Unlike getKey this does not accept a null entity; an entity without an id counts as not
        // yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * This table's columns come first in the select list and POST's follow, the order that
     * loadCurrentDeep reads. The LEFT JOIN keeps feed rows whose POST row is gone.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPostDao().getAllColumns());
            builder.append(" FROM FOLLOW_FEED_POST T");
            builder.append(" LEFT JOIN POST T0 ON T.\"POST_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected FollowFeedPost loadCurrentDeep(Cursor cursor, boolean lock) {
        FollowFeedPost entity = loadCurrent(cursor, 0, lock);
        // The POST columns start right after this table's three columns, so offset is 3.
        int offset = getAllColumns().length;

        Post post = loadCurrentOther(daoSession.getPostDao(), cursor, offset);
        // When no POST row matched, the entity is returned without a post rather than with an
        // empty one.
        if(post != null) {
            entity.setFollowFeedPost(post);
        }

        return entity;    
    }

    public FollowFeedPost loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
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
            // No row means no entry with that id. The join is on POST's primary key, so a second
            // row would break the one-row-per-key rule and is thrown rather than silently dropped.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load is not inside a held identity-scope lock,
            // unlike the loop in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new FollowFeedPost objects. */
    public List<FollowFeedPost> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<FollowFeedPost> list = new ArrayList<FollowFeedPost>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, which is why each row is loaded
                // with lock false; reserveRoom sizes it for count entries, and the finally unlocks
                // even if a row fails to read.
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
    
    protected List<FollowFeedPost> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FollowFeedPost> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the prefix, so it must begin with its own keyword, such
        // as WHERE or ORDER BY, and name columns through the aliases T and T0; values belong in
        // selectionArg, matched to ? placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
