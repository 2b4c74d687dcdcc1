/*
 * Collects app events in memory, batches them per event type and hands each batch to EventsStorage
 * for persistence and upload. Construction wires one buffering pipeline per type and at once
 * forces a flush of whatever storage already holds. The public track methods only push onto the
 * shared subject, and each pipeline picks its own type out of it.
 */
package `in`.calvirio.naijadiary.data.events

import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsRepository @Inject constructor(private val schedulerProvider: SchedulerProvider, private val storage: EventsStorage) {
    private val newEventsSubject = PublishSubject.create<BaseEventEntity>()

    init {
        allTypes.forEach(this::subscribe)
        flushEvents(true)
    }

    private fun subscribe(type: String) {
        // Each pipeline emits a list every 10 seconds or as soon as 100 events of its type arrive,
        // whichever comes first; empty windows are dropped before reaching storage.
        newEventsSubject
                .filter { it.eventType == type }
                .buffer(10, TimeUnit.SECONDS, 100)
                .filter { it.isNotEmpty() }
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.computation())
                .subscribe({ eventsList ->
                    storage.addNewEventsBuffer(type, eventsList)
                    log("new Buffer : type = $type : added = ${eventsList.size} ")
                    // Flushes without forcing, so storage's one-minute throttle applies; an error
                    // instead forces a flush of all types.
                    flushEvents()
                }, { throwable ->
                    flushEvents(true)
                    throwable.printStackTrace()
                })
    }

    private fun log(msg: String) {
    }

    private fun flushEvents(ignoreTimeCheck: Boolean = false) {
        allTypes.forEach { type -> storage.flushEvent(type, ignoreTimeCheck) }
    }

    fun postViewEvent(post: Post, referrer: String) {
        // The same timestamp fills both time fields of the view data.
        val timestamp = System.currentTimeMillis()
        val data = PostViewData(
                post.postId,
                referrer,
                timestamp,
                timestamp,
                post.type.value,
                post.viewCount,
                post.language,
                post.meta
        )
        newEventsSubject.onNext(data)
    }

    fun trackAlarmPostInitiate(uuid: String, type: String, isServer: Boolean?, scheduleTimeMs: Long?) {
        // A null isServer value is recorded as false.
        val data = AlarmPostInitiate(type, uuid, isServer ?: false, scheduleTimeMs)
        newEventsSubject.onNext(data)
    }

    companion object {
        const val VIEW_EVENT = "viewEvent"
        const val RT16_EVENT = "rt16Event"

        val allTypes = listOf(VIEW_EVENT, RT16_EVENT)
    }
}
