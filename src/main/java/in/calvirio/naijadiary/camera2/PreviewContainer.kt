/*
 * Groups the three views of one preview (GPU image, drawee and overlay) into one value.
 */
package `in`.calvirio.naijadiary.camera2

import com.facebook.drawee.view.SimpleDraweeView

import jp.co.cyberagent.android.gpuimage.GPUImageView

data class PreviewContainer(
        val gpuImageView: GPUImageView,
        val simpleDraweeView: SimpleDraweeView,
        val overlayView: OverlayView
)
