/*
 * Drives the archived chat list by loading pages from DMRepository on the io scheduler and
 * delivering them to the view on the ui scheduler. A server offset links the pages: a fresh fetch
 * resets it and each response replaces it. From construction it also listens for archived chats
 * deleted elsewhere and removes them from the view, and it tracks chats selected for unhiding.
 * Every subscription goes into the shared composite disposable.
 */
package `in`.calvirio.naijadiary.dm.archieve.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.archieve.contract.ArchiveChatContract
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.dm.data.DMRepository
import `in`.calvirio.naijadiary.dm.data.model.ChatListData

import javax.inject.Inject

class ArchiveChatPresenter @Inject constructor(
    private val mDMRepository: DMRepository,
    private val mSchedulerProvider: SchedulerProvider
) : BasePresenter2<ArchiveChatContract.View>(), ArchiveChatContract.Presenter {
    /**
     * Offset for the next page; null means no fresh fetch has returned yet or the last response
     * gave no further offset, and either way fetchMoreChatConversations then returns an empty
     * page.
     */
    private var currentOffset: String? = null
    /**
     * Selection toggled by ChatListData equality, so one item never appears twice.
     */
    private val chatListToRemove = ArrayList<ChatListData>()

    init {
        subscribeToChatListDelete()
    }

    private fun subscribeToChatListDelete() {
        mCompositeDisposable.add(
            mDMRepository.subscribeToChatListDelete(ChatUtils.CHAT_STATUS_ARCHIVED)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ chatId ->
                    mView.removeChatListData(chatId)
                }, {
                    it.printStackTrace()
                    handleError(it)
                })
        )
    }

    override fun fetchFreshChatConversations() {
        currentOffset = null
        val disposable = mDMRepository.getArchivedChatList(currentOffset)
            .map { response ->
                currentOffset = response.offset
                response.chatList
            }
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe({ chatList ->
                mView.populateChatList(chatList)
            }, { e ->
                mView.chatListFetchError(e.message, true)
                e.printStackTrace()
            })
        mCompositeDisposable.add(disposable)
    }

    override fun fetchMoreChatConversations() {
        if (currentOffset == null) {
            mView.populateChatList(ArrayList())
            return
        }
        val disposable = mDMRepository.getArchivedChatList(currentOffset)
            .map { response ->
                currentOffset = response.offset
                response.chatList
            }
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe({ chatList ->
                mView.populateChatList(chatList)
            }, { e ->
                mView.chatListFetchError(e.message, false)
                e.printStackTrace()
            })
        mCompositeDisposable.add(disposable)
    }

    override fun addOrRemoveNewChatConversationToRemove(model: ChatListData) {
        if (chatListToRemove.contains(model)) {
            chatListToRemove.remove(model)
        } else {
            chatListToRemove.add(model)
        }

        // Example: select A, select B, tap A, tap B; the last tap empties the list, and the view
        // is told to clear its selection.
        if (chatListToRemove.isEmpty()) {
            mView.clearSelectedChatList()
        }
    }

    override fun clearChatConversationToRemove() {
        chatListToRemove.clear()
    }

    override fun getChatListToRemove(): Set<String> {
        return chatListToRemove.map {
            it.chatId
        }.toSet()
    }

    override fun unhideChats() {
        // With nothing selected no repository call is made; otherwise the ids go out with the
        // archived status and the selection is cleared without notifying the view.
        if (chatListToRemove.size == 0) {
            return
        }
        mDMRepository.clearAndUnhideChatData(getChatListToRemove().toList(), ChatUtils.CHAT_STATUS_ARCHIVED)
        clearChatConversationToRemove()
    }
}
