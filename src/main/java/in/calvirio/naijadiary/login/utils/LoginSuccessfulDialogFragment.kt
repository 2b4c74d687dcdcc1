/*
 * Shows a dialog that plays a tick animation as soon as its view exists and closes itself after
 * that animation ends. onCreateView inflates the layout, and onViewCreated then sets the image
 * folder, starts playback through startAnimation and attaches a listener whose end callback calls
 * dismissAfterSomeTime. Both methods fetch the view with a non-null assertion, so they only work
 * once onCreateView has returned a view.
 */
package `in`.calvirio.naijadiary.login.utils

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.lottie.LottieAnimationView

import `in`.calvirio.naijadiary.R

class LoginSuccessfulDialogFragment: DialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_login_sucessful, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animView = getView()!!.findViewById<LottieAnimationView>(R.id.anim_view)
        // The assets folder is set before startAnimation loads the composition, so any images the
        // animation references are looked up under lottie_images/ in the app assets.
        animView.setImageAssetsFolder("lottie_images/")
        startAnimation()
        // Only the end callback does anything. The listener is attached right after playback
        // starts, which is still in the same call, so the end event is not missed.
        getView()!!.findViewById<LottieAnimationView>(R.id.anim_view).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
               dismissAfterSomeTime()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    private fun dismissAfterSomeTime() {
        // The dialog stays on screen for 1000 ms after the tick animation finishes, then closes
        // itself, even if the app went to the background meanwhile.
        Handler().postDelayed(
                { this.dismissAllowingStateLoss() },
                1000)
    }

    private fun startAnimation() {
        // CacheStrategy.None keeps Lottie from caching this composition, so it is parsed again
        // from the raw resource each time the dialog opens.
        view!!.findViewById<LottieAnimationView>(R.id.anim_view).setAnimation(R.raw.tick_animation, LottieAnimationView.CacheStrategy.None)
        view!!.findViewById<LottieAnimationView>(R.id.anim_view).playAnimation()
    }

}
