/*
 * Loads users for the recipient screen from shared-chat contacts, from the follow list when a
 * contacts page comes back empty, and from a text search. Each source keeps its own page cursor in
 * a field, updated from every response, so fetchMoreProfile continues the active list. Typed text
 * passes through a subject that is debounced and deduplicated, and an empty query goes back to the
 * default list. All results reach the view's populateProfiles on the UI scheduler, and each
 * subscription is added to mCompositeDisposable.
 */
package `in`.calvirio.naijadiary.dm.recepients.presenter

import android.text.TextUtils

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.data.remote.response.ProfileSearchResponsePayload
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.recepients.contract.RecipientContract

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class RecipientPresenter @Inject
constructor(private val mShareChatRepository: ShareChatRepository, private val mSchedulerProvider: SchedulerProvider)
    : BasePresenter2<RecipientContract.View>(), RecipientContract.Presenter {

    companion object {
        val TYPE_FOLLOW = 0
        val TYPE_FOLLOWING = 1
    }

    // Created lazily on the first query, so no search stream exists until text arrives.
    private lateinit var mTextChangeSubject: PublishSubject<String>;
    private var isSearch: Boolean = false
    private var isContact: Boolean = true
    // Paired with mSearchOffset so that loading more repeats the same query from the next start.
    private var mQueryString: String? = null
    private var mSearchOffset: Long = 0
    private var mFollowOffset: String = "0"
    // Both cursors are set back to these starting values by fetchUserAllowedCommunication.
    private var mContactOffset: String = Long.MAX_VALUE.toString()


    override fun onQueryTextChange(newText: String) {
        // Guards the lateinit subject, which reading before assignment would throw on.
        if (!this::mTextChangeSubject.isInitialized) {
            setUpSearchObservable()
        }
        mTextChangeSubject.onNext(newText)
    }

    // Debounced search; an empty query falls back to the default recipient list
    private fun setUpSearchObservable() {
        mTextChangeSubject = PublishSubject.create()
        // For example, typing "ab" then "abc" within 300 ms sends only "abc", and " abc " after
        // "abc" trims to the same text and is dropped. An error ends the chain, so the error
        // handler calls this method again to build a new subject and subscription.
        val disposable = mTextChangeSubject.debounce(300, TimeUnit.MILLISECONDS)
                .map { s -> s.trim() }
                .distinctUntilChanged()
                .switchMap { s ->
                    mSearchOffset = 0L
                    // switchMap drops any in-flight search when newer text arrives; the offset
                    // goes to 0 because each new query starts at its first page.
                    if (s.isNotEmpty()) {
                        mShareChatRepository.getProfileSearchObservable(s, mSearchOffset)
                    } else {
                        // An empty query makes a local payload with an empty searchString, so the
                        // subscriber takes the reset branch without a network call.
                        Observable.just<ProfileSearchResponsePayload>(ProfileSearchResponsePayload("", 0, ArrayList<User>()))
                    }
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ payload ->
                    mSearchOffset = payload.nextStart;
                    mQueryString = payload.searchString
                    // The branch uses the searchString echoed in the response, not the typed text.
                    if (TextUtils.isEmpty(mQueryString)) {
                        isSearch = false
                        fetchUserAllowedCommunication()
                    } else {
                        isSearch = true
                        // toAdd false replaces the list with the first page of results.
                        mView.populateProfiles(false, payload.usersList)
                    }
                }, { e -> e.printStackTrace(); handleError(e); setUpSearchObservable() })

        mCompositeDisposable.add(disposable)
    }

    override fun fetchUserAllowedCommunication() {
        // Restarts the default list from the first contacts page and a fresh follow cursor.
        mContactOffset = Long.MAX_VALUE.toString()
        mFollowOffset = "0"
        fetchContactList(false)
    }

    private fun fetchContactList(toAdd: Boolean) {
        mCompositeDisposable.add(mShareChatRepository.getShareChatContactUsers(mContactOffset)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ payload ->
                    mContactOffset = payload.nextOffset ?: "0";
                    // A null nextOffset becomes "0". On a fresh load an empty page still clears
                    // the screen, and then follow results are appended. On load-more an empty page
                    // shows nothing and goes straight to the follow list.
                    if (payload.data.isEmpty()) {
                        if (!toAdd) mView.populateProfiles(false, payload.data)
                        fetchFollowList()
                    }
                    else {
                        mView.populateProfiles(toAdd, payload.data)
                    }
                }, { e -> e.printStackTrace(); handleError(e) }))
    }

    private fun fetchFollowList() {
        mCompositeDisposable.add(mShareChatRepository.getFollowList(TYPE_FOLLOW, mFollowOffset)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ payload ->
                    mFollowOffset = payload.startFrom
                    // Follow results are always appended, so they come after any contacts already
                    // shown.
                    mView.populateProfiles(true, payload.userList)
                }, { e -> e.printStackTrace(); handleError(e) }))
    }

    override fun fetchMoreProfile() {
        // isSearch is set only by the search subscriber: true after a non-empty result, false
        // after the empty-query reset.
        if (isSearch) {
            loadMoreSearchProfiles()
        }
        else if (isContact) {
            fetchContactList(true)
        }
        else {
            fetchFollowList()
        }
    }

    private fun loadMoreSearchProfiles() {
        // Uses the query and offset stored from the previous page; each reply advances them.
        val disposable = mShareChatRepository.getProfileSearchObservable(mQueryString, mSearchOffset)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ payload ->
                    mQueryString = payload.searchString
                    mSearchOffset = payload.nextStart
                    mView.populateProfiles(true, payload.usersList)
                }, { e -> e.printStackTrace(); handleError(e) })
        mCompositeDisposable.add(disposable)
    }


}
