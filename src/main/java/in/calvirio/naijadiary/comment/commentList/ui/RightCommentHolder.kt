/*
 * Binds the view fields declared by BaseCommentHolder to the widgets of one comment row, and
 * passes the row and the adapter listener to the base class. All lookups run in init, so each
 * field is assigned by the end of construction, before the holder is used.
 */
package `in`.calvirio.naijadiary.comment.commentList.ui

import android.text.method.LinkMovementMethod
import android.view.View

import `in`.calvirio.naijadiary.R

class RightCommentHolder(val view: View, listener: CommentAdapter.Listener) : BaseCommentHolder(
    view, listener) {

    init {
        commentBox = view.findViewById(R.id.rl_comment_container)
        profileViewContainer = view.findViewById(R.id.fl_user_image_container)
        profilePicture = view.findViewById(R.id.iv_user_image)
        profileBadgeView = view.findViewById(R.id.iv_user_verified)
        deleteButton = view.findViewById(R.id.iv_delete)
        parentCommentContainerView = view.findViewById(R.id.ll_parent_container)
        parentCommentAuthorName = view.findViewById(R.id.tv_parent_name)
        parentCommentView = view.findViewById(R.id.tv_parent_comment)
        hiddenParentContainer = view.findViewById(R.id.ll_parent_hidden_container)
        showHiddenParent = view.findViewById(R.id.iv_show_parent_hidden_comment)
        commentView = view.findViewById(R.id.tv_comment)
        commentTimeStamp = view.findViewById(R.id.tv_timestamp)
        hiddenCommentContainer = view.findViewById(R.id.ll_hidden_container)
        showHiddenComment = view.findViewById(R.id.iv_show_hidden_comment)
        commentState = view.findViewById(R.id.tv_comment_status)
        // LinkMovementMethod lets clickable spans in the parent and comment texts receive taps.
        // Without it, links in those texts would still show but would not respond.
        parentCommentView.movementMethod = LinkMovementMethod.getInstance()
        commentView.movementMethod = LinkMovementMethod.getInstance()
    }
}
