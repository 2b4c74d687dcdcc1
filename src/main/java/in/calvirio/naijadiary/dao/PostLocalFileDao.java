/*
 * Maps PostLocalFile entities to the POST_LOCAL_FILE SQLite table through greenDAO's AbstractDao,
 * keyed by the long filePostId stored in _id. Its columns hold a local path, two byte counts,
 * download, pause and error flags, and an error message. createTable and dropTable manage the
 * schema, the bindValues overloads write fields in column order, and the readEntity methods read
 * them back at the same offsets. It also keeps the DaoSession passed at construction and hands it
 * to each entity the base class attaches.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.post.PostLocalFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "POST_LOCAL_FILE".
*/
public class PostLocalFileDao extends AbstractDao<PostLocalFile, Long> {

    public static final String TABLENAME = "POST_LOCAL_FILE";

    /**
     * Properties of entity PostLocalFile.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each Property is its column position, its bind index minus one and its
         * cursor offset from the row start. Keep all of these aligned when adding fields.
         */
        public final static Property FilePostId = new Property(0, long.class, "filePostId", true, "_id");
        public final static Property FileLocalPath = new Property(1, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        public final static Property DownloadCompleted = new Property(2, boolean.class, "downloadCompleted", false, "DOWNLOAD_COMPLETED");
        public final static Property BytesSoFar = new Property(3, long.class, "bytesSoFar", false, "BYTES_SO_FAR");
        public final static Property TotalBytes = new Property(4, long.class, "totalBytes", false, "TOTAL_BYTES");
        public final static Property IsPaused = new Property(5, boolean.class, "isPaused", false, "IS_PAUSED");
        public final static Property ErrorInDownloading = new Property(6, boolean.class, "errorInDownloading", false, "ERROR_IN_DOWNLOADING");
        public final static Property ErrorMessage = new Property(7, String.class, "errorMessage", false, "ERROR_MESSAGE");
    }


    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to entities.
     */
    private DaoSession daoSession;


    public PostLocalFileDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PostLocalFileDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // One prefix guards both the table creation and the index creation.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POST_LOCAL_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: filePostId
                "\"FILE_LOCAL_PATH\" TEXT," + // 1: fileLocalPath
                "\"DOWNLOAD_COMPLETED\" INTEGER NOT NULL ," + // 2: downloadCompleted
                "\"BYTES_SO_FAR\" INTEGER NOT NULL ," + // 3: bytesSoFar
                "\"TOTAL_BYTES\" INTEGER NOT NULL ," + // 4: totalBytes
                "\"IS_PAUSED\" INTEGER NOT NULL ," + // 5: isPaused
                "\"ERROR_IN_DOWNLOADING\" INTEGER NOT NULL ," + // 6: errorInDownloading
                "\"ERROR_MESSAGE\" TEXT);"); // 7: errorMessage
        // Ascending index on DOWNLOAD_COMPLETED, the only index created for this table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_POST_LOCAL_FILE_DOWNLOAD_COMPLETED ON \"POST_LOCAL_FILE\"" +
                " (\"DOWNLOAD_COMPLETED\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_LOCAL_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostLocalFile entity) {
        // Clearing first matters because the two TEXT columns are bound only when non-null. A
        // skipped bind stays SQL NULL instead of keeping an earlier entity's string.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFilePostId());
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(2, fileLocalPath);
        }
        // Flags become 1 or 0.
        stmt.bindLong(3, entity.getDownloadCompleted() ? 1L: 0L);
        // Byte counts are stored as plain longs, with no check that bytesSoFar is at most
        // totalBytes.
        stmt.bindLong(4, entity.getBytesSoFar());
        stmt.bindLong(5, entity.getTotalBytes());
        stmt.bindLong(6, entity.getIsPaused() ? 1L: 0L);
        stmt.bindLong(7, entity.getErrorInDownloading() ? 1L: 0L);
 
        String errorMessage = entity.getErrorMessage();
        if (errorMessage != null) {
            stmt.bindString(8, errorMessage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostLocalFile entity) {
        // Same binding, for Android's SQLiteStatement; the parameter order must match the
        // DatabaseStatement overload.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFilePostId());
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(2, fileLocalPath);
        }
        stmt.bindLong(3, entity.getDownloadCompleted() ? 1L: 0L);
        stmt.bindLong(4, entity.getBytesSoFar());
        stmt.bindLong(5, entity.getTotalBytes());
        stmt.bindLong(6, entity.getIsPaused() ? 1L: 0L);
        stmt.bindLong(7, entity.getErrorInDownloading() ? 1L: 0L);
 
        String errorMessage = entity.getErrorMessage();
        if (errorMessage != null) {
            stmt.bindString(8, errorMessage);
        }
    }

    @Override
    protected final void attachEntity(PostLocalFile entity) {
        // Runs the base attach first, then gives the entity the session this DAO kept.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public PostLocalFile readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight columns starting at offset. The two TEXT columns become
        // null when stored as NULL, and a flag stored as any non-zero value reads true. With
        // offset 0, errorMessage comes from column 7.
        PostLocalFile entity = new PostLocalFile(
            cursor.getLong(offset + 0), // filePostId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileLocalPath
            cursor.getShort(offset + 2) != 0, // downloadCompleted
            cursor.getLong(offset + 3), // bytesSoFar
            cursor.getLong(offset + 4), // totalBytes
            cursor.getShort(offset + 5) != 0, // isPaused
            cursor.getShort(offset + 6) != 0, // errorInDownloading
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // errorMessage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PostLocalFile entity, int offset) {
        // Refreshes an existing entity in place, using the same column layout as the constructing
        // readEntity, so the two must change together.
        entity.setFilePostId(cursor.getLong(offset + 0));
        entity.setFileLocalPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadCompleted(cursor.getShort(offset + 2) != 0);
        entity.setBytesSoFar(cursor.getLong(offset + 3));
        entity.setTotalBytes(cursor.getLong(offset + 4));
        entity.setIsPaused(cursor.getShort(offset + 5) != 0);
        entity.setErrorInDownloading(cursor.getShort(offset + 6) != 0);
        entity.setErrorMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PostLocalFile entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id returned by the insert is the key. It is
        // written back into filePostId and returned.
        entity.setFilePostId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PostLocalFile entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getFilePostId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PostLocalFile entity) {
        // Throws for every entity, whatever its key value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class may write into existing instances through their setters.
        return true;
    }
    
}
