/*
 * Loads bucket entities from the repository on the io scheduler and delivers them to the attached
 * view on the ui scheduler. Errors are printed and passed to the base error handling.
 */
package `in`.calvirio.naijadiary.tag.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter
import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.tag.contract.CreateTagContract
import javax.inject.Inject

class CreateTagPresenter @Inject
internal constructor(shareChatRepository: ShareChatRepository,
                     schedulerProvider: SchedulerProvider) : BasePresenter<CreateTagContract.View>(shareChatRepository, schedulerProvider), CreateTagContract.Presenter {

    override fun fetchBuckets() {
        val disposable = mShareChatRepository.getBucketEntitiesObservable()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView?.populateBuckets(it)
                }, {
                    it?.printStackTrace()
                    handleError(it)
                })
        // Kept in the shared composite so it can be disposed along with the presenter's other
        // subscriptions.
        mCompositeDisposable.add(disposable)
    }

}
