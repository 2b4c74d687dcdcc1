/*
 * Presenter for the chat list screen that, as soon as it is constructed, starts the repository's
 * chat MQTT connection and records that DM was opened. Its one asynchronous call fetches the login
 * config off the UI thread and forwards its shakeChatEnabled flag to the view, keeping the
 * subscription in the inherited composite disposable.
 */
package `in`.calvirio.naijadiary.dm.chatlist.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.data.remote.response.LoginConfig
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.chatlist.contract.ChatListContract
import `in`.calvirio.naijadiary.dm.data.DMRepository

import io.reactivex.functions.Consumer

import javax.inject.Inject

class ChatListPresenter @Inject constructor(
        private val mDMRepository: DMRepository,
        private val mTracker: ScreenTracker,
        private val mSchedulerProvider: SchedulerProvider
) : BasePresenter2<ChatListContract.View>(), ChatListContract.Presenter {

    init {
        mDMRepository.initializeChatMQTT()
        mTracker.trackDMOpened()
    }

    override fun trackDMNotificationClicked(notificationId: Long) {
        mDMRepository.trackNotificationClicked(notificationId)
    }

    override fun checkShowShakeNChat() {
        val loginConfigFlowable = mDMRepository.getLoginConfig(false)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
        val disposable = loginConfigFlowable.subscribe(Consumer<LoginConfig> {
            mView.changeSnCVisibilityState(it.shakeChatEnabled)
        }, Consumer<Throwable> {
            // Errors are printed and then handed to the base class handleError; the view's
            // visibility state is left as it was.
            it?.printStackTrace()
            handleError(it)
        })
        mCompositeDisposable.add(disposable)
    }
}
