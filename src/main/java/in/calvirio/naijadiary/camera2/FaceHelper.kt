/*
 * Runs face detection on camera preview frames while it is enabled and sends the results to
 * faceListener. Starting builds a Play Services vision detector with all landmarks,
 * classifications and tracking, whose trackers come from GraphicFaceTrackerFactory. That detector
 * is passed, together with the preview size, format and frame rotation, to this package's
 * FaceDetector class, which receives frames from onCameraFrame. Setting exifOrientation rebuilds
 * the detector with a new rotation. No detector is built unless faceListener is set first.
 */
package `in`.calvirio.naijadiary.camera2

import android.app.Activity
import android.media.ExifInterface
import android.util.Log

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.MultiProcessor

class FaceHelper(val activity: Activity, val operator: CameraOperator) {
    var faceListener: FaceUpdateListener? = null

    var isFaceDetectionRunning = false
        private set
    private var faceDetector: FaceDetector? = null

    private var frameRotation: Int? = null
    var exifOrientation = 0
        set(exifOrientation) {
            field = exifOrientation
            // EXIF rotations map to the opposite Frame rotation: ROTATE_90 gives ROTATION_270 and
            // ROTATE_270 gives ROTATION_90.
            frameRotation = when (field) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    Frame.ROTATION_270
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    Frame.ROTATION_180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    Frame.ROTATION_90
                }
                else -> {
                    Frame.ROTATION_0
                }
            }
            // This rebuilds the detector only if detection is already running; otherwise the
            // rotation is kept for the next startFaceDetection.
            startFaceDetection(frameRotation!!)
        }

    fun onCameraFrame(data: ByteArray?) {
        if (isFaceDetectionRunning && faceDetector != null) faceDetector?.onReceiveFrame(data)
    }

    fun startFaceDetection() {
        isFaceDetectionRunning = true
        if (frameRotation == null) {
            // Dividing by 90 turns degrees into Frame rotation constants, so 270 becomes 3, which
            // is ROTATION_270; a rotation already set from EXIF is kept.
            frameRotation = operator.cameraHelper.getCameraDisplayOrientation(activity) / 90
        }
        if (frameRotation != null) {
            startFaceDetection(frameRotation!!)
        }
    }

    fun stopFaceDetection() {
        isFaceDetectionRunning = false
        faceDetector?.release()
        faceDetector = null
    }

    private fun startFaceDetection(rotation: Int) {
        if (isFaceDetectionRunning) {
            // The old detector is released before a new one is built, so this field never holds
            // two.
            faceDetector?.release()
            faceDetector = null
            createFromSource(rotation)
        }
    }

    private fun createFromSource(rotation: Int) {
        if (faceListener != null) {
            try {
                val faceDetector = com.google.android.gms.vision.face.FaceDetector.Builder(activity.applicationContext)
                        .setLandmarkType(com.google.android.gms.vision.face.FaceDetector.ALL_LANDMARKS)
                        .setClassificationType(com.google.android.gms.vision.face.FaceDetector.ALL_CLASSIFICATIONS)
                        .setTrackingEnabled(true)
                        .build()

                faceDetector.setProcessor(MultiProcessor.Builder(GraphicFaceTrackerFactory(faceListener!!)).build())

                val operationalDependenciesAvailable = faceDetector.isOperational()
                // Without the vision dependencies the detector is dropped while
                // isFaceDetectionRunning stays true, so onCameraFrame ignores frames.
                if (!operationalDependenciesAvailable) {
                    Log.w(
                        "DIARYCAM ",
                        "Face detector dependencies are not yet available."
                    )
                    faceDetector.release()
                } else {
                    val params = operator.cameraParams
                    val size = params?.previewSize
                    val format = params?.previewFormat
                    if (size != null && format != null) {
                        // Height and width are passed in that order, which is swapped from the
                        // preview size.
                        this.faceDetector = FaceDetector(
                            faceDetector,
                            size.height,
                            size.width,
                            rotation,
                            format
                        )

                        this.faceDetector?.start()
                    } else {
                        faceDetector.release()
                    }
                }
            } catch (e: Exception) {
                Log.e("DIARYCAM ", "Face detection could not be started.", e)
                // A failure clears the flag so that frames are no longer forwarded.
                isFaceDetectionRunning = false
            }
        }
    }
}
