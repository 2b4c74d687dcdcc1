/*
 * Handles the actions a latest-posts tag fragment reports on a post. Share, like and save go to
 * the post repository as suggestion records. Removing the user's tag runs asynchronously and
 * refreshes that post in the view, and missed ads and blurred images are sent to tracking.
 */
package `in`.calvirio.naijadiary.bucketsAndTags.presenter

import android.content.Context

import `in`.calvirio.naijadiary.bucketsAndTags.contract.TagLatestPostContract
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository

import io.reactivex.functions.Consumer

import javax.inject.Inject

class TagLatestPostPresenter @Inject constructor(
        private val mPostRepository: PostRepository,
        private val mSchedulerProvider: SchedulerProvider, private val mContext: Context) : BasePresenter2<TagLatestPostContract.View>(), TagLatestPostContract.Presenter {

    override fun onShareClicked(postId: Long) {
        mPostRepository.addChatPostSuggestion(postId, "share")
    }

    /**
     * Only adding a like is recorded; unliking sends nothing, and onSaveClicked follows the same
     * rule.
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
        // The repository call runs on the io scheduler and its result is delivered on the ui
        // scheduler, so mView is only touched there. The subscription is kept in
        // mCompositeDisposable with the presenter's others.
        mCompositeDisposable.add(mPostRepository.removePostTagUser(postId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer {
                    // A null result leaves the shown post as it is; errors are printed and passed
                    // to handleError without touching the view.
                    if (it != null) {
                        mView.refreshPost(it)
                    }
                }, Consumer {
                    it.printStackTrace()
                    handleError(it)
                })
        )
    }

    override fun onAdMissed() {
        mPostRepository.trackAdMissed()
    }

    override fun trackBlurImageShown(postId: Long) {
        RequestCreator.getInstance()
                .trackBlurImageShown(postId)
                .send(mContext)
    }
}
