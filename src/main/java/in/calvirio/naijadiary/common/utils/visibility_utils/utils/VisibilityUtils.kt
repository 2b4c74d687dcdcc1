package `in`.calvirio.naijadiary.common.utils.visibility_utils.utils

import android.graphics.Rect
import android.view.View

object VisibilityUtils {

    /**
     * The share of the view's height that is on screen, 0 to 100. A view cut at its top or at its
     * bottom counts only the part that shows; a view with no height or out of sight gives 0.
     */
    @JvmStatic
    fun getVisibilityPercents(view: View): Int {
        val height = view.height
        if (height <= 0) {
            return 0
        }
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) {
            return 0
        }
        val visibleHeight = when {
            rect.top > 0 -> height - rect.top
            rect.bottom in 1 until height -> rect.bottom
            else -> height
        }
        return (visibleHeight.coerceIn(0, height) * 100) / height
    }
}
