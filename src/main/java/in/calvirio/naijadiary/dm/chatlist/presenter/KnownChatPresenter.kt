/*
 * Holds the in-memory list of known chats and keeps it in step with paged loads, live updates and
 * deletes from the repository, feeding the view on the UI thread. loadFreshChatList resets the
 * list and paging offset, loadMoreChatList appends pages using the offset the last page returned,
 * and the update stream merges changes into the same list. Search filters that list by title
 * through a debounced query stream, while a separate selection list collects chats before
 * hideChats sends their ids to the repository.
 */
package `in`.calvirio.naijadiary.dm.chatlist.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.dm.chatlist.contract.KnownChatContract
import `in`.calvirio.naijadiary.dm.data.DMRepository
import `in`.calvirio.naijadiary.dm.data.model.ChatListData
import `in`.calvirio.naijadiary.dm.data.model.createChatData
import `in`.calvirio.naijadiary.dm.data.model.update

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class KnownChatPresenter @Inject constructor(
        private val mDMRepository: DMRepository,
        private val mSchedulerProvider: SchedulerProvider) : BasePresenter2<KnownChatContract.View>(), KnownChatContract.Presenter {

    /**
     * Receives raw search text; the init pipeline debounces it 300 ms, trims it and drops repeats,
     * so typing "cat " right after "cat" starts no new search.
     */
    private var chatQuerySubject = BehaviorSubject.create<String>()
    private var chatListData: ArrayList<ChatListData> = arrayListOf()
    /**
     * Paging cursor from the last page; null before the first load and whenever the repository
     * returns no offset, which makes loadMoreChatList return an empty page.
     */
    private var currentOffset: String? = null
    private var chatListToRemove: ArrayList<ChatListData> = arrayListOf()
    /**
     * hiddenCount from the most recent fresh load; passed along with every full list shown.
     */
    private var totalArchivedCount: Int = 0

    init {
        val disposableSearch = chatQuerySubject
                .debounce(300, TimeUnit.MILLISECONDS, mSchedulerProvider.ui())
                .map({ it.trim() })
                .distinctUntilChanged()
                .switchMap { t ->
                    searchList(t).toObservable()
                            .doOnError { it.printStackTrace() }
                            .onErrorResumeNext(Observable.empty<List<ChatListData>>())
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer<List<ChatListData>> {
                    mView.showSearchResults(it)
                }, Consumer<Throwable> {
                    it.printStackTrace()
                })
        mCompositeDisposable.add(disposableSearch)

        subscribeToChatListUpdate()
        subscribeToChatListDelete()
    }

    private fun subscribeToChatListDelete() {
        val disposableDeletes = mDMRepository.subscribeToChatListDelete(ChatUtils.CHAT_STATUS_KNOWN)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer {
                    chatListData.removeAll { chat -> chat.chatId == it }
                    mView.removeChatListData(it)
                }, Consumer<Throwable> {
                    it.printStackTrace()
                    handleError(it)
                })
        mCompositeDisposable.add(disposableDeletes)
    }

    private fun subscribeToChatListUpdate() {
        val disposable = mDMRepository.subscribeToChatListUpdate(ChatUtils.CHAT_STATUS_KNOWN)
                .observeOn(mSchedulerProvider.ui())
                .subscribe {
                    // Updates arrive as a map keyed by chatId and an empty map changes nothing.
                    // Example: with A and B held and updates for B and C, B is updated in place
                    // and removed from the copy, C is built with createChatData and appended, then
                    // the whole list is re-sorted newest first and shown.
                    if (!it.isEmpty()) {
                        val mutableTempChatListUpdates = it.toMutableMap()
                        chatListData.forEach { chatData ->
                            if (mutableTempChatListUpdates.containsKey(chatData.chatId)) {
                                chatData.update(mutableTempChatListUpdates[chatData.chatId])
                                mutableTempChatListUpdates.remove(chatData.chatId)
                            }
                        }
                        mutableTempChatListUpdates.forEach {
                            val chatListData = it.value.createChatData()
                            // createChatData can yield null; such updates are dropped.
                            if (chatListData != null) {
                                chatListData.let { chatListDatum ->
                                    this@KnownChatPresenter.chatListData.add(chatListDatum)
                                }
                            }
                        }
                        this.chatListData.sortByDescending {
                            it.lastMessageTimeInMs
                        }
                        mView.showFreshChatList(totalArchivedCount, this.chatListData.toList())
                    }
                }
        mCompositeDisposable.add(disposable)
    }

    private fun searchList(queryText: String): Single<List<ChatListData>> {
        return Single.create<List<ChatListData>> {
            // An empty trimmed query returns a copy of every held chat; otherwise titles are
            // matched ignoring case.
            val searchList = if (queryText.isEmpty()) {
                chatListData.toList()
            } else {
                chatListData.filter {
                    it.chatTitle.contains(queryText, true)
                }
            }
            it.onSuccess(searchList)
        }
    }

    override fun loadFreshChatList() {
        mDMRepository.clearDMNotificationData()
        chatListData.clear()
        currentOffset = null
        val disposable: Disposable = mDMRepository.getKnownChatList(
                currentOffset
        )
                .map {
                    // This map runs before the UI callback, so the next offset and the hidden
                    // count are stored as soon as the page arrives.
                    currentOffset = it.offset
                    totalArchivedCount = it.hiddenCount
                    it.chatList
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer {
                    this.chatListData.addAll(it)
                    mView.showFreshChatList(
                            totalArchivedCount,
                            it
                    )
                }, Consumer<Throwable> {
                    // true marks a failed fresh load; loadMoreChatList reports its failures with
                    // false.
                    mView.chatListFetchError(it?.message, true)
                    it.printStackTrace()
                })
        mCompositeDisposable.add(disposable)
    }

    override fun loadMoreChatList() {
        // Without an offset no request is made and the view gets an empty page instead.
        if (currentOffset == null) {
            mView.showMoreChatList(arrayListOf())
            return
        }
        val disposable = mDMRepository.getKnownChatList(
                currentOffset
        )
                .map {
                    currentOffset = it.offset
                    it.chatList
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer {
                    this.chatListData.addAll(it)
                    mView.showMoreChatList(
                            it
                    )
                }, Consumer<Throwable> {
                    mView.chatListFetchError(it?.message, false)
                    it.printStackTrace()
                })
        mCompositeDisposable.add(disposable)
    }

    override fun searchChatList(queryText: String) {
        chatQuerySubject.onNext(queryText)
    }

    override fun addOrRemoveNewChatConversationToRemove(model: ChatListData) {
        // Selection toggles: a chat already selected (by equality) is removed, otherwise added;
        // when the last one is removed the view is told to clear its selection.
        if (chatListToRemove.contains(model)) {
            chatListToRemove.remove(model)
        } else {
            chatListToRemove.add(model)
        }

        if (chatListToRemove.isEmpty()) {
            mView.clearSelectedChatList()
        }
    }

    override fun clearChatConversationToRemove() {
        chatListToRemove.clear()
    }

    override fun getChatListToRemove(): Set<String> {
        // Only chat ids are returned, so two selected entries with the same chatId collapse to
        // one.
        return chatListToRemove.map { it.chatId }.toSet()
    }

    override fun hideChats() {
        // An empty selection makes no repository call; otherwise the ids and the same value 2 used
        // by the subscriptions are passed on and the selection is emptied, leaving chatListData
        // unchanged here.
        if (chatListToRemove.size == 0) {
            return
        }
        mDMRepository.clearAndHideChatData(getChatListToRemove().toList(),
                ChatUtils.CHAT_STATUS_KNOWN)
        clearChatConversationToRemove()
    }
}
