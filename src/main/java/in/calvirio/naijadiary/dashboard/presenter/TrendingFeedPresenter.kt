package `in`.calvirio.naijadiary.dashboard.presenter

import android.content.Context

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.dashboard.contract.TrendingFeedContract
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository

import javax.inject.Inject

class TrendingFeedPresenter @Inject constructor(private val mPostRepository: PostRepository,
                                                private val mSchedulerProvider: SchedulerProvider,
                                                private val mContext: Context)
    : BasePresenter2<TrendingFeedContract.View>(), TrendingFeedContract.Presenter {

    override fun fetchLatestTrends() {
        mCompositeDisposable.add(mPostRepository.fetchTagTrending()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // An empty trending list leaves the view as it is rather than clearing it.
                    if (it.tagEntityList.isNotEmpty()) {
                        mView.populateTagTrending(it)
                    }
                }, {
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    override fun onShareClicked(postId: Long) {
        // Every share is recorded, with no state check.
        mPostRepository.addChatPostSuggestion(postId, "share")
    }

    override fun onLikeClicked(postId: Long, liked: Boolean) {
        // Only a like is recorded as a suggestion; an unlike sends nothing.
        if (liked)
            mPostRepository.addChatPostSuggestion(postId, "like")
    }

    override fun onSaveClicked(postId: Long, saved: Boolean) {
        // Only a save is recorded; unsaving sends nothing.
        if (saved)
            mPostRepository.addChatPostSuggestion(postId, "save")
    }

    override fun onRemoveTagClicked(postId: Long) {
        mCompositeDisposable.add(mPostRepository.removePostTagUser(postId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // The view redraws the post with what the repository returned after the tag
                    // was removed.
                    it?.apply { mView.refreshPost(this) }
                },{
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    override fun trackBlurImageShown(postId: Long) {
        RequestCreator.getInstance().trackBlurImageShown(postId).send(mContext)
    }

    override fun onAdMissed() {
        mPostRepository.trackAdMissed()
    }

}
