/*
 * Searches for an anonymous chat partner: findPeople subscribes to the repository's match
 * observable on the IO scheduler and delivers the result on the UI scheduler. The repository's
 * shakeMatchingInProgress flag stays true only while a search is pending and the view is attached.
 */
package `in`.calvirio.naijadiary.dm.shakechat.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.data.DMRepository
import `in`.calvirio.naijadiary.dm.data.model.ShakeChatResponse
import `in`.calvirio.naijadiary.dm.shakechat.contract.ShakerChatContract
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ShakeChatPresenter @Inject constructor(private val mDMRepository: DMRepository, private val mSchedulerProvider: SchedulerProvider) : BasePresenter2<ShakerChatContract.View>(), ShakerChatContract.Presenter {
    /**
     * Set by dropView so late results are not sent to a detached view.
     */
    private var viewDropped = false

    init {
        // Runs on construction, so injecting the presenter starts the repository's chat MQTT setup
        // before any search.
        mDMRepository.initializeChatMQTT()
    }

    override fun dropView() {
        viewDropped = true
        mDMRepository.shakeMatchingInProgress = false
        super.dropView()
    }

    override fun findPeople() {
        mDMRepository.shakeMatchingInProgress = true
        mDMRepository.getFindAnonymousChatObservable(mView.getActivityReferrer()).subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui()).subscribe(Consumer<ShakeChatResponse> {
            if (!viewDropped) mView.anonymousUserFound(it.chatId)
            // Cleared after either outcome, whether or not the view is still attached.
            mDMRepository.shakeMatchingInProgress = false
        }, Consumer<Throwable> {
            if (!viewDropped) mView.anonymousUserSearchError(it)
            mDMRepository.shakeMatchingInProgress = false
        })
    }
}
