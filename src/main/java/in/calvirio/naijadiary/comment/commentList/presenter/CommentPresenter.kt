/*
 * Drives the comment list of one post for its view. Each action starts an RxJava chain that
 * subscribes on the io scheduler, delivers on the ui scheduler and is kept in
 * mCompositeDisposable, and its errors go to handleError. setPostId should come before takeView
 * and the fetches, because they read postId and the cached post-owner Single, and both stand at -1
 * until then. A new comment is shown at once with a negative temporary id, then sent, and the view
 * is updated with the server's copy. While a view is attached the presenter is registered on the
 * default EventBus, so live and deleted comments for this post reach the list.
 */
package `in`.calvirio.naijadiary.comment.commentList.presenter

import android.text.TextUtils

import `in`.calvirio.naijadiary.comment.commentInfo.CommentDeleteEvent
import `in`.calvirio.naijadiary.comment.commentList.LiveCommentEvent
import `in`.calvirio.naijadiary.comment.commentList.contract.CommentContract
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.comment.data.CommentRepository
import `in`.calvirio.naijadiary.comment.data.CommentState
import `in`.calvirio.naijadiary.comment.setAuthorVisibility
import `in`.calvirio.naijadiary.comment.setDeleteButton
import `in`.calvirio.naijadiary.comment.setHideState
import `in`.calvirio.naijadiary.comment.toModal
import `in`.calvirio.naijadiary.comment.toTagUser
import `in`.calvirio.naijadiary.common.api.post.PostActionHandler
import `in`.calvirio.naijadiary.common.base.BasePresenter
import `in`.calvirio.naijadiary.common.dao.user.PROFILE_BADGE
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Comments of one post: pages of older comments, posting (also as a reply and with mentions),
 * retrying, deleting, reporting, removing the reader's mention, the live-comment subscription,
 * and comments pushed live while the list is open.
 */
class CommentPresenter @Inject constructor(private val commentRepository: CommentRepository,
                                           shareChatRepository: ShareChatRepository,
                                           private val postRepository: PostRepository,
                                           mSchedulerProvider: SchedulerProvider)
    : BasePresenter<CommentContract.View>(shareChatRepository, mSchedulerProvider), CommentContract.Presenter {

    /**
     * Stays -1 until setPostId is called. The post lookups, the comment fetch, the subscription
     * toggle and both event filters read it.
     */
    private var postId: Long = -1
    /**
     * Sent to the repository with every comment this presenter sends. It keeps this default until
     * setCommentReferrer replaces it.
     */
    private var referrer: String = "Comment"
    /**
     * Author of the post, read once from the stored post (or the server); -1 when unknown.
     */
    private var postOwner: Single<Long>? = null
    /**
     * Feeds typed mention names into the debounced search that setUpMentionSearch builds. It is
     * null until the first mention.
     */
    private var mentionSubject: PublishSubject<String>? = null
    /**
     * Held apart from the composite so that onNewPersonMention can tell when the search stream has
     * ended and must be built again.
     */
    private var mentionDisposable: Disposable? = null

    override fun setCommentReferrer(referrer: String) {
        this.referrer = referrer
    }

    override fun setPostId(postId: Long) {
        this.postId = postId
        // cache() makes the post lookup run at most once, on first subscription, and replays the
        // author id to every later caller. Because onErrorReturnItem comes first, a failed lookup
        // is cached as -1 and is not retried. Calling setPostId again replaces the cached Single.
        postOwner = commentRepository.getPost(postId)
                .map { it.authorId }
                .onErrorReturnItem(-1L)
                .cache()
    }

    /**
     * -1 here means nobody is logged in, which postComment checks before building anything.
     */
    override fun getLoggedInUserId(): Long = commentRepository.loggedInUserId

    /**
     * Sets up the header and footer from the logged-in user and the post's live-comment flag, and
     * starts listening for live and deleted comments.
     */
    override fun takeView(view: CommentContract.View) {
        // The view is handed to the base class before any chain below can reach mView.
        super.takeView(view)
        // The check stops a second takeView without dropView from registering twice, which
        // EventBus would refuse with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The logged-in user is paired with the post's live-comment flag, so the header and footer
        // are set in one ui step. Each user the observable emits sets them again.
        mCompositeDisposable.add(commentRepository.loggedInUserObservable
                .flatMap { user ->
                    isLiveCommentSubscribed().map { subscribed -> Pair(user, subscribed) }
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ (user, subscribed) ->
                    // The repository answers with user id -1 when nobody is logged in.
                    if (user.userId == -1L) {
                        mView?.notLoggedIn()
                        // return@subscribe skips the header and footer, so a logged-out reader
                        // only gets notLoggedIn.
                        return@subscribe
                    }
                    mView?.setBaseHeaderView(subscribed)
                    // Only a verified phone number gets the text box. Otherwise the footer asks
                    // for verification.
                    if (user.phoneVerified) {
                        mView?.setCommentTextFooter()
                    } else {
                        mView?.setPhoneVerifyFooter()
                    }
                }, {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    override fun dropView() {
        // Unregistering comes first, so live and delete events stop before the base class lets go
        // of the view.
        EventBus.getDefault().unregister(this)
        super.dropView()
    }

    /**
     * A post without local properties and a failed lookup both count as not subscribed.
     */
    private fun isLiveCommentSubscribed(): Single<Boolean> =
            commentRepository.getPost(postId)
                    .map { it.postLocalProperty?.liveCommentSubscribed ?: false }
                    .onErrorReturnItem(false)

    /**
     * Before setPostId there is no cached lookup, so comments are prepared as if the owner were
     * unknown (-1).
     */
    private fun getPostOwner(): Single<Long> = postOwner ?: Single.just(-1L)

    /**
     * Readies server comments for the list: hidden state, delete button and author pictures.
     */
    private fun prepare(comments: List<CommentModel>, postOwnerId: Long): List<CommentModel> {
        // Returns the very list it was given, after the three extension calls. The delete-button
        // step needs both the reader's id and the post owner's id, which is why callers wait for
        // getPostOwner first.
        val myUserId = getLoggedInUserId()
        comments.setHideState()
        comments.setDeleteButton(myUserId, postOwnerId)
        comments.setAuthorVisibility()
        return comments
    }

    /**
     * lastCommentId is the oldest comment shown; Long.MAX_VALUE asks for the newest page.
     */
    override fun fetchCommentForPost(lastCommentId: Long) {
        // The owner id is fetched first so the page can be prepared with it. The sort goes by
        // creation second and breaks ties by comment id: two comments both created at second 100,
        // with ids 7 and 5, come out 5 then 7.
        mCompositeDisposable.add(getPostOwner()
                .flatMap { owner ->
                    commentRepository.fetchComments(this.postId, lastCommentId).map { response ->
                        // Oldest first, the order the list shows them in.
                        val comments = response.comments.sortedWith(compareBy({ it.createdOnInSec }, { it.commentId }))
                        // Pairs the server's more-comments flag with the prepared page, and the
                        // subscriber unpacks both.
                        Pair(response.moreComments, prepare(comments, owner))
                    }
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ (moreComments, comments) ->
                    mView?.addCommentsOnTop(comments, moreComments)
                }, {
                    it.printStackTrace()
                    handleError(it)
                    // Besides the shared error handling, the view is told that this page in
                    // particular failed.
                    mView?.commentFetchError()
                }))
    }

    /**
     * text is the typed text and encodedText the text with its mention spans, as the view passes
     * them; parentComment is the comment being replied to.
     */
    override fun postComment(text: String, encodedText: String, mentionedUsers: List<User>,
                             parentComment: CommentModel?) {
        val myUserId = getLoggedInUserId()
        // Nothing is built or sent without a logged-in user.
        if (myUserId == -1L) {
            mView?.notLoggedIn()
            return
        }
        // A user mentioned twice is tagged once, because distinctBy keeps the first entry for each
        // userId.
        val taggedUsers = mentionedUsers.distinctBy { it.userId }.map { it.toTagUser() }
        // The author's name, picture and badge come from the stored user. If that lookup fails,
        // onErrorReturn still builds the comment, with empty name and picture and the default
        // badge, so posting goes ahead.
        mCompositeDisposable.add(commentRepository.getUser(myUserId)
                .map { me -> newComment(me, text, encodedText, taggedUsers, parentComment) }
                .onErrorReturn { newComment(null, text, encodedText, taggedUsers, parentComment) }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ model ->
                    mView?.addCommentToBottom(model, true, true)
                    // Sending starts only after the row has been added, so success or failure in
                    // sendComment updates a row the view already shows.
                    sendComment(model)
                }, {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    /**
     * A comment not yet on the server: its id is a negative temporary one until the reply
     * carries the real id.
     */
    private fun newComment(me: User?, text: String, encodedText: String,
                           taggedUsers: List<`in`.calvirio.naijadiary.common.dao.TagUser>,
                           parent: CommentModel?): CommentModel =
            CommentModel(postId = postId,
                    commentId = -System.currentTimeMillis(),
                    commentAuthorId = getLoggedInUserId(),
                    authorPicUrl = me?.thumbUrl ?: "",
                    authorBadge = me?.profileBadge ?: PROFILE_BADGE.DEFAULT,
                    authorName = me?.userName ?: "",
                    createdOnInSec = System.currentTimeMillis() / 1000,
                    commentText = text,
                    showDeleteButton = true,
                    commentState = CommentState.COMMENT_STATE_WAITING,
                    isReplyComment = parent != null,
                    parentComment = parent,
                    encodedText = if (taggedUsers.isEmpty()) null else encodedText,
                    taggedUsers = if (taggedUsers.isEmpty()) null else taggedUsers)

    private fun sendComment(model: CommentModel) {
        // After the server accepts the comment the post is read again. The live-comment flag read
        // after PostActionHandler has run decides the switch. If the reply carries no comment, the
        // local model stands in for it.
        mCompositeDisposable.add(commentRepository.postComment(model, getLoggedInUserId(), referrer)
                .flatMap { response ->
                    // The first comment on a post also subscribes the reader to its live comments.
                    commentRepository.getPost(postId)
                            .map { post ->
                                PostActionHandler.firstTimeCommentsubscribe(commentRepository.mContext, post)
                                // A missing local property or a failed post read gives false.
                                post.postLocalProperty?.liveCommentSubscribed ?: false
                            }
                            .onErrorReturnItem(false)
                            .map { subscribed -> Pair(response.comment ?: model, subscribed) }
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ (comment, subscribed) ->
                    mView?.updateCommentData(comment)
                    // Only true is pushed to the view. False leaves the switch as it is and does
                    // not turn it off.
                    if (subscribed) {
                        mView?.setSubscribeSwitch(true)
                    }
                }, {
                    it.printStackTrace()
                    handleError(it)
                    // The same model object the row shows is marked failed and drawn again.
                    // retryFailedComment resends such a model.
                    model.commentState = CommentState.COMMENT_STATE_FAILED
                    mView?.notifyComment(model)
                }))
    }

    override fun retryFailedComment(model: CommentModel) {
        // The row may already show it as posting; a comment the server has taken is not sent
        // again.
        if (model.commentState == CommentState.COMMENT_STATE_PUBLISHED) {
            return
        }
        // The waiting state is set and drawn before resending, so the row shows the new attempt at
        // once.
        model.commentState = CommentState.COMMENT_STATE_WAITING
        mView?.notifyComment(model)
        sendComment(model)
    }

    override fun deleteComment(comment: CommentModel) {
        // A comment that never reached the server only leaves the list.
        if (comment.commentId <= 0) {
            mView?.removeComment(comment)
            return
        }
        // The row is removed only after the server delete succeeds, so a failed delete leaves the
        // comment in the list.
        mCompositeDisposable.add(commentRepository.deleteComment(comment)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView?.removeComment(comment)
                }, {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    override fun reportComment(comment: CommentModel) {
        // Nothing changes on screen until the report succeeds. On failure the comment stays as it
        // was.
        mCompositeDisposable.add(commentRepository.reportComment(comment)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // A reported comment is hidden from the reporter.
                    comment.isReportedByUser = true
                    comment.setHideState()
                    mView?.updateCommentData(comment)
                }, {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    override fun onRemoveProfileTag(content: CommentModel) {
        // The repository emits the updated comment, and that comment replaces the row.
        mCompositeDisposable.add(postRepository.removeCommentTagUser(content)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView?.updateCommentData(it)
                }, {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    override fun subscribeToComments(subscribe: Boolean) {
        // The switch is set to the requested value only once the toggle succeeds.
        mCompositeDisposable.add(commentRepository.toggleCommentSubscibe(postId, subscribe)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView?.setSubscribeSwitch(subscribe)
                }, {
                    it.printStackTrace()
                    handleError(it)
                    // The switch goes back to what is still stored.
                    mView?.setSubscribeSwitch(!subscribe)
                }))
    }

    override fun onNewPersonMention(mention: String) {
        // The search stream is set up again after dropView has cleared it.
        if (mentionSubject == null || mentionDisposable?.isDisposed != false) {
            // The stream is rebuilt when there is no subject yet or when the disposable is
            // disposed. It is also rebuilt when the disposable is null, since isDisposed != false
            // holds for null.
            setUpMentionSearch()
        }
        // The name is pushed after any rebuild, so the first mention after a rebuild is not lost.
        mentionSubject?.onNext(mention)
    }

    /**
     * Debounced profile search for "@name" mentions, keeping only the latest name's result.
     */
    private fun setUpMentionSearch() {
        val subject = PublishSubject.create<String>()
        // Traced: typing "am" and then "ami" within 300 ms emits only "ami". A later " ami " trims
        // to "ami", and distinctUntilChanged drops it. When a new name arrives, switchMap disposes
        // any running search, so only the latest name's users reach populateProfiles.
        val disposable = subject.debounce(300, TimeUnit.MILLISECONDS)
                .map { it.trim() }
                .distinctUntilChanged()
                // An empty name searches nothing, but still ends the search of the name before it.
                .switchMap { name ->
                    if (TextUtils.isEmpty(name)) Observable.empty<Pair<String, List<User>>>()
                    else mShareChatRepository.getProfileSearchObservable(name, 0L, MENTION_RESULT_COUNT, true)
                            .map { Pair(name, it.usersList) }
                            // One failed search must not end the stream.
                            .onErrorResumeNext(Observable.empty<Pair<String, List<User>>>())
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ (name, users) ->
                    mView?.populateProfiles(users, name)
                }, {
                    it.printStackTrace()
                    handleError(it)
                })
        mentionSubject = subject
        mentionDisposable = disposable
        // Adding the disposable to the composite means that clearing the composite also ends the
        // search. onNewPersonMention then sees this through mentionDisposable.
        mCompositeDisposable.add(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveComment(event: LiveCommentEvent) {
        // Every registered presenter receives each live-comment event, so this check keeps only
        // the events for this post.
        if (event.postId != postId) {
            return
        }
        // setUser runs before event.author is read in the chain below.
        event.setUser()
        mCompositeDisposable.add(getPostOwner()
                .map { owner ->
                    val model = event.commentData.toModal(event.author)
                    // When toModal gives null, the result is an empty list, so the subscriber
                    // shows nothing and leaves the counter alone.
                    model?.let { prepare(listOf(it), owner) }
                            ?: emptyList()
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ comments ->
                    comments.firstOrNull()?.let {
                        mView?.addCommentToBottom(it, false, false)
                        // A live comment is added with both flags false, where the reader's own
                        // posted comment passes true for both. Each live comment that is shown
                        // raises the live counter by one.
                        mView?.increaseLiveCounter()
                    }
                }, {
                    it.printStackTrace()
                    handleError(it)
                }))
    }

    /**
     * A comment deleted from its detail screen leaves this list too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentDeleted(event: CommentDeleteEvent) {
        // Only the post id is compared here, and the event's own model is handed to removeComment.
        if (event.commentModel.postId == postId) {
            mView?.removeComment(event.commentModel)
        }
    }

    companion object {
        /**
         * The most profiles a single mention search asks for.
         */
        private const val MENTION_RESULT_COUNT = 20
    }
}
