package `in`.calvirio.naijadiary.videoplayer2

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame that shows every touch to its gesture detector before handing it on to its children as
 * usual, so a player inside still gets its taps while swipes over it can be seen here. With no
 * detector set it behaves as a plain FrameLayout.
 */
class TouchableWrapper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var gestureDetector: GestureDetector? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector only watches; what the children do with the event is not changed.
        gestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
