/*
 * Runs as a background job that uploads every queued event type and reschedules itself while
 * events remain. doWork listens for the storage's flush results and starts one flush per type that
 * skips the one-minute throttle. It then blocks on a latch until each type has reported or 30
 * seconds pass. An attempted but failed flush makes the job ask for a retry, and leftover events
 * queue a new run five seconds later under the single unique work name.
 */
package `in`.calvirio.naijadiary.data.events

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import `in`.calvirio.naijadiary.common.MyApplication
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EventWorker : Worker() {

    @Inject
    protected lateinit var eventsStorage: EventsStorage

    @Inject
    protected lateinit var schedulerProvider: SchedulerProvider

    private fun makeInjectable(context: Context) {
        (context.applicationContext as MyApplication).getCustomComponent().inject(this)
    }

    override fun doWork(): WorkerResult {
        makeInjectable(applicationContext)

        log("work started")

        var finalResult = WorkerResult.SUCCESS
        val latch = CountDownLatch(EventsRepository.allTypes.size)

        // Subscribing before the flushes matters: the subject replays nothing and flushEvent can
        // report synchronously, so a later subscription would miss results and the latch would
        // wait out its timeout. Each emission counts down, whichever caller started that flush.
        val flushSubscription = eventsStorage.subscribeToFlushEvents()
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.computation())
                .subscribe { flushEventResult ->
                    // Retry the work if a flush was attempted but failed
                    if (flushEventResult.canFlush && !flushEventResult.isSuccess) {
                        // canFlush false means nothing was attempted (offline, empty queue or
                        // already in progress) and still counts as success; a failed view flush
                        // with an empty rt16 queue gives RETRY.
                        finalResult = WorkerResult.RETRY
                    }
                    log("result ${flushEventResult.type} ${flushEventResult.canFlush} ${flushEventResult.isSuccess}")
                    latch.countDown()
                }

        EventsRepository.allTypes.forEach { type -> eventsStorage.flushEvent(type, true) }

        try {
            // A timeout is not reported; the work continues with whatever finalResult holds by
            // then.
            latch.await(30, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            flushSubscription.dispose()
        }

        val availableEventsAfterFlush = EventsRepository.allTypes.map { type ->
            eventsStorage.getAvailableEventsCount(type)
        }
        val areEventsAvailable = availableEventsAfterFlush.sum() > 0

        log("can start next $areEventsAvailable")

        // Schedule another run while events remain queued
        if (areEventsAvailable) {
            scheduleNext(5)
        }

        return finalResult
    }

    companion object {
        const val TAG = "events_flush_work"

        fun scheduleOnExit() {
            log("on Exit ")
            scheduleNext()
        }

        private fun scheduleNext(delay: Long = 0) {
            val constraints = Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val workBuilder = OneTimeWorkRequest.Builder(EventWorker::class.java)
                    .setConstraints(constraints)

            if(delay > 0) {
                workBuilder.setInitialDelay(delay, TimeUnit.SECONDS)
            }
            val flushWork = workBuilder.build()

            // REPLACE cancels a pending run under the same TAG, so at most one flush job waits,
            // and it needs a connected network and a battery that is not low.
            WorkManager.getInstance().beginUniqueWork(EventWorker.TAG, ExistingWorkPolicy.REPLACE, flushWork).enqueue()
        }

        fun log(msg: String) {
            Log.d("WORK_MANAGER", msg)
        }
    }
}
