package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "JOIN_BUCKETS_WITH_TAGS": which tags each bucket holds, in which language. A
 * tag is joined to a bucket at most once: the unique index on BUCKET_ID and TAG_ID makes
 * insertOrReplace swap the old row.
 */
public class JoinBucketsWithTagsDao extends AbstractDao<JoinBucketsWithTags, Long> {

    public static final String TABLENAME = "JOIN_BUCKETS_WITH_TAGS";

    /**
     * Properties of entity JoinBucketsWithTags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the offsets read in readEntity;
         * the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BucketId = new Property(1, long.class, "bucketId", false, "BUCKET_ID");
        public final static Property TagId = new Property(2, long.class, "tagId", false, "TAG_ID");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
    }

    public JoinBucketsWithTagsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public JoinBucketsWithTagsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_BUCKETS_WITH_TAGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUCKET_ID\" INTEGER NOT NULL ," + // 1: bucketId
                "\"TAG_ID\" INTEGER NOT NULL ," + // 2: tagId
                "\"LANGUAGE\" TEXT);"); // 3: language
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_JOIN_BUCKETS_WITH_TAGS_BUCKET_ID_TAG_ID ON \"JOIN_BUCKETS_WITH_TAGS\"" +
                " (\"BUCKET_ID\" ASC,\"TAG_ID\" ASC);");
        // Tags are looked up by tag id to find their bucket.
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOIN_BUCKETS_WITH_TAGS_TAG_ID ON \"JOIN_BUCKETS_WITH_TAGS\"" +
                " (\"TAG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_BUCKETS_WITH_TAGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinBucketsWithTags entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBucketId());
        stmt.bindLong(3, entity.getTagId());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinBucketsWithTags entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBucketId());
        stmt.bindLong(3, entity.getTagId());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JoinBucketsWithTags readEntity(Cursor cursor, int offset) {
        JoinBucketsWithTags entity = new JoinBucketsWithTags( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // bucketId
            cursor.getLong(offset + 2), // tagId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // language
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinBucketsWithTags entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBucketId(cursor.getLong(offset + 1));
        entity.setTagId(cursor.getLong(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JoinBucketsWithTags entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinBucketsWithTags entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinBucketsWithTags entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
