package `in`.calvirio.naijadiary.camera2

import com.google.android.gms.f.a.a_2

/**
 * faceId is nullable, so implementations must accept a missing id.
 */
interface FaceUpdateListener {
    fun onFaceUpdate(faceId: Int?, face: a_2)

    fun onFaceMissing(faceId: Int?)
}
