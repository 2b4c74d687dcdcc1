/*
 * Joins contact phone numbers into one comma-separated string, giving an empty string when the
 * list is empty.
 */
package `in`.calvirio.naijadiary.data.remote

import `in`.calvirio.naijadiary.common.dao.contact.ContactEntity

fun List<ContactEntity>.toCsv(): String {
    return when {
        this.isNotEmpty() -> {
            val builder = StringBuilder()
            this.forEach { builder.append("${it.phoneNumber},") }
            // Drops the trailing comma: numbers 1 and 2 build "1,2," and return "1,2".
            builder.substring(0, builder.length - 1)
        }
        else -> ""
    }
}
