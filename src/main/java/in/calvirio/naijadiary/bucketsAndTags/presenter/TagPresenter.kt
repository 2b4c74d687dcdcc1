/*
 * Drives the tag screen. It shows a tag from the local store at once and then refreshes it from
 * the server, reports and toggles the favourite state, and loads the home buckets together with
 * the user's language. tagPresentInDb links the two tag loads: it tells the server fetch whether a
 * local copy exists and decides whether the server result reaches the view. setSuggested stores a
 * flag that later toggleFavourite calls pass on to the repository.
 */
package `in`.calvirio.naijadiary.bucketsAndTags.presenter

import `in`.calvirio.naijadiary.bucketsAndTags.contract.TagContract
import `in`.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.data.custom_exceptions.MaxFavouriteTagException
import `in`.calvirio.naijadiary.data.custom_exceptions.TagNotFoundException
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

class TagPresenter @Inject constructor(private val mBucketAndTagRepository: BucketAndTagRepository,
                                       private val mSchedulerProvider: SchedulerProvider, private val mTracker: ScreenTracker) : BasePresenter2<TagContract.View>(), TagContract.Presenter {


    companion object {
        val TAG = "TagPresenter"
    }

    /**
     * Set by loadTagEntity before updateTagEntityData reads it, both as the argument to the server
     * fetch and inside that fetch's callback.
     */
    var tagPresentInDb: Boolean = false

    var mIsSuggested = false

    override fun loadTagEntity(tagId: Long) {
        // The visit is recorded first, whether or not the tag then loads.
        mBucketAndTagRepository.updateLastVisitedTag(tagId)
        mCompositeDisposable.add(mBucketAndTagRepository.fetchTagEntityDisk(tagId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer {
                    // Found locally: the stored tag is shown now. The server fetch still runs, but
                    // its result is not pushed to the view again.
                    tagPresentInDb = true
                    mView.setViewWithTag(it)
                    updateTagEntityData(tagId)
                }, Consumer {
                    // A missing tag gets the view without a tag and then the server copy. Any
                    // other error stops here with no server fetch. A TagNotFoundException also
                    // falls through to logging and handleError.
                    if (it is TagNotFoundException) {
                        tagPresentInDb = false
                        mView.setViewWithoutTag()
                        updateTagEntityData(tagId)
                    }
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    private fun updateTagEntityData(tagId: Long) {
        mCompositeDisposable.add(
                mBucketAndTagRepository.fetchTagEntityServer(tagId, tagPresentInDb)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(Consumer {
                            // The server tag fills the view only when there was no local copy;
                            // otherwise the disk copy already shown stays.
                            if (!tagPresentInDb)
                                mView.setViewWithTag(it)
                        }, Consumer {
                    it.printStackTrace()
                    handleError(it)
                })
        )
    }

    override fun checkIsFavouriteTag(tagId: Long) {
        mCompositeDisposable.add(mBucketAndTagRepository.getIsFavouriteTag(tagId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer {
                    mView.setIvFavouriteState(it)
                }, Consumer {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    override fun toggleFavourite(tagId: Long, toAdd: Boolean) {
        mCompositeDisposable.add(mBucketAndTagRepository.getToggleTagFavourite(tagId, toAdd, mIsSuggested)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Action {
                }, Consumer {
                    // Hitting the favourite limit resets the icon to not favourite and shows a
                    // message, instead of going to handleError.
                    if (it is MaxFavouriteTagException) {
                        mView.setIvFavouriteState(false)
                        mView.showMaxFavouriteError()
                    } else {
                        it.printStackTrace()
                        handleError(it)
                    }
                })
        )
    }

    override fun loadBuckets(forceFetch: Boolean) {
        // flatMap pairs each bucket result with the logged-in user's language from the repository,
        // so the view gets both in one callback.
        mCompositeDisposable.add(mBucketAndTagRepository.loadBucketsHome(forceFetch)
                .flatMap { buckets -> mBucketAndTagRepository.loggedInUserObservable.map { Pair(buckets, it.userLanguage) } }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(Consumer {
                    // The user's language, read on the io scheduler with the buckets, goes to the
                    // view with them.
                    mView.populateBuckets(it.first.toMutableList(), it.second)
                }, Consumer {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    override fun setSuggested(isSuggested: Boolean) {
        // Defaults to false; it only affects toggleFavourite calls made after it is set.
        mIsSuggested = isSuggested
    }

    override fun trackComposeButtonClicked(referrer: String) {
        mTracker.composeButtonClicked(referrer)
    }
}
