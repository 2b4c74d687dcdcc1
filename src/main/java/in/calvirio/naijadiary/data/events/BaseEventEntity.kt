/*
 * Event base whose transient type Gson omits when serializing.
 */
package `in`.calvirio.naijadiary.data.events

abstract class BaseEventEntity(@Transient val eventType: String)
