/*
 * Turns fling gestures into four direction callbacks that subclasses override; each one does
 * nothing by default.
 */
package `in`.calvirio.naijadiary.videoplayer2

import android.view.GestureDetector
import android.view.MotionEvent

abstract class SwipeDetector : GestureDetector.SimpleOnGestureListener() {
    private val SWIPE_THRESHOLD = 100
    private val SWIPE_VELOCITY_THRESHOLD = 100

    open fun swipeRight() {

    }

    open fun swipeLeft() {

    }

    open fun onSwipeTop() {

    }

    open fun onSwipeBottom() {

    }

    /**
     * Returning true from onDown lets GestureDetector go on to deliver onFling for the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null && e2 != null) {
            var handled = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // The axis with the larger movement decides between horizontal and vertical. The
                // swipe also needs more than 100 pixels of travel and more than 100 pixels per
                // second of velocity on that axis. For example, dx -150, dy 40 and vx -300 call
                // swipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            swipeRight()
                        } else {
                            swipeLeft()
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                }
                handled = true
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return handled
        }
        return false
    }
}
