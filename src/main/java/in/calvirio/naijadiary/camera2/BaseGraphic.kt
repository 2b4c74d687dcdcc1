/*
 * Base class for graphics drawn on an overlay view. It converts preview coordinates into overlay
 * coordinates by scaling with the overlay's factors and adding its offsets, and it mirrors x when
 * the front camera is active. Subclasses supply a matrix for given bounds and a frame bitmap, and
 * onDraw paints that bitmap through a matrix the caller passes in.
 */
package `in`.calvirio.naijadiary.camera2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.Camera
import `in`.calvirio.naijadiary.common.dao.Sticker2

abstract class BaseGraphic(val overlay: OverlayView)
{
    open var sticker: Sticker2? = null

    fun scaleX(horizontal: Float): Float{
        return horizontal * overlay.x_scale_factor
    }

    fun scaleY(vertical: Float): Float {
        return vertical * overlay.y_scale_factor
    }

    fun translateX(x: Float): Float {
        return if (overlay.cameraOperator?.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so x is reflected inside xPreviewRange before
            // scaling; for example, a range of 640 and x of 100 gives x_offset + scaleX(540).
            overlay.x_offset + scaleX(overlay.xPreviewRange.toFloat() - x)
        } else {
            overlay.x_offset + scaleX(x)
        }
    }

    fun translateY(y: Float): Float {
        return overlay.y_offset + scaleY(y)
    }

    // Maps the point into overlay coordinates according to the overlay rotation
    fun updateOrigin(point: PointF){
        val r = overlay.bounds
        var x = point.x
        var y = point.y
         // Rotations other than 90, 180 and 270 leave the point unchanged; at 90, with bounds
         // right 1000 and top 0, the point (10, 20) becomes (980, 10).
         when (overlay.overlayRotation) {
            90 -> {
                val f = r.right - y
                y = r.top + x
                x = f
            }

            180 -> {
                x = r.right - x
                y = r.bottom - y
            }
             270 -> {
                 val f = r.left + y
                 y = r.bottom - x
                 x = f
             }
        }
        point.set(x, y)
    }

    fun invalidate(){
        // postInvalidate may be called off the UI thread and schedules a redraw of the overlay.
        overlay.postInvalidate()
    }

    fun getMatrix() = getMatrix(overlay.bounds)

    abstract fun getMatrix(bounds: Rect): Matrix
    abstract fun getFrameBitmap():Bitmap?

    fun onDraw(canvas: Canvas?, drawMatrix: Matrix){
        // Nothing is drawn when there is no bitmap, the canvas is null or the matrix is the
        // identity.
        getFrameBitmap()?.let {bitmap->
            if(canvas != null && !drawMatrix.isIdentity) canvas.drawBitmap(bitmap, drawMatrix, null)
        }
    }
}
