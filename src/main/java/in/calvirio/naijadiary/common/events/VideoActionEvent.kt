/*
 * Carries one integer action code as an event value.
 */
package `in`.calvirio.naijadiary.common.events

data class VideoActionEvent(val action: Int)
