/*
 * Response type for a status change that has no fields, so Gson maps nothing from the reply.
 */
package `in`.calvirio.naijadiary.dm.data.model

class ChatConversationStatusChangeResponse
