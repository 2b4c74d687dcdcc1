/*
 * Shows one preview item per filter id from filterHelperK and keeps a single selected item in step
 * with the helper's current filter. Each FilterData starts unselected and records its position
 * when it is bound; the holders call back into applyFilter, getFilterPreview and getFilterName.
 * Attaching to a RecyclerView sets a flag that selects the current filter's item on its first
 * bind. Attaching also restores the horizontal scroll offset saved at the last detach.
 */
package `in`.calvirio.naijadiary.camera2

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import `in`.calvirio.naijadiary.R

class FilterAdapter(private val filterHelperK: FilterHelperK) :
    RecyclerView.Adapter<FilterViewHolder>() {
    private val data = java.util.ArrayList<FilterData>()
    private val inflater: LayoutInflater

    private var mRecyclerView: RecyclerView? = null
    private var lastScrollPos: Int? = null
    private var setSelectedFilter = false

    private var currentFilterData: FilterData? = null

    init {
        for (id in filterHelperK.filterList) {
            data.add(FilterData(id.toLong(), false, 0))
        }
        inflater = LayoutInflater.from(filterHelperK.getContext())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view =
            inflater.inflate(R.layout.item_filter_preview, parent, false)
        return FilterViewHolder(view, mRecyclerView)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filterData = data.get(position)
        // Stored so that applyFilter can later notify this item by its position.
        filterData.position = position

        // make selection for filter data in holder.bind pass
        if (setSelectedFilter) {
            if (filterData.filterId == filterHelperK.currentFilterId) {
                // The flag is cleared on the first match so that later rebinds don't override
                // selections made by applyFilter.
                setSelectedFilter = false
                filterData.select = true
                currentFilterData = filterData
            }
        }

        holder.bindItem(filterData, this)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        setSelectedFilter = true

        recyclerView.let { recycler ->
            lastScrollPos?.let {
                // Posted so that scrolling runs after the list has laid out its items.
                recycler.post { recycler.scrollBy(it, 0) }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        lastScrollPos = recyclerView.computeHorizontalScrollOffset()
    }

    fun applyFilter(filterData: FilterData) {
        // Tapping the filter that is already applied does nothing, while a null current id lets
        // the first tap through.
        if (filterHelperK.currentFilterId == null || filterHelperK.currentFilterId != filterData.filterId) {
            filterHelperK.applyFilterToPreview(filterData.filterId)
            filterData.select = true
            notifyItemChanged(filterData.position)
            // The previous item is deselected and redrawn so that only one item stays marked.
            if (currentFilterData != null) {
                currentFilterData?.select = false
                notifyItemChanged(currentFilterData!!.position)
            }
            currentFilterData = filterData
        }
    }

    fun getFilterPreview(filterId: Long): Bitmap? {
        return filterHelperK.getFilterPreview(filterId)
    }

    fun getFilterName(filterId: Long): String {
        return filterHelperK.getFilterName(filterId)
    }
}
