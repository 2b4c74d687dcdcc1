/*
 * Loads posts of one type under one tag, page by page, and keeps the view in step with deletions.
 * setArgumentsData must run before the first fetch, since mPostType stays uninitialised until
 * then. Each fetch passes the stored offset cursor and stores the next one, and a null cursor ends
 * paging. While a view is attached the presenter is registered on the default EventBus, so a
 * PostDeleteEvent posted anywhere removes that post from the list. The post actions behave as in
 * the other tag list presenters.
 */
package `in`.calvirio.naijadiary.bucketsAndTags.presenter

import android.content.Context

import `in`.calvirio.naijadiary.bucketsAndTags.contract.TagPostTypeContract
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.network.events.PostDeleteEvent
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TagPostTypePresenter @Inject constructor(private val mPostRepository: PostRepository, private val mSchedulerProvider: SchedulerProvider,
                                               private val mContext: Context) : BasePresenter2<TagPostTypeContract.View>(), TagPostTypeContract.Presenter {


    private var mTagId: Long = -1

    private lateinit var mPostType: String

    private var offset: String? = null

    /**
     * Cleared when a page comes back with no offset; only a refresh sets it again.
     */
    private var canLoadMore = true

    override fun takeView(view: TagPostTypeContract.View) {
        super.takeView(view)
        // EventBus rejects registering the same subscriber twice, so a repeated takeView checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun dropView() {
        // Unregistering before the view is dropped stops a delete event from reaching a presenter
        // with no view.
        EventBus.getDefault().unregister(this)
        super.dropView()
    }

    override fun setArgumentsData(tagId: Long, postType: String) {
        this.mPostType = postType
        this.mTagId = tagId
    }

    override fun fetchPostsByPostType(refresh: Boolean) {
        // A refresh restarts from the first page, with no cursor and paging enabled again.
        if (refresh) {
            canLoadMore = true
            offset = null
        }
        if (!canLoadMore) {
            // Nothing more to fetch: hand the view an empty page after a short delay
            mCompositeDisposable.add(Observable.just(true).delay(500, TimeUnit.MILLISECONDS).observeOn(mSchedulerProvider.ui()).subscribe(Consumer {
                mView.populatePosts(emptyList(), canLoadMore)
            }))
        } else {
            mCompositeDisposable.add(mPostRepository.fetchPostByPostType(mPostType, mTagId, offset)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(Consumer {
                        // Example: the first page returns offset "p2", so the next call asks with
                        // "p2". If that page returns a null offset, canLoadMore turns false and
                        // its posts are still shown, together with false. Any later call without
                        // refresh then gets the delayed empty page.
                        if (null == it.offset)
                            canLoadMore = false
                        else
                            offset = it.offset
                        mView.populatePosts(it.postList, canLoadMore)
                    }, Consumer {
                        // A failed fetch leaves offset and canLoadMore unchanged, so a retry asks
                        // for the same page again.
                        it.printStackTrace()
                        handleError(it)
                        mView.showErrorView(it)
                    }))
        }
    }

    override fun onShareClicked(postId: Long) {
        mPostRepository.addChatPostSuggestion(postId, "share")
    }

    override fun onLikeClicked(postId: Long, isAddLike: Boolean) {
        // Removing a like or a save records nothing.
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
                .subscribe(Consumer {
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

    /**
     * Runs on the main thread, so the view can be updated directly from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPostDeleteEvent(postDeleteEvent: PostDeleteEvent) {
        mView.removePost(postDeleteEvent.postId)
    }
}
