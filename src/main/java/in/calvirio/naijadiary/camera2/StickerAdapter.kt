/*
 * Lists the stickers from FilterHelperK and keeps one selected sticker in step with the preview.
 * Entries are built once at construction, and each carries a selection flag and its last bound
 * position. toggleSticker flips an entry, pushes the sticker or null to filterHelperK, and redraws
 * both that entry and the previous choice by position. Attaching marks the helper's current
 * sticker on its next bind and restores the scroll offset saved at detach.
 */
package `in`.calvirio.naijadiary.camera2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import `in`.calvirio.naijadiary.R

class StickerAdapter(private val filterHelperK: FilterHelperK) : RecyclerView.Adapter<StickerViewHolder>() {


    private val data = ArrayList<StickerData>()
    private val inflater: LayoutInflater
    private var mRecyclerView: RecyclerView? = null
    private var setSelectedSticker = false
    private var currentSticker: StickerData? = null
    var startingStickerPos = 0

    private var lastScrollPos: Int? = null

    init {
        // startingStickerPos ends as the last index whose id equals startingStickerId, or stays 0
        // if none match.
        for (i in 0 until filterHelperK.stickerList.size) {
            val sticker = filterHelperK.stickerList[i]
            data.add(StickerData(sticker, false, 0))

            val id = sticker.id
            val receivedStickerId = filterHelperK.startingStickerId

            if (id != null && id == receivedStickerId) {
                startingStickerPos = i
            }

        }
        inflater = LayoutInflater.from(filterHelperK.getContext())
    }

    /**
     * Only the first call can return true; firstApply is set right after, so later calls return
     * false even for the starting id.
     */
    fun isStartingSticker(id: Long): Boolean {
        val value = id == filterHelperK.startingStickerId && !firstApply
        if (!firstApply)
            firstApply = !firstApply

        return value
    }

    private var firstApply = false

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = inflater.inflate(R.layout.item_sticker_preview, parent, false)
        return StickerViewHolder(view, mRecyclerView, this)
    }

    var applyOnDownload: StickerData? = null

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val item = data[position]
        // Recorded so toggleSticker can later notifyItemChanged this entry.
        item.position = position

        if (setSelectedSticker && item.sticker == filterHelperK.currentSticker) {
            setSelectedSticker = false
            currentSticker = item.apply { select = true }

        }

        holder.bindItem(item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        setSelectedSticker = true
        lastScrollPos?.let {
            // Posted so the saved offset is applied after the list has laid out.
            recyclerView.post {
                recyclerView.scrollBy(it, 0)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        lastScrollPos = recyclerView.computeHorizontalScrollOffset()
    }

    fun toggleSticker(data: StickerData) {
        applyOnDownload = null
        val sticker = data.sticker
        data.select = data.select.not()
        val value = data.select

        filterHelperK.applyStickerToPreview(if (value) sticker else null)

        notifyItemChanged(data.position)
        // Tapping A and then B selects B and rebinds A as unselected; tapping the same entry again
        // only flips that entry.
        if (currentSticker != data && currentSticker != null) {
            currentSticker?.select = false
            notifyItemChanged(currentSticker!!.position)
        }

        currentSticker = data
    }
}
