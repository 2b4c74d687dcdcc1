/*
 * Presenter for the following feed: it fills the header strip with followed users and passes each
 * post action to the repository or tracker. The two server calls, for the followed users and for
 * tag removal, run on the io scheduler and report to the view on the ui scheduler, and their
 * subscriptions are kept in mCompositeDisposable. Share, like and save are passed on as suggestion
 * kinds "share", "like" and "save".
 */
package `in`.calvirio.naijadiary.dashboard.presenter

import android.content.Context

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.dashboard.contract.FollowFeedContract
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository

import javax.inject.Inject

class FollowFeedPresenter @Inject constructor(private val mPostRepository: PostRepository,
                                              private val mSchedulerProvider: SchedulerProvider,
                                              private val mContext: Context)
    : BasePresenter2<FollowFeedContract.View>(), FollowFeedContract.Presenter {

    companion object {
        /**
         * f=1 asks the server for the users the logged-in user follows; "0" is the first page.
         */
        const val TYPE_FOLLOWING = 1
        const val FIRST_OFFSET = "0"
    }

    /**
     * Fills the header strip with the first page of followed users. With nobody followed, the
     * header offers "add more" instead of "see more".
     */
    override fun getFollowingList() {
        // Both callbacks run on the ui scheduler, so the view is only touched from that thread.
        mCompositeDisposable.add(mPostRepository.getFollowList(TYPE_FOLLOWING, FIRST_OFFSET)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView.setFollowingUsers(it.userList)
                    mView.setSeeMoreView(it.userList.isNotEmpty())
                }, {
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    override fun onShareClicked(postId: Long) {
        mPostRepository.addChatPostSuggestion(postId, "share")
    }

    override fun onLikeClicked(postId: Long, isAddLike: Boolean) {
        // Only a like is recorded as a suggestion; an unlike sends nothing.
        if (isAddLike)
            mPostRepository.addChatPostSuggestion(postId, "like")
    }

    override fun onSaveClicked(postId: Long, isAddSave: Boolean) {
        // Same rule as likes: unsaving sends nothing.
        if (isAddSave)
            mPostRepository.addChatPostSuggestion(postId, "save")
    }

    override fun onRemoveTagClicked(postId: Long) {
        // The call returns the post as it stands after the tag removal.
        mCompositeDisposable.add(mPostRepository.removePostTagUser(postId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // A null result leaves the view unchanged; otherwise that post is handed to
                    // the view to redraw.
                    it?.apply { mView.refreshPost(this) }
                }, {
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    override fun onAdMissed() {
        mPostRepository.trackAdMissed()
    }

    override fun trackBlurImageShown(postId: Long) {
        // The request is built and sent in one step with the injected context; nothing here waits
        // on it or updates the view.
        RequestCreator.getInstance().trackBlurImageShown(postId).send(mContext)
    }
}
