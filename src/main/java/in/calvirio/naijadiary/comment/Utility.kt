/*
 * Extension helpers for the comment screens. They convert server CommentData into CommentModel
 * display objects, set display flags on each comment, change view visibility and show the
 * keyboard, and scroll lists toward the newest comment. The list helpers change the models in
 * place and walk them in order, so setAuthorVisibility relies on the list already being in display
 * order.
 */
package `in`.calvirio.naijadiary.comment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import `in`.calvirio.naijadiary.comment.data.CommentData
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.common.dao.TagUser
import `in`.calvirio.naijadiary.common.dao.user.User

/**
 * Two comments match only when both commentId and postId are equal. A null argument never matches.
 */
fun CommentModel.isSame(secondModal: CommentModel?): Boolean {
    if (secondModal == null) return false
    return secondModal.commentId == this.commentId && secondModal.postId == this.postId
}

fun EditText.showKeyboard() {
    this.requestFocus()
    (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Assigns only when the visibility actually differs. The same holds for hide and show.
 */
fun View.gone() {
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

fun View.hide() {
    if (this.visibility != View.INVISIBLE) this.visibility = View.INVISIBLE
}

fun View.show() {
    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

/**
 * Shows the avatar only on the first comment of each run by one author. For example, authors A, A,
 * B give true, false, true.
 */
fun List<CommentModel>.setAuthorVisibility() {
    var prevModal: CommentModel? = null
    this.forEach {
        it.isAuthorPicVisible = prevModal == null || prevModal?.commentAuthorId != it.commentAuthorId
        prevModal = it
    }
}

fun List<CommentModel>.setHideState() {
    this.forEach {
        it.setHideState()
    }
}

/**
 * A comment that is already hidden stays hidden. One reported by the user becomes hidden too.
 */
fun CommentModel.setHideState() {
    this.isHiddenComment = this.isHiddenComment || this.isReportedByUser
}

fun List<CommentModel>.setDeleteButton(myUserId: Long, postOwnerId: Long) {
    this.forEach {
        it.setDeleteButton(myUserId, postOwnerId)
    }
}

fun CommentModel.setDeleteButton(myUserId: Long, postOwnerId: Long) {
    // True when the viewer wrote the comment, or when the viewer owns the post.
    this.showDeleteButton = this.commentAuthorId == myUserId || myUserId == postOwnerId
}

/**
 * A null argument leaves the model unchanged. The flags count as true only when their value is
 * exactly 1.
 */
fun CommentModel.update(savedCommentData: CommentData?) {
    savedCommentData?.let {
        this.commentId = it.commentId
        this.createdOnInSec = it.createdOnInSec
        this.commentText = it.textBody
        this.isHiddenComment = it.commentHidden == 1
        this.isReportedByUser = it.reportedByMe == 1
    }
}

/**
 * Only a SimpleItemAnimator is changed: item-change updates then skip the change animation. Other
 * animators are left as they are.
 */
fun RecyclerView.removeAnimation() {
    val animator = itemAnimator
    if (animator is SimpleItemAnimator) {
        animator.supportsChangeAnimations = false
    }
}

/**
 * For example, with 100 items and the last visible at 85, the gap is 15, which is under 20, so the
 * list smooth-scrolls to 99. If the last visible is 50, the list jumps to 99, or stays put when
 * immediately is true. coerceAtLeast keeps an empty list at position 0.
 */
fun RecyclerView.scrollToLast(immediately: Boolean = false) {
    if (this.adapter != null && this?.layoutManager != null && this?.layoutManager is LinearLayoutManager && this.layoutManager!!.canScrollVertically()) {
        val lLayoutManager = this.layoutManager as LinearLayoutManager
        val lastVisible = lLayoutManager.findLastVisibleItemPosition()
        val commentsCount: Int = this.adapter!!.itemCount
        if (commentsCount - lastVisible < 20) {
            this.smoothScrollToPosition((commentsCount - 1).coerceAtLeast(0))
        } else {
            if (!immediately) {
                this.scrollToPosition((commentsCount - 1).coerceAtLeast(0))
            }
        }
    }
}

/**
 * Checks whether the last item is fewer than 4 positions beyond the last visible one
 */
fun RecyclerView.canScrollOnLiveComment(): Boolean {
    // For example, with 10 items and the last visible at 7, the gap is 3, so this returns true.
    // Without a LinearLayoutManager it returns false.
    if (this.adapter != null && this?.layoutManager != null && this?.layoutManager is LinearLayoutManager) {
        val lLayoutManager = this.layoutManager as LinearLayoutManager
        val lastVisible = lLayoutManager.findLastVisibleItemPosition()
        val commentsCount: Int = this.adapter!!.itemCount
        return commentsCount - lastVisible < 4
    }
    return false
}

fun CommentData.toModal(user: User?): CommentModel? {
    // Returns null unless a user is given whose userId equals authorId. The reply parent is
    // converted recursively with replyUser, and isReplyComment is set only if that conversion
    // succeeds.
    return if (user != null && user?.userId == this?.authorId) CommentModel(postId, commentId, authorId
            , user.thumbUrl, user.profileBadge, false, user.userName, createdOnInSec, textBody
            , commentHidden == 1, reportedByMe == 1, false
            , 0, false, null, false, false, encodedText, taggedUsers).also {

        if (replyComment != null && replyUser != null) {
            it.parentComment = replyComment?.toModal(replyUser)
            it.isReplyComment = it.parentComment != null
        }

    } else null
}

/**
 * Copies only userId, handleName and userName into a new TagUser.
 */
fun User.toTagUser(): TagUser {
    return TagUser().also {
        it.userId = this.userId
        it.handleName = this.handleName
        it.userName = this.userName
    }
}
