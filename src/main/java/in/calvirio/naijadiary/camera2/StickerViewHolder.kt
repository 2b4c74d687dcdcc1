/*
 * A list row that shows one sticker's name and thumbnail, and on a tap either toggles the sticker
 * or starts downloading it. bindItem stores the bound StickerData in current and wires the
 * thumbnail click. downloadSticker shows the progress wheel and passes this holder to
 * MyDownloadManager as the StickerProgressListener, whose onProgress, onError and onComplete
 * callbacks then drive the wheel. When a download completes and the adapter's applyOnDownload
 * still equals current, the holder clicks the thumbnail again, so the newly downloaded sticker is
 * applied.
 */
package `in`.calvirio.naijadiary.camera2

import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.transitionseverywhere.TransitionManager
import com.facebook.drawee.view.SimpleDraweeView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.Sticker2
import `in`.calvirio.naijadiary.common.managers.download.MyDownloadManager
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView

class StickerViewHolder(itemView: View, val recyclerView: RecyclerView?, val stickerAdapter: StickerAdapter) : RecyclerView.ViewHolder(itemView), StickerProgressListener {
    /**
     * The last bound StickerData. onComplete compares it with applyOnDownload because a recycled
     * holder may be showing a different sticker by the time a download finishes.
     */
    private var current: StickerData? = null

    init {
        // The wheel gets one item here and starts hidden. It is shown only while downloadSticker's
        // download is running.
        val progressItem = WheelIndicatorItem(1f, ContextCompat.getColor(itemView.context, R.color.download_progress_color))
        itemView
                .findViewById<WheelIndicatorView>(R.id.downloadProgress)
                .addWheelIndicatorItem(progressItem)
        itemView.findViewById<WheelIndicatorView>(R.id.downloadProgress).visibility = View.GONE
    }

    fun bindItem(stickerData: StickerData) {

        current = stickerData


        val sticker = stickerData.sticker

        itemView
                .findViewById<TextView>(R.id.sticker_name).text = sticker.stickerName
        itemView.findViewById<SimpleDraweeView>(R.id.stickerPreview)
                .setImageURI(sticker.thumbUrl)
        itemView.findViewById<SimpleDraweeView>(R.id.stickerPreview)
                .setOnClickListener {
                    // A downloaded sticker is toggled at once. Otherwise the adapter remembers it
                    // as applyOnDownload, so onComplete can apply it when the download ends.
                    if (sticker.isDownloaded()) {
                        if (recyclerView != null) {
                            // Animates the selection change across the whole list, not just this
                            // row.
                            TransitionManager.beginDelayedTransition(recyclerView!!)
                        }
                        stickerAdapter.toggleSticker(stickerData)
                    } else {
                        stickerAdapter.applyOnDownload = stickerData
                        downloadSticker(sticker)
                    }
                }

        selectCard(itemView?.findViewById(R.id.sticker_container), stickerData.select)

        // The click is posted so it runs after layout. The starting sticker then takes the same
        // toggle-or-download path as a user tap.
        if (stickerAdapter.isStartingSticker(sticker.id)) {
            itemView.post {
                itemView.findViewById<SimpleDraweeView>(R.id.stickerPreview).performClick()
            }
        }
    }


    private fun selectCard(container: CardView?, isSelect: Boolean) {

        container?.mySelect(isSelect)

        val sticker_name: TextView? = container?.findViewById(R.id.sticker_name)

        sticker_name?.setBackgroundResource(if (isSelect) R.color.camera_item_selected else R.color.camera_item_normal)

    }


    private fun downloadSticker(sticker: Sticker2) {
        itemView.findViewById<WheelIndicatorView>(R.id.downloadProgress).visibility = View.VISIBLE
        MyDownloadManager.getInstance(itemView.context)?.downloadSticker(sticker, this)
    }

    override fun onProgress(downloaded: Int, total: Int) {
        // The fill comes from the downloaded and total counts. notifyDataSetChanged makes the
        // wheel redraw with the new value.
        itemView?.findViewById<WheelIndicatorView>(R.id.downloadProgress)?.setFilledPercent(GlobalUtils.getProgressPercentage(downloaded.toLong(), total.toLong()))
        itemView?.findViewById<WheelIndicatorView>(R.id.downloadProgress)?.notifyDataSetChanged()
    }


    override fun onError() {
        itemView?.findViewById<WheelIndicatorView>(R.id.downloadProgress)?.visibility = View.GONE
    }


    override fun onComplete() {
        itemView?.findViewById<WheelIndicatorView>(R.id.downloadProgress)?.visibility = View.GONE
        // The click is replayed only when this holder still shows the sticker the user asked to
        // apply.
        if (current == stickerAdapter.applyOnDownload) {
            //if user wants to apply after download complete
            itemView?.findViewById<SimpleDraweeView>(R.id.stickerPreview)?.performClick();
        }
    }
}
