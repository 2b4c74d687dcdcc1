/*
 * Binds one filter item: the preview bitmap and name come from the adapter by filterId, tapping
 * the preview hands the FilterData to applyFilter, and the card's look follows the select flag.
 */
package `in`.calvirio.naijadiary.camera2

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.transitionseverywhere.TransitionManager

import `in`.calvirio.naijadiary.R

class FilterViewHolder(itemView: View, private val recyclerView: RecyclerView?) : RecyclerView.ViewHolder(itemView) {
    fun bindItem(filterData: FilterData, filterAdapter: FilterAdapter) {
        val filterId = filterData.filterId
        itemView.findViewById<ImageView>(R.id.filter_preview)
                .setImageBitmap(filterAdapter.getFilterPreview(filterId))
        itemView.findViewById<TextView>(R.id.filter_name)
                .text = filterAdapter.getFilterName(filterId)

        itemView.findViewById<ImageView>(R.id.filter_preview)
                .setOnClickListener {
                    // Begun before applyFilter so the layout changes that follow are animated;
                    // skipped when no RecyclerView was given.
                    recyclerView?.let { TransitionManager.beginDelayedTransition(it) }
                    filterAdapter.applyFilter(filterData)
                }

        selectCard(itemView.findViewById<CardView>(R.id.filter_container), filterData.select)
    }

    private fun selectCard(view: CardView?, select: Boolean) {
        view?.mySelect(select)
        // Both colors are set explicitly, so a recycled holder drops a stale selection.
        view?.findViewById<TextView>(R.id.filter_name)?.setBackgroundResource(if (select) R.color.camera_item_selected else R.color.camera_item_normal)
    }
}
