/*
 * Positions a sticker bitmap on a detected face using the eye landmarks. updateFace maps each
 * landmark through translateX, translateY and updateOrigin into a per-type map. It then updates
 * smoothed left and right eye points, rebuilds the sticker matrix and calls invalidate, all under
 * lock; getMatrix copies that matrix under the same lock. The matrix stays reset until both eyes,
 * a sticker and a bitmap exist. Because the bitmap is decoded only in getFrameBitmap, that method
 * must run after a sticker is set before updateFace can place the sticker.
 */
package `in`.calvirio.naijadiary.camera2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.Camera

import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.Landmark

import `in`.calvirio.naijadiary.common.dao.Sticker2

class FaceEyeGraphics(private val overlayView: OverlayView) : BaseGraphic(overlayView) {
    /**
     * Smoothed eye positions: adjustProperty moves these points in place, and each becomes null
     * after too many frames without its landmark.
     */
    private var approxLeftEye: PointF? = null
    private var approxRightEye: PointF? = null
    /**
     * Clearing the bitmap makes the next getFrameBitmap call decode the new sticker's file.
     */
    override var sticker: Sticker2? = null
        set(sticker) {
            field = sticker
            bitmap = null
        }
    private var mFace: Face? = null
    private val myMatrix = Matrix()
    private val tmpMatrix = Matrix()
    private val landmarkMap = HashMap<Int, PointF>()
    private var rightEyeMissCount = 0
    private var leftEyeMissCount = 0
    /**
     * Shared by updateFace and getMatrix so the matrix is never copied while calculateMatrix is
     * rebuilding it.
     */
    private var lock: Any = Any()
    var bitmap: Bitmap? = null

    fun updateFace(face: Face) {
        synchronized(lock) {
            mFace = face
            val landmarks = face.getLandmarks()
            // The map is rebuilt on every frame, so a landmark absent from this face reads as null
            // in setRightEye and setLeftEye.
            landmarkMap.clear()
            for (landmark in landmarks) {
                val cx = translateX(landmark.getPosition()!!.x)
                val cy = translateY(landmark.getPosition()!!.y)
                val point = PointF(cx, cy)
                updateOrigin(point)
                landmarkMap.put(landmark.getType(), point)
            }
            setRightEye()
            setLeftEye()
            calculateMatrix()
            invalidate()
        }
    }

    private fun setRightEye() {
        // The right eye is forgotten only after 11 frames in a row without it.
        val point = landmarkMap.get(Landmark.RIGHT_EYE)
        if (point != null) {
            rightEyeMissCount = 0
            // The first sighting is taken as it is; after that the point only moves through
            // adjustProperty.
            if (approxRightEye == null) approxRightEye = point
            else adjustProperty(approxRightEye!!, point)
        } else {
            rightEyeMissCount++
            if (rightEyeMissCount > 10) {
                approxRightEye = null
            }
        }
    }

    private fun setLeftEye() {
        // The left eye has the same 11-frame tolerance as the right eye.
        val point = landmarkMap.get(Landmark.LEFT_EYE)
        if (point != null) {
            leftEyeMissCount = 0
            if (approxLeftEye == null) approxLeftEye = point
            else adjustProperty(approxLeftEye!!, point)
        } else {
            leftEyeMissCount++
            if (leftEyeMissCount > 10) {
                approxLeftEye = null
            }
        }
    }

    // Moves the tracked eye only when it jumps by more than 20% of the face size
    private fun adjustProperty(old: PointF, point: PointF) {
        if (mFace != null) {
            val faceSize = mFace!!.getWidth()
            // With getWidth() at 200, a 30 px move gives 0.15 and is ignored; a 50 px move gives 0.25 and
            // snaps.
            val jumpRatio = old.distance(point).div(faceSize)
            if (jumpRatio > 0.2f) {
                old.set(point)
            }
        }
    }

    private fun calculateMatrix() {
        val leftEye = approxLeftEye
        val rightEye = approxRightEye
        val sticker = sticker
        val bitmap = bitmap
        if (leftEye == null || rightEye == null || bitmap == null || sticker == null) {
            myMatrix.reset()
            return
        }
        // Example: eyes 100 px apart with stickerWidthByEyeDistance 2 give a 200 px sticker, and a
        // 400 px wide bitmap then scales by 0.5.
        val distance = leftEye.distance(rightEye)
        val stickerWidth = distance * sticker.stickerWidthByEyeDistance!!
        val scale = stickerWidth / bitmap.width

        val facing = overlayView.cameraOperator?.cameraFacing
        // The front camera anchors on the left-eye landmark; any other facing value, null
        // included, anchors on the right eye.
        val anchorEye = if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) leftEye else rightEye

        val rotateAngle = getRotateAngle()

        // Rotation and scale act about the origin, so the bitmap's top-left corner lands on the
        // translated anchor point.
        myMatrix.setRotate(rotateAngle)
        myMatrix.postScale(scale, scale)

        tmpMatrix.reset()
        // The anchor offset is rotated around the eye, so the sticker keeps its place relative to
        // a tilted face.
        tmpMatrix.setRotate(rotateAngle, anchorEye.x, anchorEye.y)
        val anchorPoint = floatArrayOf(
                anchorEye.x + stickerWidth * sticker.anchorXByStickerWidth!!,
                anchorEye.y + stickerWidth * sticker.anchorYByStickerWidth!!
        )
        tmpMatrix.mapPoints(anchorPoint)
        myMatrix.postTranslate(anchorPoint[0], anchorPoint[1])
    }

    private fun getRotateAngle(): Float {
        val leftEye = approxLeftEye
        val rightEye = approxRightEye
        var effectiveAngle = 0f
        if (leftEye != null && rightEye != null) {
            // Example: left eye (100,100) and right eye (200,120) give atan(20/-100) ≈ -11.3°, so
            // finalAngle is 11.3; downEye is true, so rotation 0 returns 11.3.
            val angle = (Math.atan(((leftEye.y - rightEye.y) / (leftEye.x - rightEye.x)).toDouble()) * 180 / Math.PI).toFloat()
            val absAngle = Math.abs(angle)

            // Slopes steeper than 45° are folded, so an absolute angle of 60 becomes 30.
            val finalAngle = if (absAngle > 90 - 45) 90 - absAngle else absAngle
            val downEye = rightEye.y > leftEye.y
            val rightEyeOnRight = rightEye.x > leftEye.x

            // Overlay rotations other than these four leave the angle at 0.
            effectiveAngle = when (overlayView.overlayRotation) {
                0 -> {
                    if (downEye) finalAngle else -finalAngle
                }

                90 -> {
                    if (rightEyeOnRight) 90 - finalAngle else 90 + finalAngle
                }
                180 -> {
                    if (downEye) 180 - finalAngle else 180 + finalAngle

                }
                270 -> {
                    if (rightEyeOnRight) -90 + finalAngle else -90 - finalAngle
                }
                else -> effectiveAngle
            }
        }
        return effectiveAngle
    }

    /**
     * Returns a copy of the matrix that updateFace rewrites.
     */
    override fun getMatrix(bound: Rect): Matrix {
        synchronized(lock) {
            return Matrix(myMatrix)
        }
    }

    override fun getFrameBitmap(): Bitmap? {
        if (bitmap == null) {
            try {
                // A failed decode leaves bitmap null, so the next call tries again.
                bitmap = BitmapFactory.decodeFile(sticker?.getLocalResourceUri())
            } catch (ignored: Exception) {
            }
        }
        return bitmap
    }
}
