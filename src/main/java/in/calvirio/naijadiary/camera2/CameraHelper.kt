/*
 * Wraps the legacy android.hardware.Camera API. It finds the first camera id with a requested
 * facing, opens it and returns null instead of throwing, and remembers that id.
 * getCameraDisplayOrientation reads the remembered id, so openCameraFacing has to succeed first.
 * Front-facing is preferred as the default.
 */
package `in`.calvirio.naijadiary.camera2

import android.app.Activity
import android.hardware.Camera
import android.view.Surface

class CameraHelper
{
    // Stays -1 until openCameraFacing finds a matching id; it is set before the open attempt, so
    // it keeps the id even if opening fails.
    private var currentCameraId: Int = -1


    fun getDefaultOrientation(): Int?{
        return when{
            hasFrontCamera() -> Camera.CameraInfo.CAMERA_FACING_FRONT
            hasBackCamera() -> Camera.CameraInfo.CAMERA_FACING_BACK
            else ->null
        }
    }

    fun hasFrontCamera(): Boolean{
        return getCameraFacingIndex(Camera.CameraInfo.CAMERA_FACING_FRONT) != -1
    }

    fun hasBackCamera(): Boolean{
        return getCameraFacingIndex(Camera.CameraInfo.CAMERA_FACING_BACK) != -1
    }

    fun openCameraFacing(cameraFacing: Int?): Camera?{
        // A null facing, or one with no matching camera, yields null without touching
        // currentCameraId.
        val cameraId = cameraFacing?.let { getCameraFacingIndex(cameraFacing) }?: return null
        if(cameraId == -1) return null
        this.currentCameraId = cameraId
        return openCamera(cameraId)
    }

    fun isSupportedSize(s: Camera.Size): Boolean{
        // Accepts only an exact 4:3 ratio with height below 720: 640x480 passes, 960x720 does not.
        return s.width.toFloat() / s.height == 4f/3 && s.height < 720
    }

    fun getCameraDisplayOrientation(activity: Activity): Int {
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        val rotation = display.rotation

        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        val info = Camera.CameraInfo()
        Camera.getCameraInfo(currentCameraId, info)

        // Front cameras add the display rotation and back cameras subtract it, wrapped into
        // 0..359; for example, a back sensor at 90 with the display at 90 gives 0, and a front
        // sensor at 270 with the display at 90 gives 0.
        val result: Int = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (info.orientation + degrees) % 360
        } else {  // back-facing
            (info.orientation - degrees + 360) % 360
        }
        return result
    }

    private fun openCamera(cameraId: Int): Camera?{
        return try{
            Camera.open(cameraId)
        }catch (e: RuntimeException){
            null
        }
    }

    private fun getCameraFacingIndex(facing: Int): Int{
        val cameraInfo = Camera.CameraInfo()
        val len = Camera.getNumberOfCameras()
        // Returns the first id whose facing matches, or -1 when none does.
        for(i in 0 until len){
            Camera.getCameraInfo(i, cameraInfo)
            if(cameraInfo.facing == facing) return i
        }
        return -1
    }
}
