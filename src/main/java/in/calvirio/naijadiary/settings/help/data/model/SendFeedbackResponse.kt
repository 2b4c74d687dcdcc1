/*
 * Result type of the feedback call; it has no fields, so no reply data is kept.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

class SendFeedbackResponse
