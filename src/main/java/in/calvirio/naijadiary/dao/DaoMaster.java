/*
 * Ties the schema, at version 14, to its table mappers and hands out sessions. createAllTables and
 * dropAllTables run each mapper's static createTable or dropTable in turn. The constructor
 * registers the same mapper classes, filling daoConfigMap, which every DaoSession receives.
 * OpenHelper creates all tables for a new database file, and DevOpenHelper handles a version
 * change by dropping and recreating every table. newDevSession chains these steps: it opens
 * through DevOpenHelper, wraps the result in a DaoMaster and returns a session.
 */
package in.calvirio.naijadiary.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 14): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and to the base class. Opening a database file stored with a
     * different version triggers onUpgrade, which under DevOpenHelper wipes all tables. The value
     * must be raised whenever any table's columns change, because createTable only runs on a new
     * or wiped database.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // A table added to the schema must appear here, in dropAllTables and among the
        // constructor's registrations. If a class is registered but never created, its queries
        // meet a missing table.
        ContactEntityDao.createTable(db, ifNotExists);
        ChatSuggestEntityDao.createTable(db, ifNotExists);
        PostDao.createTable(db, ifNotExists);
        PostLocalPropertyDao.createTable(db, ifNotExists);
        PostLocalFileDao.createTable(db, ifNotExists);
        NotificationEntityDao.createTable(db, ifNotExists);
        Sticker2Dao.createTable(db, ifNotExists);
        ProfilePostDao.createTable(db, ifNotExists);
        TagTrendingPostDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        TopContributorDao.createTable(db, ifNotExists);
        BatchRequestDao.createTable(db, ifNotExists);
        PersistentRequestDao.createTable(db, ifNotExists);
        GalleryPostDao.createTable(db, ifNotExists);
        TagLatestPostDao.createTable(db, ifNotExists);
        BucketEntityDao.createTable(db, ifNotExists);
        JoinBucketsWithTagsDao.createTable(db, ifNotExists);
        FollowFeedPostDao.createTable(db, ifNotExists);
        MessgeEntityDao.createTable(db, ifNotExists);
        PendingReportDao.createTable(db, ifNotExists);
        ChatListEntityDao.createTable(db, ifNotExists);
        DMNotificationEntityDao.createTable(db, ifNotExists);
        TrendingFeedPostDao.createTable(db, ifNotExists);
        SurveyEntityDao.createTable(db, ifNotExists);
        TagEntityDao.createTable(db, ifNotExists);
        TagComposeDao.createTable(db, ifNotExists);
        FavouriteTagEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a table that is already missing is skipped instead of stopping the
        // drop sequence partway through.
        ContactEntityDao.dropTable(db, ifExists);
        ChatSuggestEntityDao.dropTable(db, ifExists);
        PostDao.dropTable(db, ifExists);
        PostLocalPropertyDao.dropTable(db, ifExists);
        PostLocalFileDao.dropTable(db, ifExists);
        NotificationEntityDao.dropTable(db, ifExists);
        Sticker2Dao.dropTable(db, ifExists);
        ProfilePostDao.dropTable(db, ifExists);
        TagTrendingPostDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        TopContributorDao.dropTable(db, ifExists);
        BatchRequestDao.dropTable(db, ifExists);
        PersistentRequestDao.dropTable(db, ifExists);
        GalleryPostDao.dropTable(db, ifExists);
        TagLatestPostDao.dropTable(db, ifExists);
        BucketEntityDao.dropTable(db, ifExists);
        JoinBucketsWithTagsDao.dropTable(db, ifExists);
        FollowFeedPostDao.dropTable(db, ifExists);
        MessgeEntityDao.dropTable(db, ifExists);
        PendingReportDao.dropTable(db, ifExists);
        ChatListEntityDao.dropTable(db, ifExists);
        DMNotificationEntityDao.dropTable(db, ifExists);
        TrendingFeedPostDao.dropTable(db, ifExists);
        SurveyEntityDao.dropTable(db, ifExists);
        TagEntityDao.dropTable(db, ifExists);
        TagComposeDao.dropTable(db, ifExists);
        FavouriteTagEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens the named database at SCHEMA_VERSION, with an optional cursor factory; subclasses
     * decide what a version change does.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because SQLiteOpenHelper calls onCreate only when the
            // database file is first created, before any table exists.
            createAllTables(db, false);
        }
    }
    
    /** Creates a database for development purposes. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before returning,
        // so the session always sees tables at SCHEMA_VERSION.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }    
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are only logged. Every row in every table is discarded, so
            // no stored data carries across a version change.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in the library's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // registerDaoClass records a configuration for each DAO class in daoConfigMap. A DAO not
        // registered here has no configuration for sessions to use.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ContactEntityDao.class);
        registerDaoClass(ChatSuggestEntityDao.class);
        registerDaoClass(PostDao.class);
        registerDaoClass(PostLocalPropertyDao.class);
        registerDaoClass(PostLocalFileDao.class);
        registerDaoClass(NotificationEntityDao.class);
        registerDaoClass(Sticker2Dao.class);
        registerDaoClass(ProfilePostDao.class);
        registerDaoClass(TagTrendingPostDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(TopContributorDao.class);
        registerDaoClass(BatchRequestDao.class);
        registerDaoClass(PersistentRequestDao.class);
        registerDaoClass(GalleryPostDao.class);
        registerDaoClass(TagLatestPostDao.class);
        registerDaoClass(BucketEntityDao.class);
        registerDaoClass(JoinBucketsWithTagsDao.class);
        registerDaoClass(FollowFeedPostDao.class);
        registerDaoClass(MessgeEntityDao.class);
        registerDaoClass(PendingReportDao.class);
        registerDaoClass(ChatListEntityDao.class);
        registerDaoClass(DMNotificationEntityDao.class);
        registerDaoClass(TrendingFeedPostDao.class);
        registerDaoClass(SurveyEntityDao.class);
        registerDaoClass(TagEntityDao.class);
        registerDaoClass(TagComposeDao.class);
        registerDaoClass(FavouriteTagEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Fixes the session type to IdentityScopeType.Session; call newSession(IdentityScopeType) to choose another.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Each call builds a new DaoSession that shares this master's database and configurations.
        // The chosen scope decides whether loaded entities are cached per session (Session) or not
        // at all (None).
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
