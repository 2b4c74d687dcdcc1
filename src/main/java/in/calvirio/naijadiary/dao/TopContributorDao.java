/*
 * Maps TopContributor rows, each pairing a tag id with a user id, to the TOP_CONTRIBUTOR table,
 * and can load each row with its USER row in one LEFT JOIN query. Writes go through the base class
 * into bindValues, which binds the id, tag and user in Properties order. Deep reads use a SELECT
 * that getSelectDeep builds and caches, and loadCurrentDeep reads the three link columns first and
 * the user columns after them. Deep loading and attachEntity need the DaoSession stored by the
 * two-argument constructor.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.TopContributor;
import in.calvirio.naijadiary.common.dao.user.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TOP_CONTRIBUTOR": the top contributors of a tag. USER_ID links each row to the
 * USER row that deep queries load; a user is listed at most once per tag, and rows are kept in
 * the order the server ranked them (by id).
 */
public class TopContributorDao extends AbstractDao<TopContributor, Long> {

    public static final String TABLENAME = "TOP_CONTRIBUTOR";

    /**
     * Properties of entity TopContributor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the offsets read in readEntity;
         * the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagId = new Property(1, long.class, "tagId", false, "TAG_ID");
        /**
         * USER_ID is NOT NULL and is the column the deep query joins on USER."_id".
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
    }

    /**
     * Null after the one-argument constructor; deep loading and attachEntity use it.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built on first use and then reused.
     */
    private String selectDeep;

    public TopContributorDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TopContributorDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Needed for the user DAO in the join and for attaching sessions to entities.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index that follows is on TAG_ID and USER_ID, both ascending.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_CONTRIBUTOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_ID\" INTEGER NOT NULL ," + // 1: tagId
                "\"USER_ID\" INTEGER NOT NULL );"); // 2: userId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TOP_CONTRIBUTOR_TAG_ID_USER_ID ON \"TOP_CONTRIBUTOR\"" +
                " (\"TAG_ID\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_CONTRIBUTOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopContributor entity) {
        // Clearing is needed because the statement is reused; a null id must bind NULL, not the
        // last entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound inserts NULL into "_id", so SQLite assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTagId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopContributor entity) {
        // Same binding for Android's SQLiteStatement; keep both overloads identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTagId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void attachEntity(TopContributor entity) {
        super.attachEntity(entity);
        // The session is null if this DAO came from the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TopContributor readEntity(Cursor cursor, int offset) {
        // Reads three columns at offset+0 to offset+2; tag and user ids are NOT NULL, so they are
        // read directly.
        TopContributor entity = new TopContributor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tagId
            cursor.getLong(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TopContributor entity, int offset) {
        // Refills an existing instance using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TopContributor entity, long rowId) {
        // For an INTEGER PRIMARY KEY the returned rowid is the new "_id".
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TopContributor entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopContributor entity) {
        // True only once an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh existing instances through the three-argument readEntity.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Link columns come first under T and user columns follow under T0; the offset in
            // loadCurrentDeep depends on this.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(" FROM TOP_CONTRIBUTOR T");
            // LEFT JOIN keeps rows whose user is missing; their T0 columns are NULL.
            builder.append(" LEFT JOIN USER T0 ON T.\"USER_ID\"=T0.\"_id\"");
            // Trailing space so callers can append a clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected TopContributor loadCurrentDeep(Cursor cursor, boolean lock) {
        TopContributor entity = loadCurrent(cursor, 0, lock);
        // Three link columns make the offset 3, where the user columns begin.
        int offset = getAllColumns().length;

        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
        // When no user was joined, loadCurrentOther gives null and the user field is left as it
        // was.
        if(user != null) {
            entity.setUser(user);
        }

        return entity;    
    }

    public TopContributor loadDeep(Long key) {
        // A single primary-key column is required because one key value is bound.
        assertSinglePk();
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."_id"=? so the key matches the contributor row itself.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        // The key is bound as a string argument.
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locks the identity scope for this single row, since nothing holds the lock yet.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TopContributor objects. */
    public List<TopContributor> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<TopContributor> list = new ArrayList<TopContributor>(count);
        
        // With no rows the list is empty and the scope stays unlocked.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // Locks once for the whole batch and reserves room for count entries.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // false because the surrounding lock is already held.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlock in finally so a failing row cannot leave the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<TopContributor> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor even when loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TopContributor> queryDeep(String where, String... selectionArg) {
        // Appended directly after the join, the where text must use aliases, for example "WHERE
        // T.\"TAG_ID\"=? ORDER BY T.\"_id\"".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
