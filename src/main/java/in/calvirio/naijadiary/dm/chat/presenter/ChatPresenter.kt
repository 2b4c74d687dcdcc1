/*
 * Presenter for a one-to-one chat screen. It loads a conversation by profile id or by
 * ChatFetchData, shows it through the view, and listens on the chat's push channel for messages,
 * close, reveal and report events. It sends text and recorded audio, showing each message at once
 * and offering a retry on failure. The fields chatFetchData, mInitModel, mStartFrom and
 * messageIdSet carry state between loads, pushes and sends. takeView must come first so
 * connectivity events arrive, and a fetchChatDetails call must succeed before postText or
 * postAudio, which dereference chatFetchData with !!.
 */
package `in`.calvirio.naijadiary.dm.chat.presenter

import android.media.MediaRecorder
import android.support.annotation.RequiresPermission
import android.util.Log

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.managers.network.events.NetworkConnectivityEvent
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.common.utils.DiskUtils
import `in`.calvirio.naijadiary.common.utils.FileUtils
import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.dm.chat.activities.ChatActivity
import `in`.calvirio.naijadiary.dm.chat.contract.ChatContract
import `in`.calvirio.naijadiary.dm.data.DMRepository
import `in`.calvirio.naijadiary.dm.data.model.ChatFetchData
import `in`.calvirio.naijadiary.dm.data.model.ChatInitModel
import `in`.calvirio.naijadiary.dm.data.model.ChatResponse
import `in`.calvirio.naijadiary.dm.data.model.MessageModel
import `in`.calvirio.naijadiary.dm.data.model.MessageReport
import `in`.calvirio.naijadiary.post.data.PostRepository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * referrer is the constructor property; inside instance code it shadows the companion's private
 * referrer, and a bare getReferrer() call resolves to the override below, not the companion
 * function.
 */
class ChatPresenter @Inject constructor(private val mDMRepository: DMRepository,
                                        private val mPostRepository: PostRepository,
                                        private val mSchedulerProvider: SchedulerProvider,
                                        private val mTracker: ScreenTracker,
                                        private val referrer: String?)
    : BasePresenter2<ChatContract.View>(),
        ChatContract.Presenter {

    /**
     * mLinkAdded and mCurrentLink track the single link preview managed by checkContainsURL:
     * whether a preview is shown, and for which URL.
     */
    private var mLinkAdded: Boolean = false
    private var mCurrentLink: String? = null
    /**
     * Holds the current push-channel subscription so subscribeToTopic can dispose it before
     * starting another, leaving one listener at a time.
     */
    private var mMqttSubscribtionDisposable: Disposable? = null
    /**
     * Null until a chat load succeeds; its chatStatus drives trackChatOpened, getReferrer and
     * whether fetchPostLinkMetaFetch does anything.
     */
    private var mInitModel: ChatInitModel? = null
    /**
     * Makes trackChatOpened send its event at most once per presenter instance, whether the load
     * succeeded or failed.
     */
    private var screenTracked = false
    private var senderProfileId: Long? = null
    /**
     * Written only through setChatFetchData so ChatUtils' current chat id stays in step with it.
     */
    private var chatFetchData: ChatFetchData? = null
    /**
     * Paging cursor from the last conversation response; while it is null, fetchMoreChat does
     * nothing.
     */
    private var mStartFrom: String? = null
    /**
     * One recorder serves every recording: stopAudioRecording resets it for reuse, and dropView
     * releases it, after which it cannot record again.
     */
    private val recorder = MediaRecorder()
    /**
     * Path of the latest recording file; null before any recording and after deleteRecordedFiles.
     */
    private var currentRecordingFilePath: String? = null
    /**
     * Ids of messages received from conversation fetches; a pushed message whose id is already
     * here is not added to the view again.
     */
    private var messageIdSet = HashSet<String?>()
    /**
     * Gallery suggestion cursor; "0" starts from the first page and each response replaces it.
     */
    private var galleryOffset = "0"
    /**
     * Passed back to fetchGalleryFeedPosts on the next call, and replaced by the value each
     * response reports.
     */
    private var galleryLoadFromNetwork: Boolean = false
    /**
     * The companion's getReferrer needs no instance and always returns "Chat Exit", because
     * nothing shown ever writes its private field.
     */
    companion object {
        private var referrer: String = "Chat Exit"
        fun getReferrer(): String {
            return referrer
        }
    }

    init {
        // The chat MQTT setup runs as soon as the presenter is built, ahead of any
        // subscribeToTopic call.
        mDMRepository.initializeChatMQTT()
    }

    private fun setChatFetchData(chatFetchData: ChatFetchData?) {
        this.chatFetchData = chatFetchData
        // A null chatFetchData passes a null chat id on to ChatUtils.
        ChatUtils.setCurrentChatId(chatFetchData?.chatId)
    }

    override fun takeView(view: ChatContract.View) {
        super.takeView(view)
        // Registration makes getNetworkConnectivity receive events; EventBus throws if the same
        // object registers twice, so each takeView needs a matching dropView.
        EventBus.getDefault().register(this)
    }

    override fun dropView() {
        // Runs first, while chatFetchData still describes the open chat; its subscription is not
        // added to mCompositeDisposable, so disposing the presenter's disposables does not cancel
        // it.
        shakeChatUnmatch()
        recorder.release()
        // Deletes the recording file that is current at this point, after the recorder has been
        // released.
        deleteRecordedFiles()
        ChatUtils.resetChatId()
        EventBus.getDefault().unregister(this)
        super.dropView()
    }

    private fun trackChatOpened() {
        // Both the success and the error callbacks of every chat load call this, so only the first
        // call sends an event.
        if (screenTracked) return

        screenTracked = true

        // INITIATE or KNOWN give "known" and ARCHIVED gives "archived"; any other status, or a
        // null mInitModel after a failed load, gives "unknown".
        val chatStatus = when (mInitModel?.chatStatus) {
            ChatUtils.CHAT_STATUS_INITIATE, ChatUtils.CHAT_STATUS_KNOWN -> "known"
            ChatUtils.CHAT_STATUS_ARCHIVED -> "archived"
            else -> "unknown"
        }

        mTracker.trackChatOpened(mInitModel?.chatId, chatStatus, referrer ?: "unknown")
    }

    private fun addExitChatModel() {
        // A local "info" row with subtype "exit_chat" and the current user as author; it is never
        // sent to the server.
        val exitChatModel = MessageModel(
                null,
                null,
                null,
                getMyUserId(),
                "info",
                -1,
                System.currentTimeMillis(),
                null,
                null,
                null,
                null,
                null,
                0,
                false,
                null,
                "exit_chat",
                null,
                null)

        mView.addChatsOnBottom(listOf(exitChatModel), false, true, true)
    }

    private fun shakeChatUnmatch() {
        val chatData = chatFetchData
        // Only chats loaded with fetch type "shake" are unmatched; for any other chat, or no chat,
        // this returns at once.
        if (chatData == null || chatData.fetchType != "shake") return

        // No subscribeOn is applied here, and only logging follows, so results are observed on the
        // io scheduler.
        mDMRepository.unmatchShakeChat(chatData.chatId, referrer ?: "Chat Exit")
                .observeOn(mSchedulerProvider.io())
                .subscribe({
                    Log.d("ShakeUnmatch", "success ${chatData.chatId}")
                }, {
                    Log.d("ShakeUnmatch", "error ${it.message}")
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getNetworkConnectivity(event: NetworkConnectivityEvent) {
        // On a lost connection nothing happens. On reconnect, pending delivery reports are retried
        // and a loaded chat is refetched with onReconnect true, which merges new messages into the
        // list instead of rebuilding it.
        if (event.isConnected) {
            mDMRepository.retryPendingDeliveryReports()
            chatFetchData?.let {
                fetchChatDetails(it, true)
            }
        }
    }

    private fun subscribeToTopic(resubscribe: Boolean = false) {
        // A resubscribe waits 3000 ms before listening; a first subscription listens at once.
        val delayTime = if (resubscribe) 3000L else 0L
        // Disposing the old subscription first means repeated calls do not stack listeners that
        // would each add the same message.
        mMqttSubscribtionDisposable?.dispose()

        val chatData = chatFetchData
        chatData?.let {
            // Wait for the delay before listening on the chat's push channel
            mMqttSubscribtionDisposable = Completable.timer(delayTime, TimeUnit.MILLISECONDS)
                    .andThen(mDMRepository.subscribeToChatFlowable(chatData.chatId))
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe({ pushMessageResponse ->
                        when (pushMessageResponse.messageType) {
                            "message" -> {
                                // Pushed "message" events without a message body are ignored.
                                val message = pushMessageResponse.message
                                if (message != null) {
                                    // The user's own messages are skipped here because postText
                                    // and postAudio have already added them to the view.
                                    if (message.authorId != mDMRepository.getLoggedInUserId()) {
                                        // Filtering a one-element list yields either that message
                                        // or nothing, depending on whether its id came with an
                                        // earlier fetch.
                                        val newMessages = (listOf(message)).filter {
                                            !messageIdSet.contains(it.messageId)
                                        }
                                        if (newMessages.isNotEmpty()) {
                                            mView.addChatsOnBottom(listOf(message))
                                            mView.playSound(ChatActivity.SOUND_MESSAGE_RECEIVED)
                                        }
                                    }
                                    // Link metadata is requested for every pushed message,
                                    // including the user's own, as long as the chat is KNOWN.
                                    fetchPostLinkMetaFetch(listOf(message))
                                }
                            }
                            "shakeNChatClose" -> {
                                // The other side closed a shake chat, so the exit marker row is
                                // appended.
                                addExitChatModel()
                            }
                            "reveal" -> {
                                val revealData = pushMessageResponse.revealData
                                if (revealData != null) {
                                    // SINGLE appends a local "reveal_profile" info row, BOTH shows
                                    // the revealed user when one is present, and any other status
                                    // is ignored.
                                    when (revealData.revealStatus) {
                                        ChatUtils.REVEAL_STATUS_SINGLE -> {
                                            val revealRequest = MessageModel(
                                                    null,
                                                    null,
                                                    null,
                                                    getMyUserId(),
                                                    "info",
                                                    -1,
                                                    System.currentTimeMillis(),
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    "reveal_profile",
                                                    null,
                                                    null)

                                            mView.addChatsOnBottom(listOf(revealRequest), false, true)
                                        }
                                        ChatUtils.REVEAL_STATUS_BOTH -> {
                                            val revealedUser = revealData.user
                                            if (revealedUser != null) {
                                                mView.setRevealedProfile(revealedUser)
                                            }
                                        }
                                        else -> null
                                    }
                                }
                            }
                            "report" -> {
                                // Status reports for the user's messages go to the same
                                // updateMyChatStatus path that postMessageToServer uses.
                                val report = pushMessageResponse.report
                                if (report != null) {
                                    mView.updateMyChatStatus(report)
                                }
                            }
                        }
                    }, {
                        // An error only prints; the subscription then ends and nothing here
                        // restarts it.
                        it.printStackTrace()
                    })
            mCompositeDisposable.add(mMqttSubscribtionDisposable!!)
        }
    }

    /**
     * Loads the conversation and the other user's profile in parallel with Single.zip; if either
     * fails, the error callback runs and the view gets chatSetupError.
     */
    override fun fetchChatDetails(profileId: Long) {
        senderProfileId = profileId
        // startFrom is whatever cursor the presenter already holds, null for a new presenter.
        val disposable = Single.zip(mDMRepository.fetchChatConversation(senderProfileId = profileId, startFrom = mStartFrom),
                mDMRepository.getUser(profileId),
                BiFunction<ChatResponse, User, ChatInitModel> { chatResponse, user ->
                    setChatFetchData(ChatFetchData(chatResponse.chatId, "dm"))
                    // This combiner runs on the io scheduler, so chatFetchData (fetch type "dm")
                    // and the cursor are set before the ui callback runs.
                    mStartFrom = chatResponse.startFrom

                    ChatInitModel(chatResponse.chatId, chatResponse.chatStatus, user, chatResponse.data.toMutableList())

                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ chatInitModel ->

                    messageIdSet.addAll(chatInitModel.chatList.map { it.messageId })

                    // mInitModel must be set before fetchPostLinkMetaFetch and trackChatOpened,
                    // because both read its chat status.
                    mInitModel = chatInitModel
                    mView.setupChatView(chatInitModel)

                    subscribeToTopic()
                    fetchPostLinkMetaFetch(chatInitModel.chatList)
                    clearNotificationData(chatInitModel.chatId)
                    trackChatOpened()
                }, {
                    it.printStackTrace()
                    mView.chatSetupError(it.message)
                    trackChatOpened()
                })
        mCompositeDisposable.add(disposable)

    }

    /**
     * Notifications are cleared before the request, so they are cleared even when the fetch fails.
     */
    override fun fetchChatDetails(chatFetchData: ChatFetchData, onReconnect: Boolean) {
        setChatFetchData(chatFetchData)

        clearNotificationData(chatFetchData.chatId)

        // A reconnect fetches from the newest page (null cursor); a normal load continues from the
        // held cursor.
        val startFrom = if (onReconnect) null else mStartFrom

        val disposable = mDMRepository.fetchChatConversation(chatFetchData, startFrom = startFrom, onReconnect = true)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ chatResponse ->

                    messageIdSet.addAll(chatResponse.data.map { it.messageId })

                    // With a list already on screen, a reconnect merges instead of rebuilding. For
                    // example, shown ids {a,b,c} and fetched ids {c,d,e} share c, so only d and e
                    // are added and the cursor is kept. Fetched ids {x,y,z} share nothing, so the
                    // whole page is added and its cursor is adopted.
                    if (onReconnect && mView.getChatData() != null) {
                        //add old messages on reconnect instead of resetting complete list
                        val messageIds = mView.getChatData()!!.map { it.messageId }.intersect(chatResponse.data.map { it.messageId })
                        if (messageIds.isEmpty()) {
                            mStartFrom = chatResponse.startFrom
                            mView.addChatsOnBottom(chatResponse.data, true, true)
                        } else {
                            val messages = chatResponse.data.filter { !messageIds.contains(it.messageId) }
                            mView.addChatsOnBottom(messages, false, true)
                        }
                    } else {
                        // A full load takes the other user, the cursor and the status from the
                        // response, then sets up the view, the push listener, link metadata and
                        // tracking, in that order.
                        senderProfileId = chatResponse.user?.userId
                        mStartFrom = chatResponse.startFrom

                        val chatInitModel = ChatInitModel(chatResponse.chatId,
                                chatResponse.chatStatus,
                                chatResponse.user,
                                chatResponse.data.toMutableList())

                        mInitModel = chatInitModel

                        mView.setupChatView(chatInitModel)
                        subscribeToTopic()
                        fetchPostLinkMetaFetch(chatResponse.data)
                        trackChatOpened()
                    }
                }, {
                    it.printStackTrace()
                    mView.chatSetupError(it.message)
                    trackChatOpened()
                })


        mCompositeDisposable.add(disposable)

    }

    /**
     * Loads an older page only after a non-empty chat has loaded and while a cursor and
     * chatFetchData exist; once a response returns a null cursor, further calls do nothing.
     */
    override fun fetchMoreChat() {
        mInitModel?.let { initModel ->
            if (initModel.chatList.isNotEmpty() && mStartFrom != null && chatFetchData != null) {
                val disposable = mDMRepository.fetchChatConversation(chatData = chatFetchData,
                        startFrom = mStartFrom)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({ chatResponse ->
                            mStartFrom = chatResponse.startFrom
                            // Older messages go on top, and the response's cursor replaces the old
                            // one for the next page.
                            mView.addOldChatsOnTop(chatResponse.data)
                            fetchPostLinkMetaFetch(chatResponse.data)
                        }, {
                            it.printStackTrace()
                            mView.chatFetchError(it.message)
                        })
                mCompositeDisposable.add(disposable)
            }
        }
    }

    @RequiresPermission("android.permission.RECORD_AUDIO")
    override fun startAudioRecording() {
        try {
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start. Any failure in the chain shows the media error.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // The path is stored before prepare, so a failed start still leaves a path that
            // deleteRecordedFiles can remove.
            currentRecordingFilePath = DiskUtils.getFileToRecordChatAudio("3gp")
            recorder.setOutputFile(currentRecordingFilePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            mView.showMediaPlayerError()
            e.printStackTrace()
        }
    }

    override fun stopAudioRecording() {
        try {
            // stop throws when nothing valid was recorded, for example when recording is stopped
            // immediately after it starts; reset runs either way so the recorder can be configured
            // again.
            recorder.stop()
        } catch (e: Exception) {
            mView.showMediaPlayerError()
            e.printStackTrace()
        } finally {
            recorder.reset()
        }
    }

    override fun deleteAudioRecording() {
        deleteRecordedFiles()
    }

    override fun postAudio() {
        // Does nothing when no recording exists. The message is shown at once with its measured
        // duration, then uploaded.
        val audioFilePath = currentRecordingFilePath
        audioFilePath?.let {
            val messageModel = createAudioMessage(it, FileUtils.getMediaDurationInMs(it))
            mView.addChatsOnBottom(listOf(messageModel))
            postAudio(messageModel)
        }
    }

    private fun createAudioMessage(audioFilePath: String, duration: Long): MessageModel {
        // The temporary id lets the later SENT report find this row before the server assigns a
        // real message id.
        val clientMessageId = ChatUtils.getTmpMessageId()
        // Throws a NullPointerException if no chat has been loaded yet.
        return MessageModel(chatType=chatFetchData!!.fetchType,
                tempMessageId = clientMessageId,
                authorId = getMyUserId(),
                messageType = "audio",
                messageStatus = ChatUtils.MESSAGE_STATUS_SENDING,
                timeStampInMillis = System.currentTimeMillis(),
                audioLengthInMillis = duration,
                chatId = chatFetchData!!.chatId,
                audioLocalFilePath = audioFilePath)
    }

    private fun deleteRecordedFiles() {
        val audioFilePath = currentRecordingFilePath
        audioFilePath?.let {
            val outFileName = File(audioFilePath)
            // The result of File.delete is ignored; the path is cleared whenever one was set.
            outFileName.delete()
            currentRecordingFilePath = null
        }
    }

    private fun postAudio(messageModel: MessageModel) {
        val audioLocalFilePath = messageModel.audioLocalFilePath

        audioLocalFilePath?.let {
            // The uploaded URL is stored on the same model object, so a retry of this object sees
            // audioUrl and skips the upload.
            val disposable = mDMRepository.uploadAudio(it)
                    .map {
                        messageModel.audioUrl = it.audioUrl
                        return@map messageModel
                    }
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe({
                        postMessageToServer(it)
                    }, {
                        // An upload failure hands the model to the retry view, which can later
                        // pass it back to retryMessage.
                        mView.showRetryView(it.message, messageModel)
                        it.printStackTrace()
                    })
            mCompositeDisposable.add(disposable)
        }
    }

    override fun postText(text: String) {
        // Throws a NullPointerException if no chat has been loaded yet; otherwise the message is
        // shown, checked for links and sent.
        val messageModel = MessageModel.getMessageModelFromText(text, getMyUserId(), chatFetchData!!)
        mView.addChatsOnBottom(listOf(messageModel))
        fetchPostLinkMetaFetch(listOf(messageModel))
        postMessageToServer(messageModel)
    }

    override fun retryMessage(messageModel: MessageModel) {
        // Only messages the server never confirmed, meaning those without a messageId, are
        // retried. Text is posted again; audio is uploaded again only if it has no URL yet; other
        // types are ignored.
        if (messageModel.messageId == null) {
            when (messageModel.messageType) {
                "text" -> postMessageToServer(messageModel)
                "audio" -> {
                    val audioUrl = messageModel.audioUrl
                    if (audioUrl == null) {
                        postAudio(messageModel)
                    } else {
                        postMessageToServer(messageModel)
                    }
                }
            }
        }
    }

    private fun postMessageToServer(messageModel: MessageModel) {
        // The current mInitModel, possibly null, travels with each outgoing message.
        messageModel.chatInitModel = mInitModel
        val disposable = mDMRepository.postMessageToServer(messageModel)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    val postSuccess = it.data
                    if (postSuccess != null) {
                        // Throws if the message has no chatId. The SENT report pairs the server's
                        // id with the temporary id so the view can update the row it already
                        // shows.
                        val chatId = messageModel.chatId!!
                        val messageId = postSuccess.messageId
                        val messageReport = MessageReport(chatId, messageId, ChatUtils.MESSAGE_STATUS_SENT)
                        messageReport.tempMessageId = messageModel.tempMessageId
                        mView.updateMyChatStatus(messageReport)
                        mView.playSound(ChatActivity.SOUND_MESSAGE_SEND)
                    }
                    // Checked separately from data, so a response can both confirm the message and
                    // close the shake chat.
                    if (it.shakeNChatClose != null) {
                        addExitChatModel()
                    }
                }, {
                    mView.showRetryView(it.message, messageModel)
                    it.printStackTrace()
                })
        mCompositeDisposable.add(disposable)
    }

    override fun getMyUserId(): Long {
        return mDMRepository.getLoggedInUserId()
    }

    override fun blockUser(chatInitModel: ChatInitModel?) {
        val senderUserId = chatInitModel?.user?.userId
        senderUserId?.let {
            // Does nothing when the model or its user id is missing; the view gets true or false
            // as the outcome.
            val disposable = mDMRepository.blockUser(it, getReferrer())
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe({
                        mView.onBlockResult(true)
                    }, {
                        it.printStackTrace()
                        mView.onBlockResult(false)
                    })
            mCompositeDisposable.add(disposable)
        }
    }

    override fun unBlockUser(chatInitModel: ChatInitModel?) {
        val senderUserId = chatInitModel?.user?.userId
        senderUserId?.let {
            // Same flow as blockUser, reporting to onUnblockResult.
            val disposable = mDMRepository.unBlockUser(it, getReferrer())
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe({
                        mView.onUnblockResult(true)
                    }, {
                        it.printStackTrace()
                        mView.onUnblockResult(false)
                    })
            mCompositeDisposable.add(disposable)
        }
    }

    override fun hideAllChatMessages(chatInitModel: ChatInitModel?) {
        chatInitModel ?: return
        // A direct repository call with no subscription and no result sent to the view.
        mDMRepository.clearAndHideChatData(chatInitModel.chatId, chatInitModel.chatStatus)
    }

    override fun unhideAllChatMessages(chatInitModel: ChatInitModel?) {
        chatInitModel ?: return
        mDMRepository.clearAndUnhideChatData(listOf(chatInitModel.chatId), chatInitModel.chatStatus)
    }

    override fun revealProfile() {
        val chatData = chatFetchData ?: return
        chatData.let {
            val disposable = mDMRepository.getRevealProfileObservable(chatId = it.chatId)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe({
                        // Success is reported whatever the reveal status; the profile is shown
                        // only when both sides have revealed.
                        mView.onRevealSuccess(true)
                        if(it.res.revealStatus == ChatUtils.REVEAL_STATUS_BOTH){
                            val revealedUser = it.res.user
                            if(revealedUser != null) {
                                mView.setRevealedProfile(revealedUser)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        handleError(it)
                    })
            mCompositeDisposable.add(disposable)
        }
    }

    override fun clearNotificationData(isSummary: Boolean) {
        // A summary clears every DM notification; otherwise only those of the current chat are
        // cleared, and nothing is cleared if no chat has loaded.
        if (isSummary) {
            mDMRepository.clearDMNotificationData()
        } else {
            chatFetchData?.chatId?.let {
                clearNotificationData(it)
            }
        }
    }

    private fun clearNotificationData(chatId: String) {
        mDMRepository.clearDMNotificationData(chatId)
    }

    override fun getReferrer(): String {
        // UNKNOWN gives "chatUnknown", KNOWN gives "chatKnown", and anything else, including
        // INITIATE and a null model, gives "unknown". trackChatOpened, by contrast, counts
        // INITIATE as "known".
        return if (mInitModel?.chatStatus == ChatUtils.CHAT_STATUS_UNKNOWN) "chatUnknown" else if (mInitModel?.chatStatus == ChatUtils.CHAT_STATUS_KNOWN) "chatKnown" else "unknown"
    }

    override fun trackDMNotificationClicked(notificationId: Long) {
        mDMRepository.trackNotificationClicked(notificationId)
    }

    override fun fetchChatPostSuggestionsRecentActivity(){
        val disposable = mPostRepository.getChatSuggestion()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView.populateChatSuggestion(it)
                }, {
                    it.printStackTrace()
                    handleError(it)
                })
        mCompositeDisposable.add(disposable)
    }

    override fun resetGallerySuggestOffset(){
        // The next fetchChatPostSuggestionsGallery call starts from the first page; the network
        // flag is left as it is.
        galleryOffset = "0"
    }

    override fun fetchChatPostSuggestionsGallery() {
        val disposable = mPostRepository.fetchGalleryFeedPosts(galleryOffset, galleryLoadFromNetwork)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({  galleryFeedContainer ->
                    galleryOffset = galleryFeedContainer.offset
                    galleryLoadFromNetwork = galleryFeedContainer.isLoadFromNetwork
                    // The suggestion list receives only the post wrapped by each gallery item.
                    mView.populateChatSuggestion(galleryFeedContainer.galleryPostList.map { it.post })
                }, {
                    it.printStackTrace()
                    handleError(it)
                })
        mCompositeDisposable.add(disposable)
    }

    override fun checkContainsURL(message: String) {
        // Only the first share URL found in the message is considered.
        val url = PostUtils.findFirstShareChatURL(message)
        // With no preview shown, metadata is fetched for that URL. mLinkAdded turns true only on
        // success, so calls made while a fetch is pending can start further fetches.
        if (!mLinkAdded) {
            url?.let {
                val disposable = mPostRepository.fetchPostLinkMeta(it)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({
                            mLinkAdded = true
                            mCurrentLink = url
                            mView.addPostLinkMeta(it)
                        }, {
                            it.printStackTrace()
                            handleError(it)
                        })
                mCompositeDisposable.add(disposable)
            }
        } else {
            // Once a preview is shown, it is cleared as soon as the text no longer contains its
            // URL. For example, a preview for X is cleared when the user deletes X, and a later
            // call can fetch a new one.
            if (mLinkAdded && mCurrentLink != null && !message.contains(mCurrentLink!!)) {
                mLinkAdded = false
                mView.clearPostLink()
            }
        }
    }

    override fun trackPostSharedInDM(postId: Long , source : String?){
        mTracker.postSharedInDM(source , postId)
    }

    /**
     * Works only for chats whose status is KNOWN, so before a chat loads, or for any other status,
     * it does nothing. Null results are dropped and any other result is passed to the view.
     */
    fun fetchPostLinkMetaFetch(chatList: List<MessageModel>) {
        if (mInitModel?.chatStatus == ChatUtils.CHAT_STATUS_KNOWN) {
            val chatId = mInitModel?.chatId
            chatId?.let {
                val disposable = mDMRepository.subscribeToPostLinkMetaFetchSubject(it, chatList)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({
                            if (it != null) {
                                mView.notifyLinkDataFetched(it)
                            }
                        }, {
                            it.printStackTrace()
                            handleError(it)
                        })
                mCompositeDisposable.add(disposable)
            }
        }
    }
}
