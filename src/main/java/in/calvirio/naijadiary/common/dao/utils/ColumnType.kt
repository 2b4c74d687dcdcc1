/*
 * Maps each column kind to its SQL type text, each ending in a semicolon.
 */
package `in`.calvirio.naijadiary.common.dao.utils

enum class ColumnType(internal var type: String) {
    INT("INT;"),
    TEXT("TEXT;"),
    BOOLEAN("BOOLEAN;")
}
