/*
 * Result of one event flush attempt, with an optional error that defaults to null.
 */
package `in`.calvirio.naijadiary.data.events

data class EventFlushInfo(val type: String, val canFlush: Boolean, val isSuccess: Boolean, val error: Throwable? = null)
