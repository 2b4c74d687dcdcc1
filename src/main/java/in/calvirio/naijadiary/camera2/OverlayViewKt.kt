/*
 * Euclidean distance from this point to other; a null other yields 0.
 */
@file:JvmName("OverlayViewKt")

package `in`.calvirio.naijadiary.camera2

import android.graphics.PointF

fun PointF.distance(other: PointF?): Float {
    if (other != null) {
        return Math.sqrt(Math.pow((x - other.x).toDouble(), 2.0) + Math.pow((y - other.y).toDouble(), 2.0)).toFloat()
    } else {
        return 0F
    }
}
