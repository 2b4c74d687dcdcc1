package `in`.calvirio.naijadiary.profile.presenter

import android.content.Context

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository
import `in`.calvirio.naijadiary.profile.contract.ProfilePostsContract

import javax.inject.Inject

/**
 * Handles per-post actions for the posts tab of a profile.
 */
class ProfilePostsPresenter @Inject constructor(
        private val mPostRepository: PostRepository,
        private val mSchedulerProvider: SchedulerProvider, private val mContext: Context) : BasePresenter2<ProfilePostsContract.View>(), ProfilePostsContract.Presenter {

    override fun onShareClicked(postId: Long) {
        mPostRepository.addChatPostSuggestion(postId, "share")
    }

    /**
     * Only adding a like is reported as a suggestion. Removing a like sends nothing.
     */
    override fun onLikeClicked(postId: Long, isAddLike: Boolean) {
        if (isAddLike) {
            mPostRepository.addChatPostSuggestion(postId, "like")
        }
    }

    override fun onSaveClicked(postId: Long, isAddSave: Boolean) {
        if (isAddSave) {
            mPostRepository.addChatPostSuggestion(postId, "save")
        }
    }

    override fun onRemoveTagClicked(postId: Long) {
        mCompositeDisposable.add(mPostRepository.removePostTagUser(postId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // A null result leaves the shown post unchanged.
                    it?.let { post -> mView.refreshPost(post) }
                }, {
                    it.printStackTrace()
                    handleError(it)
                })
        )
    }

    override fun onAdMissed() {
        mPostRepository.trackAdMissed()
    }

    /**
     * Analytics request sent through the Context; its result is not handled.
     */
    override fun trackBlurImageShown(postId: Long) {
        RequestCreator.getInstance()
                .trackBlurImageShown(postId)
                .send(mContext)
    }
}
