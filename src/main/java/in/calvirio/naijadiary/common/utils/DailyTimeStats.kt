/*
 * Remembers, for each named slot ("morning", "noon", "evening", "night"), the epoch millis of its
 * last trigger, stored as JSON in SharedPreferences under KEY. getStats loads or creates an
 * instance and attaches the prefs. updateTime stamps a slot and writes the whole object back.
 * isAlreadyTriggered asks whether that slot fired less than 15 hours ago. Instances must come from
 * getStats, because updateTime needs prefs to be set.
 */
package `in`.calvirio.naijadiary.common.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

/**
 * A value of -1 marks a slot that has never fired.
 */
data class DailyTimeStats(
        var lastMorning: Long = -1,
        var lastNoon: Long = -1,
        var lastEvening: Long = -1,
        var lastNight: Long = -1
) {
    @Transient
    private lateinit var prefs: SharedPreferences

    companion object {
        private val gson = Gson()
        const val KEY = "prefs_daily_not_stats"

        fun getStats(prefs: SharedPreferences): DailyTimeStats {
            val str = prefs.getString(KEY, null)
            return if (str.isNullOrEmpty()) {
                DailyTimeStats()
                        .apply {
                            this.prefs = prefs
                        }
            } else {
                gson.fromJson(str, DailyTimeStats::class.java)
                        .apply {
                            this.prefs = prefs
                        }
            }
        }
    }

    fun updateTime(alarmTime: String) {
        when (alarmTime) {
            "morning" -> lastMorning = System.currentTimeMillis()
            "noon" -> lastNoon = System.currentTimeMillis()
            "evening" -> lastEvening = System.currentTimeMillis()
            "night" -> lastNight = System.currentTimeMillis()
        }
        // Any slot name that matches no branch still rewrites the stored JSON, with the same
        // values.
        prefs.edit().putString(KEY, gson.toJson(this)).apply()
    }

    fun isAlreadyTriggered(alarmTime: String): Boolean {
        val lastTriggeredOn = when (alarmTime) {
            "morning" -> lastMorning
            "noon" -> lastNoon
            "evening" -> lastEvening
            "night" -> lastNight
            else -> -1L
        }

        //A shortcut return
        if(lastTriggeredOn == -1L) {
            return false
        }

        // Example: a slot stamped 14 hours ago gives true, and one stamped 16 hours ago gives
        // false.
        return (System.currentTimeMillis() - lastTriggeredOn) < TimeUnit.HOURS.toMillis(15)
    }
}
