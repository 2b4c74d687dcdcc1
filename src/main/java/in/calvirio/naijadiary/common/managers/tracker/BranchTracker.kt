/*
 * Logs a Branch event on a user's first login, tagged with the logged-in user id from
 * BaseRepository and a caller-supplied data string; one injected instance is shared.
 */
package `in`.calvirio.naijadiary.common.managers.tracker

import android.content.Context

import `in`.calvirio.naijadiary.data.BaseRepository

import io.branch.referral.util.BranchEvent

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BranchTracker @Inject constructor(private val mContext: Context,private val baseRepository: BaseRepository) {

    fun trackFirstLogIn(data:String) {
        BranchEvent(EVENT_FIRST_LOGIN_IN)
            .addCustomDataProperty("user_id", loggedInUserId.toString())
            .addCustomDataProperty(FIELD_DATA, data)
            .logEvent(mContext)
    }
    /**
     * Read from BaseRepository on every access, so each event carries the id current when it is
     * logged.
     */
    val loggedInUserId: Long
        get() = baseRepository.loggedInUserId


    companion object {
        const val EVENT_FIRST_LOGIN_IN = "first_log_in"
        const val FIELD_DATA = "data"
    }
}
