/*
 * Drives one legacy camera feeding a GPUImageView preview. startCamera opens the camera for
 * cameraFacing, picks a flash mode, applies focus, flash and white balance plus 4:3 picture and
 * preview sizes, then hands the camera to GPUImage with its display orientation and a mirror flag.
 * cameraActive gates both startCamera and stopCamera, so the caller sets it before starting.
 * toggleCamera switches facing and clears the flash state so it is chosen again for the new
 * camera. takePicture decodes the JPEG, rotates and mirrors it to match the preview, and passes it
 * to a CaptureCallback.
 */
package `in`.calvirio.naijadiary.camera2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.media.AudioManager
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.GPUImage

class CameraOperator(val activity: Activity, val gpuImageView: GPUImageView?)
{
    private var cameraInstance: Camera? = null
    val cameraHelper = CameraHelper()

    var flashMode: String? = null
    private val whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO
    private val focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
    /**
     * Cached result of getSupportedFlashModes; cleared by toggleCamera so the new camera's modes
     * are read.
     */
    private var allFlashModes: List<String>? = null


    /**
     * Null when the device has neither facing; startCamera then opens nothing.
     */
    var cameraFacing: Int? = cameraHelper.getDefaultOrientation()
    var cameraActive: Boolean = false

    /**
     * Each read fetches a fresh Parameters object, and changes take effect only once it is
     * assigned back to the camera.
     */
    val cameraParams: Camera.Parameters?
        get() = cameraInstance?.parameters

    fun setCurrentFlashMode(mode: String){
        this.flashMode = mode
        // With no camera open, the mode is only stored and setCameraParam applies it on the next
        // start.
        cameraParams?.let { params ->
            params.flashMode = mode
            cameraInstance?.parameters = params
        }
    }

    fun getSupportedFlashModes(): List<String>? {
        // Only a non-null list stays cached; with no camera open the value remains null and is
        // read again on the next call.
        if (allFlashModes == null) {
            this.allFlashModes = cameraInstance?.parameters?.supportedFlashModes
                ?.filter { it == Camera.Parameters.FLASH_MODE_AUTO || it == Camera.Parameters.FLASH_MODE_ON || it == Camera.Parameters.FLASH_MODE_OFF }
        }
        return allFlashModes
    }

    fun toggleCamera()
    {
        val current = cameraFacing ?: return
        // Yields null when the other facing is absent, which makes the toggle a no-op.
        val target = when {
            (current == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraHelper.hasBackCamera()) -> Camera.CameraInfo.CAMERA_FACING_BACK
            (current == Camera.CameraInfo.CAMERA_FACING_BACK && cameraHelper.hasFrontCamera()) -> Camera.CameraInfo.CAMERA_FACING_FRONT
            else -> null
        }
        if(target != null && cameraFacing != target){
            cameraFacing = target
            // Cleared so initFlash picks from the new camera's modes instead of keeping the old
            // one.
            flashMode = null
            allFlashModes = null
            stopCamera()
            startCamera()
        }
    }

    fun stopCamera(){
        // Returns early when cameraActive is false, even if a camera is still open.
        if(!cameraActive || cameraInstance == null) return
        cameraInstance?.apply {
            stopPreview()
            setPreviewCallback(null)
            release()
        }
        cameraInstance = null
    }

    fun startCamera()
    {
        if(!cameraActive) return
        // May be null if opening fails; every later step uses safe calls and skips its work.
        cameraInstance = cameraHelper.openCameraFacing(cameraFacing)
        // Must run before setCameraParam, which applies flashMode.
        flashMode = initFlash()
        setCameraParam()
        setCameraPreviewSize()
        startGpuImagePreview(gpuImageView)
    }

    private fun startGpuImagePreview(gpuImageView: GPUImageView?){
        gpuImageView?.apply {
            setScaleType(GPUImage.ScaleType.CENTER_CROP)
            // Front previews are mirrored so they look like a mirror to the user.
            val flip = cameraFacing?.let { it == Camera.CameraInfo.CAMERA_FACING_FRONT }?:false
            val orientation = cameraHelper.getCameraDisplayOrientation(activity)
            jp.co.cyberagent.android.gpuimage.CameraFrameHook.of(gpuImage).setUpCamera(cameraInstance, orientation, flip, false)
        }
    }

    /**
     * Keeps an existing flashMode; otherwise it prefers auto, else takes the last filtered mode
     * (for example [off, on] gives on), and gives null when none is supported.
     */
    private fun initFlash(): String? = flashMode ?: run{
        getSupportedFlashModes()?.takeUnless { it.isEmpty() }?.let { supportedFlashModes->
            if(supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)){
                Camera.Parameters.FLASH_MODE_AUTO
            }else supportedFlashModes.last()
        }
    }

    private fun setCameraPreviewSize(){
        cameraInstance?.parameters?.let { cameraParams->
            val picture =  cameraParams.supportedPictureSizes.filter { cameraHelper.isSupportedSize(it) }.sortedByDescending { it.width }
            val preview =  cameraParams.supportedPreviewSizes.filter { cameraHelper.isSupportedSize(it) }.sortedByDescending { it.width }
            if(picture.isNotEmpty()){
                picture.first().apply {
                    cameraParams.setPictureSize(this.width, this.height)
                }
            }
            if(preview.isNotEmpty()){
                preview.first().apply {
                    cameraParams.setPreviewSize(this.width, this.height)
                }
            }
            cameraInstance?.parameters = cameraParams
        }
    }

    private fun setCameraParam()
    {
        cameraInstance?.parameters?.let { cameraParams->
            cameraParams.supportedFocusModes.apply {
                if(contains(focusMode))  cameraParams.focusMode = focusMode
            }
            // The flash list can be null on cameras without a flash.
            cameraParams.supportedFlashModes?.apply {
                if(this.contains(flashMode)) cameraParams.flashMode = flashMode
            }
            cameraParams.supportedWhiteBalance?.apply {
                if(this.contains(whiteBalance)) cameraParams.whiteBalance = whiteBalance
            }
            cameraInstance?.parameters = cameraParams
        }

    }

    fun takePicture(flip: Boolean, captureCallback: CaptureCallback) {
        cameraInstance?.takePicture(
            object: Camera.ShutterCallback{
                override fun onShutter() {
                    // Plays a click sound at the moment of capture.
                    val mAudioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                    mAudioManager?.playSoundEffect(AudioManager.FX_KEY_CLICK)
                }
            }, null, null,
            object: Camera.PictureCallback{

                override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
                    data?.let {
                        val params = cameraInstance?.parameters
                        val capturedBitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
                        val matrix = Matrix()

                        val cameraOrientation = cameraHelper.getCameraDisplayOrientation(activity)
                        matrix.setRotate(cameraOrientation.toFloat())
                        // Mirror front camera captures around the rotated image centre
                        if( cameraFacing != null && cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                            // At 90 or 270 degrees the rotated image has width and height swapped,
                            // so the mirror centre uses swapped dimensions; a 640x480 capture
                            // gives a centre of (240, 320).
                            val mirror = (cameraOrientation == 90 || cameraOrientation == 270)
                            val cx = if(mirror) capturedBitmap.height / 2 else capturedBitmap.width / 2
                            val cy = if(mirror) capturedBitmap.width / 2 else capturedBitmap.height / 2
                            matrix.postScale(-1f, 1f, cx.toFloat(), cy.toFloat())
                        }
                        val rotatedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.width, capturedBitmap.height, matrix, true)
                        // The decoded original is recycled once the oriented copy exists.
                        capturedBitmap.recycle()
                        captureCallback.onCaptureBitmap(rotatedBitmap)
                    }?:captureCallback.onCaptureBitmap(null)
                }

            })
    }
}
