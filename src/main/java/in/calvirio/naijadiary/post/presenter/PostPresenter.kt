/*
 * Presenter for a single post screen: it holds the post id and referrer, loads the post and its
 * suggestions through PostRepository, and delivers the results to the view on the UI scheduler.
 * setPostId should come before the other calls, because every repository call here uses postId. It
 * also starts listening for update events for that post, and each event triggers fetchLatestData.
 * Suggestions are paged with a cursor supplied by the server. Every subscription is added to the
 * shared composite disposable.
 */
package `in`.calvirio.naijadiary.post.presenter

import android.content.Context
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.contract.PostContract
import `in`.calvirio.naijadiary.post.data.PostRepository
import javax.inject.Inject

/**
 * [BasePresenter2] implementation for [PostContract.View]
 * @param mRepository -> [PostRepository] to execute API operation
 * @param mSchedulerProvider -> [SchedulerProvider] to provide [Scheduler]
 */

class PostPresenter @Inject constructor(
        private val mRepository: PostRepository,
        private val mSchedulerProvider: SchedulerProvider,
        private val mContext: Context
) : BasePresenter2<PostContract.View>(), PostContract.Presenter {

    /**
     * Paging cursor for suggestions. After the first page, null means there are no more pages.
     */
    private var offset: String? = null

    /**
     * Stays true until a suggestion page succeeds, so the very first request can go out with a
     * null offset.
     */
    private var firstLoad = true

    /**
     * Holds -1 until setPostId is called.
     */
    private var postId: Long = -1
    private var referrer: String = "unknown"

    override fun setPostId(postId: Long) {
        this.postId = postId
        // Subscribing after the assignment ensures the update stream is keyed by the id just set.
        subscribeForUpdates()
    }

    override fun setReferrer(referrer: String) {
        this.referrer = referrer
    }

    private fun subscribeForUpdates() {
        mCompositeDisposable.add(mRepository.getPostUpdateActivityObservable(postId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe {
                    // This runs on the io scheduler, and only a non-empty update triggers a
                    // refetch. fetchLatestData switches its own results to the UI thread.
                    if (it.isNotEmpty()) {
                        fetchLatestData()
                    }
                })
    }

    override fun setFirstOffset(offset: Double) {
        // -1.0 means "no offset" and leaves the cursor unchanged. Any other value is stored as its
        // string form, e.g. 20.0 becomes "20.0".
        if (offset == -1.0) return
        this.offset = offset.toString()
    }


    override fun fetchLatestData() {
        mCompositeDisposable.add(
                mRepository.getPostFromServer(postId, referrer)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({
                            // A null result is skipped and the view is not updated.
                            it?.let {
                                mView.updatePostData(it)
                            }
                        }) {

                            // The view always hears of the failure, with the throwable's message
                            // or with null when it has none.
                            it.message?.let { it1 -> mView.onRequestFail(it1) }
                                    ?: mView.onRequestFail(null)
                            it.printStackTrace()
                            handleError(it)


                        })
    }

    override fun fetchSuggestions(tagId: Long, postType: String) {
        // Once the first page has loaded, a null cursor means paging is over. An empty list is
        // still delivered so the view can stop its loading state.
        if (!firstLoad && offset == null) {
            mView.addNewVideoSuggestions(listOf())
            return
        }
        mCompositeDisposable.add(
                mRepository.fetchPostSuggestion(postId, tagId, postType, offset)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({
                            firstLoad = false
                            // The response's offset becomes the cursor for the next call; a null
                            // value here ends paging.
                            offset = it.offset
                            mView.addNewVideoSuggestions(it.postList)
                        }) {
                            mView.setSuggestionLoadError()
                            it.printStackTrace()
                            handleError(it)
                        })
    }


    override fun onShareClicked() {
        mRepository.addChatPostSuggestion(postId, "share")
    }

    override fun onLikeClicked(isLiked: Boolean) {
        // Recorded only when isLiked is true; a false value sends nothing.
        if (isLiked) {
            mRepository.addChatPostSuggestion(postId, "like")
        }
    }

    override fun onSaveClicked(isSaved: Boolean) {
        if (isSaved) {
            mRepository.addChatPostSuggestion(postId, "save")
        }
    }

    override fun removePostTagUser(id: Long) {
        mCompositeDisposable.add(
                mRepository.removePostTagUser(id)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({
                            mView.removePostTagSuccess()
                        }) {
                            mView.showErrorMessage(R.string.oopserror)
                            it.printStackTrace()
                            handleError(it)
                        })
    }

    override fun trackBlurImageShown() {
        RequestCreator.getInstance().trackBlurImageShown(postId)
                .send(mContext)
    }

    /**
     * True only when the given id equals the logged-in user's id reported by the repository.
     */
    override fun isMyPost(postUserId: Long): Boolean = postUserId == mRepository.getLoggedInUserId()

}
