/*
 * Presents a paged list of chats, keeps its own copy of the shown rows and merges live changes
 * from the repository into it. The constructor starts the update and delete streams, and every
 * subscription goes into mCompositeDisposable from BasePresenter2. loadFreshChatList resets paging
 * and the cached rows, and loadMoreChatList continues from the offset that each fetch stores. A
 * separate selection set is toggled row by row and then handed to the repository by deleteChats.
 */
package `in`.calvirio.naijadiary.dm.chatlist.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.dm.chatlist.contract.UnknownChatContract
import `in`.calvirio.naijadiary.dm.data.DMRepository
import `in`.calvirio.naijadiary.dm.data.model.ChatListData
import `in`.calvirio.naijadiary.dm.data.model.createChatData
import `in`.calvirio.naijadiary.dm.data.model.update

import javax.inject.Inject

class UnknownChatPresenter @Inject constructor(private val mDMRepository: DMRepository, private val mSchedulerProvider: SchedulerProvider) : BasePresenter2<UnknownChatContract.View>(), UnknownChatContract.Presenter {


    /**
     * Offset from the last fetched page; when null, loadMoreChatList makes no request and answers
     * with an empty page.
     */
    private var currentOffset: String? = null

    /**
     * Cache of the rows shown, kept so live updates can be merged and the whole sorted list sent
     * again.
     */
    private val chatListData: MutableList<ChatListData> = mutableListOf()

    private val chatListToRemove = mutableListOf<ChatListData>()

    /**
     * Both live streams start as soon as the presenter is built, independent of any load call.
     */
    init {
        subscribeToChatListUpdate()
        subscribeToChatListDelete()
    }


    private fun subscribeToChatListDelete() {
        mCompositeDisposable.add(mDMRepository.subscribeToChatListDelete(ChatUtils.CHAT_STATUS_UNKNOWN)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    chatListData.removeAll { chat -> chat.chatId == it }
                    mView.removeChatListData(it)
                }, {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    private fun subscribeToChatListUpdate() {

        mCompositeDisposable.add(mDMRepository.subscribeToChatListUpdate(ChatUtils.CHAT_STATUS_UNKNOWN)
                .observeOn(mSchedulerProvider.ui())
                .subscribe {

                    // Rows already cached are updated in place and their ids dropped from the
                    // copy, so whatever remains is a new conversation; e.g. cache A,B with update
                    // B,C updates B and appends C.
                    if (it.isNotEmpty()) {
                        val tempListUpdate = it.toMutableMap()
                        chatListData.iterator().forEach { chatListData ->
                            if (tempListUpdate.containsKey(chatListData.chatId)) {
                                chatListData.update(tempListUpdate[chatListData.chatId]!!)
                                tempListUpdate.remove(chatListData.chatId)
                            }
                        }

                        //condition handle for add new chat conversation to top
                        tempListUpdate.iterator().forEach { hmp ->
                            val model = hmp.value.createChatData()
                            // createChatData can yield null, and such entries are skipped.
                            model?.let {
                                chatListData.add(model)
                            }
                        }

                        if (chatListData.size > 1)
                            // Newest last message first, e.g. a row at 2000 ms sorts above one at
                            // 1000 ms.
                            chatListData.sortByDescending {
                                it.lastMessageTimeInMs
                            }

                        // A read-only copy is sent, so the view never holds the list this
                        // presenter mutates.
                        mView.showFreshChatList(chatListData.toList())

                    }
                })
    }


    override fun loadFreshChatList() {
        // Offset and cache are reset before the request, so the fetch starts at the first page.
        currentOffset = null
        chatListData.clear()
        mCompositeDisposable.add(mDMRepository.getUnknownChatList(currentOffset)
                .map {
                    // The next offset is stored inside map, before the page reaches the UI thread.
                    currentOffset = it.offset
                    return@map it.chatList
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    chatListData.addAll(it)
                    mView.showFreshChatList(it)
                }, {
                    mView.chatListFetchError(it?.message, true)
                    it.printStackTrace()
                }))
    }


    override fun loadMoreChatList() {
        if (currentOffset == null) {
            mView.showMoreChatList(arrayListOf())
            return
        }
        mCompositeDisposable.add(mDMRepository.getUnknownChatList(currentOffset)
                .map {
                    currentOffset = it.offset
                    return@map it.chatList
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // Appended to the cache so later live updates can find these rows too.
                    chatListData.addAll(it)
                    mView.showMoreChatList(it)
                }, { it ->
                    mView.chatListFetchError(it?.message, false)
                    it.printStackTrace()
                }))
    }

    override fun checkShowShakeNChat() {
        mCompositeDisposable.add(mDMRepository.getLoginConfig(false)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // Only shakeChatEnabled from the login config is used.
                    mView.changeSnCVisibilityState(it.shakeChatEnabled)
                }, {
                    it?.printStackTrace()
                    handleError(it)
                }))
    }


    override fun addNewChatConversationToRemove(model: ChatListData) {
        // Toggles membership, so selecting a row twice deselects it; matching relies on
        // ChatListData equality.
        if (chatListToRemove.contains(model))
            chatListToRemove.remove(model)
        else
            chatListToRemove.add(model)
        // Removing the last selected row tells the view to leave selection mode.
        if (chatListToRemove.isEmpty()) {
            mView.clearSelectedChatList()
        }
    }

    override fun clearChatConversationToRemove() {
        chatListToRemove.clear()
    }

    /**
     * Mapping to a set drops duplicate chat ids.
     */
    override fun getChatListToRemove(): Set<String> = chatListToRemove.map { it.chatId }.toSet()

    override fun deleteChats() {
        // With nothing selected, the repository is never called.
        if (chatListToRemove.size == 0) return
        mDMRepository.clearAndHideChatData(getChatListToRemove().toList(), ChatUtils.CHAT_STATUS_UNKNOWN)
        clearChatConversationToRemove()
    }

}
