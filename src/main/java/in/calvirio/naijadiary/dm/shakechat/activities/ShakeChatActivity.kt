/*
 * Runs a shake-to-match screen. The shake detector calls OnShake, which swaps the shake animation
 * for a loading one, plays a rattle sound and asks the presenter to find a person. The presenter
 * answers through one of two callbacks. anonymousUserFound opens the chat and closes this screen.
 * anonymousUserSearchError restores the shake animation and allows shaking again after a delay.
 * The detector runs only between onResume and onPause.
 */
package `in`.calvirio.naijadiary.dm.shakechat.activities

import android.accounts.NetworkErrorException
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.dm.shakechat.ShakeDetector
import `in`.calvirio.naijadiary.dm.shakechat.contract.ShakerChatContract
import kotlinx.android.synthetic.main.activity_shake_chat.*
import kotlinx.android.synthetic.main.shakechat_toolbar.view.*
import javax.inject.Inject

class ShakeChatActivity : BaseDaggerActivity(), ShakeDetector.OnShakeListener, ShakerChatContract.View {

    @Inject
    protected lateinit var mPresenter: ShakerChatContract.Presenter

    private var mMediaPlayer: MediaPlayer? = null

    companion object {
        val MAX_PLAY_COUNT = 3
    }

    /**
     * Only read by the completion listener, which playSound installs after resetting this to zero.
     */
    private var playCount = MAX_PLAY_COUNT
    private var soundPlaying = false
    /**
     * Set on the first shake and kept true during the search and for 5 seconds after an error, so
     * shakes in that time are ignored; a match never clears it because the activity finishes.
     */
    private var isFinding = false
    private var referrer: String? = null
    private var mReferrer = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shake_chat)
        ShakeDetector.create(this, this)
        ShakeDetector.updateConfiguration(1.5f, 2)
        setViews()
        mPresenter.takeView(this)
    }

    private fun setViews() {
        setSupportActionBar(my_toolbar)
        val inflator = LayoutInflater.from(this)
        val toolbarView = inflator.inflate(R.layout.shakechat_toolbar, null)
        toolbarView.backButton.setOnClickListener { finish() }
        getSupportActionBar()?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        getSupportActionBar()?.setCustomView(toolbarView)
        // The custom view has a parent only after setCustomView has added it to the toolbar, so
        // this cast must follow that call; zero insets remove the toolbar's default start and end
        // gaps.
        val parent = toolbarView.parent as Toolbar
        parent.setContentInsetsAbsolute(0, 0)
        anim_view.imageAssetsFolder = "lottie_images/"
        loading_view.imageAssetsFolder = "lottie_images/"
        startShakeAnimation()
        // Handed to the presenter through getActivityReferrer when a search starts.
        referrer = intent.getStringExtra("referrer")
    }

    private fun startShakeAnimation() {
        loading_view.visibility = View.GONE
        anim_view.visibility = View.VISIBLE
        anim_view.setAnimation(R.raw.phoneshake, LottieAnimationView.CacheStrategy.None)
        anim_view.playAnimation()
    }

    private fun startLoadingAnimation() {
        loading_view.visibility = View.VISIBLE
        anim_view.visibility = View.GONE
        loading_view.setAnimation(R.raw.shakechat_loading, LottieAnimationView.CacheStrategy.None)
        loading_view.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        ShakeDetector.start()
    }

    override fun onPause() {
        super.onPause()
        ShakeDetector.stop()
    }

    override fun onDestroy() {
        mMediaPlayer?.release()
        ShakeDetector.destroy()
        // Dropping the view makes the presenter ignore search results that arrive after
        // destruction.
        mPresenter.dropView()
        super.onDestroy()
    }

    override fun OnShake() {
        if (!isFinding) {
            isFinding = true
            info_view.text = getString(R.string.shake_searching_message)
            startLoadingAnimation()
            mPresenter.findPeople()
            playSound()
        }
    }

    override fun anonymousUserFound(chatId: String) {
        NavigationUtils.startChatActivityForShake(this, chatId, "ShakeChat")
        finish()
    }

    override fun anonymousUserSearchError(th: Throwable) {
        startShakeAnimation()
        pauseSound()
        info_view.text = getString(when (th) {
            is NetworkErrorException -> R.string.neterror
            else -> R.string.shake_search_error
        })
        // After 5000 ms the error text is replaced and shaking is allowed again.
        info_view.postDelayed({
            isFinding = false
            info_view.text = getString(R.string.shake_connect_message)
        }, 5000)
    }

    override fun getActivityReferrer(): String? {
        return referrer
    }

    private fun playSound() {
        soundPlaying = true
        // Created on the first shake and reused for every later one, then freed in onDestroy.
        mMediaPlayer = if (mMediaPlayer == null) MediaPlayer.create(this, R.raw.rattle) else mMediaPlayer
        // A playing sound is left alone. Otherwise the count is reset. With MAX_PLAY_COUNT 3, the
        // rattle plays once here and three more times from the listener (counts 1, 2, 3), four
        // plays in all, until 3 < 3 fails.
        if (!mMediaPlayer!!.isPlaying) {
            playCount = 0
            // Replays the sound until it has repeated MAX_PLAY_COUNT times
            mMediaPlayer?.setOnCompletionListener {_->
                if ( playCount < MAX_PLAY_COUNT)
                {
                    mMediaPlayer?.start()
                    playCount++
                }
            }
            mMediaPlayer?.start()
        }
    }

    private fun pauseSound() {
        soundPlaying = false
        // Pausing keeps the position, so the next playSound resumes from there.
        mMediaPlayer?.pause()
    }
}
