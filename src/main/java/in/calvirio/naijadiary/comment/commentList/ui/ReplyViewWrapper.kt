/*
 * Drives the reply preview panel. Assigning a comment fills in its author name and text and shows
 * the panel. reset clears the comment and hides the panel. onCommentDelete resets only when the
 * deleted comment matches the one being replied to.
 */
package `in`.calvirio.naijadiary.comment.commentList.ui

import android.view.View
import android.widget.TextView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.isSame
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.comment.data.CommentModel

class ReplyViewWrapper(private val replyContainer: View) {

    private var parentNameView: TextView = replyContainer.findViewById(R.id.tv_parent_name)
    private var parentCommentView: TextView = replyContainer.findViewById(R.id.tv_parent_comment)
    val closeView = replyContainer.findViewById<View>(R.id.iv_remove_parent)

    var comment: CommentModel? = null
        set(value) {
            field = value
            // Assigning null does not hide the panel or clear the texts; only reset hides it.
            value?.let {
                replyContainer.show()
                parentNameView.text = value.authorName
                parentCommentView.text = value.commentText
            }
        }

    fun reset() {
        comment = null
        replyContainer.gone()
    }

    fun onCommentDelete(com: CommentModel) {
        if (com.isSame(comment)) {
            reset()
        }
    }
}
