/*
 * Maps BucketEntity objects to rows of the BUCKET_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id stored in _id. The static createTable and dropTable
 * calls manage the schema. The column order they define must match the parameter positions in both
 * bindValues overloads, the offset arithmetic in readKey and readEntity, and the ordinals in
 * Properties. Writes go from entity to statement through bindValues, reads go from cursor to
 * entity through readEntity, and after an insert the generated row id is copied back into the
 * entity. Entities attached by this DAO receive the DaoSession it was built with.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class BucketEntityDao extends AbstractDao<BucketEntity, Long>
{
    public static final String TABLENAME = "BUCKET_ENTITY";
    /**
     * Session handed to each attached entity; it stays null when the single-argument constructor
     * is used, so attachEntity then passes null.
     */
    private DaoSession daoSession;
    
    public BucketEntityDao(final org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public BucketEntityDao(final org.greenrobot.greendao.internal.DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /**
     * Creates the table and an ascending index on LANGUAGE. The same ifNotExists prefix goes into
     * both statements, so with true neither statement fails when the table or index already
     * exists, while with false a second call fails.
     */
    public static void createTable(final org.greenrobot.greendao.database.Database db, final boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            constraint = "IF NOT EXISTS ";
        }
        else {
            constraint = "";
        }
        // Column order here fixes bind positions 1 to 11 and cursor offsets 0 to 10 used below.
        // The NOT NULL columns are exactly the ones bound unconditionally from primitive getters,
        // while the other columns are skipped when their getter returns null.
        db.execSQL("CREATE TABLE " + constraint + "\"BUCKET_ENTITY\" (" + "\"_id\" INTEGER PRIMARY KEY ," + "\"BUCKET_NAME\" TEXT," + "\"THUMB_BYTE\" TEXT," + "\"PUNCH_LINE\" TEXT," + "\"SCORE\" INTEGER," + "\"IS_ADULT\" INTEGER NOT NULL ," + "\"LANGUAGE\" TEXT," + "\"BUCKET_SCORE\" INTEGER NOT NULL ," + "\"IS_NEW_BUCKET\" INTEGER NOT NULL ," + "\"IS_ACTIVE\" INTEGER NOT NULL ," + "\"UGC_BLOCK\" INTEGER NOT NULL );");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BUCKET_ENTITY_LANGUAGE ON \"BUCKET_ENTITY\"" + " (\"LANGUAGE\" ASC);");
    }
    
    /**
     * Drops the table only; the index is not named here, and with ifExists false dropping a
     * missing table fails.
     */
    public static void dropTable(final org.greenrobot.greendao.database.Database db, final boolean ifExists) {
        final StringBuilder sb = new StringBuilder().append("DROP TABLE ");
        String constraint;
        if (ifExists) {
            constraint = "IF EXISTS ";
        }
        else {
            constraint = "";
        }
        db.execSQL(sb.append(constraint).append("\"BUCKET_ENTITY\"").toString());
    }
    
    /**
     * Fills the insert or update statement in table column order. clearBindings comes first
     * because greenDAO reuses compiled statements, so a skipped null field would otherwise keep
     * the value bound for the previous entity; after clearing, a skipped parameter is NULL. For
     * example, an entity with a null language leaves parameter 7 NULL.
     */
    @Override
    protected final void bindValues(final DatabaseStatement stmt, final BucketEntity bucketEntity) {
        stmt.clearBindings();
        final Long id = bucketEntity.getId();
        if (id != null) {
            stmt.bindLong(1, (long)id);
        }
        final String bucketName = bucketEntity.getBucketName();
        if (bucketName != null) {
            stmt.bindString(2, bucketName);
        }
        final String thumbByte = bucketEntity.getThumbByte();
        if (thumbByte != null) {
            stmt.bindString(3, thumbByte);
        }
        final String punchLine = bucketEntity.getPunchLine();
        if (punchLine != null) {
            stmt.bindString(4, punchLine);
        }
        final Long score = bucketEntity.getScore();
        if (score != null) {
            stmt.bindLong(5, (long)score);
        }
        // Booleans are stored as 1 for true and 0 for false, and are always bound because their
        // columns are NOT NULL.
        stmt.bindLong(6, bucketEntity.getIsAdult() ? 1L : 0L);
        final String language = bucketEntity.getLanguage();
        if (language != null) {
            stmt.bindString(7, language);
        }
        stmt.bindLong(8, bucketEntity.getBucketScore());
        stmt.bindLong(9, bucketEntity.getIsNewBucket() ? 1L : 0L);
        stmt.bindLong(10, bucketEntity.getIsActive() ? 1L : 0L);
        stmt.bindLong(11, bucketEntity.getUgcBlock() ? 1L : 0L);
    }
    
    /**
     * Same mapping as the DatabaseStatement overload, for the Android SQLiteStatement path; a
     * change to one column binding has to be mirrored in both.
     */
    @Override
    protected final void bindValues(final SQLiteStatement sqLiteStatement, final BucketEntity bucketEntity) {
        sqLiteStatement.clearBindings();
        final Long id = bucketEntity.getId();
        if (id != null) {
            sqLiteStatement.bindLong(1, (long)id);
        }
        final String bucketName = bucketEntity.getBucketName();
        if (bucketName != null) {
            sqLiteStatement.bindString(2, bucketName);
        }
        final String thumbByte = bucketEntity.getThumbByte();
        if (thumbByte != null) {
            sqLiteStatement.bindString(3, thumbByte);
        }
        final String punchLine = bucketEntity.getPunchLine();
        if (punchLine != null) {
            sqLiteStatement.bindString(4, punchLine);
        }
        final Long score = bucketEntity.getScore();
        if (score != null) {
            sqLiteStatement.bindLong(5, (long)score);
        }
        sqLiteStatement.bindLong(6, (long)(bucketEntity.getIsAdult() ? 1 : 0));
        final String lang = bucketEntity.getLanguage();
        if (lang != null) {
            sqLiteStatement.bindString(7, lang);
        }
        sqLiteStatement.bindLong(8, bucketEntity.getBucketScore());
        sqLiteStatement.bindLong(9, (long)(bucketEntity.getIsNewBucket() ? 1 : 0));
        sqLiteStatement.bindLong(10, (long)(bucketEntity.getIsActive() ? 1 : 0));
        sqLiteStatement.bindLong(11, (long)(bucketEntity.getUgcBlock() ? 1 : 0));
    }
    
    /**
     * Runs the base attach first, then gives the entity this DAO's session.
     */
    @Override
    protected final void attachEntity(final BucketEntity bucketEntity) {
        super.attachEntity(bucketEntity);
        bucketEntity.__setDaoSession(this.daoSession);
    }
    
    /**
     * Reads _id at offset + 0; the offset lets this row's columns start later in a wider cursor,
     * and a NULL cell yields a null key.
     */
    @Override
    public Long readKey(final Cursor cursor, final int offset) {
        final int index = offset + 0;
        Long key;
        if (cursor.isNull(index)) {
            key = null;
        }
        else {
            key = cursor.getLong(index);
        }
        return key;
    }
    
    /**
     * Builds a new entity from the eleven columns starting at offset, in createTable's order.
     * Nullable columns become null when the cell is NULL, NOT NULL columns are read directly, and
     * a boolean is true for any nonzero value, so a stored 2 reads as true.
     */
    @Override
    public BucketEntity readEntity(final Cursor cursor, final int offset) {
        final int idIndex = offset + 0;
        final Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        final int bucketNameIndex = offset + 1;
        final String bucketName = cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex);
        final int thumbByteIndex = offset + 2;
        final String thumbByte = cursor.isNull(thumbByteIndex) ? null : cursor.getString(thumbByteIndex);
        final int punchLineIndex = offset + 3;
        final String punchLine = cursor.isNull(punchLineIndex) ? null : cursor.getString(punchLineIndex);
        final int scoreIndex = offset + 4;
        final Long score = cursor.isNull(scoreIndex) ? null : Long.valueOf(cursor.getLong(scoreIndex));
        final boolean isAdult = cursor.getShort(offset + 5) != 0;
        final int languageIndex = offset + 6;
        final String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
        final long bucketScore = cursor.getLong(offset + 7);
        final boolean isNewBucket = cursor.getShort(offset + 8) != 0;
        final boolean isActive = cursor.getShort(offset + 9) != 0;
        final boolean ugcBlock = cursor.getShort(offset + 10) != 0;
        return new BucketEntity(id, bucketName, thumbByte, punchLine, score, isAdult, language, bucketScore, isNewBucket, isActive, ugcBlock);
    }
    
    /**
     * Overwrites every field of an existing entity from the row at offset with the same mapping as
     * the constructing overload, so a field whose column is NULL is set to null rather than left
     * unchanged.
     */
    @Override
    public void readEntity(final Cursor cursor, final BucketEntity bucketEntity, final int offset) {
        final int idIndex = offset + 0;
        bucketEntity.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
        final int bucketNameIndex = offset + 1;
        bucketEntity.setBucketName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
        final int thumbByteIndex = offset + 2;
        bucketEntity.setThumbByte(cursor.isNull(thumbByteIndex) ? null : cursor.getString(thumbByteIndex));
        final int punchLineIndex = offset + 3;
        bucketEntity.setPunchLine(cursor.isNull(punchLineIndex) ? null : cursor.getString(punchLineIndex));
        final int scoreIndex = offset + 4;
        bucketEntity.setScore(cursor.isNull(scoreIndex) ? null : cursor.getLong(scoreIndex));
        bucketEntity.setIsAdult(cursor.getShort(offset + 5) != 0);
        final int languageIndex = offset + 6;
        bucketEntity.setLanguage(cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex));
        bucketEntity.setBucketScore(cursor.getLong(offset + 7));
        bucketEntity.setIsNewBucket(cursor.getShort(offset + 8) != 0);
        bucketEntity.setIsActive(cursor.getShort(offset + 9) != 0);
        bucketEntity.setUgcBlock(cursor.getShort(offset + 10) != 0);
    }
    
    /**
     * Stores SQLite's generated row id as the entity's id, since an INTEGER PRIMARY KEY column
     * holds the row id; inserting an entity with a null id that lands in row 42 sets its id to 42
     * and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(final BucketEntity bucketEntity, final long rowId) {
        bucketEntity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(final BucketEntity bucketEntity) {
        Long id = null;
        if (bucketEntity != null) {
            id = bucketEntity.getId();
        }
        return id;
    }
    
    /**
     * Unlike getKey, reads the id without a null check, so the entity must be non-null; returns
     * false exactly when the id is null.
     */
    @Override
    public boolean hasKey(final BucketEntity bucketEntity) {
        return bucketEntity.getId() != null;
    }
    
    /**
     * Reports to AbstractDao that entities of this type can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column metadata for queries: ordinal, Java type, field name, primary-key flag and column
     * name. Ordinals equal the cursor offsets in readEntity; Boolean.TYPE and Long.TYPE mark the
     * primitive NOT NULL fields, while Long.class marks the nullable id and score.
     */
    public static class Properties
    {
        public static final Property Id;
        public static final Property BucketName;
        public static final Property ThumbByte;
        public static final Property PunchLine;
        public static final Property Score;
        public static final Property IsAdult;
        public static final Property Language;
        public static final Property BucketScore;
        public static final Property IsNewBucket;
        public static final Property IsActive;
        public static final Property UgcBlock;
        
        static {
            Id = new Property(0, Long.class, "id", true, "_id");
            BucketName = new Property(1, String.class, "bucketName", false, "BUCKET_NAME");
            ThumbByte = new Property(2, String.class, "thumbByte", false, "THUMB_BYTE");
            PunchLine = new Property(3, String.class, "punchLine", false, "PUNCH_LINE");
            Score = new Property(4, Long.class, "score", false, "SCORE");
            IsAdult = new Property(5, Boolean.TYPE, 
             "isAdult", false, "IS_ADULT");
            Language = new Property(6, String.class, "language", false, "LANGUAGE");
            BucketScore = new Property(7, Long.TYPE, "bucketScore", false, "BUCKET_SCORE");
            IsNewBucket = new Property(8, Boolean.TYPE, 
             "isNewBucket", false, "IS_NEW_BUCKET");
            IsActive = new Property(9, Boolean.TYPE, 
             "isActive", false, "IS_ACTIVE");
            UgcBlock = new Property(10, Boolean.TYPE, 
             "ugcBlock", false, "UGC_BLOCK");
        }
    }
}
