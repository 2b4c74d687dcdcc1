/*
 * Keeps a persistent queue of events for each type and uploads them in batches to the events
 * service. Each queue is a JsonArray held in memory and mirrored to SharedPreferences under the
 * type name, loaded once at construction, with all map access under one lock. flushEvent sends the
 * head of a queue, removes that many entries only after the server call succeeds, and publishes
 * one EventFlushInfo per call on a subject that EventWorker listens to. A per-type in-progress
 * flag stops two uploads of one type at once, and a one-minute throttle spaces out unforced
 * flushes.
 */
package `in`.calvirio.naijadiary.data.events

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.facebook.network.connectionclass.ConnectionQuality
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import `in`.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo
import `in`.calvirio.naijadiary.common.managers.network.utils.NetworkStateChangeListener
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsStorage @Inject constructor(appContext: Context, private val baseRepository: BaseRepository, private val eventsService: EventService, private val schedulerProvider: SchedulerProvider) {
    private val flushedEventSubject = PublishSubject.create<EventFlushInfo>()

    /**
     * Only keys for EventsRepository.allTypes exist; for any other type the queue lookup yields
     * null, so adds are dropped and counts read 0.
     */
    private val eventsQueueMap = mutableMapOf<String, JsonArray>()
    private val lastFlushedMap = mutableMapOf<String, Long>()
    private val flushInProgress = mutableMapOf<String, Boolean>()

    private val gson = Gson()

    private val mPrefs: SharedPreferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val connectivityInfo: ConnectivityInfo = ConnectivityInfo.getInstance(appContext)
    private val deviceId = GlobalUtils.getUniqueDeviceId(appContext)

    /**
     * Monitors are reentrant, so locked helpers such as getEventsQueue can be called from inside
     * another locked block.
     */
    private val mLock = Any()

    fun subscribeToFlushEvents(): Observable<EventFlushInfo> {
        return flushedEventSubject
    }

    init {
        loadFromPrefs()
        NetworkStateChangeListener.register()
    }

    private fun log(msg: String) {
        Log.d("EventsStorage", msg)
    }

    private fun getBatchSize(): Int {
        // Weaker connections get smaller batches; any quality not listed falls back to 20.
        return when (NetworkStateChangeListener.getConnectionQulaity()) {
            ConnectionQuality.POOR -> 50
            ConnectionQuality.MODERATE -> 200
            ConnectionQuality.GOOD -> 500
            ConnectionQuality.EXCELLENT -> 1000
            else -> 20
        }
    }

    private fun loadFromPrefs() {
        synchronized(mLock) {
            EventsRepository.allTypes.forEach { type ->
                val jsonString = mPrefs.getString(type, "")

                // A missing or blank entry starts an empty queue; a last flush time of 0 makes the
                // first time check pass at once, since now minus 0 exceeds a minute.
                val queueArray = if (jsonString.isNullOrBlank()) {
                    JsonArray()
                } else {
                    gson.fromJson(jsonString, JsonArray::class.java)
                }

                eventsQueueMap[type] = queueArray
                lastFlushedMap[type] = 0
                flushInProgress[type] = false
            }
        }
    }

    private fun getEventsQueue(type: String): JsonArray? {
        synchronized(mLock) {
            return eventsQueueMap[type]
        }
    }

    private fun getEventsToFlush(type: String, size: Int): List<JsonElement> {
        synchronized(mLock) {
            // Copies at most size elements from the head; with 120 queued and a POOR connection,
            // the first 50 are taken.
            return getEventsQueue(type)?.take(size).orEmpty()
        }
    }

    private fun onEventsFlushed(type: String, batch: List<JsonElement>) {
        synchronized(mLock) {
            getEventsQueue(type)?.apply {
                // Removing from the head works because new events are appended at the tail and the
                // in-progress flag keeps a second flush of this type from taking the same head
                // meanwhile; with 120 queued and 50 sent, 70 remain, plus any added during the
                // call. The write via apply is asynchronous.
                repeat(batch.size) {
                    remove(0)
                }

                mPrefs.edit().putString(type, gson.toJson(this)).apply()
            }
        }
    }

    private fun setLastFlushTime(type: String) {
        synchronized(mLock) {
            lastFlushedMap[type] = System.currentTimeMillis()
        }
    }

    private fun getLastFlushTimeInMs(type: String): Long {
        synchronized(mLock) {
            return lastFlushedMap[type] ?: 0
        }
    }

    private fun isFlushProgress(type: String): Boolean {
        synchronized(mLock) {
            return flushInProgress[type] ?: false
        }
    }

    private fun setFlushInProgress(type: String, state: Boolean) {
        synchronized(mLock) {
            flushInProgress[type] = state
        }
    }

    private fun tryStartFlush(type: String): Boolean {
        synchronized(mLock) {
            // Check and set happen under one lock, so of two concurrent callers only one claims
            // the type.
            if (flushInProgress[type] == true) return false
            flushInProgress[type] = true
            return true
        }
    }

    fun getAvailableEventsCount(type: String): Int {
        synchronized(mLock) {
            return getEventsQueue(type)?.size() ?: 0
        }
    }

    fun addNewEventsBuffer(type: String, eventsBuffer: List<BaseEventEntity>) {
        synchronized(mLock) {
            getEventsQueue(type)?.apply {

                eventsBuffer.forEach { eventsBatch ->
                    add(gson.toJsonTree(eventsBatch))
                }

                mPrefs.edit().putString(type, gson.toJson(this)).apply()
            }

        }
    }

    fun flushEvent(type: String, ignoreTimeCheck: Boolean = false) {
        val batchSize = getBatchSize()
        val eventsToFlushSize = getAvailableEventsCount(type)

        // Conditions short-circuit left to right, so tryStartFlush claims the flag only once every
        // other check has passed; ignoreTimeCheck skips the minute since the last successful
        // flush.
        if (connectivityInfo.isConnected && eventsToFlushSize > 0
                && (ignoreTimeCheck || (System.currentTimeMillis() - getLastFlushTimeInMs(type)) > TimeUnit.MINUTES.toMillis(1))
                && tryStartFlush(type)) {
            val batch = getEventsToFlush(type, batchSize)

            log("Flushing $type : length = ${batch.size} : total = $eventsToFlushSize")

            // A user with id -1 or a blank secret is filtered out, leaving the Maybe empty so the
            // completion branch reports canFlush false.
            baseRepository.getLoggedInUserObservable()
                    .filter { it.userId != -1L && !it.userSecret.isBlank() }
                    .map {
                        val bodyList = JsonArray()
                        batch.forEach { event ->
                            bodyList.add(event)
                        }
                        val requestBody = BatchRequestBody(bodyList)

                        BatchRequest(requestBody, it.userId, it.userSecret, deviceId)
                    }
                    .flatMap { batchRequest ->
                        when (type) {
                            EventsRepository.VIEW_EVENT -> {
                                eventsService.batchViewEvents(batchRequest)
                            }
                            EventsRepository.RT16_EVENT -> {
                                eventsService.batchAnalyticsEvents(batchRequest)
                            }
                            else -> {
                                Maybe.error(Exception("Invalid Type"))
                            }
                        }
                    }
                    .doOnSubscribe { setFlushInProgress(type, true) }
                    .doOnSuccess {
                        // Only success updates the flush time, so a failed upload does not hold
                        // back the next attempt through the one-minute throttle.
                        setLastFlushTime(type)
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.computation())
                    .doAfterTerminate { setFlushInProgress(type, false) }
                    .subscribe({
                        // Read before removing the batch, so the logged total still includes it.
                        val newEventsSize = getAvailableEventsCount(type)

                        onEventsFlushed(type, batch)

                        flushedEventSubject.onNext(EventFlushInfo(type, true, true))

                        log("Flushed $type : length = ${batch.size} : total = $newEventsSize")

                    }, { throwable ->
                        throwable.printStackTrace()
                        // Events stay queued on error; EventWorker treats this result as a reason
                        // to retry.
                        flushedEventSubject.onNext(EventFlushInfo(type, true, false, throwable))
                        log("Flush Error $type ,, error = ${throwable.message}")
                    }, {
                        flushedEventSubject.onNext(EventFlushInfo(type, false, false))
                    })
        } else {
            // Reported synchronously on the calling thread when nothing is attempted.
            flushedEventSubject.onNext(EventFlushInfo(type, false, false))
        }
    }

    companion object {
        private const val PREF_NAME = "events_repo_pref"
    }
}
