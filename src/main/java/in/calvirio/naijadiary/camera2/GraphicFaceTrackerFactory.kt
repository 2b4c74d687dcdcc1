package `in`.calvirio.naijadiary.camera2

import com.google.android.gms.f.a.a_2
import com.google.android.gms.f.c_2
import com.google.android.gms.f.d_2

/**
 * Every created tracker shares this one listener.
 */
class GraphicFaceTrackerFactory(val faceListener: FaceUpdateListener) : c_2.b_2<a_2> {
    override fun create(face: a_2): d_2<a_2> {
        return GraphicFaceTracker(faceListener)
    }
}
