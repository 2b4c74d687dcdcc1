/*
 * Links comment network calls to the local database. Each public method wraps a request body with
 * createBaseRequest, sends it through commentApi and then updates local state. Fetching and
 * posting store the returned users in daoSession.userDao. Posting and deleting change the stored
 * post's comment count and push a PostUpdateResponse on mPostUpdateSubject. Subscription changes
 * are copied into the post's local property row.
 */
package `in`.calvirio.naijadiary.comment.data

import android.content.Context

import com.google.gson.Gson

import `in`.calvirio.naijadiary.comment.data.CommentState.COMMENT_STATE_PUBLISHED
import `in`.calvirio.naijadiary.comment.toModal
import `in`.calvirio.naijadiary.comment.update
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository
import `in`.calvirio.naijadiary.post.data.model.PostUpdateResponse

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommentRepository @Inject constructor(mContext: Context,
                                            mDaoSession: DaoSession,
                                            commonService: CommonService,
                                            mSchedulerProvider : SchedulerProvider,
                                            private val gson : Gson,
                                            private val commentApi : CommentService,
                                            private val mPostRepository: PostRepository)
    : BaseRepository(mContext, mDaoSession, commonService, mSchedulerProvider) {

    fun fetchComments(postId : Long, offset : Long): Single<CommentFetchResponse> {
        return createBaseRequest(CommentFetchRequest(postId, offset)).flatMap {
            return@flatMap commentApi.fetchComments(it)
        }.map {
            return@map it.payload
        }.map {
            var userList = it.commentList.mapNotNull { it.replyUser }.toMutableList()

            // The keys of the userData object are ignored, and each value is parsed as a User.
            // asJsonObject needs userData to be a JSON object.
            val jsonObjects = it.userData.asJsonObject.entrySet().map { it.value }
            userList.addAll(jsonObjects.map { gson.fromJson(it, User::class.java) })
            daoSession.userDao.insertOrReplaceInTx(userList)
            // associateBy keeps the last entry for each userId, so a user from userData replaces a
            // replyUser with the same id.
            val userLookupList = userList.associateBy { it.userId }
            // Only a seeMore of 1 means more pages exist. An author missing from the lookup passes
            // null to toModal, and mapNotNull drops any null results.
            return@map CommentFetchResponse(it.seeMore == 1, it.commentList.mapNotNull { it.toModal(userLookupList[it.authorId]) }.toList())
        }
    }

    fun postComment(commentModel: CommentModel, authorId : Long, referrer: String): Single<CommentPostResponse> {
        // Tagging data is sent only when taggedUsers is non-null and non-empty; otherwise
        // encodedText and taggedUsers both go out as null.
        val isTaggingUser = !commentModel.taggedUsers.isNullOrEmpty()
        // A top-level comment sends -1 as its parent id. Tagged ids are de-duplicated, so tagging
        // one user twice sends one id.
        return createBaseRequest(CommentPostRequest(commentModel.postId, commentModel.commentId, authorId,
                commentModel.commentText, commentModel.parentComment?.commentId ?: -1L, referrer = referrer,
                encodedText = if (isTaggingUser) commentModel.encodedText else null,
                taggedUsers = if (isTaggingUser) commentModel.taggedUsers?.map { it.userId }?.distinct() else null
        )).flatMap {
            return@flatMap commentApi.postComment(it)
        }.map {
            it.payload?.comment?.replyUser?.apply { daoSession.userDao.insertOrReplaceInTx(this) }
            // The caller's commentModel is changed in place from the server comment, then marked
            // published and returned.
            commentModel.update(it.payload?.comment)
            commentModel.commentState = COMMENT_STATE_PUBLISHED
            return@map CommentPostResponse(commentModel)
        }.doOnSuccess{
            mPostRepository.addChatPostSuggestion(commentModel.postId, "comment")
            updateCommentCount(commentModel.postId, 1)
            mPostUpdateSubject.onNext(PostUpdateResponse(commentModel.postId))
        }
    }

    /**
     * The flag picks the subscribe or unsubscribe body, and both are sent to the subscribeComment
     * endpoint.
     */
    fun toggleCommentSubscibe(postId: Long, subscribe : Boolean) = createBaseRequest(if(subscribe)  SubscribeRequest(postId) else UnSubscribeRequest(postId))
            .flatMap {
                return@flatMap commentApi.subscribeComment(it)
            }.doOnSuccess {
                val property = daoSession.postLocalPropertyDao.load(postId)
                property?.apply {
                    liveCommentSubscribed = subscribe
                    // This flag is only ever set to true and is not cleared on unsubscribe.
                    // Nothing changes locally if the post has no property row.
                    if(subscribe) firstTimeCommentSubscribed = true
                    update()
                }
            }

    fun deleteComment(commentModel: CommentModel) = createBaseRequest(DeleteCommentRequest(commentModel.postId, commentModel.commentId))
            .flatMap {
                return@flatMap commentApi.deleteComment(it)
            }.doOnSuccess {
                // The count drops only for a comment with a positive id, but the post update is
                // emitted either way.
                if(commentModel.commentId > 0 ) updateCommentCount(commentModel.postId, -1)
                mPostUpdateSubject.onNext(PostUpdateResponse(commentModel.postId))
            }

    fun reportComment(commentModel: CommentModel) = createBaseRequest(ReportCommentRequest(commentModel.postId, commentModel.commentId)).flatMap {
        return@flatMap commentApi.reportComment(it)
    }

       /**
        * Adds increaseBy to the stored post's comment count and clamps it at zero: a count of 0
        * with -1 becomes -1, then 0. A post that isn't stored is skipped.
        */
       private fun updateCommentCount(postId : Long, increaseBy : Long) {
           val post = daoSession.postDao.loadDeep(postId)
        post?.apply {
            commentCount += increaseBy
            if(commentCount < 0) commentCount = 0
            daoSession.postDao.insertOrReplaceInTx(this)
        }
    }

}
