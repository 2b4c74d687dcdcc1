/*
 * Moves a previously logged-in user into current storage, but only when GlobalUtils reports no
 * logged-in user. One path reads flat keys from old shared preferences and builds a User row and a
 * LoggedInUser from them. It then records the user id, applies the locale, schedules an update job
 * and sets image auto-download from connection speed. The other path reads one row of the
 * LOGGED_IN_USER table through the raw SQLite handle of a greenDAO Database and copies its columns
 * into a LoggedInUser. checkNewAppUpdate is the public entry to the preferences path.
 */
package `in`.calvirio.naijadiary.common.dao.loggedUser

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import `in`.calvirio.naijadiary.common.api.profile.ProfileActionHandler
import `in`.calvirio.naijadiary.common.dao.user.PROFILE_BADGE
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.dao.utils.DaoHelper
import `in`.calvirio.naijadiary.common.jobs.AppUpdateJob
import `in`.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.LocaleUtils

import org.greenrobot.greendao.database.Database

object UserMigrateUtil {

    /**
     * Does nothing if a logged-in user already resolves or if the old preferences hold no user id,
     * so calling it more than once writes nothing after the first successful run.
     */
    private fun migrateFromPreRevampVersion(context: Context) {
        if (GlobalUtils.getInstance().getLoggedInUser(context) == null) {
        val daoSession = DaoHelper.getInstance().getSession(context)

        val oldPrefs = GlobalUtils.getOldPrefs(context)
        // A stored id of -1, or a missing key, means there is no old user to move; the !! throws
        // if getOldPrefs returns null.
        val userId = oldPrefs!!.getLong("userId_long", -1)

        if (userId > -1) {
        val userName = oldPrefs.getString("userName", "")
        val userNumber = oldPrefs.getLong("userNumber", 0L)
        val userSecret = oldPrefs.getString("userSecret", "")
        val userStatus = oldPrefs.getString("userStatus", "")
        val userPic = oldPrefs.getString("userPic", "")
        val userAppVersion = oldPrefs.getInt("userAppVersion", 0)
        val handleName = oldPrefs.getString("handleName", "")
        val isUserAdult = oldPrefs.getBoolean("userAdult", false)
        // Missing keys fall back to the same defaults the greenDAO path uses for null columns,
        // such as gender "M" and language "Hindi".
        val userGender = oldPrefs.getString("userGender", "M")
        val assignedBroker = oldPrefs.getString("assignedBroker", "")
        val brokerUserName = oldPrefs.getString("brokerUserName", "")
        val brokerPassword = oldPrefs.getString("brokerPassword", "")
        val profileBadge = oldPrefs.getInt("profileBadge", 0)
        val privacySetting = oldPrefs.getInt("profile_privacy", 0)
        val isPhoneVerified = oldPrefs.getBoolean("phoneVerified", false)
        val userDob = oldPrefs.getLong("userDOB", 0L)
        val userLang = oldPrefs.getString("userLanguage", "Hindi")

        // migrate to db
        val user = User()
        user.userId = userId
        user.userName = userName
        user.status = userStatus
        user.profileUrl = userPic
        user.handleName = handleName
        // The old preferences kept the badge as an int, which getBadgeFromValue turns into the
        // PROFILE_BADGE type the User entity holds.
        user.profileBadge = PROFILE_BADGE.getBadgeFromValue(profileBadge)
        // Only one picture URL existed in the old preferences, so it fills both the profile and
        // the thumbnail URL.
        user.thumbUrl = userPic
        user.backdropColor = "#1a1a1b"
        user.userSetLocation = ""

        // The session and preferences are assigned before any field so that the later update()
        // call has both available.
        val loggedInUser = LoggedInUser()
        loggedInUser.daoSession = daoSession
        loggedInUser.prefs = GlobalUtils.getInstance().getSharedPref(context)
        loggedInUser.userId = userId
        loggedInUser.userNumber = userNumber
        loggedInUser.userSecret = userSecret
        loggedInUser.userAppVersion = userAppVersion
        loggedInUser.adultFeedVisible = isUserAdult
        loggedInUser.userGender = userGender
        loggedInUser.assignedBroker = assignedBroker
        loggedInUser.brokerUserName = brokerUserName
        loggedInUser.brokerPassword = brokerPassword
        loggedInUser.privacySetting = privacySetting
        loggedInUser.phoneVerified = isPhoneVerified
        loggedInUser.userDOB = userDob
        loggedInUser.userLanguage = userLang
        // The old preferences had no per-type notification flags, so every type starts enabled.
        loggedInUser.followNotificationAllowed = true
        loggedInUser.likeNotificationAllowed = true
        loggedInUser.shareNotificationAllowed = true
        loggedInUser.commentNotificationAllowed = true
        loggedInUser.dailyNotificationAllowed = true

        // insertOrReplace is keyed on the entity, so a repeated run overwrites the same User row
        // instead of failing; the LoggedInUser is written afterwards.
        daoSession.userDao.insertOrReplace(user)
        loggedInUser.update()

        // The id is recorded only after both writes, so a later getLoggedInUser call can resolve
        // it to the stored user.
        GlobalUtils.getInstance().setLoggedInUserId(context, userId)
        LocaleUtils.setLanguage(context.applicationContext as Application)
        AppUpdateJob.scheduleImmediate()
        val profileActionHandler = ProfileActionHandler(context)
        // Auto-download of images is switched on only when the current connection counts as fast
        // at migration time.
        profileActionHandler.setAutoDownloadImages(ConnectivityInfo.getInstance(context).isConnectedFast)
    }
    }
    }

    @JvmStatic
    fun migrateFromGreenDao(context: Context, helper: Database) {
        // Migration runs only when an id is recorded (above -1) but no LoggedInUser object
        // resolves for it.
        val userId: Long = GlobalUtils.getInstance().getLoggedInUserId(context)
        val currentUser: LoggedInUser? = GlobalUtils.getInstance().getLoggedInUser(context)

        val db = helper.rawDatabase

        // The raw handle behind the greenDAO Database must be an Android SQLiteDatabase; any other
        // type skips the copy entirely.
        if (userId > -1 && currentUser == null && db is SQLiteDatabase) {
            // The selection is built from a Long, so it holds only digits and an optional minus
            // sign.
            val s = "_id=$userId"
            val cursor = db.query(
                    "LOGGED_IN_USER",
                    arrayOf(
                            "_id",
                            "USER_NUMBER",
                            "USER_DOB",
                            "USER_GENDER",
                            "USER_APP_VERSION",
                            "ADULT_FEED_VISIBLE",
                            "PHONE_VERIFIED",
                            "SELECTED_SKIN",
                            "ENGLISH_SKIN_ENABLED",
                            "AUTO_DOWNLOAD_IMAGES",
                            "USER_SECRET",
                            "ASSIGNED_BROKER",
                            "BROKER_USER_NAME",
                            "BROKER_PASSWORD",
                            "USER_LANGUAGE",
                            "FOLLOW_NOTIFICATION_ALLOWED",
                            "LIKE_NOTIFICATION_ALLOWED",
                            "SHARE_NOTIFICATION_ALLOWED",
                            "COMMENT_NOTIFICATION_ALLOWED",
                            "DAILY_NOTIFICATION_ALLOWED",
                            "FIREBASE_CUSTOM_TOKEN",
                            "PRIVACY_SETTING"),
                    s,
                    null, null, null, null)
            // An empty result makes moveToFirst return false, so nothing is written, though the
            // cursor is still closed below.
            if (cursor.moveToFirst()) {
                // Column indices follow the projection order above; for example, USER_LANGUAGE is
                // the 15th name and is read at offset + 14.
                val offset = 0
                val user = LoggedInUser()
                user.prefs = GlobalUtils.getInstance().getSharedPref(context)
                user.userId = cursor.getLong(offset + 0)
                user.userNumber = cursor.getLong(offset + 1)
                user.userDOB = cursor.getLong(offset + 2)
                user.userGender = if (cursor.isNull(offset + 3)) "M" else cursor.getString(offset + 3)
                user.userAppVersion = cursor.getInt(offset + 4)
                // Booleans are stored as integers, so any nonzero value maps to true, e.g. 1 gives
                // true and 0 gives false.
                user.adultFeedVisible = cursor.getShort(offset + 5) != 0.toShort()
                user.phoneVerified = cursor.getShort(offset + 6) != 0.toShort()
                user.selectedSkin = cursor.getInt(offset + 7)
                user.englishSkinEnabled = cursor.getShort(offset + 8) != 0.toShort()
                user.autoDownloadImages = cursor.getShort(offset + 9) != 0.toShort()
                user.userSecret = if (cursor.isNull(offset + 10)) "" else cursor.getString(offset + 10)
                user.assignedBroker = if (cursor.isNull(offset + 11)) "" else cursor.getString(offset + 11)
                user.brokerUserName = if (cursor.isNull(offset + 12)) "" else cursor.getString(offset + 12)
                user.brokerPassword = if (cursor.isNull(offset + 13)) "" else cursor.getString(offset + 13)
                // Nullable text columns fall back to defaults; language becomes "Hindi" and the
                // secret and broker fields become empty strings.
                user.userLanguage = if (cursor.isNull(offset + 14)) "Hindi" else cursor.getString(offset + 14)
                user.followNotificationAllowed = cursor.getShort(offset + 15) != 0.toShort()
                user.likeNotificationAllowed = cursor.getShort(offset + 16) != 0.toShort()
                user.shareNotificationAllowed = cursor.getShort(offset + 17) != 0.toShort()
                user.commentNotificationAllowed = cursor.getShort(offset + 18) != 0.toShort()
                user.dailyNotificationAllowed = cursor.getShort(offset + 19) != 0.toShort()
                user.firebaseCustomToken = if (cursor.isNull(offset + 20)) "" else cursor.getString(offset + 20)
                user.privacySetting = cursor.getInt(offset + 21)
                // Persists the rebuilt LoggedInUser through its own update() call.
                user.update()
            }
            cursor.close()
        }
    }

    /**
     * Runs only the preferences path; migrateFromGreenDao is called separately because it needs a
     * Database.
     */
    @JvmStatic
    fun checkNewAppUpdate(context: Context) {
        migrateFromPreRevampVersion(context)
    }
}
