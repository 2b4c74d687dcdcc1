package `in`.calvirio.naijadiary.camera2

import android.content.Context
import android.hardware.SensorManager
import android.media.ExifInterface
import android.view.OrientationEventListener

/**
 * Follows how the phone is held and reports it as the EXIF orientation a photo taken now would
 * get (held upright gives ORIENTATION_ROTATE_90, as the camera sensor lies sideways). Reports
 * only changes; a turn counts once the phone is past the middle between two positions by a margin,
 * so holding it near 45 degrees does not flicker.
 */
class DeviceOrientation(context: Context, private val mListener: Listener) {

    interface Listener {
        fun onOrientationChange(orientation: Int)
    }

    private var mCurrentRotation = -1

    private val mOrientationListener = object : OrientationEventListener(context.applicationContext,
            SensorManager.SENSOR_DELAY_NORMAL) {
        override fun onOrientationChanged(degrees: Int) {
            if (degrees == ORIENTATION_UNKNOWN) {
                return
            }
            val rotation = snapToRotation(degrees)
            if (rotation != mCurrentRotation) {
                mCurrentRotation = rotation
                mListener.onOrientationChange(toExifOrientation(rotation))
            }
        }
    }

    fun onResume() {
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable()
        }
    }

    fun onPause() {
        mOrientationListener.disable()
    }

    private fun snapToRotation(degrees: Int): Int {
        if (mCurrentRotation >= 0) {
            var diff = Math.abs(degrees - mCurrentRotation)
            diff = Math.min(diff, 360 - diff)
            if (diff < 45 + HYSTERESIS_DEGREES) {
                return mCurrentRotation
            }
        }
        return ((degrees + 45) / 90 * 90) % 360
    }

    private fun toExifOrientation(rotation: Int): Int = when (rotation) {
        0 -> ExifInterface.ORIENTATION_ROTATE_90
        90 -> ExifInterface.ORIENTATION_ROTATE_180
        180 -> ExifInterface.ORIENTATION_ROTATE_270
        else -> ExifInterface.ORIENTATION_NORMAL
    }

    companion object {
        private const val HYSTERESIS_DEGREES = 10
    }
}
