/*
 * Runs one of four daily notification slots per tagged one-time work request and re-enqueues that
 * same tag for the next day after each run, so the chain continues without periodic work.
 * scheduleDaily seeds the morning, noon, evening and night tags, and each scheduling path first
 * asks isWorkScheduled whether an ENQUEUED request with that tag exists, to avoid duplicates.
 * doWork injects its repositories, lets DailyNotificationUtils decide and show the notification,
 * tracks an event when one was initiated, then blocks in scheduleNextDay until the follow-up
 * request is enqueued. The tag string is the only state carried between runs; it selects both the
 * notification type and the next hour.
 */
package `in`.calvirio.naijadiary.common.workers

import android.app.Application
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.State
import androidx.work.WorkManager
import androidx.work.WorkStatus
import androidx.work.Worker
import `in`.calvirio.naijadiary.common.MyApplication
import `in`.calvirio.naijadiary.common.dao.notification.NotificationType
import `in`.calvirio.naijadiary.common.utils.DailyNotificationUtils
import `in`.calvirio.naijadiary.common.utils.LocaleUtils
import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.data.events.EventsRepository
import `in`.calvirio.naijadiary.data.getWorkerTag
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Has no constructor arguments; its dependencies arrive through field injection inside doWork, not
 * at construction.
 */
class DailyNotificationWorker : Worker() {
    @Inject
    protected lateinit var eventsRepository: EventsRepository

    @Inject
    protected lateinit var shareChatRepository: ShareChatRepository

    override fun doWork(): Worker.WorkerResult {
        // Must run before either lateinit repository is read, otherwise accessing them throws
        // UninitializedPropertyAccessException.
        makeInjectable()
        // Falls back to -1 when the key is absent or its value is not a Long, and isTesting falls
        // back to false.
        val scheduleTimeMs = getExtras().inputData.keyValueMap["schedule_time_ms"] as? Long
                ?: -1L
        val isTesting = getExtras().inputData.keyValueMap["is_testing"] as? Boolean
                ?: false
        val dailyNotificationType = DailyNotificationUtils.getDailyNotificationType(getWorkerTag())
        // Runs before checkAndShowNotification so that call works with the language LocaleUtils
        // has just set.
        LocaleUtils.setLanguage(applicationContext as Application)
        val jobRunResult = DailyNotificationUtils.checkAndShowNotification(shareChatRepository, applicationContext, getWorkerTag(), scheduleTimeMs, isTesting)
        if (jobRunResult.initiated) {
            // Event category joins the DAILY_ALARM type name and the slot's notification type with
            // one space.
            val categoryAndNotificationType = NotificationType.DAILY_ALARM.typeName + " " + dailyNotificationType
            eventsRepository.trackAlarmPostInitiate(jobRunResult.uuid, categoryAndNotificationType, jobRunResult.isServer, scheduleTimeMs)
        }
        // Runs whether or not a notification was initiated, so a skipped day still keeps the slot
        // scheduled.
        scheduleNextDay(getWorkerTag())
        // Always reports success, so WorkManager never retries a run.
        return Worker.WorkerResult.SUCCESS
    }

    private fun makeInjectable() {
        (applicationContext as MyApplication).customComponent.inject(this)
    }

    companion object {
        fun getExtras(): Data {
            // Every call stamps the current time, so each enqueued request records when it was
            // created.
            return Data.Builder().putLong("schedule_time_ms", System.currentTimeMillis()).build()
        }

        /**
         * Fire-and-forget: the check and enqueue happen later on an io thread, and errors are only
         * printed.
         */
        private fun scheduleIfNot(hourOfDay: Int, tag: String, addExtra: Boolean = true) {
            isWorkScheduled(tag)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(Consumer<Boolean> { isScheduled ->
                        if (!isScheduled) {
                            val calender = DailyNotificationUtils.getHourlyRandomTimeCalender(hourOfDay, addExtra)
                            val currTime = Calendar.getInstance().timeInMillis
                            var scheduleTime = calender.timeInMillis
                            // Time already passed today, move to the same slot tomorrow
                            if (scheduleTime < currTime) {
                                calender.add(Calendar.DATE, 1)
                                scheduleTime = calender.timeInMillis
                            }

                            val delay = scheduleTime - currTime

                            WorkManager.getInstance().enqueue(OneTimeWorkRequest.Builder(DailyNotificationWorker::class.java)
                                    .addTag(tag)
                                    .setInputData(getExtras())
                                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                                    .build())
                            DailyNotificationUtils.log("scheduleIfNot $tag")
                        }
                    }, Consumer<Throwable> { it.printStackTrace() })
        }

        private fun scheduleMorningIfNot() = scheduleIfNot(8, "daily_notification_morning")

        private fun scheduleNoonIfNot() = scheduleIfNot(12, "daily_notification_noon")

        private fun scheduleNightIfNot() = scheduleIfNot(21, "daily_notification_night")

        /**
         * Evening is the only slot that passes false for addExtra; scheduleNextDay mirrors this
         * for the evening tag.
         */
        private fun scheduleEveningIfNot() = scheduleIfNot(17, "daily_notification_evening", false)

        fun scheduleDaily() {
            scheduleMorningIfNot()
            scheduleNoonIfNot()
            scheduleNightIfNot()
            scheduleEveningIfNot()
        }

        // Blocks the calling worker thread until the next day's work has been scheduled
        private fun scheduleNextDay(tag: String) {
            // One count, released by either the success or the error callback, so await returns on
            // both paths.
            val latch = CountDownLatch(1)
            isWorkScheduled(tag)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(Consumer<Boolean> { isScheduled ->
                        if (!isScheduled) {
                            val hour = when (tag) {
                                "daily_notification_morning"  -> 8
                                "daily_notification_noon"     -> 12
                                "daily_notification_evening"  -> 17
                                "daily_notification_night"    -> 21
                                else                          -> -1
                            }

                            // An unknown tag maps to -1 and nothing is enqueued, but the latch is
                            // still counted down below.
                            if (hour != -1) {
                                val calender = DailyNotificationUtils.getHourlyRandomTimeCalender(hour, tag != "daily_notification_evening")
                                // Always tomorrow's slot, unlike scheduleIfNot, because this runs
                                // right after today's slot fired.
                                calender.add(Calendar.DATE, 1)
                                val scheduleTime: Long = calender.timeInMillis
                                val currTime = Calendar.getInstance().timeInMillis
                                val delay = scheduleTime - currTime

                                WorkManager.getInstance().enqueue(OneTimeWorkRequest.Builder(DailyNotificationWorker::class.java)
                                        .addTag(tag)
                                        .setInputData(getExtras())
                                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                                        .build())
                                DailyNotificationUtils.log("Scheduled Next Job for $tag")
                            }
                        } else {
                            DailyNotificationUtils.log("already Scheduled for $tag")
                        }
                        latch.countDown()
                    }, Consumer<Throwable> {
                        it.printStackTrace()
                        // Without this count-down an error would leave await blocking the worker
                        // thread indefinitely.
                        latch.countDown()
                    })

            try {
                latch.await()
            } catch (e: InterruptedException) {
                // On interruption the wait ends early and doWork returns while the enqueue may
                // still be pending.
                com.crashlytics.android.Crashlytics.logException(e)
            }
        }

        fun cancelAllDailyNotifcationWorkers() {
            // Cancels every request under each of the four tags, including ones
            // scheduleImmediateWorker added.
            WorkManager.getInstance().cancelAllWorkByTag("daily_notification_morning")
            WorkManager.getInstance().cancelAllWorkByTag("daily_notification_noon")
            WorkManager.getInstance().cancelAllWorkByTag("daily_notification_evening")
            WorkManager.getInstance().cancelAllWorkByTag("daily_notification_night")

        }

        // Emits true when any work with the given tag is still enqueued
        private fun isWorkScheduled(tag: String): Single<Boolean> {
            return Single.create(SingleOnSubscribe<Boolean> { emitter ->
                val statuses: List<WorkStatus>
                try {
                    // Blocking WorkManager call; callers move it off the main thread with
                    // subscribeOn(io).
                    statuses = WorkManager.getInstance().synchronous().getStatusesByTagSync(tag)
                    var running = false
                    for (status in statuses) {
                        // RUNNING, SUCCEEDED, FAILED or CANCELLED entries are ignored; an empty
                        // list yields false.
                        if (status.state == State.ENQUEUED) {
                            running = true
                            break
                        }
                    }
                    emitter.onSuccess(running)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    // Failures reach the subscriber's error consumer instead of emitting false.
                    emitter.onError(exception)
                }
            })
        }

        @JvmStatic
        fun scheduleImmediateWorker() {
            // is_testing is true only here; scheduled requests leave it out, so doWork falls back
            // to false.
            val data = Data.Builder().putLong("schedule_time_ms", System.currentTimeMillis()).putBoolean("is_testing", true).build()
            WorkManager.getInstance().enqueue(OneTimeWorkRequest.Builder(DailyNotificationWorker::class.java)
                    .addTag("daily_notification_night")
                    .setInitialDelay(30L, TimeUnit.SECONDS)
                    .setInputData(data)
                    .build())
        }
    }
}
