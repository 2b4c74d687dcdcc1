package `in`.calvirio.naijadiary.comment.commentList.ui

import android.support.v7.widget.PopupMenu
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.isSame
import `in`.calvirio.naijadiary.comment.show

/**
 * The action bar shown over the comments while one comment is picked by a long press: close,
 * reply, and an options menu that offers removing the reader's own mention and reporting someone
 * else's comment. Setting comment shows the bar; reset hides it.
 */
class ReplyHeaderWrapper(private val headerContainer: ViewGroup, private val loggedInUserId: Long) {

    val closeView: View = headerContainer.findViewById(R.id.iv_reply_header_close)
    val replyView: View = headerContainer.findViewById(R.id.iv_reply_header_reply)
    val optionsView: View = headerContainer.findViewById(R.id.iv_reply_header_options)

    val isHeaderVisible: Boolean
        get() = headerContainer.visibility == View.VISIBLE

    var comment: CommentModel? = null
        set(value) {
            field = value
            if (value == null) {
                headerContainer.gone()
            } else {
                headerContainer.show()
                if (canRemoveTag(value) || canReport(value)) optionsView.show() else optionsView.gone()
            }
        }

    fun reset() {
        comment = null
    }

    /**
     * Lists only the options that apply to the picked comment; answers go to the listener.
     */
    fun showPopUpMenu(listener: PopupMenu.OnMenuItemClickListener) {
        val current = comment ?: return
        val popupMenu = PopupMenu(optionsView.context, optionsView)
        if (canRemoveTag(current)) {
            popupMenu.menu.add(Menu.NONE, R.id.menu_remove_tag, 0, R.string.remove_mention)
        }
        if (canReport(current)) {
            popupMenu.menu.add(Menu.NONE, R.id.menu_flag, 1, R.string.report_comment)
        }
        if (popupMenu.menu.size() == 0) return
        popupMenu.setOnMenuItemClickListener(listener)
        popupMenu.show()
    }

    fun onCommentDelete(deletedComment: CommentModel) {
        if (deletedComment.isSame(comment)) {
            reset()
        }
    }

    private fun canRemoveTag(model: CommentModel): Boolean =
            model.taggedUsers?.any { it.userId == loggedInUserId } == true

    private fun canReport(model: CommentModel): Boolean =
            model.commentAuthorId != loggedInUserId && !model.isReportedByUser
}
