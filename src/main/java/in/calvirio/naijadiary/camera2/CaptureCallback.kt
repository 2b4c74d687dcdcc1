/*
 * Receives the captured, oriented bitmap, or null when the camera gave no data.
 */
package `in`.calvirio.naijadiary.camera2

import android.graphics.Bitmap

interface CaptureCallback {
    fun onCaptureBitmap(bitmap: Bitmap?)
}
