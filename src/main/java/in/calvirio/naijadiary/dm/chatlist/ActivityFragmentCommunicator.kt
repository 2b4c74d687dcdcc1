/*
 * Three commands for the chat list screen: clear the selected chats, force a refresh, hide chats.
 */
package `in`.calvirio.naijadiary.dm.chatlist

interface ActivityFragmentCommunicator {

    fun clearSelectedChatList()

    fun onForceRefresh()

    fun hideChats()

}
