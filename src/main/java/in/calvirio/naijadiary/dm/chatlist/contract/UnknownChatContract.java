/*
 * Declares the paired view and presenter interfaces for the unknown-chat list. The presenter loads
 * pages, deletes chats marked in a set of strings, and decides on the Shake-n-Chat header,
 * answering through the view's callbacks.
 */
package in.calvirio.naijadiary.dm.chatlist.contract;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;
import in.calvirio.naijadiary.dm.data.model.ChatListData;

import java.util.List;
import java.util.Set;

public interface UnknownChatContract {

    interface View extends BaseView {

        void showFreshChatList(List<ChatListData> data);

        void showMoreChatList(List<ChatListData> data);

        void chatListFetchError(String errorMsg, boolean freshFetch);

        /**
         * ChatUnknownFragment acts only on false, which removes its header; true leaves the list
         * as it is.
         */
        void changeSnCVisibilityState(boolean show);

        void clearSelectedChatList();

        void removeChatListData(String chatId);

        void removeBlockedChat(ChatListData data);
    }

    interface Presenter extends MvpPresenter<View> {

        void loadFreshChatList();

        void loadMoreChatList();

        void addNewChatConversationToRemove(ChatListData data);

        Set<String> getChatListToRemove();

        void clearChatConversationToRemove();

        void deleteChats();

        /**
         * ChatUnknownFragment calls this just before loadFreshChatList, and the answer comes back
         * through changeSnCVisibilityState.
         */
        void checkShowShakeNChat();
    }
}
