/*
 * Decides whether a scheduled daily notification slot (morning, noon, evening or night) should
 * fire now, and if so shows one notification. checkAndShowNotification drives the run: it checks
 * the slot against the clock and against DailyTimeStats, then asks the server through
 * ShareChatRepository. It either stores the server's notification or falls back to a notification
 * built from a locally stored post. Both paths end in handleNewNotification, which saves the
 * entity and passes the saved row to NotificationManager. The object-level eventBundle gathers
 * analytics fields during a run and is sent to Firebase Analytics at the end.
 */
package `in`.calvirio.naijadiary.common.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.api.post.PostActionHandler
import `in`.calvirio.naijadiary.common.dao.notification.NotificationEntity
import `in`.calvirio.naijadiary.common.dao.notification.NotificationType
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.post.PostLocalProperty
import `in`.calvirio.naijadiary.common.dao.utils.DaoHelper
import `in`.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo
import `in`.calvirio.naijadiary.common.managers.notification.NotificationManager
import `in`.calvirio.naijadiary.dao.PostDao
import `in`.calvirio.naijadiary.dao.PostLocalPropertyDao
import `in`.calvirio.naijadiary.data.ShareChatRepository
import java.util.Random
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object DailyNotificationUtils{
    /**
     * Job tags (DAILY_*) map to slot names (DN_*) through getDailyNotificationType, and the slot
     * names are what the server request, the time checks and DailyTimeStats receive.
     */
    const val DAILY_MORNING = "daily_notification_morning"
    const val DN_MORNING = "morning"
    const val DAILY_NOON = "daily_notification_noon"
    const val DN_NOON = "noon"
    const val DAILY_EVENING = "daily_notification_evening"
    const val DN_EVENING = "evening"
    const val DAILY_NIGHT = "daily_notification_night"
    const val DN_NIGHT = "night"
    const val DAILY_NOTIFICATION_REFFERER = "Daily Notification"
    const val IS_TESTING = "is_testing"
    const val SCHEDULE_TIME_MS = "schedule_time_ms"

    /**
     * Shared by checkAndShowNotification and showLocalNotification; it is replaced with a fresh
     * Bundle at the start of every checkAndShowNotification call.
     */
    private var eventBundle = Bundle.EMPTY

    private fun getRestrictedTagIds(): Set<Long> {
        // Slot 1 is morning and slot 3 is night; any other time, noon or evening included, is slot
        // 2. The returned ids mark posts that getLocalPost skips: the morning list in the morning,
        // the night list at night, and both lists otherwise.
        val timeSlot = if (DateUtils.isMorningTime()) 1
            else if (DateUtils.isNightTime()) 3 else 2
        val nightTagIds = listOf<Long>(687, 336, 253, 435, 104596,
            97143, 97830, 97287, 102089, 102940)
        val morningTagIds = listOf<Long>(37376, 41, 588, 103150, 104597,
            97144, 97831, 97288, 102090, 102941)

        val tagIds = HashSet<Long>()
        when(timeSlot) {
            1 -> tagIds.addAll(morningTagIds)
            2 -> {
                tagIds.addAll(nightTagIds)
                tagIds.addAll(morningTagIds)
            }
            3 -> tagIds.addAll(nightTagIds)
        }
        return tagIds
    }

    /**
     * Returns true only when the clock is inside the named slot; unknown names give false, so only
     * forceShow can get them through checkAndShowNotification.
     */
    fun isTriggeredCorrectly(alarmTime: String): Boolean {
        return when (alarmTime) {
            DN_MORNING -> DateUtils.isMorningTime()
            DN_NOON -> DateUtils.isNoonTime()
            DN_EVENING -> DateUtils.isEveningTime()
            DN_NIGHT -> DateUtils.isNightTime()
            else -> false
        }
    }

    /**
     * Any other tag gives "unknown", which isTriggeredCorrectly rejects.
     */
    fun getDailyNotificationType(tag: String): String {
        return when(tag) {
            DAILY_MORNING -> DN_MORNING
            DAILY_EVENING -> DN_EVENING
            DAILY_NOON -> DN_NOON
            DAILY_NIGHT -> DN_NIGHT
            else -> "unknown"
        }
    }

    /**
     * Adds one hour at random when allowNextHour is set, and picks a random minute and second in
     * 0..59. The date stays today; for example, hour 23 plus 1 sets HOUR_OF_DAY to 24, which a
     * lenient Calendar rolls to 00 of the next day. Milliseconds keep their current value.
     */
    fun getHourlyRandomTimeCalender(hour: Int, allowNextHour: Boolean = true): Calendar {
        val r = Random()
        val hourOfDay = hour + if(r.nextBoolean() && allowNextHour) 1 else 0
        val minute = r.nextInt(60) % 60
        val sec = r.nextInt(60) % 60
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, sec)
        return calendar
    }

    private fun getLocalPost(context: Context): Post? {
        // PostedOn is compared in seconds, so the 48-hour cutoff is converted from milliseconds.
        val twoDaysMs = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        val twoDaysSec = twoDaysMs / 1000

        val user = GlobalUtils.getInstance().getLoggedInUser(context)
        // With no logged-in user, no query runs and the method returns null.
        user?.let {
            val session = DaoHelper.getInstance().getSession(context)
            val queryBuilder = session.postDao.queryBuilder().where(
                PostDao.Properties.ShareCount.ge(20),
                PostDao.Properties.ViewCount.ge(200),
                PostDao.Properties.PostedOn.ge(twoDaysSec),
                PostDao.Properties.PostReviewStatus.eq(1),
                PostDao.Properties.AuthorId.notEq(it.userId)
            )
            // The join keeps only posts whose local property row has Viewed set to false.
            queryBuilder.join(PostLocalProperty::class.java, PostLocalPropertyDao.Properties.PropertyPostId).where(
                PostLocalPropertyDao.Properties.Viewed.eq(false)
            )
            // The language match ignores case; adult posts are dropped.
            val posts = queryBuilder.list().filter { !it.adultPost && user.userLanguage.equals(it.language, true) }
            // A post with no tags is dropped. Otherwise only its first tag is checked against the
            // restricted set.
            val bestPosts = posts.filter {
                val tagIds = getRestrictedTagIds()
                (!it.tags.isNullOrEmpty() && !tagIds.contains(it.tags[0].tagId))
            }

            // Ranks by (shares + likes) / views; for example, 30 shares, 20 likes and 500 views
            // score 0.1. The query requires at least 200 views, so the divisor is never zero.
            return bestPosts
                .sortedByDescending { ((it.shareCount + it.likeCount).toFloat()/it.viewCount) }
                .firstOrNull()
        }
        return null
    }

    fun log(msg: String) {
        // Logging is disabled
    }

    private fun getNotificationMessage(context: Context, post: Post): String {
        // Counts below 10 stay as they are, counts below 1000 round down to tens (457 becomes
        // 450), and larger counts round down to hundreds (12345 becomes 12300).
        fun Long.roundCount(): Long {
            return if (this < 10) this
            else if (this < 1000) (this/10)*10
            else (this/100) * 100
        }

        val r = Random()
        // nextInt(4) yields 0..3, so this pick is note1 to note4, and note5 is reached only
        // through the fallbacks below.
        val index = r.nextInt(4)
        val ids = intArrayOf(R.string.note1, R.string.note2, R.string.note3, R.string.note4, R.string.note5)
        var id = ids[index]
        val isNightTime = DateUtils.isNightTime()
        // At night fix_notif replaces whatever was picked.
        if (isNightTime) {
            id = R.string.fix_notif
        }
        val author = post.postAuthor
        author?.let {
            // note1 needs at least 50 followers and otherwise becomes note2. These downgrades come
            // before the note2 and note3 checks, so a downgraded id is still handled.
            if (id == R.string.note1) {
                if (author.followerCount < 50) {
                    id = R.string.note2
                } else {
                    val followerCount = author.followerCount.toLong().roundCount()
                    return context.getString(id).replace("%n", author.userName).replace("%c", "$followerCount")
                }
            }
            // note4 needs at least 50 shares and otherwise becomes note3.
            if (id == R.string.note4) {
                if (post.shareCount < 50) {
                    id = R.string.note3
                } else {
                    val postShareCount = post.shareCount.roundCount()
                    return context.getString(id).replace("%n", author.userName).replace("%s", "$postShareCount")
                }
            }
            if (id == R.string.note2) {
                return context.getString(id).replace("%n", author.userName)
            }
            if (id == R.string.note3) {
                return context.getString(id).replace("%n", author.userName)
            }
            if (id == R.string.fix_notif) {
                // Fills %s with the logged-in user's name; if there is no user, the elvis return
                // yields note5 instead.
                return context.getString(id).replace("%s", GlobalUtils.getInstance().getLoggedInUser(context)?.loggedInUser?.userName ?: return context.getString(R.string.note5))
            }
        }

        // Reached when the post has no author.
        return context.getString(R.string.note5)
    }

    fun getLocalNotification(context: Context, alarmTime: String): NotificationEntity? {
        val post = getLocalPost(context)
        post?.run {
            // The post is passed to postViewedIfNot before the entity is built.
            PostActionHandler(context, DAILY_NOTIFICATION_REFFERER).postViewedIfNot(this)
            val notificationEntity = NotificationEntity()
            notificationEntity.newNotification = true
            notificationEntity.timeStampInSec = System.currentTimeMillis() / 1000
            notificationEntity.title = context.getString(R.string.sharechat)
            notificationEntity.message = getNotificationMessage(context, this)
            notificationEntity.linkedPostId = this.postId
            notificationEntity.panelSmallImageUri = this.thumbPostUrl
            notificationEntity.panelLargeImageUri = this.thumbPostUrl
            notificationEntity.type = NotificationType.DAILY_ALARM
            // For example "<DAILY_ALARM typeName> morning", so analytics can tell the slots apart.
            notificationEntity.eventType = "${NotificationType.DAILY_ALARM.typeName} $alarmTime"
            return notificationEntity
        }
        return null
    }

    /**
     * A null entity does nothing. insertOrReplace returns the row id, and the row is reloaded by
     * that id so NotificationManager receives the stored record.
     */
    private fun handleNewNotification(context: Context, uuid: String, notificationEntity: NotificationEntity?) {
        notificationEntity?.run {
            this.uuid = uuid
            val session = DaoHelper.getInstance().getSession(context)
            val dao = session.notificationEntityDao
            val id = dao.insertOrReplace(this)
            val notificationTmp = dao.loadByRowId(id)
            NotificationManager.getInstance(context).handleNewNotification(notificationTmp)
        }
    }

    /**
     * displayed turns false only when the trigger check fails; it stays true when no notification
     * could be built or the evening slot skipped its fallback. sentOnServer is true only when the
     * server's own notification was stored.
     */
    fun checkAndShowNotification(shareChatRepository: ShareChatRepository, context: Context, jobTag: String, scheduleTimeMs: Long, forceShow: Boolean = false): JobRunResult {
        eventBundle = Bundle()
        var sentOnServer = false
        var displayed = true

        // The evening slot never falls back to a local post, so when offline or on a server error
        // nothing is shown.
        val allowFallback = jobTag != DAILY_EVENING
        val isInternet = ConnectivityInfo.getInstance(context).isConnected()
        val alarmTime = getDailyNotificationType(jobTag)

        val uuid = GlobalUtils.getRandomUUID()
        log("alarmTime $alarmTime")

        val sp = GlobalUtils.getInstance().getSharedPref(context)
        val dailyTimeStats = DailyTimeStats.getStats(sp)

        // `or` evaluates both sides, and forceShow bypasses both the slot check and the
        // already-triggered check.
        if ((isTriggeredCorrectly(alarmTime) && !dailyTimeStats.isAlreadyTriggered(alarmTime)) or forceShow) {
            if (isInternet) {
                // Blocks this thread until the success or the error callback counts down; await
                // has no timeout.
                val latch = CountDownLatch(1)
                shareChatRepository.getDailyNotificationObservable(alarmTime)
                    .subscribe({
                        val showAction = it.showAction
                        val notification = it.notification
                        eventBundle.putString("server_action", showAction)
                        // Any other response, such as "server" with a null notification or an
                        // unknown action, shows nothing.
                        if ("server" == showAction && notification != null) {
                            sentOnServer = true
                            handleNewNotification(context, uuid, notification)
                        } else if ("default" == showAction) {
                            showLocalNotification(context, uuid, alarmTime)
                        }

                        latch.countDown()
                    }, {
                        it.printStackTrace()
                        eventBundle.putString("server_error", it.message)
                        if (allowFallback)
                            showLocalNotification(context, uuid, alarmTime)

                        latch.countDown()
                    })
                try {
                    // An interrupt ends the wait early; the run then goes on to logging and to
                    // recording the slot.
                    latch.await()
                } catch (ex: InterruptedException) {
                }
            } else if (allowFallback) {
                showLocalNotification(context, uuid, alarmTime)
            }
            log("scheduledTime $scheduleTimeMs")
            eventBundle.putString("type", jobTag)
            eventBundle.putBoolean("is_connected", isInternet)
            FirebaseAnalytics.getInstance(context).logEvent("daily_notification", eventBundle)
            // The slot is recorded even when nothing was shown, so isAlreadyTriggered rejects
            // later runs for it.
            dailyTimeStats.updateTime(alarmTime)
        } else {
            log("Incorrect Trigger : ${isTriggeredCorrectly(alarmTime)} , ${dailyTimeStats.isAlreadyTriggered(alarmTime)}")
            displayed = false
        }
        return JobRunResult(uuid, sentOnServer, displayed)
    }

    /**
     * local_post_id is written either way, as the post id or as "not_found" when no local post
     * qualifies.
     */
    private fun showLocalNotification(context: Context, uuid: String, alarmTime: String) {
        val entity = getLocalNotification(context, alarmTime)
        entity?.let {
            eventBundle.putString("local_post_id", it.linkedPostId.toString())
            handleNewNotification(context, uuid, entity)
        } ?: kotlin.run {
            eventBundle.putString("local_post_id", "not_found")
        }
    }

}
