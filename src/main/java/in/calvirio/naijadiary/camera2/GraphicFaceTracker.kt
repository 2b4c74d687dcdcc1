/*
 * Relays face detection events to a FaceUpdateListener. Updates and new faces go to onFaceUpdate,
 * while onMissing and onDone both report onFaceMissing with the id remembered when the face first
 * appeared.
 */
package `in`.calvirio.naijadiary.camera2

import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.Tracker

class GraphicFaceTracker(private val faceListener: FaceUpdateListener) : Tracker<Face>() {

    var faceId: Int? = null

    override fun onUpdate(detector: com.google.android.gms.vision.Detector.Detections<Face>, face: Face?) {
        faceListener.onFaceUpdate(face?.getId(), face)
    }

    override fun onNewItem(id: Int, item: Face?) {
        faceId = item?.getId()
        faceListener.onFaceUpdate(item?.getId(), item)
    }

    override fun onDone() {
        faceListener.onFaceMissing(faceId)
    }

    override fun onMissing(detector: com.google.android.gms.vision.Detector.Detections<Face>) {
        faceListener.onFaceMissing(faceId)
    }
}
