/*
 * Callbacks from chat list rows for a tap, a profile tap and a long press, each passing that row's
 * data.
 */
package in.calvirio.naijadiary.dm.chatlist.adapters;

import in.calvirio.naijadiary.dm.data.model.ChatListData;

public interface ChatListSelectedListener {
    void onChatListSelected(ChatListData chatListData);

    void onChatProfileClicked(ChatListData chatListData);

    void onChatListLongPressed(ChatListData chatListData);
}
