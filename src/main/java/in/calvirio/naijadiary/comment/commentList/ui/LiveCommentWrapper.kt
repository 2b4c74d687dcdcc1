package `in`.calvirio.naijadiary.comment.commentList.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.canScrollOnLiveComment
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.scrollToLast
import `in`.calvirio.naijadiary.comment.show

/**
 * The "new comments" pill over the comment list. A live comment that arrives while the reader is
 * at the end of the list just scrolls it into view; otherwise the pill counts the unseen ones.
 * Tapping the pill, or scrolling to the end, jumps there and clears the count.
 */
class LiveCommentWrapper(private val liveContainer: View, private val recyclerView: RecyclerView) {

    private val countView: TextView = liveContainer.findViewById(R.id.tv_live_comment_count)
    private var unseenCount = 0

    init {
        liveContainer.gone()
        liveContainer.setOnClickListener {
            recyclerView.scrollToLast()
            clear()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (unseenCount > 0 && !recyclerView.canScrollVertically(1)) {
                    clear()
                }
            }
        })
    }

    fun newLiveComment() {
        if (recyclerView.canScrollOnLiveComment()) {
            recyclerView.scrollToLast()
            return
        }
        unseenCount++
        countView.text = liveContainer.resources.getQuantityString(R.plurals.live_comment_count, unseenCount, unseenCount)
        liveContainer.show()
    }

    private fun clear() {
        unseenCount = 0
        liveContainer.gone()
    }
}
