/*
 * Holds a chat id together with a fetch type string that describes a chat fetch.
 */
package `in`.calvirio.naijadiary.dm.data.model

data class ChatFetchData(
    val chatId: String,
    val fetchType: String
)
