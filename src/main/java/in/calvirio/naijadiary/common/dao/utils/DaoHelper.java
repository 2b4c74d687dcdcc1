/*
 * Keeps one process-wide holder for the database master and a shared session, both created lazily
 * on the first getSession call through an open helper built on the application context. Later
 * getSession calls reuse the cached session. resetDatabase with a Context drops and recreates
 * every table, clears the cached master, session and helper, and then discards the holder, so the
 * next getInstance starts fresh.
 */
package in.calvirio.naijadiary.common.dao.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.util.Log;

import in.calvirio.naijadiary.dao.DaoMaster;
import in.calvirio.naijadiary.dao.DaoSession;

public class DaoHelper {
    private static DaoHelper _instance;

    private final String DB_NAME = "sharechat_green";
    private String TAG = DaoHelper.class.getSimpleName();

    private DaoMaster _master;
    private DaoSession _session;
    private MyOpenHelper myOpenHelper = null;

    private DaoHelper() {
        _master = null;
        _session = null;
    }

    public static DaoHelper getInstance() {
        if (_instance == null) _instance = new DaoHelper();
        return _instance;
    }

    /**
     * Runs the reset on the current holder before clearing it. If no database was ever opened,
     * nothing is dropped, but the holder is still discarded.
     */
    public static void resetDatabase(Context ctx) {
        DaoHelper.getInstance().deleteDatabase(ctx);
        _instance = null;
    }

    private DaoMaster getMaster(Context ctx) {
        // Built once and reused until deleteDatabase clears it. Its database is always opened
        // writable.
        if (_master == null) {
            SQLiteDatabase db = getDatabase(ctx, DB_NAME, false);
            _master = new DaoMaster(db);
        }
        return _master;
    }

    private DaoSession getSession(Context ctx, boolean forceNew) {
        // Switching to the application context means the long-lived helper never holds an activity
        // context.
        ctx = ctx.getApplicationContext();

        // A forced session is handed back without being cached, so the shared session stays
        // unchanged.
        if (forceNew) return getMaster(ctx).newSession();

        if (_session == null) {
            _session = getMaster(ctx).newSession();
        }
        return _session;
    }

    public DaoSession getSession(Context ctx) {
        return this.getSession(ctx, false);
    }

    @Nullable
    private synchronized SQLiteDatabase getDatabase(Context ctx, String dbName, boolean readOnly) {
        String dbMode = "getDB(" + dbName + ",readonly=" + (readOnly ? "true" : "false") + ")";

        try {
            String dbDir = dbName;

            this.myOpenHelper = new MyOpenHelper(ctx, dbDir, null);
            if (readOnly)
                return myOpenHelper.getReadableDatabase();
            else
                return myOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            Log.e(TAG, dbMode, e);
            return null;
        } catch (Error e) {
            Log.e(TAG, dbMode, e);
            return null;
        }
    }

    private void deleteDatabase(Context ctx) {
        // A null helper means getMaster never opened a database, so there is nothing to drop.
        if (myOpenHelper != null) {
            resetDatabase(this._session);
            this._master = null;
            this._session = null;
            this.myOpenHelper = null;
        }
    }

    public void resetDatabase(DaoSession session) {
        // Drops and then recreates every table on the session's database. This leaves an empty but
        // current schema and does not touch the cached objects.
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), true);
    }
}
