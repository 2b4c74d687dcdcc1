/*
 * Maps ContactEntity objects to rows of the eight-column CONTACT_ENTITY table through greenDAO.
 * createTable also builds a unique index on PHONE_NUMBER and plain indexes on the sync and
 * share-flag columns. The bindValues methods write entity fields to statement parameters 1 to 8,
 * and the readEntity methods read them back in the same column order. The deep loaders select this
 * table's columns followed by USER's, joined on USER_ID, so each contact also carries its user.
 * The deep loaders and attachEntity rely on daoSession, which only the two-argument constructor
 * sets.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.contact.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CONTACT_ENTITY".
*/
public class ContactEntityDao extends AbstractDao<ContactEntity, Long> {

    public static final String TABLENAME = "CONTACT_ENTITY";

    /**
     * Properties of entity ContactEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        /**
         * syncStatus, syncRequestTime and isShareChatUser are primitive types and map to NOT NULL
         * columns, so they are always bound and read without null checks.
         */
        public final static Property SyncStatus = new Property(3, int.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property SyncPacketId = new Property(4, String.class, "syncPacketId", false, "SYNC_PACKET_ID");
        public final static Property SyncRequestTime = new Property(5, long.class, "syncRequestTime", false, "SYNC_REQUEST_TIME");
        public final static Property IsShareChatUser = new Property(6, boolean.class, "isShareChatUser", false, "IS_SHARE_CHAT_USER");
        /**
         * userId is the foreign key that getSelectDeep joins to USER."_id"; it may be null.
         */
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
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

    public ContactEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ContactEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a key when the id is null, and it never reuses keys of
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_NUMBER\" TEXT," + // 1: phoneNumber
                "\"DISPLAY_NAME\" TEXT," + // 2: displayName
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 3: syncStatus
                "\"SYNC_PACKET_ID\" TEXT," + // 4: syncPacketId
                "\"SYNC_REQUEST_TIME\" INTEGER NOT NULL ," + // 5: syncRequestTime
                "\"IS_SHARE_CHAT_USER\" INTEGER NOT NULL ," + // 6: isShareChatUser
                "\"USER_ID\" INTEGER);"); // 7: userId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONTACT_ENTITY_PHONE_NUMBER ON \"CONTACT_ENTITY\"" +
                " (\"PHONE_NUMBER\" ASC);");
        // Because of the unique index above, inserting a second contact with the same non-null
        // phone number fails with a constraint error. SQLite treats NULLs as distinct, so several
        // contacts may have no number.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTACT_ENTITY_SYNC_STATUS ON \"CONTACT_ENTITY\"" +
                " (\"SYNC_STATUS\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTACT_ENTITY_SYNC_PACKET_ID ON \"CONTACT_ENTITY\"" +
                " (\"SYNC_PACKET_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTACT_ENTITY_IS_SHARE_CHAT_USER ON \"CONTACT_ENTITY\"" +
                " (\"IS_SHARE_CHAT_USER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactEntity entity) {
        // Statements are reused and null fields are skipped rather than bound, so clearing first
        // makes a skipped parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
        // Bound unconditionally because the column is NOT NULL and the getter returns a primitive.
        stmt.bindLong(4, entity.getSyncStatus());
 
        String syncPacketId = entity.getSyncPacketId();
        if (syncPacketId != null) {
            stmt.bindString(5, syncPacketId);
        }
        stmt.bindLong(6, entity.getSyncRequestTime());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity reads back
        // any non-zero value as true.
        stmt.bindLong(7, entity.getIsShareChatUser() ? 1L: 0L);
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactEntity entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement;
        // parameter positions 1 to 8 must match the column order in createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
        stmt.bindLong(4, entity.getSyncStatus());
 
        String syncPacketId = entity.getSyncPacketId();
        if (syncPacketId != null) {
            stmt.bindString(5, syncPacketId);
        }
        stmt.bindLong(6, entity.getSyncRequestTime());
        stmt.bindLong(7, entity.getIsShareChatUser() ? 1L: 0L);
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
    }

    @Override
    protected final void attachEntity(ContactEntity entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so it can resolve its user after being loaded or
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
    public ContactEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this read from a joined row. The NOT NULL columns at offsets 3, 5 and 6
        // are read directly, and the nullable ones become null fields on SQL NULL.
        ContactEntity entity = new ContactEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayName
            cursor.getInt(offset + 3), // syncStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // syncPacketId
            cursor.getLong(offset + 5), // syncRequestTime
            cursor.getShort(offset + 6) != 0, // isShareChatUser
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactEntity entity, int offset) {
        // Refills an existing entity in place, using the same column order and null handling as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSyncStatus(cursor.getInt(offset + 3));
        entity.setSyncPacketId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyncRequestTime(cursor.getLong(offset + 5));
        entity.setIsShareChatUser(cursor.getShort(offset + 6) != 0);
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContactEntity entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so the entity is keyed after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ContactEntity entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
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
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(" FROM CONTACT_ENTITY T");
            // The join uses the contact's USER_ID, not its own key, so several contacts can share
            // one user row.
            builder.append(" LEFT JOIN USER T0 ON T.\"USER_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ContactEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        ContactEntity entity = loadCurrent(cursor, 0, lock);
 
        // This table has eight columns, so the offset is 8 and the USER columns start at cursor
        // index 8.
        int offset = getAllColumns().length;

        // A contact with a null USER_ID, or one pointing to no existing user, has NULL user
        // columns from the LEFT JOIN; greenDAO returns null for that related entity.
        entity.setUser(loadCurrentOther(daoSession.getUserDao(), cursor, offset));

        return entity;    
    }
 
    public ContactEntity loadDeep(Long key) {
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
    
    /** Reads all available rows from the given cursor and returns a list of new ContactEntity objects. */
    public List<ContactEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ContactEntity> list = new ArrayList<ContactEntity>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, which is why each row is loaded
                // with lock=false; reserveRoom sizes the scope for count entries, and the finally
                // block releases the lock even if a row fails.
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
    
    protected List<ContactEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor whether loading succeeds or throws, so callers hand over ownership of
        // the cursor.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ContactEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the trailing space of the deep select, so it
        // should begin with a clause such as "WHERE"; selectionArg values fill its "?"
        // placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
