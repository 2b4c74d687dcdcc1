/*
 * Runs a daily-notification job for one of four time-slot tags: it shows the notification through
 * DailyNotificationUtils, tracks an initiate event when one was started, then schedules the same
 * tag again for the next day. The companion schedules jobs with JobManager, and scheduleDaily
 * creates an exact job for a slot only when none is pending for that tag. Each run calls
 * scheduleNextDay, so the chain keeps going. Extras written at scheduling time carry the schedule
 * timestamp and a test flag, which onRunJob reads back. Event tracking picks a request-based or
 * repository-based path from the A/B variant while the job thread waits on a latch.
 */
package `in`.calvirio.naijadiary.common.jobs

import android.app.Application
import android.content.Context

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat

import `in`.calvirio.naijadiary.common.abTest.SplashAbTestUtil
import `in`.calvirio.naijadiary.common.dao.notification.NotificationType
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.utils.DailyNotificationUtils
import `in`.calvirio.naijadiary.common.utils.LocaleUtils
import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.data.events.EventsRepository

import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class DailyNotificationJob constructor(private val mShareChatRepository: ShareChatRepository,
                                       private val mEventRepository: EventsRepository,
                                       private val mSplashAbTestUtil: SplashAbTestUtil) : Job() {

    override fun onRunJob(params: Job.Params): Job.Result {
        // -1 marks a missing timestamp; the control tracking path turns it into null.
        val scheduleTimeMs = params.extras.getLong(SCHEDULE_TIME_KEY, -1L)
        val tag = params.tag
        val alarmTag = DailyNotificationUtils.getDailyNotificationType(tag)
        val testNotification = params.extras.getBoolean(TEST_NOTIFICATION, false)
        // Sets the locale on the application before the notification is checked and shown.
        LocaleUtils.setLanguage(context.applicationContext as Application)

        val result = DailyNotificationUtils.checkAndShowNotification(mShareChatRepository, context, params.tag, scheduleTimeMs, testNotification)
        if (result.initiated) {
            sendInitiateEvent(context, alarmTag, scheduleTimeMs, result.uuid, result.isServer)
        }
        // Runs whether or not a notification was shown, so the daily chain continues; test jobs
        // use the NOON tag and reach this too.
        scheduleNextDay(params.tag)
        // Always reports success, even when tracking failed or timed out.
        return Job.Result.SUCCESS
    }

    private fun sendInitiateEventControl(context: Context, alarmTag: String, scheduleTimeMs: Long, uuid: String, isServer: Boolean) {
        val eventType = NotificationType.DAILY_ALARM.typeName + " " + alarmTag
        // A timestamp above -1 is boxed and sent; -1 becomes null.
        val requestMessage = RequestCreator.getInstance().trackAlarmPostInitiate(uuid, eventType, isServer, if (scheduleTimeMs > -1) java.lang.Long.valueOf(scheduleTimeMs) else null)
        requestMessage.send(context)
    }

    private fun sendInitiateEventVariant(alarmTag: String, scheduleTimeMs: Long, uuid: String, isServer: Boolean) {
        val eventType = NotificationType.DAILY_ALARM.typeName + " " + alarmTag
        // Unlike the control path, -1 is passed through as is.
        mEventRepository.trackAlarmPostInitiate(uuid, eventType, isServer, scheduleTimeMs)
    }

    // Blocks the job thread until the A/B variant is known and the event is tracked (or 30 s pass)
    private fun sendInitiateEvent(context: Context, alarmTag: String, scheduleTimeMs: Long, uuid: String, isServer: Boolean) {
        val countDownLatch = CountDownLatch(1)
        mSplashAbTestUtil.getDailyNotificationVariant()
                .subscribe(Consumer<String> { s ->
                    if (s == "variant-1") {
                        sendInitiateEventVariant(alarmTag, scheduleTimeMs, uuid, isServer)
                    } else {
                        sendInitiateEventControl(context, alarmTag, scheduleTimeMs, uuid, isServer)
                    }
                    // The latch is released in both callbacks, so either outcome ends the wait.
                    countDownLatch.countDown()
                }, Consumer<Throwable> { throwable ->
                    throwable.printStackTrace()
                    com.crashlytics.android.Crashlytics.logException(throwable)
                    countDownLatch.countDown()
                })
        try {
            // The await result is ignored, so a 30-second timeout continues exactly like
            // completion.
            countDownLatch.await(30, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            com.crashlytics.android.Crashlytics.logException(e)
        }

    }

    companion object {

        private const val SCHEDULE_TIME_KEY = "schedule_time_ms"
        private const val TEST_NOTIFICATION = "is_testing"
        private const val MORNING = "daily_notification_morning"
        private const val NOON = "daily_notification_noon"
        private const val EVENING = "daily_notification_evening"
        private const val NIGHT = "daily_notification_night"

        private fun getExtras(): PersistableBundleCompat {
            val extras = PersistableBundleCompat()
            val cal = Calendar.getInstance()
            // Records the time of scheduling, not the time the job should fire.
            extras.putLong(SCHEDULE_TIME_KEY, cal.timeInMillis)
            return extras
        }

        /**
         * isNextDay goes straight to getHourlyRandomTimeCalender; only the evening slot passes
         * false.
         */
        private fun scheduleIfNot(hour: Int, tag: String, isNextDay: Boolean = true) {
            val jobList = JobManager.instance().getAllJobRequestsForTag(tag)
            if (jobList.isEmpty()) {
                val calendar = DailyNotificationUtils.getHourlyRandomTimeCalender(hour, isNextDay)
                val currentTime = Calendar.getInstance().timeInMillis
                var eTime = calendar.timeInMillis
                // If the computed time has already passed, it moves one day ahead; e.g. 17:20
                // today at 18:00 becomes 17:20 tomorrow, about 23 h 20 min away.
                if (eTime < currentTime) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    eTime = calendar.timeInMillis
                }
                // Delay in milliseconds from now, as setExact expects.
                val diff = eTime - currentTime
                JobRequest.Builder(tag)
                        .setExact(diff)
                        .setExtras(getExtras())
                        .build()
                        .schedule()
                DailyNotificationUtils.log("scheduleIfNot $tag")
            }
        }

        private fun scheduleMorningIfNot() {
            scheduleIfNot(8, MORNING)
        }

        private fun scheduleNoonIfNot() {
            scheduleIfNot(12, NOON)
        }

        private fun scheduleNightIfNot() {
            scheduleIfNot(21, NIGHT)
        }

        private fun scheduleEveningIfNot() {
            scheduleIfNot(17, EVENING, false)
        }

        fun scheduleDaily() {
            scheduleMorningIfNot()
            scheduleNoonIfNot()
            scheduleNightIfNot()
            scheduleEveningIfNot()
        }

        private fun scheduleNextDay(tag: String) {

            val jobList = JobManager.instance().getAllJobRequestsForTag(tag)

            if (jobList.isEmpty()) {
                // An unknown tag maps to -1, and nothing is rescheduled for it.
                val hour = when (tag) {
                    NOON -> 12
                    MORNING -> 8
                    EVENING -> 17
                    NIGHT -> 21
                    else -> -1
                }

                if (hour != -1) {
                    // Passes false only for EVENING, matching scheduleEveningIfNot.
                    val nextCal = DailyNotificationUtils.getHourlyRandomTimeCalender(hour, tag != EVENING)
                    // Always adds a day, with no past-time check as in scheduleIfNot, since this
                    // runs right after the slot fired.
                    nextCal.add(Calendar.DAY_OF_MONTH, 1)
                    val eTime = nextCal.timeInMillis
                    val currCal = Calendar.getInstance()
                    val diff = eTime - currCal.timeInMillis
                    JobRequest.Builder(tag)
                            .setExact(diff)
                            .setExtras(getExtras())
                            .build()
                            .schedule()
                    DailyNotificationUtils.log("Scheduled Next Job for $tag")
                }
            } else {
                DailyNotificationUtils.log("already Scheduled for $tag")
            }
        }

        /**
         * Cancels every job for the four slot tags, pending or not.
         */
        fun cancelAllDailyNotifcationJobs() {
            JobManager.instance().cancelAllForTag(MORNING)
            JobManager.instance().cancelAllForTag(NOON)
            JobManager.instance().cancelAllForTag(EVENING)
            JobManager.instance().cancelAllForTag(NIGHT)
        }

        @JvmStatic
        fun scheduleImmediateJob() {
            val b = getExtras()
            b.putBoolean(TEST_NOTIFICATION, true)
            JobRequest.Builder(NOON)
                    .startNow()
                    .setExtras(b)
                    .build()
                    .schedule()
        }
    }

}
