package `in`.calvirio.naijadiary.followfriends.presenter

import android.content.Context

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.followfriends.contracts.FollowFriendsContract

import javax.inject.Inject

/**
 * Lists the phone contacts that use the app and follows the ones the user keeps selected.
 */
class FollowPresenter @Inject constructor(private val contactRepository: BaseRepository,
                                          private val mSchedulerProvider: SchedulerProvider,
                                          private val context: Context)
    : BasePresenter2<FollowFriendsContract.View>(), FollowFriendsContract.Presenter {

    companion object {
        /**
         * The largest offset asks for the whole list in one page, as the home screen's contact
         * check does.
         */
        const val ALL_CONTACTS_OFFSET = "9223372036854775807"
    }

    override fun fetchList() {
        mCompositeDisposable.add(contactRepository.getContacts(ALL_CONTACTS_OFFSET)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView.populate(it.results)
                }, {
                    it?.printStackTrace()
                    handleError(it)
                    mView.showMessage(R.string.oopserror)
                }))
    }

    override fun followContact(followList: List<Long>) {
        // Nothing selected: there is nothing to send, and the screen closes as after a follow.
        if (followList.isEmpty()) {
            mView.showFollowSuccess()
            return
        }
        mCompositeDisposable.add(contactRepository.sendFollowList(followList)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView.showFollowSuccess()
                }, {
                    it?.printStackTrace()
                    handleError(it)
                    mView.showMessage(R.string.oopserror)
                }))
    }
}
