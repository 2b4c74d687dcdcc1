package `in`.calvirio.naijadiary.common.dao.utils

import android.database.Cursor

import org.greenrobot.greendao.database.Database

object DbMigrateUtil {
    @JvmStatic
    fun addNewColumn(db: Database,
                     tableName: String,
                     columnName: String,
                     columnType: ColumnType) {

        if (!fieldExists(db, tableName, columnName)) {
            // The ColumnType string already ends the statement with its semicolon.
            db.execSQL("ALTER TABLE $tableName ADD COLUMN $columnName ${columnType.type}")
        }
    }

    private fun fieldExists(db: Database,
                            tableName: String,
                            columnName: String): Boolean {
        var c: Cursor? = null
        try {
            // Each row describes one column; only its name is collected.
            c = db.rawQuery("pragma table_info($tableName);", null)
            val cols = ArrayList<String>()
            if (c != null) {
                while (c.moveToNext()) {
                    cols.add(c.getString(c.getColumnIndex("name")))
                }
            }
            return cols.contains(columnName)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            c?.close()
        }
        return false
    }

    @JvmStatic
    fun tableExists(db: Database,
                    tableName: String): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?;", arrayOf(tableName))
            // True only when at least one row matched the given name.
            return cursor != null && cursor.moveToFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return false
    }
}
