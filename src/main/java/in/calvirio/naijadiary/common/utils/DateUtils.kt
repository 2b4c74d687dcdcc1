/*
 * Checks the current local hour (0–23) against inclusive ranges that overlap: 11 counts as both
 * morning and noon, 19 as both evening and night, and night wraps past midnight to cover 19–23, 0
 * and 1.
 */
package `in`.calvirio.naijadiary.common.utils

import java.util.Calendar

object DateUtils {

    fun isNightTime(): Boolean {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return hour >= 19 || hour <= 1
    }

    fun isMorningTime(): Boolean {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return hour in 7..11
    }

    fun isNoonTime(): Boolean {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return hour in 11..15
    }

    fun isEveningTime(): Boolean {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return hour in 16..19
    }
}
