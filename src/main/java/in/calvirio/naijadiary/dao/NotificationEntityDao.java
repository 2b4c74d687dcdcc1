/*
 * Maps NotificationEntity objects to rows of the NOTIFICATION_ENTITY SQLite table through the
 * hooks greenDAO's AbstractDao calls on insert, update, load and delete. Writes go through
 * bindValues, which puts each field at statement index ordinal+1 and leaves null fields unbound.
 * Reads go through readEntity, which takes each field from cursor position offset+ordinal. JSON
 * extras and the notification type pass through the two converter fields in both directions. The
 * column order in createTable, the Properties ordinals, the bind indexes and the cursor offsets
 * must all agree, or values land in the wrong fields.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.common.dao.notification.NotificationTypeConvertor;
import in.calvirio.naijadiary.common.dao.utils.CommonConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.json.JSONObject;

/**
 * DAO for table "NOTIFICATION_ENTITY".
*/
public class NotificationEntityDao extends AbstractDao<NotificationEntity, Long> {

    /**
     * The same table name is also written out in quotes inside createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "NOTIFICATION_ENTITY";

    /**
     * Properties of entity NotificationEntity.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the "_id" column rather than an upper-cased
         * name; as a boxed Long it may be null before insert, so SQLite's AUTOINCREMENT assigns
         * it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long cannot be null, so the column is declared NOT NULL and readEntity reads
         * it without an isNull check.
         */
        public final static Property TimeStampInSec = new Property(1, long.class, "timeStampInSec", false, "TIME_STAMP_IN_SEC");
        public final static Property IssuedPacketId = new Property(2, String.class, "issuedPacketId", false, "ISSUED_PACKET_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property EnglishTitle = new Property(4, String.class, "englishTitle", false, "ENGLISH_TITLE");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property EnglishMessage = new Property(6, String.class, "englishMessage", false, "ENGLISH_MESSAGE");
        public final static Property PanelSmallImageUri = new Property(7, String.class, "panelSmallImageUri", false, "PANEL_SMALL_IMAGE_URI");
        public final static Property PanelLargeImageUri = new Property(8, String.class, "panelLargeImageUri", false, "PANEL_LARGE_IMAGE_URI");
        /**
         * The four linked ids are boxed Long, so each may be null and is stored in a nullable
         * INTEGER column, while primitive fields get NOT NULL columns.
         */
        public final static Property LinkedPostId = new Property(9, Long.class, "linkedPostId", false, "LINKED_POST_ID");
        public final static Property LinkedUserId = new Property(10, Long.class, "linkedUserId", false, "LINKED_USER_ID");
        public final static Property LinkedTagId = new Property(11, Long.class, "linkedTagId", false, "LINKED_TAG_ID");
        public final static Property LinkedBucketId = new Property(12, Long.class, "linkedBucketId", false, "LINKED_BUCKET_ID");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back with getShort(...) != 0.
         */
        public final static Property HideInActivity = new Property(13, boolean.class, "hideInActivity", false, "HIDE_IN_ACTIVITY");
        public final static Property CampaignName = new Property(14, String.class, "campaignName", false, "CAMPAIGN_NAME");
        public final static Property SenderName = new Property(15, String.class, "senderName", false, "SENDER_NAME");
        /**
         * Backed by a UNIQUE column, so a plain insert of a second row with the same non-null
         * collapse key fails, while rows whose key is null do not conflict, because SQLite treats
         * NULLs as distinct in a UNIQUE column.
         */
        public final static Property CollapseKey = new Property(16, String.class, "collapseKey", false, "COLLAPSE_KEY");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * itself holds a JSONObject.
         */
        public final static Property Extras = new Property(17, String.class, "extras", false, "EXTRAS");
        /**
         * Likewise stored as the text produced by typeConverter and held in the entity as a
         * NotificationType.
         */
        public final static Property Type = new Property(18, String.class, "type", false, "TYPE");
        public final static Property EventType = new Property(19, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property Uuid = new Property(20, String.class, "uuid", false, "UUID");
        public final static Property NewNotification = new Property(21, boolean.class, "newNotification", false, "NEW_NOTIFICATION");
        public final static Property TrackedIssued = new Property(22, boolean.class, "trackedIssued", false, "TRACKED_ISSUED");
        public final static Property TrackedClicked = new Property(23, boolean.class, "trackedClicked", false, "TRACKED_CLICKED");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods, so extras written as text
     * are read back by the same conversion.
     */
    private final CommonConverter.JsonObjectConverter extrasConverter = new CommonConverter.JsonObjectConverter();
    /**
     * Turns a NotificationType into the TYPE column text and back; changing its mapping affects
     * how rows already stored are read.
     */
    private final NotificationTypeConvertor typeConverter = new NotificationTypeConvertor();
    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each entity.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null.
     */
    public NotificationEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can pass it to each entity this DAO loads or inserts.
     */
    public NotificationEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the cursor order readEntity relies on: the number after each
        // column is its Property ordinal and its cursor offset, and bindValues binds it at that
        // number plus one.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP_IN_SEC\" INTEGER NOT NULL ," + // 1: timeStampInSec
                "\"ISSUED_PACKET_ID\" TEXT," + // 2: issuedPacketId
                "\"TITLE\" TEXT," + // 3: title
                "\"ENGLISH_TITLE\" TEXT," + // 4: englishTitle
                "\"MESSAGE\" TEXT," + // 5: message
                "\"ENGLISH_MESSAGE\" TEXT," + // 6: englishMessage
                "\"PANEL_SMALL_IMAGE_URI\" TEXT," + // 7: panelSmallImageUri
                "\"PANEL_LARGE_IMAGE_URI\" TEXT," + // 8: panelLargeImageUri
                "\"LINKED_POST_ID\" INTEGER," + // 9: linkedPostId
                "\"LINKED_USER_ID\" INTEGER," + // 10: linkedUserId
                "\"LINKED_TAG_ID\" INTEGER," + // 11: linkedTagId
                "\"LINKED_BUCKET_ID\" INTEGER," + // 12: linkedBucketId
                "\"HIDE_IN_ACTIVITY\" INTEGER NOT NULL ," + // 13: hideInActivity
                "\"CAMPAIGN_NAME\" TEXT," + // 14: campaignName
                "\"SENDER_NAME\" TEXT," + // 15: senderName
                "\"COLLAPSE_KEY\" TEXT UNIQUE ," + // 16: collapseKey
                "\"EXTRAS\" TEXT," + // 17: extras
                "\"TYPE\" TEXT," + // 18: type
                "\"EVENT_TYPE\" TEXT," + // 19: eventType
                "\"UUID\" TEXT," + // 20: uuid
                "\"NEW_NOTIFICATION\" INTEGER NOT NULL ," + // 21: newNotification
                "\"TRACKED_ISSUED\" INTEGER NOT NULL ," + // 22: trackedIssued
                "\"TRACKED_CLICKED\" INTEGER NOT NULL );"); // 23: trackedClicked
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationEntity entity) {
        // The statement is reused across entities, so without clearing, a field that is null now
        // would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so "_id" gets NULL and SQLite assigns the next AUTOINCREMENT
        // value, which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // Statement indexes are one-based, so ordinal 1 binds at 2; for example title, ordinal 3,
        // binds at index 4 and is read at offset+3.
        stmt.bindLong(2, entity.getTimeStampInSec());
 
        String issuedPacketId = entity.getIssuedPacketId();
        if (issuedPacketId != null) {
            stmt.bindString(3, issuedPacketId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String englishTitle = entity.getEnglishTitle();
        if (englishTitle != null) {
            stmt.bindString(5, englishTitle);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String englishMessage = entity.getEnglishMessage();
        if (englishMessage != null) {
            stmt.bindString(7, englishMessage);
        }
 
        String panelSmallImageUri = entity.getPanelSmallImageUri();
        if (panelSmallImageUri != null) {
            stmt.bindString(8, panelSmallImageUri);
        }
 
        String panelLargeImageUri = entity.getPanelLargeImageUri();
        if (panelLargeImageUri != null) {
            stmt.bindString(9, panelLargeImageUri);
        }
 
        Long linkedPostId = entity.getLinkedPostId();
        if (linkedPostId != null) {
            stmt.bindLong(10, linkedPostId.longValue());
        }
 
        Long linkedUserId = entity.getLinkedUserId();
        if (linkedUserId != null) {
            stmt.bindLong(11, linkedUserId.longValue());
        }
 
        Long linkedTagId = entity.getLinkedTagId();
        if (linkedTagId != null) {
            stmt.bindLong(12, linkedTagId.longValue());
        }
 
        Long linkedBucketId = entity.getLinkedBucketId();
        if (linkedBucketId != null) {
            stmt.bindLong(13, linkedBucketId.longValue());
        }
        // true binds 1 and false binds 0, matching the != 0 test on read.
        stmt.bindLong(14, entity.getHideInActivity() ? 1L: 0L);
 
        String campaignName = entity.getCampaignName();
        if (campaignName != null) {
            stmt.bindString(15, campaignName);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(16, senderName);
        }
 
        String collapseKey = entity.getCollapseKey();
        if (collapseKey != null) {
            stmt.bindString(17, collapseKey);
        }
 
        // The JSONObject is turned into text before binding; a null extras object is never passed
        // to the converter and the column stays NULL.
        JSONObject extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(18, extrasConverter.convertToDatabaseValue(extras));
        }
 
        // Same pattern as extras: only a non-null type is converted, otherwise TYPE stays NULL.
        NotificationType type = entity.getType();
        if (type != null) {
            stmt.bindString(19, typeConverter.convertToDatabaseValue(type));
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(20, eventType);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(21, uuid);
        }
        // The three flags take the last indexes 22 to 24, matching ordinals 21 to 23.
        stmt.bindLong(22, entity.getNewNotification() ? 1L: 0L);
        stmt.bindLong(23, entity.getTrackedIssued() ? 1L: 0L);
        stmt.bindLong(24, entity.getTrackedClicked() ? 1L: 0L);
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement; indexes and null
     * handling must stay identical in both, or rows written through one path would read back
     * differently. Long values are auto-unboxed here instead of calling longValue.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationEntity entity) {
        // Cleared for the same reason as in the other overload: leftover bindings from the
        // previous entity would replace NULLs.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStampInSec());
 
        String issuedPacketId = entity.getIssuedPacketId();
        if (issuedPacketId != null) {
            stmt.bindString(3, issuedPacketId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String englishTitle = entity.getEnglishTitle();
        if (englishTitle != null) {
            stmt.bindString(5, englishTitle);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String englishMessage = entity.getEnglishMessage();
        if (englishMessage != null) {
            stmt.bindString(7, englishMessage);
        }
 
        String panelSmallImageUri = entity.getPanelSmallImageUri();
        if (panelSmallImageUri != null) {
            stmt.bindString(8, panelSmallImageUri);
        }
 
        String panelLargeImageUri = entity.getPanelLargeImageUri();
        if (panelLargeImageUri != null) {
            stmt.bindString(9, panelLargeImageUri);
        }
 
        Long linkedPostId = entity.getLinkedPostId();
        if (linkedPostId != null) {
            stmt.bindLong(10, linkedPostId);
        }
 
        Long linkedUserId = entity.getLinkedUserId();
        if (linkedUserId != null) {
            stmt.bindLong(11, linkedUserId);
        }
 
        Long linkedTagId = entity.getLinkedTagId();
        if (linkedTagId != null) {
            stmt.bindLong(12, linkedTagId);
        }
 
        Long linkedBucketId = entity.getLinkedBucketId();
        if (linkedBucketId != null) {
            stmt.bindLong(13, linkedBucketId);
        }
        stmt.bindLong(14, entity.getHideInActivity() ? 1L: 0L);
 
        String campaignName = entity.getCampaignName();
        if (campaignName != null) {
            stmt.bindString(15, campaignName);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(16, senderName);
        }
 
        String collapseKey = entity.getCollapseKey();
        if (collapseKey != null) {
            stmt.bindString(17, collapseKey);
        }
 
        JSONObject extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(18, extrasConverter.convertToDatabaseValue(extras));
        }
 
        NotificationType type = entity.getType();
        if (type != null) {
            stmt.bindString(19, typeConverter.convertToDatabaseValue(type));
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(20, eventType);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(21, uuid);
        }
        stmt.bindLong(22, entity.getNewNotification() ? 1L: 0L);
        stmt.bindLong(23, entity.getTrackedIssued() ? 1L: 0L);
        stmt.bindLong(24, entity.getTrackedClicked() ? 1L: 0L);
    }

    /**
     * Runs the base registration first, then gives the entity this DAO's session; with the
     * one-argument constructor that session is null.
     */
    @Override
    protected final void attachEntity(NotificationEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, returning null for a NULL id so callers can tell
        // a missing key from 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the column order. The offset lets the same code read a row whose columns start partway
        // through the cursor, as in joined queries. Nullable columns are checked with isNull
        // first, because getLong returns a primitive and cannot give null; primitive fields are
        // read directly.
        NotificationEntity entity = new NotificationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStampInSec
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // issuedPacketId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // englishTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // englishMessage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // panelSmallImageUri
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // panelLargeImageUri
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // linkedPostId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // linkedUserId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // linkedTagId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // linkedBucketId
            cursor.getShort(offset + 13) != 0, // hideInActivity
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // campaignName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // senderName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // collapseKey
            cursor.isNull(offset + 17) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 17)), // extras
            cursor.isNull(offset + 18) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 18)), // type
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // eventType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // uuid
            cursor.getShort(offset + 21) != 0, // newNotification
            cursor.getShort(offset + 22) != 0, // trackedIssued
            cursor.getShort(offset + 23) != 0 // trackedClicked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationEntity entity, int offset) {
        // Refills an existing entity in place, field by field, with the same offsets and null
        // rules as the constructor path, so the instance the caller holds is updated rather than
        // replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStampInSec(cursor.getLong(offset + 1));
        entity.setIssuedPacketId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnglishTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnglishMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPanelSmallImageUri(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPanelLargeImageUri(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLinkedPostId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLinkedUserId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLinkedTagId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setLinkedBucketId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setHideInActivity(cursor.getShort(offset + 13) != 0);
        entity.setCampaignName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSenderName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCollapseKey(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Converters run only on non-NULL text, so a NULL column yields a null field instead of a
        // converted value.
        entity.setExtras(cursor.isNull(offset + 17) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setType(cursor.isNull(offset + 18) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setEventType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUuid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNewNotification(cursor.getShort(offset + 21) != 0);
        entity.setTrackedIssued(cursor.getShort(offset + 22) != 0);
        entity.setTrackedClicked(cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotificationEntity entity, long rowId) {
        // Called after insert with SQLite's row id; because "_id" is an INTEGER PRIMARY KEY the
        // row id is the key, so it is stored into the entity and returned. For example, if the
        // largest id ever used is 41, an insert with a null id gets rowId 42 and the entity's id
        // becomes 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationEntity entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationEntity entity) {
        // Unlike getKey, this expects a non-null entity; a null id means the entity has no row
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing rows through bindValues
        // and the in-place readEntity.
        return true;
    }
    
}
