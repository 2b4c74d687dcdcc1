/*
 * Gives the MultiProcessor a fresh GraphicFaceTracker for every face, all sharing one
 * FaceUpdateListener, so each tracker keeps its own faceId.
 */
package `in`.calvirio.naijadiary.camera2

import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker

class GraphicFaceTrackerFactory(val faceListener: FaceUpdateListener) : MultiProcessor.Factory<Face> {
    override fun create(face: Face): Tracker<Face> {
        return GraphicFaceTracker(faceListener)
    }
}
