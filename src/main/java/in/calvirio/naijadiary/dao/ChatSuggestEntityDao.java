/*
 * Maps ChatSuggestEntity objects to rows of the three-column CHAT_SUGGEST_ENTITY table through
 * greenDAO. The bindValues methods write entity fields to statement parameters 1 to 3, and the
 * readEntity methods rebuild them from the same column order. The deep loaders select this table's
 * columns followed by the POST table's columns, joined on the shared _id, so each loaded entity
 * also carries its post. The deep loaders and attachEntity rely on daoSession, which only the
 * two-argument constructor sets.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.post.ChatSuggestEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

public class ChatSuggestEntityDao extends AbstractDao<ChatSuggestEntity, Long> {

    public static final String TABLENAME = "CHAT_SUGGEST_ENTITY";

    /**
     * Properties of entity ChatSuggestEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * postId is the primary key stored in "_id", and getSelectDeep joins POST on this same
         * column, so a suggestion row's key equals its post's key.
         */
        public final static Property PostId = new Property(0, Long.class, "postId", true, "_id");
        public final static Property UserActivity = new Property(1, String.class, "userActivity", false, "USER_ACTIVITY");
        public final static Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
    };

    /**
     * This stays null when the single-argument constructor is used; getSelectDeep and
     * loadCurrentDeep then dereference null, and attachEntity passes null to the entity.
     */
    private DaoSession daoSession;

    /**
     * Cached deep SELECT prefix, built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public ChatSuggestEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ChatSuggestEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, "_id" is SQLite's rowid alias, so an insert with a null postId
        // gets a key assigned by SQLite, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_SUGGEST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: postId
                "\"USER_ACTIVITY\" TEXT," + // 1: userActivity
                "\"LAST_MODIFIED\" INTEGER);"); // 2: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_SUGGEST_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatSuggestEntity entity) {
        // Statements are reused and null fields are skipped rather than bound, so clearing first
        // makes a skipped parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long postId = entity.getPostId();
        if (postId != null) {
            stmt.bindLong(1, postId);
        }
 
        String userActivity = entity.getUserActivity();
        if (userActivity != null) {
            stmt.bindString(2, userActivity);
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(3, lastModified);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatSuggestEntity entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement;
        // parameter positions 1 to 3 must match the column order in createTable.
        stmt.clearBindings();
 
        Long postId = entity.getPostId();
        if (postId != null) {
            stmt.bindLong(1, postId);
        }
 
        String userActivity = entity.getUserActivity();
        if (userActivity != null) {
            stmt.bindString(2, userActivity);
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(3, lastModified);
        }
    }

    @Override
    protected final void attachEntity(ChatSuggestEntity entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so it can resolve related objects after being loaded or
        // inserted.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatSuggestEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this read from a joined row, where this table's columns need not start
        // at index 0; an SQL NULL becomes a null field.
        ChatSuggestEntity entity = new ChatSuggestEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // postId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userActivity
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // lastModified
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatSuggestEntity entity, int offset) {
        entity.setPostId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserActivity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastModified(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatSuggestEntity entity, long rowId) {
        // The rowid returned by the insert becomes the entity's postId, so the entity is keyed
        // after insert.
        entity.setPostId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatSuggestEntity entity) {
        if(entity != null) {
            return entity.getPostId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatSuggestEntity entity) {
        // A null postId marks an entity that has no row yet.
        return entity.getPostId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The result is "SELECT T.cols,T0.cols FROM ... LEFT JOIN ... " with a trailing space, so
     * callers append "WHERE ..." straight after it.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPostDao().getAllColumns());
            builder.append(" FROM CHAT_SUGGEST_ENTITY T");
            builder.append(" LEFT JOIN POST T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ChatSuggestEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        ChatSuggestEntity entity = loadCurrent(cursor, 0, lock);
 
        // This table has three columns, so the offset is 3 and the POST columns start at cursor
        // index 3.
        int offset = getAllColumns().length;

        // With the LEFT JOIN, a suggestion without a matching post has NULL post columns; greenDAO
        // returns null for that related entity.
        entity.setPost(loadCurrentOther(daoSession.getPostDao(), cursor, offset));

        return entity;    
    }
 
    public ChatSuggestEntity loadDeep(Long key) {
        // Throws if the entity does not have exactly one primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound argument for the "?" placeholder that appendColumnsEqValue
        // writes.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ChatSuggestEntity objects. */
    public List<ChatSuggestEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ChatSuggestEntity> list = new ArrayList<ChatSuggestEntity>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, which is why each row is loaded
                // with lock=false; the finally block releases it even if a row fails.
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
    
    protected List<ChatSuggestEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ChatSuggestEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the trailing space of the deep select, so it
        // should begin with a clause such as "WHERE"; selectionArg values fill its "?"
        // placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
