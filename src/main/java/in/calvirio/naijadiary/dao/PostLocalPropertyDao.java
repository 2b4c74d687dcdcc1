/*
 * Maps PostLocalProperty entities to the POST_LOCAL_PROPERTY SQLite table through greenDAO's
 * AbstractDao. Each row holds three longs, eight boolean flags and two nullable strings, keyed by
 * the long propertyPostId in _id. createTable and dropTable manage the schema, the bindValues
 * overloads write the thirteen fields in column order, and the readEntity methods read them back
 * at matching offsets. For this reason, column position, Property ordinal, bind index minus one
 * and cursor offset must agree. The DaoSession given at construction is kept and handed to each
 * entity on attach.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "POST_LOCAL_PROPERTY".
*/
public class PostLocalPropertyDao extends AbstractDao<PostLocalProperty, Long> {

    public static final String TABLENAME = "POST_LOCAL_PROPERTY";

    /**
     * Properties of entity PostLocalProperty.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 12 follow the CREATE TABLE column order. bindValues uses ordinal plus one
         * and readEntity uses offset plus ordinal.
         */
        public final static Property PropertyPostId = new Property(0, long.class, "propertyPostId", true, "_id");
        public final static Property PostLastAccess = new Property(1, long.class, "postLastAccess", false, "POST_LAST_ACCESS");
        public final static Property LiveCommentSubscribed = new Property(2, boolean.class, "liveCommentSubscribed", false, "LIVE_COMMENT_SUBSCRIBED");
        public final static Property FirstTimeCommentSubscribed = new Property(3, boolean.class, "firstTimeCommentSubscribed", false, "FIRST_TIME_COMMENT_SUBSCRIBED");
        public final static Property Viewed = new Property(4, boolean.class, "viewed", false, "VIEWED");
        public final static Property Impression = new Property(5, boolean.class, "impression", false, "IMPRESSION");
        public final static Property MediaVisible = new Property(6, boolean.class, "mediaVisible", false, "MEDIA_VISIBLE");
        public final static Property AudioSeekTime = new Property(7, long.class, "audioSeekTime", false, "AUDIO_SEEK_TIME");
        public final static Property SavedToAppGallery = new Property(8, boolean.class, "savedToAppGallery", false, "SAVED_TO_APP_GALLERY");
        public final static Property SavedToAndroidGallery = new Property(9, boolean.class, "savedToAndroidGallery", false, "SAVED_TO_ANDROID_GALLERY");
        public final static Property ThumbUrl = new Property(10, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property IsReportedByMe = new Property(11, boolean.class, "isReportedByMe", false, "IS_REPORTED_BY_ME");
        public final static Property DownloadReferrer = new Property(12, String.class, "downloadReferrer", false, "DOWNLOAD_REFERRER");
    }


    /**
     * Null when built with the one-argument constructor, in which case attachEntity passes null to
     * entities.
     */
    private DaoSession daoSession;


    public PostLocalPropertyDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PostLocalPropertyDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The prefix guards both statements, so repeated creation with ifNotExists true leaves the
        // existing table and index untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every flag and long column is INTEGER NOT NULL; only THUMB_URL and DOWNLOAD_REFERRER may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POST_LOCAL_PROPERTY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: propertyPostId
                "\"POST_LAST_ACCESS\" INTEGER NOT NULL ," + // 1: postLastAccess
                "\"LIVE_COMMENT_SUBSCRIBED\" INTEGER NOT NULL ," + // 2: liveCommentSubscribed
                "\"FIRST_TIME_COMMENT_SUBSCRIBED\" INTEGER NOT NULL ," + // 3: firstTimeCommentSubscribed
                "\"VIEWED\" INTEGER NOT NULL ," + // 4: viewed
                "\"IMPRESSION\" INTEGER NOT NULL ," + // 5: impression
                "\"MEDIA_VISIBLE\" INTEGER NOT NULL ," + // 6: mediaVisible
                "\"AUDIO_SEEK_TIME\" INTEGER NOT NULL ," + // 7: audioSeekTime
                "\"SAVED_TO_APP_GALLERY\" INTEGER NOT NULL ," + // 8: savedToAppGallery
                "\"SAVED_TO_ANDROID_GALLERY\" INTEGER NOT NULL ," + // 9: savedToAndroidGallery
                "\"THUMB_URL\" TEXT," + // 10: thumbUrl
                "\"IS_REPORTED_BY_ME\" INTEGER NOT NULL ," + // 11: isReportedByMe
                "\"DOWNLOAD_REFERRER\" TEXT);"); // 12: downloadReferrer
        // Ascending index on POST_LAST_ACCESS, the only index created for this table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_POST_LOCAL_PROPERTY_POST_LAST_ACCESS ON \"POST_LOCAL_PROPERTY\"" +
                " (\"POST_LAST_ACCESS\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_LOCAL_PROPERTY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostLocalProperty entity) {
        // Clears prior bindings first. Parameters 11 and 13 are bound only for non-null strings,
        // so without this step an earlier entity's thumbUrl or downloadReferrer could stay bound.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPropertyPostId());
        // postLastAccess and audioSeekTime are stored as raw longs; nothing here interprets their
        // units.
        stmt.bindLong(2, entity.getPostLastAccess());
        // Each flag becomes 1 or 0.
        stmt.bindLong(3, entity.getLiveCommentSubscribed() ? 1L: 0L);
        stmt.bindLong(4, entity.getFirstTimeCommentSubscribed() ? 1L: 0L);
        stmt.bindLong(5, entity.getViewed() ? 1L: 0L);
        stmt.bindLong(6, entity.getImpression() ? 1L: 0L);
        stmt.bindLong(7, entity.getMediaVisible() ? 1L: 0L);
        stmt.bindLong(8, entity.getAudioSeekTime());
        stmt.bindLong(9, entity.getSavedToAppGallery() ? 1L: 0L);
        stmt.bindLong(10, entity.getSavedToAndroidGallery() ? 1L: 0L);
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(11, thumbUrl);
        }
        stmt.bindLong(12, entity.getIsReportedByMe() ? 1L: 0L);
 
        String downloadReferrer = entity.getDownloadReferrer();
        if (downloadReferrer != null) {
            stmt.bindString(13, downloadReferrer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostLocalProperty entity) {
        // Same binding, for Android's SQLiteStatement; the parameter indexes must stay identical
        // to the DatabaseStatement overload.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPropertyPostId());
        stmt.bindLong(2, entity.getPostLastAccess());
        stmt.bindLong(3, entity.getLiveCommentSubscribed() ? 1L: 0L);
        stmt.bindLong(4, entity.getFirstTimeCommentSubscribed() ? 1L: 0L);
        stmt.bindLong(5, entity.getViewed() ? 1L: 0L);
        stmt.bindLong(6, entity.getImpression() ? 1L: 0L);
        stmt.bindLong(7, entity.getMediaVisible() ? 1L: 0L);
        stmt.bindLong(8, entity.getAudioSeekTime());
        stmt.bindLong(9, entity.getSavedToAppGallery() ? 1L: 0L);
        stmt.bindLong(10, entity.getSavedToAndroidGallery() ? 1L: 0L);
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(11, thumbUrl);
        }
        stmt.bindLong(12, entity.getIsReportedByMe() ? 1L: 0L);
 
        String downloadReferrer = entity.getDownloadReferrer();
        if (downloadReferrer != null) {
            stmt.bindString(13, downloadReferrer);
        }
    }

    @Override
    protected final void attachEntity(PostLocalProperty entity) {
        // The base attach runs first, then the entity receives the session kept by this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public PostLocalProperty readEntity(Cursor cursor, int offset) {
        // Builds a new entity from thirteen columns starting at offset. If a cursor places these
        // columns after four others, offset is 4 and downloadReferrer is read from column 16. A
        // NULL TEXT column becomes null, and any non-zero flag value reads true.
        PostLocalProperty entity = new PostLocalProperty(
            cursor.getLong(offset + 0), // propertyPostId
            cursor.getLong(offset + 1), // postLastAccess
            cursor.getShort(offset + 2) != 0, // liveCommentSubscribed
            cursor.getShort(offset + 3) != 0, // firstTimeCommentSubscribed
            cursor.getShort(offset + 4) != 0, // viewed
            cursor.getShort(offset + 5) != 0, // impression
            cursor.getShort(offset + 6) != 0, // mediaVisible
            cursor.getLong(offset + 7), // audioSeekTime
            cursor.getShort(offset + 8) != 0, // savedToAppGallery
            cursor.getShort(offset + 9) != 0, // savedToAndroidGallery
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thumbUrl
            cursor.getShort(offset + 11) != 0, // isReportedByMe
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // downloadReferrer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PostLocalProperty entity, int offset) {
        // Overwrites every field of an existing entity, using the same column layout as the
        // constructing readEntity, so the two must change together.
        entity.setPropertyPostId(cursor.getLong(offset + 0));
        entity.setPostLastAccess(cursor.getLong(offset + 1));
        entity.setLiveCommentSubscribed(cursor.getShort(offset + 2) != 0);
        entity.setFirstTimeCommentSubscribed(cursor.getShort(offset + 3) != 0);
        entity.setViewed(cursor.getShort(offset + 4) != 0);
        entity.setImpression(cursor.getShort(offset + 5) != 0);
        entity.setMediaVisible(cursor.getShort(offset + 6) != 0);
        entity.setAudioSeekTime(cursor.getLong(offset + 7));
        entity.setSavedToAppGallery(cursor.getShort(offset + 8) != 0);
        entity.setSavedToAndroidGallery(cursor.getShort(offset + 9) != 0);
        entity.setThumbUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsReportedByMe(cursor.getShort(offset + 11) != 0);
        entity.setDownloadReferrer(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PostLocalProperty entity, long rowId) {
        // The row id returned by the insert equals _id because that column is INTEGER PRIMARY KEY.
        // It is stored in propertyPostId and returned as the key.
        entity.setPropertyPostId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PostLocalProperty entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getPropertyPostId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PostLocalProperty entity) {
        // Throws for every entity, whatever its key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class may write the key and refreshed values into existing
        // instances through their setters.
        return true;
    }
    
}
