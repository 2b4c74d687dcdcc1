/*
 * Binds a CommentModel onto a recycled RecyclerView row. It shows or hides the author picture, the
 * delete and report buttons, a quoted parent comment, the comment text with its age, and a
 * posting-state label, and wires their clicks. Profile and details taps open screens through
 * NavigationUtils, while delete, report, retry and reply requests go to the
 * CommentAdapter.Listener. Subclasses must assign the lateinit view fields before bindCommentModal
 * runs; the nullable fields may stay null, and their parts are then skipped. Most show/hide
 * branches also set or clear a click listener, so a listener from a previously bound comment does
 * not carry over.
 */
package `in`.calvirio.naijadiary.comment.commentList.ui

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.comment.data.CommentState
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.hide
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.common.dao.user.PROFILE_BADGE
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView

/**
 * Open so that subclass holders can look up their own layout's views and extend binding; mListener
 * receives every user action that needs the adapter.
 */
open class BaseCommentHolder(itemView: View, private val mListener: CommentAdapter.Listener) : RecyclerView.ViewHolder(itemView) {

    protected lateinit var profileViewContainer: View
    protected lateinit var profileBadgeView: ImageView
    protected lateinit var deleteButton: ImageView
    protected lateinit var profilePicture: SimpleDraweeView
    protected var commentAuthorName: TextView? = null
    protected var reportButton: View? = null
    protected var commentState: TextView? = null
    protected lateinit var commentBox: View
    protected lateinit var parentCommentContainerView: View
    protected lateinit var parentCommentAuthorName: TextView
    protected lateinit var parentCommentView: CustomMentionTextView
    protected lateinit var commentView: CustomMentionTextView
    protected lateinit var commentTimeStamp: TextView
    protected lateinit var hiddenParentContainer: View
    protected lateinit var showHiddenParent: ImageView
    protected lateinit var hiddenCommentContainer: View
    protected lateinit var showHiddenComment: View


    /**
     * Each setter reads only the passed model, so the order mainly matters for the reply
     * long-click, which is attached after setCommentView has set up commentView.
     */
    open fun bindCommentModal(comment: CommentModel) {
        setProfileView(comment)
        setDeleteButton(comment)
        setParentCommentView(comment)
        setCommentView(comment)
        setReportButton(comment)
        setCommentState(comment)

        //This is set for the long click of a view for reply
        setReplyClick(commentBox, comment)
        // The long-click handler returns true, consuming the event so a following plain click does
        // not also fire.
        setReplyClick(commentView, comment)
    }

    internal fun openProfile(authorId: Long) {
        NavigationUtils.startProfileActivity(itemView.context, authorId, "Comment List")
    }

    internal fun startCommentDetails(model: CommentModel) {
        NavigationUtils.startCommentInfo(itemView.context, model)
    }

    private fun getTimeDiff(createdOn: Long): String {
        // Converts the current time from milliseconds to seconds to match createdOn; for example,
        // now 1,000,000 s and createdOn 999,940 gives 60 seconds of age.
        return GlobalUtils.parseTimeDifference(itemView.context, (System.currentTimeMillis() / 1000).toInt() - createdOn)
    }

    private fun getString(resId: Int): String {
        return itemView.context.getString(resId)
    }

    private fun setReplyClick(view: View, comment: CommentModel) {
        view.setOnLongClickListener {
            mListener.showReplyHeader(comment)
            true
        }
    }

    private fun setProfileView(comment: CommentModel) {
        if (comment.isAuthorPicVisible) {
            profileViewContainer.show()
            profilePicture.setImageURI(comment.authorPicUrl)
            // The badge drawable is chosen by PROFILE_BADGE from the author's badge value.
            profileBadgeView.setImageResource(PROFILE_BADGE.getBadgeIcon(comment.authorBadge))
            profileViewContainer.setOnClickListener { openProfile(comment.commentAuthorId) }
        } else {
            profileViewContainer.hide()
            profileViewContainer.setOnClickListener(null)
        }
    }

    private fun setDeleteButton(comment: CommentModel) {
        if (comment.showDeleteButton) {
            deleteButton.show()
            deleteButton.setOnClickListener { mListener.deleteMyComment(comment) }
        } else {
            deleteButton.gone()
            deleteButton.setOnClickListener(null)
        }
    }

    private fun setParentCommentView(model: CommentModel) {
        // The parent block appears only when the comment is flagged as a reply and actually
        // carries a parent; otherwise the whole container is collapsed.
        if (model.isReplyComment && model.parentComment != null) {
            parentCommentContainerView.show()
            setReplyClick(parentCommentView, model)

            model.parentComment?.let { parentComment ->
                parentCommentAuthorName.text = parentComment.authorName
                parentCommentAuthorName.setOnClickListener { openProfile(parentComment.commentAuthorId) }

                parentCommentView.setText(parentComment, false, false)
                parentCommentView.setOnClickListener { startCommentDetails(parentComment) }

                if (parentComment.isHiddenComment) {
                    hiddenParentContainer.show()
                    parentCommentView.gone()
                    showHiddenParent.setOnClickListener {
                        // The flag is cleared on the parent model itself, so the parent stays
                        // revealed if this row is bound again, and then the block is redrawn.
                        parentComment.isHiddenComment = false
                        setParentCommentView(model)
                    }

                } else {
                    hiddenParentContainer.gone()
                    parentCommentView.show()
                    showHiddenParent.setOnClickListener(null)
                }

            }

        } else parentCommentContainerView.gone()
    }

    private fun setCommentView(comment: CommentModel) {
        // Author name is optional in some layouts, so the name, profile link and reply long-click
        // are applied only when the view exists.
        commentAuthorName?.text = comment.authorName
        commentAuthorName?.setOnClickListener { openProfile(comment.commentAuthorId) }
        commentAuthorName?.let { setReplyClick(it, comment) }

        commentView.setOnClickListener { startCommentDetails(comment) }
        commentView.setText(comment)
        commentTimeStamp.text = getTimeDiff(comment.createdOnInSec)

        // A hidden comment swaps its text for a reveal container until the user taps to show it.
        if (comment.isHiddenComment) {
            hiddenCommentContainer.show()
            commentView.gone()
            showHiddenComment.setOnClickListener {
                // Same pattern as the parent: mutate the model and then re-run this setter so the
                // text becomes visible.
                comment.isHiddenComment = false
                setCommentView(comment)
            }

        } else {
            hiddenCommentContainer.gone()
            commentView.show()
            showHiddenComment.setOnClickListener(null)

        }

    }

    private fun setReportButton(comment: CommentModel) {
        reportButton?.let {
            // Once the user has reported the comment, the button is removed instead of offering a
            // second report.
            if (comment.isReportedByUser) it.gone() else {
                it.show()
                it.setOnClickListener { mListener.reportComment(comment) }
            }
        }
    }

    private fun setCommentState(comment: CommentModel) {
        commentState?.let { view ->
            view.setOnClickListener {
                // Only a failed comment reacts to taps. It is moved to posting before the retry
                // call, and the label is redrawn immediately as "posting".
                if (comment.commentState == CommentState.COMMENT_STATE_FAILED) {
                    comment.commentState = CommentState.COMMENT_STATE_WAITING
                    mListener.retryFailedComment(comment)
                    setCommentState(comment)
                }
            }
            // Posted and any unknown state show no text.
            view.text = when (comment.commentState) {
                CommentState.COMMENT_STATE_WAITING -> getString(R.string.comment_posting)
                CommentState.COMMENT_STATE_FAILED -> getString(R.string.tap_to_retry)
                else -> ""
            }
            // Red marks the tap-to-retry state; every other state uses the normal footer text
            // colour.
            view.setTextColor(if (comment.commentState == CommentState.COMMENT_STATE_FAILED)
                ContextCompat.getColor(view.context, R.color.red)
            else
                ContextCompat.getColor(view.context, R.color.post_bottom_text_color)
            )
            // A resource id of 0 means no drawable, so the green tick appears only for posted
            // comments.
            view.setCompoundDrawablesWithIntrinsicBounds(if (comment.commentState == CommentState.COMMENT_STATE_PUBLISHED)
                R.drawable.ic_tick_green_16dp else 0, 0, 0, 0
            )
        }
    }
}
