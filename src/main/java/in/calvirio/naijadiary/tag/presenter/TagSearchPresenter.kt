/*
 * Runs live tag search for the search screen. At construction it loads the logged-in user's
 * language and adult-feed flag, and every later search sends these two values with the query.
 * Typed text is pushed into a subject on each change; the subject is debounced, trimmed and
 * de-duplicated, and only the latest query's request is kept. It also asks the repository whether
 * tag creation is allowed and tells the view only when it is.
 */
package `in`.calvirio.naijadiary.tag.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter
import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.data.remote.response.TagSearchResponsePayload
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.tag.contract.TagSearchContract
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TagSearchPresenter @Inject
internal constructor(shareChatRepository: ShareChatRepository,
                     schedulerProvider: SchedulerProvider) : BasePresenter<TagSearchContract.View>(shareChatRepository, schedulerProvider), TagSearchContract.Presenter {

    var searchViewListener: PublishSubject<String>? = null
    var userLanguage: String? = null
    var isAdultEnabled = false

    // If a search runs before the user loads, it is sent with a null language and adult content
    // off.
    init {
        setUpUserLanguage()
    }

    private fun setUpUserLanguage() {
        val disposable = mShareChatRepository.getLoggedInUserObservable()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ user ->
                    userLanguage = user.userLanguage
                    isAdultEnabled = user.adultFeedVisible
                }, {
                    it?.printStackTrace()
                    handleError(it)
                })
        mCompositeDisposable.add(disposable)
    }

    override fun checkCreateTagAllowed() {
        val disposable = mShareChatRepository.isCreateTagAllowed()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    notifyCreateTagChanged(it)
                }, {
                    it?.printStackTrace()
                    handleError(it)
                })
        mCompositeDisposable.add(disposable)
    }

    private fun notifyCreateTagChanged(createTagAllowed: Boolean) {
        // A false answer sends nothing, so the view keeps whatever state it already had.
        if (createTagAllowed) {
            mView?.setCreateTagAllowed()
        }
    }

    fun setUpSearchObservable() {
        searchViewListener = PublishSubject.create()

        // Only text that stays unchanged for 300 ms passes, e.g. "ab" followed by "abc" within 300
        // ms emits just "abc".
        val disposable = searchViewListener!!.debounce(300, TimeUnit.MILLISECONDS)
                .map { it.trim() }
                .distinctUntilChanged()
                .switchMap {
                    if (it.isNotEmpty()) {
                        mShareChatRepository.getTagSearchObservable(it, userLanguage, isAdultEnabled, true)
                    } else {
                        // Blank input yields an empty payload with an empty search string, so the
                        // view clears its list without a network call.
                        Observable.just(TagSearchResponsePayload(0, 0, "", mutableListOf()))
                    }
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView?.populateTags(it.searchString, it.data)
                }, {
                    it?.printStackTrace()
                    searchViewListener = null
                    handleError(it)
                })
        mCompositeDisposable.add(disposable)
    }

    override fun onQueryTextChange(newText: String) {
        // The pipeline is built lazily on the first keystroke, again after a failed search, and
        // reused otherwise.
        if (searchViewListener == null)
            setUpSearchObservable()
        searchViewListener?.onNext(newText)
    }


}
