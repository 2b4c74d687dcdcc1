package `in`.calvirio.naijadiary.comment.commentList.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.isSame
import `in`.calvirio.naijadiary.comment.show

/**
 * The comment list, oldest at the top. While older comments may still be fetched, the first row
 * is a header model (isHeaderView) that loads them on tap and spins until the page arrives or
 * resetHeader is called.
 */
class CommentAdapter(context: Context, private val mListener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val items = mutableListOf<CommentModel>()

    interface Listener {
        fun showReplyHeader(currentComment: CommentModel)

        fun deleteMyComment(currentComment: CommentModel)

        fun reportComment(currentComment: CommentModel)

        fun retryFailedComment(currentComment: CommentModel)

        /**
         * Asks for the page of comments older than lastCommentId.
         */
        fun fetchMoreComments(lastCommentId: Long)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
            if (items[position].isHeaderView) VIEW_TYPE_HEADER else VIEW_TYPE_COMMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderHolder(inflater.inflate(R.layout.item_comment_header, parent, false))
        } else {
            RightCommentHolder(inflater.inflate(R.layout.item_comment_right, parent, false), mListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (holder) {
            is HeaderHolder -> holder.bind(model)
            is BaseCommentHolder -> holder.bindCommentModal(model)
        }
    }

    /**
     * Puts an older page above the shown comments; comments already listed are skipped. The
     * load-more header comes back only when canLoadMore is true and the page was not empty.
     */
    fun addToTop(comments: List<CommentModel>, canLoadMore: Boolean) {
        removeHeader()
        val newComments = comments.filter { comment -> !comment.isHeaderView && indexOf(comment) == -1 }
        if (newComments.isNotEmpty()) {
            items.addAll(0, newComments)
            notifyItemRangeInserted(0, newComments.size)
        }
        if (canLoadMore && newComments.isNotEmpty()) {
            items.add(0, CommentModel(isHeaderView = true))
            notifyItemInserted(0)
        }
    }

    /**
     * Appends a comment; one already listed is replaced in place instead.
     */
    fun addToBottom(comment: CommentModel) {
        val index = indexOf(comment)
        if (index != -1) {
            items[index] = comment
            notifyItemChanged(index)
        } else {
            items.add(comment)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Rebinds the row of this comment, e.g. after its posting state changed.
     */
    fun notifyComment(comment: CommentModel) {
        val index = indexOf(comment)
        if (index != -1) {
            items[index] = comment
            notifyItemChanged(index)
        }
    }

    fun updateComment(comment: CommentModel) {
        notifyComment(comment)
    }

    /**
     * Removes the comment's row; with no comment left the header goes too.
     */
    fun removeComment(comment: CommentModel) {
        val index = indexOf(comment)
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        if (items.none { !it.isHeaderView }) {
            removeHeader()
        }
    }

    /**
     * Stops the header's spinner, so the user can ask for the older page again.
     */
    fun resetHeader() {
        val header = items.firstOrNull()
        if (header != null && header.isHeaderView && header.isSpinning) {
            header.isSpinning = false
            notifyItemChanged(0)
        }
    }

    private fun removeHeader() {
        if (items.isNotEmpty() && items[0].isHeaderView) {
            items.removeAt(0)
            notifyItemRemoved(0)
        }
    }

    /**
     * The same object first; otherwise a listed comment with the same post and comment id.
     */
    private fun indexOf(comment: CommentModel): Int {
        val sameObject = items.indexOfFirst { it === comment }
        if (sameObject != -1) return sameObject
        return items.indexOfFirst { !it.isHeaderView && it.isSame(comment) }
    }

    private fun onHeaderClicked(header: CommentModel) {
        if (header.isSpinning) return
        val oldest = items.firstOrNull { !it.isHeaderView } ?: return
        header.isSpinning = true
        notifyItemChanged(0)
        mListener.fetchMoreComments(oldest.commentId)
    }

    private inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loadMoreView: View = itemView.findViewById(R.id.tv_load_more)
        private val progressView: ProgressBar = itemView.findViewById(R.id.pb_load_more)

        fun bind(header: CommentModel) {
            if (header.isSpinning) {
                loadMoreView.gone()
                progressView.show()
                itemView.setOnClickListener(null)
            } else {
                progressView.gone()
                loadMoreView.show()
                itemView.setOnClickListener { onHeaderClicked(header) }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_COMMENT = 1
    }
}
