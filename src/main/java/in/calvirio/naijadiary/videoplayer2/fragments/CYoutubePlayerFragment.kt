/*
 * Hosts an embedded YouTube player for one video post and lays its own controls over it:
 * play/pause/replay, previous/next, like, comment, share and report. onCreateView wires the views,
 * starts the player's asynchronous initialization and loads the post from the local database in
 * the background. Both paths call loadVideo, which only acts once the post and the player are both
 * present. Player callbacks set mState (1 playing, 2 paused, 3 ended), which picks the center
 * button's icon and what a tap on it does. A Handler hides the overlay after a delay, and EventBus
 * VideoActionEvents received while the fragment is resumed toggle parts of the overlay or pause
 * playback.
 */
package `in`.calvirio.naijadiary.videoplayer2.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import bolts.Continuation
import bolts.Task

import com.crashlytics.android.Crashlytics
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.google.android.youtube.player.YouTubeStandalonePlayer

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.adapters.SmallBangListener
import `in`.calvirio.naijadiary.common.api.post.PostLikeCallback
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.utils.DaoHelper
import `in`.calvirio.naijadiary.common.events.VideoActionEvent
import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.common.views.SmallBang
import `in`.calvirio.naijadiary.videoplayer2.callback.ActivityPlayerCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the player fragment's initialization listener and its playback and state-change
 * listener, so the player's events arrive here after onInitializationSuccess.
 */
class CYoutubePlayerFragment : Fragment(), View.OnClickListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, YouTubePlayer.PlayerStateChangeListener, SmallBangListener {

    /**
     * Set to PLAYER_INITIALIZED or PLAYED_INITIALIZE_ERROR by the initialization callbacks.
     */
    private var playerInitialized: Int = 0
    /**
     * Starts at 0, which onClick handles like the paused state, so the first tap on the center
     * button plays.
     */
    private var mState: Int = 0
    private lateinit var mYoutubePlayerFragment: YouTubePlayerSupportFragment
    private var mYoutubePlayer: YouTubePlayer? = null
    private var mPost: Post? = null
    private lateinit var mIbPrev: ImageButton
    private lateinit var mIbNext: ImageButton
    private lateinit var mLlFooter: View
    private lateinit var mRlActions: View
    private lateinit var mRlController: RelativeLayout
    private lateinit var mIbPlayerAction: ImageButton
    private lateinit var mIbAction: ImageButton
    private lateinit var mListener: ActivityPlayerCallback
    /**
     * Tracks whether the overlay is shown; the single-tap handler uses it to choose between hiding
     * and showing, and showBottom refuses to show the footer while it is false.
     */
    private var visible: Boolean = false
    /**
     * Cleared when the video ends so taps cannot hide the replay controls, and set again by
     * onBuffering and onPlaying.
     */
    private var gestureEnable: Boolean = true
    private lateinit var mHideHandler: Handler
    /**
     * Local like state; it is flipped before the server answers and flipped back by onLikeError.
     */
    private var mPostLiked: Boolean = false
    private var isFirstResume = true
    private lateinit var mClickDetector: GestureDetector
    private lateinit var mSimpleOnGestureListener: GestureDetector.SimpleOnGestureListener
    private var mLoaded = false
    private lateinit var mTvComment: TextView
    private lateinit var mTvShare: TextView
    private lateinit var mTvLike: TextView
    private lateinit var mLikeListener: PostLikeCallback
    private lateinit var mTvReport: TextView
    private lateinit var mSmallBang: SmallBang
    private lateinit var mTvDownload: TextView
    private var isFirst = false
    private var isLast = false

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // The cast uses the hosting activity, so any host that does not implement the callback
            // fails here with a clearer message.
            mListener = activity as ActivityPlayerCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ActivityPlayerCallback")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_youtube, container, false)
        // setViews must run first: initializePlayer needs mYoutubePlayerFragment, and setPostData
        // in init touches mIbPrev and mIbNext.
        setViews(view)
        initializePlayer()
        init(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume shows the controller with its center actions; later resumes keep
        // the current overlay state.
        if (isFirstResume) {
            showController(false)
            showBottom()
            isFirstResume = false
        }
        // Registration is guarded because onResume runs again after every pause, and onPause
        // unregisters, so events only arrive while the fragment is resumed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Going through state 2 both pauses the player and switches the icon to play, so the
        // screen matches on return.
        setPlayerActionState(2)
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released and nulled, so the null checks in getViewedPercentage,
        // getTotalVideoDuration and loadVideo return defaults afterwards.
        if (mYoutubePlayer != null)
            mYoutubePlayer!!.release()
        mYoutubePlayer = null
        mSmallBang.detachFromWindow(context as Activity)
    }

    private fun setViews(view: View) {
        mIbNext = view.findViewById(R.id.ib_next)
        mIbPrev = view.findViewById(R.id.ib_prev)
        mLlFooter = view.findViewById(R.id.ll_footer)
        mRlActions = view.findViewById(R.id.rl_control_actions)
        mRlController = view.findViewById(R.id.rl_controller)
        mIbPlayerAction = view.findViewById(R.id.ib_player_action)
        mIbAction = view.findViewById(R.id.ib_player_action)
        mTvComment = view.findViewById(R.id.tv_comments)
        mTvShare = view.findViewById(R.id.tv_share)
        mTvLike = view.findViewById(R.id.tv_likes)
        mTvReport = view.findViewById(R.id.tv_report_post)
        mTvDownload = view.findViewById(R.id.tv_save_content)

        mIbNext.setOnClickListener(this)
        mIbPrev.setOnClickListener(this)
        mIbPlayerAction.setOnClickListener(this)
        view.findViewById<View>(R.id.rl_whatspp).setOnClickListener(this)
        view.findViewById<View>(R.id.rl_likes).setOnClickListener(this)
        view.findViewById<View>(R.id.rl_comments).setOnClickListener(this)
        mTvReport.setOnClickListener(this)

        // The burst view is attached to the activity window here and detached in onDestroyView; it
        // stays hidden until a like animation runs.
        mSmallBang = SmallBang.attach2Window(context as Activity?)
        mSmallBang.setVisibility(View.GONE)
        mTvDownload.setVisibility(View.GONE)

        // The player fragment is a child declared in the layout, so it is looked up through
        // childFragmentManager; the cast throws if that id is missing.
        mYoutubePlayerFragment = childFragmentManager.findFragmentById(R.id.frag_youtube_player) as YouTubePlayerSupportFragment
    }

    private fun init(view: View) {
        val context = view.context
        mLikeListener = object : PostLikeCallback {
            override fun onLikeSuccess() {

            }

            override fun onLikeError(errorMsg: String?) {
                CustomToast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                // mPostLiked has already been flipped by toggleLikeButton, so it is flipped back
                // and the icon shows the state before the toggle.
                mPostLiked = !mPostLiked
                setLikeButtonState(mPostLiked)
            }
        }
        setPostData(context)
        // Any message hides the controller; delayedHide only ever queues what = 0, so
        // removeMessages(0) cancels a pending hide.
        mHideHandler = object : Handler() {

            override fun handleMessage(msg: Message) {
                hideController()
            }
        }
        mSimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
            // A tap while the overlay is shown hides it on the next message loop. Otherwise the
            // overlay is shown without center actions and hidden again after HIDE_DELAY, 3000 ms.
            override fun onSingleTapUp(event: MotionEvent?): Boolean {
                if (gestureEnable) {
                    if (visible) {
                        delayedHide(0)
                    } else {
                        showController(true)
                        delayedHide(HIDE_DELAY)
                    }
                }
                return true

            }

        }

        mClickDetector = GestureDetector(context, mSimpleOnGestureListener)
        view.isClickable = true
        // Every touch on the root view goes to the gesture detector, and its result tells the
        // system whether the event was consumed.
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return mClickDetector.onTouchEvent(event)
            }
        })
    }

    /**
     * Gives playback progress as a percentage, for example 30000 ms played of 120000 ms gives
     * 25.0. A missing player counts as 0 ms. Any exception from the player is logged and yields 0.
     */
    fun getViewedPercentage(): Float {
        val currentTime: Int
        val totalTime: Int
        try {
            currentTime = if (mYoutubePlayer != null && mYoutubePlayer?.getCurrentTimeMillis() != null) mYoutubePlayer!!.getCurrentTimeMillis() else 0
            totalTime = if (mYoutubePlayer != null && mYoutubePlayer?.getDurationMillis() != null) mYoutubePlayer!!.getDurationMillis() else 0
        } catch (e: Exception) {
            Crashlytics.logException(e)
            return 0f
        }

        // A zero duration, for example before metadata loads, returns 0 instead of dividing by
        // zero.
        if (totalTime == 0) {
            return 0f
        }
        return currentTime.toFloat() / totalTime * 100
    }


    /**
     * Converts the duration to whole seconds with integer division, so 125900 ms becomes 125.
     */
    fun getTotalVideoDuration(): Long {
        if (mYoutubePlayer == null)
            return 0

        return (mYoutubePlayer!!.getDurationMillis() / 1000).toLong()
    }

    private fun setPostData(context: Context) {
        val bundle = arguments
        // The post is only loaded when the id key is present; the -1 default is never used because
        // of the containsKey check.
        if (bundle != null && bundle.containsKey("video_post_Id")) {
            val postId = bundle.getLong("video_post_Id", -1)
            // loadDeep runs off the main thread, and the continuation runs on the UI thread, where
            // it may touch views and start the video.
            Task.callInBackground<Post>({
                val daoSession = DaoHelper.getInstance().getSession(context)
                val postDao = daoSession!!.postDao
                postDao.loadDeep(postId)
            }).onSuccess(Continuation<Post, Void> { task ->
                mPost = task.getResult()
                mPostLiked = mPost!!.postLiked
                setPostDataToView()
                null
            }, Task.UI_THREAD_EXECUTOR)
        }
        // The first and last flags are read even when no post id was passed, and they disable the
        // matching navigation button.
        isFirst = bundle != null && bundle.getBoolean("IS_FIRST", false)
        isLast = bundle != null && bundle.getBoolean("IS_LAST", false)
        if (isFirst)
            mIbPrev.isEnabled = false
        if (isLast)
            mIbNext.isEnabled = false
    }

    private fun setPostDataToView() {
        if (mPost == null)
            return
        // Zero counts are shown as empty text; other counts are formatted by PostUtils.parseCount.
        var comment: String?
        comment = if (mPost!!.commentCount == 0L)
            ""
        else
            PostUtils.parseCount(mPost!!.commentCount)
        mTvComment.text = comment
        comment = if (mPost!!.shareCount == 0L)
            ""
        else
            PostUtils.parseCount(mPost!!.shareCount)
        mTvShare.text = comment
        setLikeButtonState(mPost!!.postLiked)
        setLikeButtonData()
        // Covers the case where the player finished initializing before the post arrived.
        loadVideo()
    }

    private fun setLikeButtonState(isLiked: Boolean) {
        if (isLiked)
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0)
        else
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like_white_24dp, 0, 0, 0)
    }

    /**
     * The like is applied optimistically: the state and icon flip first, then the activity is told
     * and given mLikeListener to report failure, which reverts the flip. The burst animation plays
     * only when liking.
     */
    private fun toggleLikeButton() {
        if (mPostLiked) {
            mPostLiked = false
            setLikeButtonState(false)
        } else {
            mSmallBang.setVisibility(View.VISIBLE)
            mPostLiked = true
            mSmallBang.bang(mTvLike, this)
            setLikeButtonState(true)
        }
        mListener.onLikeClicked(mLikeListener)
        // Shows mPost.likeCount, which this method does not change.
        setLikeButtonData()
    }

    private fun setLikeButtonData() {
        if (mPost == null)
            return
        var likeCount: String?
        likeCount = if (mPost!!.likeCount == 0L)
            ""
        else
            PostUtils.parseCount(mPost!!.likeCount)
        mTvLike.text = likeCount
    }

    private fun initializePlayer() {
        // Initialization is asynchronous; the result comes back through onInitializationSuccess or
        // onInitializationFailure on this fragment.
        mYoutubePlayerFragment.initialize(GOOGLE_DEVELOPER_KEY, this)
    }


    private fun loadVideo() {
        if (mPost == null)
            return
        // Needs both the loaded post and an initialized player. Whichever of setPostDataToView and
        // onInitializationSuccess runs second starts the video.
        if (mYoutubePlayer != null && !mLoaded) {
            // The post's hyperlinkProperty is passed to the player as the video id.
            mYoutubePlayer!!.loadVideo(mPost!!.hyperlinkProperty)
            mYoutubePlayer!!.play()
            mLoaded = false
        }
    }

    private fun playPlayer() {
        // play and pause are only sent when the player is not already in that state.
        if (mYoutubePlayer != null && !mYoutubePlayer!!.isPlaying())
            mYoutubePlayer!!.play()
    }

    private fun pausePlayer() {
        if (mYoutubePlayer != null && mYoutubePlayer!!.isPlaying())
            mYoutubePlayer!!.pause()
    }

    private fun delayedHide(delayMillis: Long) {
        // Removing the pending message first keeps at most one hide queued, so each new tap
        // restarts the countdown.
        mHideHandler.removeMessages(0)
        mHideHandler.sendEmptyMessageDelayed(0, delayMillis)
    }

    private fun hideController() {
        visible = false
        mRlController.visibility = View.GONE
        mSmallBang.visibility = View.GONE
        hideBottom()
        mListener.hideHeader()
    }

    private fun showController(hasActions: Boolean) {
        visible = true
        mHideHandler.removeMessages(0)
        // With hasActions true, the center actions are hidden and the controller's visibility is
        // left unchanged. With false, the controller and its center actions are both shown.
        if (hasActions) {
            hideCenterActions()
        } else {
            mRlController.visibility = View.VISIBLE
            showCenterActions()
        }
        showBottom()
        mListener.showHeader()
    }

    private fun hideBottom() {
        mLlFooter.visibility = View.GONE
    }

    private fun showBottom() {
        // The footer only appears after visible is set, so callers must call showController before
        // showBottom.
        if (!visible)
            return
        mLlFooter.visibility = View.VISIBLE
    }

    private fun showCenterActions() {
        mRlActions.visibility = View.VISIBLE
    }

    private fun hideCenterActions() {
        mRlActions.visibility = View.GONE
    }

    // state 1: playing, 2: paused, 3: ended
    private fun setPlayerActionState(state: Int) {
        // States 1 and 2 also drive the player. State 3 only shows the controller with the replay
        // icon, because the video has already ended.
        mState = state
        when (mState) {
            1 -> {
                mIbAction.setImageResource(R.drawable.ic_player_pause)
                playPlayer()
            }
            2 -> {
                mIbAction.setImageResource(R.drawable.ic_play_arrow_white_36dp)
                pausePlayer()
            }
            3 -> {
                showController(false)
                mIbAction.setImageResource(R.drawable.ic_replay_white_24dp)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_next -> mListener.onNextClicked()
            R.id.ib_prev -> mListener.onPrevClicked()
            // Playing goes to paused; ended seeks to the start and plays again; paused or the
            // initial state 0 plays.
            R.id.ib_player_action -> when (mState) {
                1 -> setPlayerActionState(2)
                3 -> {
                    mYoutubePlayer?.seekToMillis(0)
                    setPlayerActionState(1)
                }
                else -> setPlayerActionState(1)
            }
            R.id.rl_whatspp -> {
                // Playback is paused before the share flow takes over the screen.
                pausePlayer()
                mListener.onShareClicked()
            }
            R.id.rl_comments -> mListener.onCommentClicked()
            R.id.rl_likes -> toggleLikeButton()
            R.id.tv_report_post -> mListener.onReportClicked()
        }
    }

    /**
     * Called by SmallBang around the like burst, so the burst view is visible only while it
     * animates.
     */
    override fun onAnimationStart() {
        mSmallBang.setVisibility(View.VISIBLE)
    }

    override fun onAnimationEnd() {
        mSmallBang.visibility = View.GONE
    }

    /**
     * The player is stored and this fragment is set as its listener. A restored player keeps its
     * own video and position, so the video is only loaded when wasRestored is false.
     */
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
        playerInitialized = PLAYER_INITIALIZED
        mYoutubePlayer = youTubePlayer
        mYoutubePlayer!!.setPlayerStateChangeListener(this)
        mYoutubePlayer!!.setPlaybackEventListener(this)
        if (!wasRestored) {
            loadVideo()
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
        playerInitialized = PLAYED_INITIALIZE_ERROR
    }

    private fun startStandalonePlayer() {
        try {
            val launchVideoIntent = YouTubeStandalonePlayer.createVideoIntent(
                    activity,
                    GOOGLE_DEVELOPER_KEY,
                    mPost!!.hyperlinkProperty)
            startActivity(launchVideoIntent)
            activity?.finish()
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }

    }

    override fun onLoading() {
        hideController()
    }

    override fun onLoaded(videoId: String?) {

    }

    override fun onAdStarted() {

    }

    override fun onVideoStarted() {
        hideController()
    }

    override fun onVideoEnded() {
        // Taps are disabled so the replay controller shown by state 3 stays on screen.
        gestureEnable = false
        setPlayerActionState(3)
        mListener.onVideoEnded()
    }

    override fun onError(errorReason: YouTubePlayer.ErrorReason?) {

    }

    override fun onSeekTo(newPositionMillis: Int) {
        // Re-applies the current state after a seek, so the icon and the player's play or pause
        // state match again.
        setPlayerActionState(mState)
    }

    override fun onBuffering(isBuffering: Boolean) {
        gestureEnable = true
        hideController()
    }

    override fun onPlaying() {
        gestureEnable = true
        mListener.onPlayClicked()
        hideController()
        setPlayerActionState(1)
    }

    override fun onStopped() {
        // A stop that follows the end of the video keeps the replay icon instead of switching to
        // paused.
        if (mState != 3) {
            setPlayerActionState(2)
            showController(false)
        }
    }

    override fun onPaused() {
        setPlayerActionState(2)
        showController(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoAction(event: VideoActionEvent) {
        // Action codes: 1 and 2 hide and show the center actions, 3 and 4 hide and show the
        // footer, and 5 pauses playback; other codes are ignored.
        when (event.action) {
            1 -> hideCenterActions()
            2 -> showCenterActions()
            3 -> hideBottom()
            4 -> showBottom()
            5 -> pausePlayer()
        }
    }

    companion object {
        val TAG = "CYoutubePlayerFragment"
        /**
         * Values stored in playerInitialized.
         */
        const val PLAYER_INITIALIZING = 0
        const val PLAYER_INITIALIZED = 1
        const val PLAYED_INITIALIZE_ERROR = 2
        val GOOGLE_DEVELOPER_KEY = "YOUR_GOOGLE_DEVELOPER_KEY"
        /**
         * Milliseconds the overlay stays visible after a tap shows it.
         */
        val HIDE_DELAY = 3000L
    }

}
