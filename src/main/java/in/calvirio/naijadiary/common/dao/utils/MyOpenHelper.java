/*
 * Opens the app database and migrates its schema between versions. On upgrade, a fall-through
 * switch starts at the step after the stored version and runs every later step in order. Each step
 * creates tables, drops and recreates them (losing their rows), or adds columns through
 * DbMigrateUtil. A downgrade drops and recreates every table instead, and the context kept at
 * construction is used only by the user migration step.
 */
package in.calvirio.naijadiary.common.dao.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import in.calvirio.naijadiary.common.dao.loggedUser.UserMigrateUtil;
import in.calvirio.naijadiary.dao.BatchRequestDao;
import in.calvirio.naijadiary.dao.BucketEntityDao;
import in.calvirio.naijadiary.dao.ChatListEntityDao;
import in.calvirio.naijadiary.dao.ChatSuggestEntityDao;
import in.calvirio.naijadiary.dao.DMNotificationEntityDao;
import in.calvirio.naijadiary.dao.DaoMaster;
import in.calvirio.naijadiary.dao.FavouriteTagEntityDao;
import in.calvirio.naijadiary.dao.MessgeEntityDao;
import in.calvirio.naijadiary.dao.NotificationEntityDao;
import in.calvirio.naijadiary.dao.PendingReportDao;
import in.calvirio.naijadiary.dao.PostDao;
import in.calvirio.naijadiary.dao.PostLocalPropertyDao;
import in.calvirio.naijadiary.dao.Sticker2Dao;
import in.calvirio.naijadiary.dao.TagComposeDao;
import in.calvirio.naijadiary.dao.TagEntityDao;
import in.calvirio.naijadiary.dao.UserDao;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    private org.greenrobot.greendao.database.Database db;
    private Context context;

    /**
     * A thin wrapper, so each step reads as a list of table, column and type.
     */
    private void addNewColumn(org.greenrobot.greendao.database.Database db, String table, String column, ColumnType type) {
        DbMigrateUtil.addNewColumn(db, table, column, type);
    }

    /**
     * Package-private. DaoHelper builds one each time it opens the database, and the target schema
     * version comes from the superclass.
     */
    MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.context = context;
    }

    @Override
    public void onCreate(org.greenrobot.greendao.database.Database db) {
        // The superclass creates every table at the current schema, so a fresh install runs no
        // migration step at all.
        super.onCreate(db);
        this.db = db;
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Wraps the raw SQLite handle as a greenDAO Database so DaoMaster can use it. Every stored
        // row is lost.
        org.greenrobot.greendao.database.Database newDb = wrap(db);
        DaoMaster.dropAllTables(newDb, true);
        DaoMaster.createAllTables(newDb, true);

    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // An exception in any step ends the chain there. Later steps are skipped, and the exception
        // is rethrown after logging so the upgrade is rolled back and the version is not bumped.
        try {
            // Cases fall through so every later migration step runs as well
            switch (oldVersion) {
                // Worked example: a stored version of 9 upgrading to 14 enters at case 9 and runs
                // setupVersion10 through setupVersion14, five steps in total.
                case 1:
                    setupVersion2(db);
                case 2:
                    setupVersion3(db);
                case 3:
                    setupVersion4(db);
                case 4:
                    setupVersion5(db);
                case 5:
                    setupVersion6(db);
                case 6:
                    setupVersion7(db);
                case 7:
                    setupVersion8(db);
                case 8:
                    setupVersion9(db);
                case 9:
                    setupVersion10(db);
                case 10:
                    setupVersion11(db);
                case 11:
                    setupVersion12(db);
                case 12:
                    setupVersion13(db);
                case 13:
                    setupVersion14(db);
                // Version 14 is current, so it runs no step, and neither does any value that is
                // not listed. A step for a new version would be called under case 14.
                case 14:
                default:
            }
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            // Wrapping in RuntimeException lets a checked cause leave onUpgrade, whose signature
            // declares no exceptions.
            throw new RuntimeException(e);
        }

    }

    private void setupVersion2(org.greenrobot.greendao.database.Database db) {
        // Passing true skips a table that already exists, so creating one that is already present
        // does not fail.
        BatchRequestDao.createTable(db, true);
    }

    private void setupVersion3(org.greenrobot.greendao.database.Database db) {
        Sticker2Dao.createTable(db, true);
        TagComposeDao.createTable(db, true);
    }

    private void setupVersion4(org.greenrobot.greendao.database.Database db) {
        //Making the table for TagEntity and Bucket Entity
        TagEntityDao.dropTable(db, true);
        // Each drop comes before its create, so the rebuilt tag and bucket tables get the current
        // columns from their generated DAOs. Their rows are lost.
        BucketEntityDao.dropTable(db, true);
        TagEntityDao.createTable(db, true);
        BucketEntityDao.createTable(db, true);

        addNewColumn(db, "POST", PostDao.Properties.BottomVisibilityFlag.columnName, ColumnType.INT);
        addNewColumn(db, "POST", PostDao.Properties.FollowBack.columnName, ColumnType.BOOLEAN);
        addNewColumn(db, "POST", PostDao.Properties.HideHeader.columnName, ColumnType.BOOLEAN);
        addNewColumn(db, "POST", PostDao.Properties.HidePadding.columnName, ColumnType.BOOLEAN);
        addNewColumn(db, "POST", PostDao.Properties.WebPostContent.columnName, ColumnType.TEXT);
        addNewColumn(db, "POST", PostDao.Properties.IsWebScrollable.columnName, ColumnType.BOOLEAN);

        //UserEntity
        addNewColumn(db, "USER", UserDao.Properties.FollowBack.columnName, ColumnType.BOOLEAN);

        addNewColumn(db, "NOTIFICATION_ENTITY", NotificationEntityDao.Properties.IssuedPacketId.columnName, ColumnType.TEXT);
        // The check skips this column when the logged-in user table is absent from the database.
        if (DbMigrateUtil.tableExists(db, "LOGGED_IN_USER")) {
            addNewColumn(db, "LOGGED_IN_USER", "SELECTED_SKIN", ColumnType.INT);
        }
    }

    private void setupVersion5(org.greenrobot.greendao.database.Database db) {
        // An upgrade from version 3 or lower rebuilds the tag table here as well as in
        // setupVersion4 and setupVersion8, emptying it each time.
        TagEntityDao.dropTable(db, true);
        TagEntityDao.createTable(db, true);
    }

    private void setupVersion6(org.greenrobot.greendao.database.Database db) {
        BucketEntityDao.dropTable(db, true);
        BucketEntityDao.createTable(db, true);
    }

    private void setupVersion7(org.greenrobot.greendao.database.Database db) {
        // Only creates tables, so every existing table and its rows are kept.
        ChatListEntityDao.createTable(db, true);
        DMNotificationEntityDao.createTable(db, true);
        MessgeEntityDao.createTable(db, true);
        PendingReportDao.createTable(db, true);
    }

    private void setupVersion8(org.greenrobot.greendao.database.Database db) {
        TagEntityDao.dropTable(db, true);
        TagEntityDao.createTable(db, true);
        BucketEntityDao.dropTable(db, true);
        BucketEntityDao.createTable(db, true);
        // Unlike the tag and bucket tables, the favourite tag table is created only if missing and
        // is never dropped.
        FavouriteTagEntityDao.createTable(db, true);
        addNewColumn(db, "POST", PostDao.Properties.HyperlinkTitle.columnName, ColumnType.TEXT);
        addNewColumn(db, "POST", PostDao.Properties.Meta.columnName, ColumnType.TEXT);

    }

    private void setupVersion9(org.greenrobot.greendao.database.Database db) {
        ChatSuggestEntityDao.createTable(db, true);
        // Notification rows are discarded, and the table comes back with the column set from its
        // current generated DAO.
        NotificationEntityDao.dropTable(db, true);
        NotificationEntityDao.createTable(db, true);
        addNewColumn(db, "POST", PostDao.Properties.GifPostVideoUrl.columnName, ColumnType.TEXT);
        addNewColumn(db, "POST", PostDao.Properties.ImageCompressedPostUrl.columnName, ColumnType.TEXT);
        addNewColumn(db, "POST", PostDao.Properties.GifPostAttributedVideoUrl.columnName, ColumnType.TEXT);
        addNewColumn(db, "POST", PostDao.Properties.VideoAttributedPostUrl.columnName, ColumnType.TEXT);
        addNewColumn(db, "CHAT_LIST_ENTITY", ChatListEntityDao.Properties.DeliveryStatus.columnName, ColumnType.INT);
        addNewColumn(db, "POST_LOCAL_PROPERTY", PostLocalPropertyDao.Properties.DownloadReferrer.columnName, ColumnType.TEXT);
    }

    private void setupVersion10(org.greenrobot.greendao.database.Database db) {
        addNewColumn(db, "NOTIFICATION_ENTITY", NotificationEntityDao.Properties.EventType.columnName, ColumnType.TEXT);
    }

    private void setupVersion11(org.greenrobot.greendao.database.Database db) {
        // Hands the database and the context kept at construction to UserMigrateUtil. This is the
        // only step that uses that context.
        UserMigrateUtil.migrateFromGreenDao(context, db);
    }

    private void setupVersion12(org.greenrobot.greendao.database.Database db) {
        addNewColumn(db, "POST", PostDao.Properties.EncodedText.columnName, ColumnType.TEXT);
        addNewColumn(db, "POST", PostDao.Properties.TaggedUsers.columnName, ColumnType.TEXT);
        addNewColumn(db, "POST", PostDao.Properties.BlurImage.columnName, ColumnType.BOOLEAN);
        addNewColumn(db, "POST", PostDao.Properties.VideoCompressedPostUrl.columnName, ColumnType.TEXT);
        addNewColumn(db, "USER", UserDao.Properties.IsRecentlyActive.columnName, ColumnType.BOOLEAN);
        //Branch Io Link
        addNewColumn(db, "POST", PostDao.Properties.BranchIOLink.columnName, ColumnType.TEXT);
        // The column name comes from the post properties and is reused for the tag and user
        // tables, so all three tables get a column with that same name.
        addNewColumn(db, "TAG_ENTITY", PostDao.Properties.BranchIOLink.columnName, ColumnType.TEXT);
        addNewColumn(db, "USER", PostDao.Properties.BranchIOLink.columnName, ColumnType.TEXT);
    }

    private void setupVersion13(org.greenrobot.greendao.database.Database db) {
        // Adds a single POST column. Like the other addNewColumn steps, it alters the table in
        // place and keeps existing rows.
        addNewColumn(db, "POST", PostDao.Properties.LikedByText.columnName, ColumnType.TEXT);
    }

    private void setupVersion14(org.greenrobot.greendao.database.Database db) {
        // The last step in the chain. Any upgrade that starts below version 14 ends here.
        addNewColumn(db, "POST", PostDao.Properties.PostSecondaryThumbs.columnName, ColumnType.TEXT);
    }

}
