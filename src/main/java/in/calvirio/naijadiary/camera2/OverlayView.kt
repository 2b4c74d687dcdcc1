/*
 * Draws a set of overlay graphics over the camera preview and works out how the preview frame maps
 * onto the view's canvas. Graphics can be added, removed or cleared from any thread under a shared
 * lock, and each change posts a redraw. onDraw recomputes the scale and offsets from the canvas
 * size, the camera preview size and overlayRotation, then asks each graphic to draw. Setting
 * exifOrientation is what selects overlayRotation.
 */
package `in`.calvirio.naijadiary.camera2

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.Camera
import android.media.ExifInterface
import android.os.Build
import android.util.AttributeSet
import android.view.View

class OverlayView : View {
    /**
     * Guards graphics and the layout fields that onDraw writes; postInvalidate runs outside it
     * because it only schedules a redraw.
     */
    private val mLock = Any()
    var x_scale_factor = 1.0f
    var y_scale_factor = 1.0f
    var screenX: Int = 0
    var screenY: Int = 0
    var xPreviewRange: Int = 0
    var yPreviewRange: Int = 0
    var x_offset: Int = 0
    var y_offset: Int = 0
    var overlayRotation = 0
    private val graphics = HashSet<BaseGraphic>()
    /**
     * Read from cameraOperator on first access and cached once non-null; it must be available
     * whenever any graphic is present, since onDraw dereferences previewSize with !!.
     */
    var cameraParam: Camera.Parameters? = null
        get() {
            if (field == null) {
                field = cameraOperator?.cameraParams
            }
            return field
        }

    var cameraOperator: CameraOperator? = null

    val bounds = Rect()


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context?, attr: AttributeSet?, style: Int) : super(context, attr, style)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attr: AttributeSet?, style: Int, res: Int) : super(context, attr, style, res)

    fun clear() {
        synchronized(mLock) {
            graphics.clear()
        }
        postInvalidate()
    }

    fun add(graphic: BaseGraphic) {
        synchronized(mLock) {
            graphics.add(graphic)
        }
        postInvalidate()
    }

    fun remove(graphic: BaseGraphic) {
        synchronized(mLock) {
            graphics.remove(graphic)
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        synchronized(mLock) {
            if (graphics.isNotEmpty() && canvas != null) {
                canvas.getClipBounds(bounds)
                screenX = canvas.width
                screenY = canvas.height

                val min = Math.min(cameraParam?.previewSize?.width!!, cameraParam?.previewSize?.height!!)
                val max = Math.max(cameraParam?.previewSize?.width!!, cameraParam?.previewSize?.height!!)

                xPreviewRange = min
                yPreviewRange = max

                // At 90 or 270 the preview's long side runs along x, and the canvas axes are
                // swapped to match.
                if (overlayRotation == 90 || overlayRotation == 270) {
                    xPreviewRange = max
                    yPreviewRange = min
                    screenX = canvas.height
                    screenY = canvas.width
                }

                // The larger ratio is chosen so the preview fills both sides and overflows one.
                // For example, with a 1080x2160 canvas, a 1280x720 preview and rotation 0, the
                // scale is max(1.5, 1.6875) = 1.6875, giving 1215x2160, so x_offset = -135/2 = -67
                // and y_offset = 0.
                val scale = Math.max(
                        screenX / xPreviewRange.toFloat(),
                        screenY / yPreviewRange.toFloat()
                )

                val height = Math.round(xPreviewRange * scale)
                val width = Math.round(yPreviewRange * scale)

                x_offset = -(height - screenX) / 2
                y_offset = -(width - screenY) / 2

                y_scale_factor = scale
                x_scale_factor =  y_scale_factor

                graphics.forEach {
                    it.onDraw(canvas, it.getMatrix())
                }
            }
        }
    }

    var exifOrientation = 0
        set(orientation) {
            field = orientation

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> overlayRotation = 270
                ExifInterface.ORIENTATION_ROTATE_90 -> overlayRotation = 0
                ExifInterface.ORIENTATION_ROTATE_270 -> overlayRotation = 180
                else -> overlayRotation = 90
            }
        }

}
