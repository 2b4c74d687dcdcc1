package `in`.calvirio.naijadiary.camera2

import com.google.android.gms.f.a.a_2
import com.google.android.gms.f.d_2

/**
 * One tracker per detected item. faceId keeps the value read at onNewItem, so later missing or
 * done events report that value.
 */
class GraphicFaceTracker(private val faceListener: FaceUpdateListener) : d_2<a_2>() {

    var faceId: Int? = null

    override fun onUpdate(detector: com.google.android.gms.f.a_2.a_3<a_2>, face: a_2?) {
        faceListener.onFaceUpdate(face?.c(), face)
    }

    override fun onNewItem(id: Int, item: a_2?) {
        faceId = item?.c()
        faceListener.onFaceUpdate(item?.c(), item)
    }

    override fun onDone() {
        // Both onDone and onMissing report the same stored faceId. It stays null if onNewItem
        // never received an item.
        faceListener.onFaceMissing(faceId)
    }

    override fun onMissing(detector: com.google.android.gms.f.a_2.a_3<a_2>) {
        faceListener.onFaceMissing(faceId)
    }
}
