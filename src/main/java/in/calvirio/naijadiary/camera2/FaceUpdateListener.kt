/*
 * Receives face updates and missing notices, keyed by a nullable face id.
 */
package `in`.calvirio.naijadiary.camera2

import com.google.android.gms.vision.face.Face

interface FaceUpdateListener {
    fun onFaceUpdate(faceId: Int?, face: Face?)

    fun onFaceMissing(faceId: Int?)
}
