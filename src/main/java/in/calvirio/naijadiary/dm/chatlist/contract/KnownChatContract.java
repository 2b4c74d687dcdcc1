/*
 * Declares the paired view and presenter interfaces for the known-chat list. The presenter side
 * starts first-page, next-page and search loads and holds a set of strings for chats marked for
 * removal. The view side receives the results, the errors and removals.
 */
package in.calvirio.naijadiary.dm.chatlist.contract;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;
import in.calvirio.naijadiary.dm.data.model.ChatListData;

import java.util.List;
import java.util.Set;

public interface KnownChatContract {

    interface View extends BaseView {
        void showFreshChatList(int archivedChatCount, List<ChatListData> data);

        void showMoreChatList(List<ChatListData> data);

        void showSearchResults(List<ChatListData> data);

        /**
         * In ChatKnownFragment, freshFetch decides between a full error screen with retry and a
         * re-enabled load-more footer.
         */
        void chatListFetchError(String errorMsg, boolean freshFetch);

        void clearSelectedChatList();

        void removeChatListData(String id);
    }

    interface Presenter extends MvpPresenter<View> {

        void loadFreshChatList();

        void loadMoreChatList();

        void searchChatList(String searchQuery);

        void addOrRemoveNewChatConversationToRemove(ChatListData data);

        /**
         * ChatKnownFragment reads the size of this set to raise its archived count before it calls
         * hideChats.
         */
        Set<String> getChatListToRemove();

        void clearChatConversationToRemove();

        void hideChats();
    }
}
