/*
 * Repository for direct messages. It fetches chat lists and conversations from DMService when
 * connected, caches them in the DaoSession tables, and serves known chats from that cache when
 * offline. Each incoming message, whether from push, MQTT or the unseen-notification job, goes
 * through handleNewMessage, which caches it, queues a delivery report and publishes a chat-list
 * update before the message is re-emitted to chat screens. Delivery reports are stored as
 * PendingReport rows, batched through reportDeliverySubject, and deleted only after the server
 * accepts them, so any left over are sent again at construction. Chat screens and lists observe
 * shared subjects for list updates, deletions and pushed messages instead of polling the tables.
 */
package `in`.calvirio.naijadiary.dm.data

import android.content.Context
import android.support.annotation.StringRes
import android.text.TextUtils
import android.util.Log

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.dm.ChatListEntity
import `in`.calvirio.naijadiary.common.dao.dm.DMNotificationEntity
import `in`.calvirio.naijadiary.common.dao.dm.PendingReport
import `in`.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser
import `in`.calvirio.naijadiary.common.dao.notification.NotificationEntity
import `in`.calvirio.naijadiary.common.dao.notification.NotificationType
import `in`.calvirio.naijadiary.common.managers.network.rxmqtt.RxMqttProtocol
import `in`.calvirio.naijadiary.common.managers.notification.NotificationUtil
import `in`.calvirio.naijadiary.common.utils.FileUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.dao.ChatListEntityDao
import `in`.calvirio.naijadiary.dao.DMNotificationEntityDao
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.dao.MessgeEntityDao
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.custom_exceptions.NoInternetException
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.data.upload.FileUploadService
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.dm.data.model.AudioUploadResponse
import `in`.calvirio.naijadiary.dm.data.model.ChatConversationRequest
import `in`.calvirio.naijadiary.dm.data.model.ChatConversationStatusChangeRequest
import `in`.calvirio.naijadiary.dm.data.model.ChatConversationStatusChangeResponse
import `in`.calvirio.naijadiary.dm.data.model.ChatFetchData
import `in`.calvirio.naijadiary.dm.data.model.ChatInitModel
import `in`.calvirio.naijadiary.dm.data.model.ChatListRequest
import `in`.calvirio.naijadiary.dm.data.model.ChatListResponse
import `in`.calvirio.naijadiary.dm.data.model.ChatResponse
import `in`.calvirio.naijadiary.dm.data.model.DMNotificationJobRequest
import `in`.calvirio.naijadiary.dm.data.model.DMNotificationJobResponse
import `in`.calvirio.naijadiary.dm.data.model.DeliveryReport
import `in`.calvirio.naijadiary.dm.data.model.FindAnonymousChatRequest
import `in`.calvirio.naijadiary.dm.data.model.MessageModel
import `in`.calvirio.naijadiary.dm.data.model.MessagePostResponse
import `in`.calvirio.naijadiary.dm.data.model.NotificationModel
import `in`.calvirio.naijadiary.dm.data.model.PushMessageResponse
import `in`.calvirio.naijadiary.dm.data.model.ShakeChatResponse
import `in`.calvirio.naijadiary.dm.data.model.ShakeChatRevealRequest
import `in`.calvirio.naijadiary.dm.data.model.ShakeChatRevealResponse
import `in`.calvirio.naijadiary.dm.data.model.ShakeChatUnmatchRequest
import `in`.calvirio.naijadiary.dm.data.model.UpdateChatListModel
import `in`.calvirio.naijadiary.dm.data.model.UpdateChatRequest
import `in`.calvirio.naijadiary.dm.data.model.getPreviewText
import `in`.calvirio.naijadiary.dm.data.model.toDBEntity
import `in`.calvirio.naijadiary.dm.data.model.toMessageModal
import `in`.calvirio.naijadiary.dm.data.remote.DMService
import `in`.calvirio.naijadiary.dm.managers.DMNotificationManager
import `in`.calvirio.naijadiary.post.data.PostRepository
import `in`.calvirio.naijadiary.post.data.model.PostLinkMetaFetch

import io.reactivex.disposables.Disposable
import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.CompletableOnSubscribe
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * As a Dagger singleton there is one instance per component, so the subjects and the received-id
 * set below are shared by every subscriber that injects it.
 */
@Singleton
class DMRepository @Inject constructor(mContext: Context,
                                       private val chatApi: DMService,
                                       private val uploadService: FileUploadService,
                                       private val mDaoSession: DaoSession,
                                       private val mRxMqttProtocol: RxMqttProtocol,
                                       private val mSchedulerProvider: SchedulerProvider,
                                       commonService: CommonService,
                                       private val mPostRepository: PostRepository,
                                       private val mDMNotificationManager: DMNotificationManager)
    : BaseRepository(mContext, mDaoSession, commonService, mSchedulerProvider) {


    /**
     * Every PendingReport pushed here has already been stored by sendDeliveryReports. A report
     * still waiting in the buffer when the process ends therefore stays in pendingReportDao and is
     * sent again by retryPendingDeliveryReports.
     */
    private val reportDeliverySubject: BehaviorSubject<PendingReport> = BehaviorSubject.create()
    /**
     * Carries incremental changes to chat-list rows. Being a BehaviorSubject, it hands each new
     * subscriber the latest update first; that update passes only if its chatStatus matches the
     * subscriber's filter.
     */
    private var chatListUpdateSubject: BehaviorSubject<UpdateChatListModel> = BehaviorSubject.create()
    /**
     * Emits every pushed or MQTT message after handleNewMessage has cached it. Subscribers receive
     * only messages that arrive after they subscribe.
     */
    private val mPushMessageSubject: io.reactivex.subjects.PublishSubject<PushMessageResponse> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Emits one ChatInitModel for each chat removed locally; subscribeToChatListDelete filters
     * these by chat status.
     */
    private val deleteChatListSubject: io.reactivex.subjects.PublishSubject<ChatInitModel> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Holds the ids of messages already loaded or passed to a chat screen, so a repeat of the same
     * message is not shown twice. It is synchronized because io-thread fetches and subscriber
     * filters both write to it; entries are only ever added.
     */
    private val receivedMessageIdSet: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * The single subscription that feeds MQTT messages into handleNewMessage. initializeChatMQTT
     * disposes it before creating a new one, so two streams never run at once.
     */
    private var mMqttDisposable: Disposable? = null
    /**
     * Read when a shake-chat match arrives: if this is false at that moment, the match is released
     * again through forceUnMatch. It is public and is only read in this class.
     */
    var shakeMatchingInProgress: Boolean = false

    companion object {
        /**
         * Referrer that forceUnMatch sends when a late shake match is released.
         */
        val mReferrer: String = "UserRejected"
    }


    /**
     * This wiring runs at construction, so reports queued before anyone else subscribes are still
     * batched and sent.
     */
    init {

        // Delivery reports are sent in batches of up to ten, at most every three seconds
        reportDeliverySubject.buffer(3, TimeUnit.SECONDS, 10)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe(Consumer { this.updateChatStatus(it) })

        // Rows left in pendingReportDao, for example from a failed send, go out in one request at
        // startup.
        retryPendingDeliveryReports()
    }

    fun getString(@StringRes resInt: Int): String = mContext.getString(resInt)


    /**
     * Only messages of this chat whose text yields a share url are fetched.
     */
    fun subscribeToPostLinkMetaFetchSubject(chatId: String, chatList: List<MessageModel>): Observable<PostLinkMetaFetch> =
            Observable.fromIterable(chatList)
                    .filter(Predicate<MessageModel> { it.chatId == chatId })
                    .map(MessagePostLinkMetaMapper)
                    .filter(PostLinkMetaUrlFilter)
                    .flatMapMaybe(Function<PostLinkMetaFetch, Maybe<PostLinkMetaFetch>> { fetchPostLinkMeta(it) })

    /**
     * When the meta has no url, nothing is emitted.
     */
    fun fetchPostLinkMeta(meta: PostLinkMetaFetch): Maybe<PostLinkMetaFetch> =
            Maybe.create<PostLinkMetaFetch> { emitter ->
                meta.url?.let { mPostRepository.fetchPostLinkMeta(it).blockingGet() }?.let {
                    // The fetched meta is written into the caller's PostLinkMetaFetch instance,
                    // which is then emitted. blockingGet holds the thread this Maybe is subscribed
                    // on until PostRepository answers.
                    emitter.onSuccess(meta.apply { linkMeta = it })
                }
            }


    /**
     * Only updates whose chatStatus equals the argument arrive; an update with a null chatStatus
     * reaches no subscriber. ChatListGrouper merges a batch's updates per chatId, so three -1
     * unread updates for one chat in the same batch arrive as a single -3.
     */
    fun subscribeToChatListUpdate(chatStatus: Int): Observable<Map<String, UpdateChatListModel>> {
        // The status filter comes before buffering, so each batch holds only that status. buffer
        // emits every three seconds even when nothing arrived, which is why empty lists are
        // dropped. For example, 25 matching updates within one second arrive as batches of 10, 10
        // and 5.
        return chatListUpdateSubject
                .filter(Predicate<UpdateChatListModel> { it.chatStatus == chatStatus })
                .buffer(3, TimeUnit.SECONDS, 10)
                .subscribeOn(mSchedulerProvider.io())
                .filter(Predicate<List<UpdateChatListModel>> { it.isNotEmpty() })
                .map(ChatListGrouper)
    }

    /**
     * Sends one UpdateChatRequest for the whole batch. Only when the server call succeeds are
     * local message statuses updated, unread decrements emitted and the pending rows deleted. On
     * failure the rows stay stored until retryPendingDeliveryReports runs again.
     */
    private fun updateChatStatus(pendingReportList: List<PendingReport>) {
        // associate keeps the last status for a repeated messageId. Reports for m1 of DELIVERED
        // and then READ in one batch therefore write READ.
        val updateDeliveryReports: (List<DeliveryReport>) -> Unit = { deliveryReports ->
            val updateUiMap = deliveryReports
                    .associate { Pair(it.messageId, it.status) }
            val toBeUpdatedList = mDaoSession.messgeEntityDao
                    .queryBuilder()
                    .where(MessgeEntityDao.Properties.MessageId.`in`(deliveryReports.map { it.messageId }))
                    .list()
            for (messageEntity in toBeUpdatedList) {
                // Entities found by the IN query but without a status in the map keep their
                // current status.
                messageEntity.messageStatus = updateUiMap[messageEntity.messageId] ?: messageEntity.messageStatus
            }
            mDaoSession.messgeEntityDao.updateInTx(toBeUpdatedList)
        }
        // Only read reports lower the unread count, by one each. The chat status comes
        // from the local chat list so that subscribeToChatListUpdate filters can match it. Chats
        // missing locally get a null status and so reach no subscriber.
        val updateUnreadCount: (List<DeliveryReport>) -> Unit = { deliveryReports ->
            val idMap = mDaoSession.chatListEntityDao
                    .queryBuilder()
                    .where(ChatListEntityDao.Properties.ChatId.`in`(deliveryReports.map { it.chatId }.toList()))
                    .list()
                    .associate { Pair(it.chatId, it.chatStatus) }
            deliveryReports
                    .filter { it.status == ChatUtils.MESSAGE_STATUS_READ }
                    .map {
                        UpdateChatListModel(chatId = it.chatId,
                                increaseUnreadBy = -1,
                                chatStatus = idMap[it.chatId])
                    }
                    .forEach {
                        chatListUpdateSubject.onNext(it)
                    }
        }

        // Skips the empty lists that the three-second buffer emits, so no request is made when
        // nothing is pending.
        if (pendingReportList.isNotEmpty()) {
            val deliveryReports = pendingReportList
                    .map {
                        DeliveryReport(it.messageId,
                                it.status,
                                it.chatId)
                    }

            // The server request comes first; local statuses and unread counts change only after
            // it succeeds.
            createBaseRequest(UpdateChatRequest(deliveryReports))
                    .flatMap { chatApi.getUpdateChatStatus(it) }
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.io())
                    .subscribe({
                        updateDeliveryReports(deliveryReports)
                        updateUnreadCount(deliveryReports)

                        // Deleting only after success is what lets failed reports be retried from
                        // the table.
                        mDaoSession.pendingReportDao.deleteInTx(pendingReportList)
                    }, { it.printStackTrace() })
        }
    }

    /**
     * Sends every stored report in a single request, without the ten-per-batch limit of the
     * subject path. An empty table results in no request.
     */
    fun retryPendingDeliveryReports() {
        Single.create<List<PendingReport>> {
            it.onSuccess(mDaoSession.pendingReportDao.loadAll())
        }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe({ this.updateChatStatus(it) }, { it.printStackTrace() })
    }

    /**
     * isConnected is checked when this is called, not when the Single is subscribed. Offline it
     * does not read the cache; it returns the error single built by
     * getInternetNotFoundObservableException.
     */
    private fun getChatList(lastUpdated: String?, listType: String): Single<ChatListResponse> {
        // Each chat row is stored with the list type it was fetched under, replacing any row with
        // the same key.
        val cacheChatListDB: (ChatListResponse, String) -> Unit = { response, type ->
            mDaoSession.chatListEntityDao.insertOrReplaceInTx(response.chatList.map { it.toDBEntity(type) })
        }
        // The type string sets the request flags. "knownList" sends known=true; "archivedList"
        // sends archived=true; "unknownList" sends both false. For example,
        // getArchivedChatList(null) builds ChatListRequest(null, false, true).
        val fetchChatListServer: (String?, String) -> Single<ChatListResponse> = { updatedSince, type ->
            createBaseRequest(ChatListRequest(updatedSince, type == "knownList", type == "archivedList"))
                    .flatMap { chatApi.getChatList(it) }
                    .doOnSuccess(Consumer { cacheChatListDB(it, type) })
        }
        val fetchChatListOffline: (String?, String) -> Single<ChatListResponse> = { _, _ ->
            getInternetNotFoundObservableException<ChatListResponse>().singleOrError()
        }

        return if (isConnected())
            fetchChatListServer(lastUpdated, listType)
        else
            fetchChatListOffline(lastUpdated, listType)
    }

    fun getKnownChatList(lastUpdated: String?): Single<ChatListResponse> = getChatList(lastUpdated, "knownList")

    fun getUnknownChatList(lastUpdated: String?): Single<ChatListResponse> = getChatList(lastUpdated, "unknownList")

    fun getArchivedChatList(lastUpdated: String?): Single<ChatListResponse> = getChatList(lastUpdated, "archivedList")

    /**
     * Returns true when at least one known-status chat row has an unread count above zero. Unknown
     * and blocked chats are ignored.
     */
    fun checkHasUnreadMessages(): Single<Boolean> {
        return Single.create { emitter ->
            if (mDaoSession.chatListEntityDao
                            .queryBuilder()
                            .where(ChatListEntityDao.Properties.NumUnreadMessage.gt(0),
                                    ChatListEntityDao.Properties.ChatStatus.eq(ChatUtils.CHAT_STATUS_KNOWN)).list().size > 0)
                emitter.onSuccess(true)
            else
                emitter.onSuccess(false)
        }
    }

    /**
     * Updates the chat row from the newest message, then inserts every message. emptyMessageList
     * resets unread to 0 and updateUnreadCount adds one; with both set the count ends at 1. A null
     * chatStatus keeps the row's listType. If the chat has no row, the messages are still inserted
     * and no row is created.
     */
    private fun cacheMessageList(messageList: List<MessageModel>, chatStatus: Int? = null, emptyMessageList: Boolean = false, updateUnreadCount: Boolean = false) {
        val insertMessages: (List<MessageModel>) -> Unit = { messageModelList ->
            val messageEntityList = messageModelList.map { it.toDBEntity() }
            mDaoSession.messgeEntityDao.insertOrReplaceInTx(messageEntityList)
        }

        val updateChatListEntity: (MessageModel, Int?, Boolean, Boolean) -> Unit = { message, messageChatStatus, emptyMessageList, updateUnreadCount ->
            val chatListEntity = mDaoSession.chatListEntityDao
                    .queryBuilder()
                    .where(ChatListEntityDao.Properties.ChatId.eq(message.chatId)).list().firstOrNull()
            if (chatListEntity != null) {
                // An audio message previews as a string resource; any other message previews as
                // its text, or an empty string when the text is null.
                chatListEntity.chatPreviewText = if (message.messageType == "audio")
                    mContext.getString(R.string.audio_message)
                else
                    message.textBody ?: ""

                if (emptyMessageList) {
                    chatListEntity.numUnreadMessage = 0
                }
                if (updateUnreadCount) {
                    chatListEntity.numUnreadMessage = chatListEntity.numUnreadMessage + 1
                }
                // Only these three statuses move the chat to another list type; any other value,
                // including null, leaves listType unchanged.
                chatListEntity.listType = when (messageChatStatus) {
                    ChatUtils.CHAT_STATUS_KNOWN -> "knownList"
                    ChatUtils.CHAT_STATUS_UNKNOWN -> "unknownList"
                    ChatUtils.CHAT_STATUS_BLOCKED -> "blockedList"
                    else -> chatListEntity.listType
                }

                mDaoSession.chatListEntityDao.update(chatListEntity)
            }
        }

        // An empty list writes nothing at all, so the unread count is not reset either.
        if (messageList.isNotEmpty()) {
            // The chat preview is taken from the newest message
            messageList
                    .sortedWith(compareByDescending { it.timeStampInMillis })
                    .first()
                    .run { updateChatListEntity(this,
                            chatStatus,
                            emptyMessageList,
                            updateUnreadCount) }

            // insertOrReplace means a message whose key is already stored replaces the stored
            // copy.
            messageList.run(insertMessages)
        }


    }

    /**
     * A first page, where olderThan is null or empty, replaces the chat's stored messages; a paged
     * load adds to them. The unread count is then reset to zero because the conversation has been
     * loaded.
     */
    private fun cacheResponse(chatResponse: ChatResponse, olderThan: String?) {

        // The user is stored so that fetchChatDB can later load it by recipientId when offline.
        if (chatResponse.user != null)
            mDaoSession.userDao.insertOrReplaceInTx(chatResponse.user)
        if (olderThan.isNullOrEmpty()) {
            // The bulk delete does not detach cached entities, so detachAll follows to drop the
            // stale instances from the DAO's cache.
            mDaoSession.messgeEntityDao
                    .queryBuilder()
                    .where(MessgeEntityDao.Properties.ChatId.eq(chatResponse.chatId)).buildDelete().executeDeleteWithoutDetachingEntities()
            mDaoSession.messgeEntityDao.detachAll()
        }
        cacheMessageList(chatResponse.data, chatResponse.chatStatus, true, false)
    }

    /**
     * Steps run in this order: the response chatId is written onto every message, the ids are
     * recorded in receivedMessageIdSet so later pushes of the same messages are filtered out, the
     * response is cached, and read reports are queued.
     */
    private fun fetchChatServer(requestData: ChatFetchData?,
                                profileId: Long?,
                                olderThan: String?,
                                sendUser: Boolean): Single<ChatResponse> {
        return if (isConnected()) {
            // sendUser carries the onReconnect flag of fetchChatConversation.
            val request = ChatConversationRequest(requestData?.chatId, requestData?.fetchType, profileId, olderThan, sendUser)
            createBaseRequest(request)
                    .flatMap { chatApi.getServerChatConversationObservable(it) }
                    .doOnSuccess(Consumer { it?.res?.apply {
                        data.forEach { it.chatId = this.chatId }
                        receivedMessageIdSet.addAll(data.filter { it.messageId != null }.map { it.messageId!! })
                        cacheResponse(this, olderThan)
                        // Loading a conversation from the server reports its messages as read.
                        sendDeliveryReports(this.data, ChatUtils.MESSAGE_STATUS_READ)
                    } })
                    .map { it.res }
        } else
            getInternetNotFoundObservableException<ChatResponse>().singleOrError()
    }

    /**
     * Serves a chat only when its row is in the known list and its user is stored; otherwise it
     * fails with NoInternetException, the same error the caller sees when offline. Messages are
     * returned newest first.
     */
    private fun fetchChatDB(chatId: String): Single<ChatResponse> {
        return Single.create { emitter ->
            val messageList = mDaoSession.messgeEntityDao.queryBuilder()
                    .where(MessgeEntityDao.Properties.ChatId.eq(chatId))
                    .orderDesc(MessgeEntityDao.Properties.TimeStampInMillis)
                    .list()
                    .map { it.toMessageModal() }
            val chatListData = mDaoSession.chatListEntityDao
                    .queryBuilder()
                    .where(ChatListEntityDao.Properties.ChatId.eq(chatId))
                    .list()
                    .firstOrNull()
            val user = chatListData?.let { mDaoSession.userDao.load(it.recipientId) }
            if (chatListData == null ||
                    chatListData.listType != "knownList" ||
                    user == null) {
                emitter.onError(NoInternetException())
            } else {
                // The status is always CHAT_STATUS_KNOWN here, because only knownList rows reach
                // this branch.
                emitter.onSuccess(ChatResponse(chatId, ChatUtils.CHAT_STATUS_KNOWN, null, messageList, user))
            }
        }
    }

    /**
     * The server is used when online, when there is no chatData to look up, or when paging
     * older messages, which the database path cannot do. Offline with null chatData,
     * fetchChatServer returns the no-internet result.
     */
    fun fetchChatConversation(chatData: ChatFetchData? = null,
                              senderProfileId: Long? = null,
                              startFrom: String?,
                              onReconnect: Boolean = false): Single<ChatResponse> =
            if (isConnected() || chatData == null || !startFrom.isNullOrEmpty())
                /**
                 * Example: offline, with chatData set and startFrom "x", this takes the server
                 * path and gets the no-internet result. Offline, with chatData set and startFrom
                 * null, it reads the database.
                 */
                fetchChatServer(chatData, senderProfileId, startFrom, onReconnect)
            else
                fetchChatDB(chatData.chatId)


    /**
     * Connectivity is checked at call time. After a successful post that returns data, the
     * chat-list row is updated with the message preview and time, unread cleared and the sent
     * status.
     */
    fun postMessageToServer(messageModel: MessageModel): Single<MessagePostResponse> =
            if (isConnected())
                createBaseRequest(messageModel)
                        .flatMap { chatApi.postMessageToServer(it) }
                        .doOnSuccess(Consumer {
                            if (it.data != null && messageModel.chatId != null) {
                                // A chat in the initiate state is reported as known, so the update
                                // reaches known-list subscribers. A null chatInitModel gives a
                                // null status, and that update reaches no subscriber.
                                val chatStatus = messageModel.chatInitModel?.chatStatus
                                        ?.let { if (it == ChatUtils.CHAT_STATUS_INITIATE) ChatUtils.CHAT_STATUS_KNOWN else it }
                                chatListUpdateSubject.onNext(UpdateChatListModel(chatId = messageModel.chatId!!,
                                        chatPreviewText = messageModel.getPreviewText(mContext),
                                        lastMessageTimeInMs = messageModel.timeStampInMillis,
                                        clearUnread = true,
                                        increaseUnreadBy = 0,
                                        chatStatus = chatStatus,
                                        recipientId = messageModel.chatInitModel?.user?.userId,
                                        chatTitle = messageModel.chatInitModel?.user?.userName,
                                        chatProfileUrl = messageModel.chatInitModel?.user?.profileUrl,
                                        deliveryStatus = ChatUtils.MESSAGE_STATUS_SENT))
                            }
                        })
                        .map { it }
            else
                getInternetNotFoundObservableException<MessagePostResponse>().singleOrError()


    /**
     * The logged-in user is loaded first, because the upload form needs the user id and secret.
     */
    fun uploadAudio(audioFilePath: String): Single<AudioUploadResponse> {
        return getLoggedInUserObservable().flatMap { uploadAudioChat(audioFilePath, it.userId, it.userSecret) }
    }


    /**
     * Builds a multipart request. When the file's mime type is unknown, the body is sent without a
     * media type. OkHttp reads the file when the request body is written, not when it is built
     * here.
     */
    private fun uploadAudioChat(filePath: String, userId: Long, userSecret: String): Single<AudioUploadResponse> {
        val file = File(filePath)
        val mimeType = FileUtils.getMimeType(filePath)
        val mediaType: okhttp3.MediaType? = if (!TextUtils.isEmpty(mimeType)) okhttp3.MediaType.parse(mimeType!!) else null
        val fileBody = RequestBody.create(mediaType, file)
        // The file goes in the "userfile" form field under its own file name.
        val filePart = okhttp3.MultipartBody.Part.createFormData("userfile", file.name, fileBody)
        val logType = RequestBody.create(okhttp3.MultipartBody.FORM, "upload audio file")
        val userIdBody = RequestBody.create(okhttp3.MultipartBody.FORM, userId.toString())
        val userSecretBody = RequestBody.create(okhttp3.MultipartBody.FORM, userSecret)
        return uploadService.upload(logType, userIdBody, userSecretBody, filePart)
    }

    private fun hideChatConversationServer(chatId: String, chatStatus: Int): Single<ChatConversationStatusChangeResponse> {
        val request = ChatConversationStatusChangeRequest(chatStatus, chatId)
        return createBaseRequest(request)
                .flatMap { chatApi.hideChatConversation(it) }
    }

    /**
     * Same request as the single-chat overload, but with the ids given as a list.
     */
    private fun hideChatConversationServer(chatIds: List<String>, chatStatus: Int): Single<ChatConversationStatusChangeResponse> {
        val request = ChatConversationStatusChangeRequest(chatStatus, chatIdList = chatIds)
        return createBaseRequest(request)
                .flatMap { chatApi.hideChatConversation(it) }
    }

    /**
     * Unhiding sends only the id list, with no status.
     */
    private fun unhideChatConversationServer(chatId: List<String>): Single<ChatConversationStatusChangeResponse> {
        val request = ChatConversationStatusChangeRequest(chatIdList = chatId)
        return createBaseRequest(request)
                .flatMap { chatApi.unhideChatConversation(it) }
    }

    /**
     * The removal is emitted before the rows are deleted. Nothing runs until the Completable is
     * subscribed.
     */
    private fun deleteChatConversationLocal(chatId: String, chatStatus: Int): io.reactivex.Completable {
        return io.reactivex.Completable.create(CompletableOnSubscribe { emitter ->
            deleteChatListSubject.onNext(ChatInitModel(chatId, chatStatus))
            deletedChatData(chatId)
            emitter.onComplete()
        })
    }

    /**
     * Emits one deletion event per id, then deletes all the rows in two transactions.
     */
    private fun deleteChatConversationLocal(chatIds: List<String>, chatStatus: Int): io.reactivex.Completable {
        return io.reactivex.Completable.create(CompletableOnSubscribe { emitter ->
            chatIds.forEach {
                deleteChatListSubject.onNext(ChatInitModel(it, chatStatus))
            }
            deletedChatData(chatIds)
            emitter.onComplete()
        })
    }

    /**
     * The server hides the chat first, and local data is removed only after that call succeeds; on
     * failure the local rows stay. Runs on the io scheduler, with no result returned to the
     * caller.
     */
    fun clearAndHideChatData(chatId: String, chatStatus: Int) {
        hideChatConversationServer(chatId, chatStatus)
                .flatMapCompletable(Function<ChatConversationStatusChangeResponse, io.reactivex.CompletableSource> { deleteChatConversationLocal(chatId, chatStatus) })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe()
    }

    fun clearAndHideChatData(chatIdList: List<String>, chatStatus: Int) {
        hideChatConversationServer(chatIdList, chatStatus)
                .flatMapCompletable(Function<ChatConversationStatusChangeResponse, io.reactivex.CompletableSource> { deleteChatConversationLocal(chatIdList, chatStatus) })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe()
    }

    /**
     * After unhiding on the server, the chats' local rows are removed as well, so they leave any
     * list filtered on the given chatStatus. The caller subscribes and picks the schedulers.
     */
    fun clearAndUnhideChatDataUtil(chatIdList: List<String>, chatStatus: Int): io.reactivex.Completable {
        return unhideChatConversationServer(chatIdList)
                .flatMapCompletable(Function<ChatConversationStatusChangeResponse, io.reactivex.CompletableSource> { deleteChatConversationLocal(chatIdList, chatStatus) })
    }

    /**
     * Subscribes to clearAndUnhideChatDataUtil on the io scheduler, with no result returned to the
     * caller.
     */
    fun clearAndUnhideChatData(chatIdList: List<String>, chatStatus: Int) {
        clearAndUnhideChatDataUtil(chatIdList, chatStatus)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe()
    }

    /**
     * The chat row is loaded by its key, deleted and detached from the DAO's cache. Its messages
     * are then queried and deleted in one transaction.
     */
    private fun deletedChatData(chatId: String) {
        val chatListEntityDao = daoSession.chatListEntityDao
        val messageEntityDao = daoSession.messgeEntityDao
        val chatListEntity = chatListEntityDao.load(chatId)
        chatListEntityDao.delete(chatListEntity)
        chatListEntityDao.detach(chatListEntity)
        messageEntityDao.deleteInTx(messageEntityDao
                .queryBuilder()
                .where(MessgeEntityDao.Properties.ChatId.eq(chatId))
                .list())
    }

    /**
     * Uses IN queries, so all the chat rows and all their messages are each deleted in one
     * transaction.
     */
    private fun deletedChatData(chatIds: List<String>) {
        val chatListEntityDao = daoSession.chatListEntityDao
        val messageEntityDao = daoSession.messgeEntityDao
        chatListEntityDao.deleteInTx(
                chatListEntityDao
                        .queryBuilder()
                        .where(ChatListEntityDao.Properties.ChatId.`in`(chatIds))
                        .list())
        messageEntityDao.deleteInTx(
                messageEntityDao
                        .queryBuilder()
                        .where(MessgeEntityDao.Properties.ChatId.`in`(chatIds))
                        .list())

    }

    /**
     * Emits the ids of chats removed locally whose status equals the argument.
     */
    fun subscribeToChatListDelete(chatStatus: Int): Observable<String> {
        return deleteChatListSubject
                .filter(Predicate<ChatInitModel> { it.chatStatus == chatStatus })
                .map { it.chatId }
    }

    /**
     * Each push is cached and processed by handleNewMessage before being re-emitted, so chat
     * screens see it already stored. The BehaviorSubject replays its latest push to this
     * subscription. Each call adds another subscription, and an error ends it.
     */
    fun initFirebaseMessaging(firebaseChatObservable: BehaviorSubject<PushMessageResponse>) {
        firebaseChatObservable.subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe({ this.handleNewMessage(it)
                    mPushMessageSubject.onNext(it) }, { it.printStackTrace() })
    }


    /**
     * Does nothing while a client exists and is connected or connecting. Otherwise it creates a
     * missing client, drops the old subscription and resubscribes. isConnected is read once, at
     * this moment: a disconnected client connects and subscribes, a connected one only subscribes.
     * Errors resubscribe up to three times.
     */
    fun initializeChatMQTT() {
        if (mRxMqttProtocol.rxMqttClient == null || !mRxMqttProtocol.isConnectedOrConnecting) {
            if (mRxMqttProtocol.rxMqttClient == null) mRxMqttProtocol.initializeMqttClient()

            mMqttDisposable?.dispose()
            mRxMqttProtocol.rxMqttClient?.run {
                mMqttDisposable = Single.just(this.isConnected)
                        .flatMapPublisher {
                            if (!it) mRxMqttProtocol.connectAndSubscribe()
                            else mRxMqttProtocol.subscribeChatConnectable()
                        }.retry(3L)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.io())
                        .subscribe({ this@DMRepository.handleNewMessage(it)
                            mPushMessageSubject.onNext(it) }, { it.printStackTrace() })
            }
        }
    }


    /**
     * A chat message passes only if it belongs to this chat and its id has not been seen. The id
     * is recorded even when the chat differs, so a message delivered by both MQTT and push reaches
     * the screen once. A message with no id is never recorded and passes every time. Report,
     * reveal and close events pass only when their chatId matches.
     */
    fun subscribeToChatFlowable(chatId: String): Observable<PushMessageResponse> {
        return mPushMessageSubject.filter(object : Predicate<PushMessageResponse> {
            override fun test(pushMessage: PushMessageResponse): Boolean {
                return when (pushMessage.messageType) {
                    "message" -> {
                        val isNewMessage = pushMessage.message?.chatId == chatId &&
                                !receivedMessageIdSet.contains(pushMessage.message?.messageId)
                        pushMessage.message?.messageId?.let { receivedMessageIdSet.add(it) }
                        isNewMessage
                    }
                    "report" -> pushMessage.report?.chatId == chatId
                    "reveal" -> pushMessage.revealData?.chatId == chatId
                    "shakeNChatClose" -> pushMessage.shakeNChatClose?.chatId == chatId
                    else -> false
                }
            }
        })
    }

    /**
     * Handles three event types. isReceivedInNotification decides only whether a system
     * notification is shown for a message; the caching and reports happen either way.
     */
    private fun handleNewMessage(pushMessageResponse: PushMessageResponse, isReceivedInNotification: Boolean = true) {
        // Compares the chat id with ChatUtils.getCurrentChatId() to decide whether the chat is
        // open.
        val isChatOpen: (String) -> Boolean = { chatId -> ChatUtils.getCurrentChatId() == chatId }
        when (pushMessageResponse.messageType) {
            "message" -> {
                pushMessageResponse.message?.let { message ->
                    if (message.chatId != null) {
                        val chatOpen = isChatOpen(message.chatId!!)
                        // An open chat gets a read receipt, any other chat a delivered receipt.
                        val messageStatus = if (chatOpen) ChatUtils.MESSAGE_STATUS_READ else ChatUtils.MESSAGE_STATUS_DELIVERED
                        // Cached with the default flags, so the stored unread count is left as it
                        // is; the unread change travels as increaseUnreadBy in the update below.
                        cacheMessageList(listOf(message))
                        sendDeliveryReports(listOf(message), messageStatus)
                        chatListUpdateSubject.onNext(UpdateChatListModel(chatId = message.chatId!!,
                                chatPreviewText = message.getPreviewText(mContext),
                                lastMessageTimeInMs = message.timeStampInMillis,
                                clearUnread = chatOpen,
                                increaseUnreadBy = if (chatOpen) 0 else 1,
                                recipientId = pushMessageResponse.chatData?.recipientId,
                                chatStatus = pushMessageResponse.chatData?.chatStatus,
                                chatTitle = pushMessageResponse.chatData?.chatTitle,
                                chatProfileUrl = pushMessageResponse.chatData?.chatProfileUrl,
                                deliveryStatus = pushMessageResponse.chatData?.deliveryStatus))

                        // Notifications are raised only for known chats that are not open. The
                        // pushed chat data, converted with toDBEntity, supplies the title, image
                        // and unread count.
                        if (!chatOpen && pushMessageResponse.chatData?.chatStatus == ChatUtils.CHAT_STATUS_KNOWN) {
                            addDataAndShowNotification(message, pushMessageResponse.chatData?.toDBEntity("unknown"), isReceivedInNotification)
                        }
                    }
                }
            }
            "reveal" -> {
                pushMessageResponse.revealData?.run {
                    // A new known chat is published only when both sides have revealed. It is
                    // published under newChatId with an empty preview and the current time.
                    if (this.revealStatus == ChatUtils.REVEAL_STATUS_BOTH) {
                        this.user?.apply {
                            chatListUpdateSubject.onNext(UpdateChatListModel(chatId = this@run.newChatId!!,
                                    chatPreviewText = "",
                                    lastMessageTimeInMs = System.currentTimeMillis(),
                                    clearUnread = true,
                                    increaseUnreadBy = 0,
                                    recipientId = this.userId,
                                    chatStatus = ChatUtils.CHAT_STATUS_KNOWN,
                                    chatTitle = this.userName,
                                    chatProfileUrl = this.profileUrl))
                        }
                    }

                }
            }
            "report" -> {
                // A report only updates the stored status of the matching message; it publishes no
                // chat-list update.
                pushMessageResponse.report?.let { report ->
                    mDaoSession.messgeEntityDao
                            .queryBuilder()
                            .where(MessgeEntityDao.Properties.MessageId.eq(report.messageId))
                            .list()
                            .firstOrNull()
                            ?.apply {
                                messageStatus = report.messageStatus
                                mDaoSession.messgeEntityDao.update(this)
                            }
                }
            }
        }

    }

    /**
     * Skips messages that already have this receipt, messages already read, and messages written
     * by the current user. For example, with a READ receipt a DELIVERED message is queued and a
     * READ one is skipped. Rows are stored before being pushed, so the send can be retried from
     * the table.
     */
    private fun sendDeliveryReports(messageList: List<MessageModel>, receiptType: Int = ChatUtils.MESSAGE_STATUS_DELIVERED) {
        val pendingReportList = messageList
                .filter {
                    it.messageStatus != receiptType &&
                            it.messageStatus != ChatUtils.MESSAGE_STATUS_READ &&
                            it.authorId != getLoggedInUserId()
                }
                .map { PendingReport(it.messageId, it.chatId, receiptType) }

        mDaoSession.pendingReportDao.insertOrReplaceInTx(pendingReportList)

        pendingReportList.forEach { reportDeliverySubject.onNext(it) }
    }


    /**
     * Emits pushed chat messages of known chats only.
     */
    fun getNewMessageArrivedObservable(): Observable<PushMessageResponse> {
        return mPushMessageSubject.filter(Predicate<PushMessageResponse> { it.messageType == "message" })
                .filter(Predicate<PushMessageResponse> { it.chatData?.chatStatus == ChatUtils.CHAT_STATUS_KNOWN })
    }

    /**
     * The notifications are dismissed at once on the caller's thread; the stored rows are deleted
     * on the io scheduler.
     */
    fun clearDMNotificationData() {
        mDMNotificationManager.dismissNotifications()

        io.reactivex.Completable.create(CompletableOnSubscribe { emitter ->
            mDaoSession.dmNotificationEntityDao.deleteAll()

            emitter.onComplete()
        })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe(io.reactivex.functions.Action {
                    Log.i(javaClass.simpleName, "DM notification data cleared")
                })
    }

    /**
     * Same as the method above, but only for this chat's notifications and rows.
     */
    fun clearDMNotificationData(chatId: String) {
        mDMNotificationManager.dismissNotifications(chatId)

        io.reactivex.Completable.create(CompletableOnSubscribe { emitter ->
            val dmNotificationDataList = mDaoSession.dmNotificationEntityDao
                    .queryBuilder()
                    .where(DMNotificationEntityDao.Properties.ChatId.eq(chatId))
                    .list()
            mDaoSession.dmNotificationEntityDao.deleteInTx(dmNotificationDataList)

            emitter.onComplete()
        })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe(io.reactivex.functions.Action {
                    Log.i(javaClass.simpleName, "DM notification data cleared")
                })
    }

    /**
     * One row per message, so the notification for a chat can list each of its recent messages.
     */
    private fun getDMNotificationEntity(message: MessageModel): DMNotificationEntity {
        val dmNotificationData = DMNotificationEntity()
        dmNotificationData.createdOn = message.timeStampInMillis
        dmNotificationData.messageId = message.messageId
        dmNotificationData.audioLengthInMillis = message.audioLengthInMillis
        dmNotificationData.authorId = message.authorId
        dmNotificationData.chatId = message.chatId
        dmNotificationData.messageId = message.messageId
        dmNotificationData.messageType = message.messageType
        dmNotificationData.text = message.textBody
        return dmNotificationData
    }

    /**
     * Notification rows are stored even when no notification is shown, so a later notification for
     * the chat still lists them. Audio lines show the duration, with milliseconds divided by 1000:
     * for example, 65000 ms passes 65.0 to parseTimeDuration. Lines are separated by blank lines.
     * A notification entity is inserted for tracking before it is shown.
     */
    private fun addDataAndShowNotification(message: MessageModel, chatListEntity: ChatListEntity?, isReceivedInNotification: Boolean = true) {
        addDMNotificationEntityAndLoad(message)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe({ dmNotificationData ->

                    if (chatListEntity != null && isReceivedInNotification) {
                        val notificationModel = NotificationModel(
                                title = chatListEntity.chatTitle,
                                body = dmNotificationData.map { if (it.messageType == "audio") "Audio (${ChatUtils.parseTimeDuration((it.audioLengthInMillis!! / 1000).toFloat())})" else it.text }.joinToString("\n\n"),
                                imageUrl = chatListEntity.chatProfileUrl,
                                chatId = message.chatId!!,
                                numUnread = chatListEntity.numUnreadMessage)
                        val entity = insertNotificationEntity(NotificationType.DM_MESSAGE_NOTIFICATION)
                        showNotification(entity, notificationModel)
                    }
                }, { it.printStackTrace() })

    }

    /**
     * Inserts the row, then reads back all of this chat's rows, newest first. For example, with
     * seven stored rows the five newest are emitted in oldest-first order.
     */
    private fun addDMNotificationEntityAndLoad(message: MessageModel): Single<List<DMNotificationEntity>> {
        return Single.create { emitter: SingleEmitter<List<DMNotificationEntity>> ->
            val dmNotificationData = getDMNotificationEntity(message)
            mDaoSession.dmNotificationEntityDao.insertOrReplace(dmNotificationData)
            val dmNotificationDataList = mDaoSession.dmNotificationEntityDao
                    .queryBuilder()
                    .where(DMNotificationEntityDao.Properties.ChatId.eq(dmNotificationData.chatId))
                    .orderDesc(DMNotificationEntityDao.Properties.CreatedOn)
                    .list()
            // The rest stay stored; only the newest five rows are shown, oldest first.
            emitter.onSuccess(dmNotificationDataList.take(5).asReversed())
        }
    }

    /**
     * Tracks the notification as issued before showing it, on whatever scheduler subscribes. When
     * no model is given, the entity-only notification is shown instead.
     */
    fun showNotificationUtil(entity: NotificationEntity, notificationModel: NotificationModel? = null): io.reactivex.Completable {
        return io.reactivex.Completable.create(CompletableOnSubscribe { emitter: CompletableEmitter ->
            trackNotificationIssued(entity)
            if (notificationModel != null)
                mDMNotificationManager.showNotification(notificationModel, entity)
            else
                mDMNotificationManager.showNotification(entity)
            emitter.onComplete()
        })
    }

    /**
     * When the logged-in user id is 0 the Maybe is empty and nothing is shown. Because of
     * observeOn(ui), showNotificationUtil runs on the UI scheduler.
     */
    private fun showNotification(entity: NotificationEntity, notificationModel: NotificationModel? = null) {
        getLoggedInUserObservable()
                .filter(Predicate<LoggedInUser> { it.userId != 0L })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMapCompletable(Function<LoggedInUser, io.reactivex.CompletableSource> {
                    showNotificationUtil(entity, notificationModel)
                })
                .subscribe()
    }

    /**
     * insert returns the new row id, and the entity is reloaded by that id to get the stored
     * version.
     */
    private fun insertNotificationEntity(type: NotificationType): NotificationEntity {
        val notificationEntity = ChatUtils.getNotificationEntity(type)
        val notificationId = daoSession.notificationEntityDao.insert(notificationEntity)
        return daoSession.notificationEntityDao.load(notificationId)
    }

    private fun trackNotificationIssued(entity: NotificationEntity) {
        NotificationUtil(mContext).trackNotificationIssued(entity)
    }

    /**
     * An id with no stored entity is ignored.
     */
    fun trackNotificationClicked(entityId: Long) {
        val entity = daoSession.notificationEntityDao.load(entityId)
        val notificationUtil = NotificationUtil(mContext)
        entity?.let { notificationUtil.trackNotificationClicked(it) }
    }

    /**
     * Polls from the saved offset. If the result has any messages, one summary notification is
     * shown. Each message is then handled without its own notification but is still cached,
     * reported and published. The returned nextOffset is saved, so the next poll continues from
     * there.
     */
    fun checkUnseenNotifications(): Single<DMNotificationJobResponse> {
        val offsetNotificationJob = GlobalUtils.getInstance().getOffsetNotificationJob(mContext)
        val request = DMNotificationJobRequest(offsetNotificationJob)
        return createBaseRequest(request)
                .flatMap { chatApi.getCheckUnseenNotifications(it) }
                .doOnSuccess(Consumer {
                    it?.res?.run {
                        if (data.isNotEmpty()) {
                            val entity = insertNotificationEntity(NotificationType.DM_JOB_MESSAGE_NOTIFICATION)
                            showNotification(entity)
                        }
                        data.forEach { this@DMRepository.handleNewMessage(it, false) }
                        GlobalUtils.getInstance().setOffsetNotificationJob(mContext, nextOffset)
                    }
                })
    }

    /**
     * Connectivity is checked at call time. A missing payload makes the Single fail with the
     * response's error text. A late match is still emitted to the subscriber after its unmatch has
     * been sent.
     */
    fun getFindAnonymousChatObservable(referrer: String?): Single<ShakeChatResponse> =
            if (isConnected())
                getLoggedInUserObservable()
                        .map { it.userId.toString() }
                        .flatMap {
                            val request = FindAnonymousChatRequest(it, referrer)
                            createBaseRequest(request)
                        }
                        .flatMap { chatApi.getAnonymousChat(it) }
                        .doOnSuccess(Consumer {
                            // A match that arrives after matching was stopped is released again
                            if (!shakeMatchingInProgress &&
                                    it.payload?.chatId != null) {
                                forceUnMatch(it.payload?.chatId!!, mReferrer)
                            }
                        })
                        .map { it.payload ?: throw Exception(it.error) }
            else
                getInternetNotFoundObservableException<ShakeChatResponse>().singleOrError()

    /**
     * Fire-and-forget on the io scheduler; errors are only printed.
     */
    private fun forceUnMatch(chatId: String, referrer: String) {
        unmatchShakeChat(chatId, referrer)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe({ }, { it.printStackTrace() })
    }

    /**
     * Already subscribes on io, so the caller only chooses the thread it observes on.
     */
    fun unmatchShakeChat(chatId: String, referrer: String): Single<ResponseBody> =
            createBaseRequest(ShakeChatUnmatchRequest(chatId, referrer))
                    .flatMap { chatApi.unmatchShakeChat(it) }
                    .subscribeOn(mSchedulerProvider.io())

    /**
     * Has no connectivity check and sets no scheduler; it runs wherever it is subscribed.
     */
    fun getRevealProfileObservable(chatId: String) : Single<ShakeChatRevealResponse> {
        return createBaseRequest(ShakeChatRevealRequest(chatId))
                .flatMap { chatApi.getRevealProfile(it)  }
    }
}
