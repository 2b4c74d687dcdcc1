/*
 * Maps ProfilePost entities to rows of the PROFILE_POST table through greenDAO, and links each row
 * to an author and to a post by id. Both bindValues overloads fill statement slots 1 to 5 in the
 * same column order that readEntity reads back at offsets 0 to 4, so the Properties ordinals, the
 * CREATE TABLE column list and both mapping directions must stay aligned. The deep-load methods
 * join each row to the POST table through the session's Post DAO and attach the matched Post to
 * the entity, so they need a DAO built with the session constructor.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.ProfilePost;
import in.calvirio.naijadiary.common.dao.post.Post;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

public class ProfilePostDao extends AbstractDao<ProfilePost, Long> {

    public static final String TABLENAME = "PROFILE_POST";

    /**
     * Properties of entity ProfilePost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PostId = new Property(1, long.class, "postId", false, "POST_ID");
        public final static Property AuthorId = new Property(2, long.class, "authorId", false, "AUTHOR_ID");
        public final static Property AuthorHandle = new Property(3, String.class, "authorHandle", false, "AUTHOR_HANDLE");
        public final static Property PostedOn = new Property(4, long.class, "postedOn", false, "POSTED_ON");
    }

    /**
     * Set only by the two-argument constructor. attachEntity and the deep-load paths read it, so
     * it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public ProfilePostDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ProfilePostDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id is AUTOINCREMENT, so a row inserted with a null id gets a new row id that SQLite
        // never reuses from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_POST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POST_ID\" INTEGER NOT NULL ," + // 1: postId
                "\"AUTHOR_ID\" INTEGER NOT NULL ," + // 2: authorId
                "\"AUTHOR_HANDLE\" TEXT," + // 3: authorHandle
                "\"POSTED_ON\" INTEGER NOT NULL );"); // 4: postedOn
        // Each unique index rejects a second row with the same author id and post id, or with the
        // same author handle and post id. SQLite treats NULLs as distinct in unique indexes, so
        // rows with a null handle never clash on the second index, and IF NOT EXISTS applies to
        // the indexes too when requested.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PROFILE_POST_AUTHOR_ID_POST_ID_DESC ON \"PROFILE_POST\"" +
                " (\"AUTHOR_ID\" ASC,\"POST_ID\" DESC);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PROFILE_POST_AUTHOR_HANDLE_POST_ID_DESC ON \"PROFILE_POST\"" +
                " (\"AUTHOR_HANDLE\" ASC,\"POST_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_POST\"";
        db.execSQL(sql);
    }

    /**
     * Slot n holds the column of property ordinal n-1. clearBindings runs first because the
     * statement is reused. A null id or handle is left unbound and so written as NULL, which for
     * _id lets SQLite assign the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfilePost entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getAuthorId());
 
        String authorHandle = entity.getAuthorHandle();
        if (authorHandle != null) {
            stmt.bindString(4, authorHandle);
        }
        stmt.bindLong(5, entity.getPostedOn());
    }

    /**
     * Uses the same binding order as the DatabaseStatement overload, but for Android's
     * SQLiteStatement, so a change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfilePost entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getAuthorId());
 
        String authorHandle = entity.getAuthorHandle();
        if (authorHandle != null) {
            stmt.bindString(4, authorHandle);
        }
        stmt.bindLong(5, entity.getPostedOn());
    }

    /**
     * The base class registers the entity first, and then the entity is handed this DAO's session,
     * which is null when the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(ProfilePost entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at the offset yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProfilePost readEntity(Cursor cursor, int offset) {
        ProfilePost entity = new ProfilePost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // postId
            cursor.getLong(offset + 2), // authorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authorHandle
            cursor.getLong(offset + 4) // postedOn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProfilePost entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null rules as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.getLong(offset + 1));
        entity.setAuthorId(cursor.getLong(offset + 2));
        entity.setAuthorHandle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPostedOn(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProfilePost entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity, so an entity inserted
        // with a null id carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProfilePost entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProfilePost entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Cached SELECT prefix for every deep query, built once on first use.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // ProfilePost columns come first under alias T and Post columns follow under T0.
            // loadCurrentDeep relies on this order when it splits a row.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPostDao().getAllColumns());
            builder.append(" FROM PROFILE_POST T");
            // The LEFT JOIN keeps profile rows whose POST_ID matches no post. The trailing space
            // lets callers append a WHERE clause directly.
            builder.append(" LEFT JOIN POST T0 ON T.\"POST_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ProfilePost loadCurrentDeep(Cursor cursor, boolean lock) {
        ProfilePost entity = loadCurrent(cursor, 0, lock);
        // Post columns start right after this entity's own columns, so with five ProfilePost
        // columns the Post is read from column 5 onward.
        int offset = getAllColumns().length;

        Post post = loadCurrentOther(daoSession.getPostDao(), cursor, offset);
        // Only a non-null Post is attached; otherwise the entity's post is left as it was.
        if(post != null) {
            entity.setPost(post);
        }

        return entity;    
    }
    
    public ProfilePost loadDeep(Long key) {
        // Deep load needs a single-column primary key, and a null key returns null without running
        // a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an _id equality for alias T, so for key 7 the query selects the joined row whose
        // T."_id" matches the bound argument "7".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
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
            // Closing in finally releases the cursor on every path, including the early null
            // return and the exception.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new ProfilePost objects. */
    public List<ProfilePost> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ProfilePost> list = new ArrayList<ProfilePost>(count);
        
        // An empty cursor returns the empty list without touching the identity scope, and the
        // cursor is left open for the caller to close.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch, with room reserved for every row,
                // so each row loads with lock false. The finally block unlocks even if reading a
                // row throws.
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
    
    protected List<ProfilePost> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ProfilePost> queryDeep(String where, String... selectionArg) {
        // where is appended right after the joined SELECT, so it must bring its own keyword and
        // refer to columns by alias, for example "WHERE T.\"AUTHOR_ID\"=?" with "42" as the
        // argument. The cursor is always closed after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
