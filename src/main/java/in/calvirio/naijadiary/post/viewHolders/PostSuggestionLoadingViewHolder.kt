/*
 * Wraps a row view as a RecyclerView holder, adding no binding logic.
 */
package `in`.calvirio.naijadiary.post.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.View

class PostSuggestionLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
