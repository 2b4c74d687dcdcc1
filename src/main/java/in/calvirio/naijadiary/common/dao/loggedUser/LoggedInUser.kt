/*
 * Keeps the signed-in user's settings and credentials as a Gson JSON string in SharedPreferences,
 * with one cached copy shared through the companion object. getLoggedInUser returns the cache, or
 * parses the stored JSON and attaches the prefs and DaoSession that update and loggedInUser need.
 * update clears the cache and writes this object back, so the next getLoggedInUser call parses it
 * again. The MQTT client id and topics are built from userId and userSecret. loggedInUser loads
 * the matching User row and starts a full logout when that row is missing.
 */
package `in`.calvirio.naijadiary.common.dao.loggedUser

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import com.evernote.android.job.JobManager
import com.google.gson.Gson

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.user.PROFILE_BADGE
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.jobs.LogoutCleanupJob
import `in`.calvirio.naijadiary.common.managers.download.MyDownloadManager
import `in`.calvirio.naijadiary.common.managers.network.NetworkManager
import `in`.calvirio.naijadiary.common.managers.tracker.TrackingManager
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.login.data.FollowMeta

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class LoggedInUser {

    /**
     * Transient fields are skipped by Gson, so prefs and daoSession are never written to JSON and
     * must be set again after each parse.
     */
    @Transient
    lateinit var prefs: SharedPreferences

    @Transient
    lateinit var daoSession: DaoSession

    var userId: Long = 0
    lateinit var userSecret: String
    var phoneVerified: Boolean = false
    lateinit var userGender: String
    var userDOB: Long = 0
    var userNumber: Long = 0
    var adultFeedVisible: Boolean = false
    var privacySetting: Int = 0
    var userAppVersion: Int = 0
    var autoDownloadImages: Boolean = false
    var selectedSkin: Int = 0
    var englishSkinEnabled: Boolean = false
    lateinit var userLanguage: String
    var commentNotificationAllowed: Boolean = false
    var likeNotificationAllowed: Boolean = false
    var dailyNotificationAllowed: Boolean = false
    var shareNotificationAllowed: Boolean = false
    var followNotificationAllowed: Boolean = false

    /**
     * Gson builds the object with the no-argument constructor, so these defaults stay in place
     * when the stored JSON has no such key.
     */
    var assignedBroker: String = ""
    var brokerUserName: String = ""
    var brokerPassword: String = ""
    var dmNotificationAllowed: Boolean = true
    var followMeta: FollowMeta = FollowMeta()
    var firebaseCustomToken: String = ""
    var profileTagPrivacySetting: Int = 1
    var dmPrivacySetting: Int = 1

    /**
     * For example, userId 42 and userSecret "abc" give "user_42_abc", so the request topic is
     * "request/user_42_abc".
     */
    private val mqttTopicSuffix: String
        get() {
            return "user_" + userId + "_" + userSecret
        }

    val clientId: String
        get() = mqttTopicSuffix


    val mqttRequestTopic: String
        get() {
            return "request/" + mqttTopicSuffix
        }

    val mqttResponseTopic: String
        get() {
            return "response/" + mqttTopicSuffix
        }

    val loggedInUser: User
        get() {
            // Looks up the row by primary key and gets null when no row exists.
            var user: User? = daoSession.userDao.load(userId)

            // No stored row for this user: force a logout and hand back a placeholder user
            if (user == null) {
                CustomToast.makeText(appContext, appContext.getString(R.string.oopserror), Toast.LENGTH_SHORT).show()

                // The cleanup is posted to the main thread, so the getter returns the placeholder
                // without waiting for the logout to finish.
                Single.just(true)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            TrackingManager.getInstance(appContext).trackJobTriggered(appContext, "Forced logout")
                            LogoutCleanupJob.firebaseLogout()
                            LogoutCleanupJob.deleteRoot(appContext)
                            LogoutCleanupJob.deletePrefs(appContext)
                            LogoutCleanupJob.removePendingNotifications(appContext)
                            NetworkManager.resetConnection()
                            MyDownloadManager.reset()
                            JobManager.instance().cancelAll()
                            LogoutCleanupJob.deleteDb(appContext)
                            // Drops the cached object, so the next getLoggedInUser call reads the
                            // preferences again instead of returning this stale instance.
                            Companion.clearCache()
                            NavigationUtils.startLanguageSelect(appContext)
                        }
            }

            // The placeholder uses userId -1 and empty strings, so callers get a non-null User
            // they can tell apart from a stored one.
            if (user == null) {
                user = User()
                user.userId = -1
                user.userName = ""
                user.profileUrl = ""
                user.profileBadge = PROFILE_BADGE.DEFAULT
            }
            return user

        }

    fun update() {
        // The cache is cleared rather than replaced, so later reads parse the saved JSON into a
        // new instance.
        clearCache()
        prefs.edit().putString(KEY, gson.toJson(this)).apply()
    }

    companion object {
        private const val KEY = "loggedInUser_key_v2"
        private var cachedUser: LoggedInUser? = null
        /**
         * Must be set before loggedInUser is read, because the missing-row path uses it for the
         * toast, cleanup and navigation.
         */
        lateinit var appContext: Context

        private val gson = Gson()

        @JvmStatic
        fun getLoggedInUser(prefs: SharedPreferences, daoSession: DaoSession): LoggedInUser? {
            // Once something is cached, the prefs and daoSession passed in are ignored.
            if (cachedUser != null)
                return cachedUser

            val json = prefs.getString(KEY, null)
            // A missing or empty value means no one is signed in, and the method returns null.
            if (json == null || json.isEmpty()) {
                return null
            }
            val loggedInUser = gson.fromJson(json, LoggedInUser::class.java)
            // Gson leaves the transient fields unset, so they are filled in here before the object
            // is cached.
            loggedInUser.prefs = prefs
            loggedInUser.daoSession = daoSession
            cachedUser = loggedInUser
            return cachedUser
        }

        @JvmStatic
        fun clearCache() {
            cachedUser = null
        }
    }

}
