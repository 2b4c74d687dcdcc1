/*
 * Plays one video post in an ExoPlayer view and overlays it with custom play/pause, next/previous,
 * like, comment, share, report and download controls. The host activity must implement
 * ActivityPlayerCallback, and most user actions are forwarded to it while this fragment keeps the
 * visible state itself. When the view is created, the post id from the arguments is loaded in the
 * background; only after that load are the player built and the counters bound. Until then, the
 * helpers that check the view's player do nothing. Playback state is the integer mState, which
 * both the buttons and the player callbacks from ExoplayerEventListener update. Download progress
 * arrives through PostDownloadListener, and EventBus VideoActionEvents change parts of the overlay
 * while the fragment is resumed.
 */
package `in`.calvirio.naijadiary.videoplayer2.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import bolts.Continuation
import bolts.Task

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.api.post.PostLikeCallback
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.utils.DaoHelper
import `in`.calvirio.naijadiary.common.events.VideoActionEvent
import `in`.calvirio.naijadiary.common.managers.download.MyDownloadManager
import `in`.calvirio.naijadiary.common.managers.download.PostDownloadListener
import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.common.utils.permission.PermissionListener
import `in`.calvirio.naijadiary.common.utils.permission.PermissionResult
import `in`.calvirio.naijadiary.common.utils.permission.PermissionUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.common.views.SmallBang
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView
import `in`.calvirio.naijadiary.videoplayer2.DebugEventListener
import `in`.calvirio.naijadiary.videoplayer2.VideoUtil
import `in`.calvirio.naijadiary.videoplayer2.callback.ActivityPlayerCallback
import `in`.calvirio.naijadiary.videoplayer2.callback.ExoplayerEventListener
import `in`.calvirio.naijadiary.videoplayer2.callback.PlayerListener

import java.io.File
import java.util.concurrent.Callable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment itself is the click listener, controller visibility listener, download listener,
 * permission listener and player listener, so each of those interfaces calls back into the methods
 * below.
 */
class ExoplayerFragment : Fragment(), View.OnClickListener, PlayerControlView.VisibilityListener, PostDownloadListener, PermissionListener, PlayerListener {

    private lateinit var mSimpleExoPlayerView: PlayerView
    private lateinit var mControllerView: View
    private lateinit var mSimpleExoPlayer: SimpleExoPlayer
    private lateinit var mDebugEventListener: DebugEventListener
    /**
     * Set in onAttach from the host activity; this is where like, share, comment, report,
     * navigation and header changes are sent.
     */
    private lateinit var mListener: ActivityPlayerCallback ;
    /**
     * Shared instance from MyDownloadManager.getInstance, assigned in init; onDestroyView touches
     * it only when mPost is set, which happens after init.
     */
    private lateinit var mDownloadManager: MyDownloadManager;
    private lateinit var mPermissionUtils: PermissionUtils;
    // 0 = buffering, 1 = playing, 2 = paused, 3 = ended
    private var mState: Int = 0
    private lateinit var mLlBottom: LinearLayout
    private lateinit var mLayoutSeekbar: View
    private lateinit var mIbAction: ImageButton
    private lateinit var mIbNext: ImageButton
    private lateinit var mIbPrev: ImageButton
    private lateinit var mBufferProgress: ProgressBar
    private lateinit var mTvComment: TextView
    private lateinit var mTvShare: TextView
    private lateinit var mTvLike: TextView
    private lateinit var mTvReport: TextView
    private lateinit var mTvDownload: TextView
    private lateinit var mIbFullScreen: ImageButton
    /**
     * Read from the arguments in setPostData; they only disable the previous and next buttons.
     */
    private var isFirst: Boolean = false
    private var isLast: Boolean = false
    private var isMuted: Boolean = false
    /**
     * Stays null until the background load finishes on the UI thread; members that use mPost!!
     * assume that load has completed.
     */
    private var mPost: Post? = null
    private lateinit var mLikeListener: PostLikeCallback
    /**
     * Local like flag, flipped at once on tap and flipped back by mLikeListener.onLikeError.
     */
    private var mPostLiked: Boolean = false
    private lateinit var mRlDownload: RelativeLayout
    private lateinit var mWlProgess: WheelIndicatorView
    private lateinit var mIbCancel: ImageButton
    /**
     * Set when a share needs the file downloaded first; completed() consumes it and the cancel
     * button clears it.
     */
    private var shareAfterDownload: Boolean = false
    private lateinit var mSmallBang: SmallBang


    companion object {

        val TAG = "ExoplayerFragment"
    }

    /**
     * Fails fast with a clearer ClassCastException message if the host activity does not implement
     * ActivityPlayerCallback.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            mListener = activity as ActivityPlayerCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ActivityPlayerCallback");
        }

    }

    /**
     * Only looks up views and wires listeners here; loading data waits for onViewCreated, after
     * the view fields are assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_exoplayer, container, false)
        setViews(rootView)
        return rootView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     * Only the first resume resets the overlay: controller, bottom bar and centre buttons shown,
     * download panel hidden. The registration check matters because EventBus throws when a
     * subscriber is registered twice.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            showPlayerControls()
            showBottom()
            showCenterActions()
            hideDownloadProgress()
            isFirstResume = false
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onPause() {
        super.onPause()
        // An ended video keeps state 3 and its replay icon; any other state is switched to paused,
        // which also pauses the player.
        if (mState != 3) {
            setPlayerActionState(2)
        }
        // VideoActionEvents are ignored from here until the next onResume.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Releases the player before the view goes away, while the PlayerView reference is still
        // usable.
        releasePlayer()
        // A download still running goes on, but no longer calls back into this view.
        if (mPost != null) mDownloadManager.removeDownloadListener(this)
        super.onDestroyView()
        // Removes the SmallBang overlay that setViews attached to the activity window.
        mSmallBang.detachFromWindow(context as Activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Picks the icon from the current orientation, so landscape shows the exit-fullscreen
        // image.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIbFullScreen.setImageResource(R.drawable.ic_fullscreen_exit_white_24dp)
        } else {
            mIbFullScreen.setImageResource(R.drawable.ic_fullscreen_white_24dp)
        }
    }

    private fun setViews(rootView: View) {


        mSimpleExoPlayerView = rootView.findViewById(R.id.player_view)
        mBufferProgress = rootView.findViewById(R.id.buffer_progress)
        mControllerView = rootView.findViewById(R.id.controller_wrapper)
        mIbAction = rootView.findViewById(R.id.ib_player_action)
        mIbNext = rootView.findViewById(R.id.ib_next)
        mIbPrev = rootView.findViewById(R.id.ib_prev)
        mLlBottom = rootView.findViewById(R.id.ll_video_bottom)
        mTvComment = rootView.findViewById(R.id.tv_comments)
        mTvShare = rootView.findViewById(R.id.tv_share)
        mTvLike = rootView.findViewById(R.id.tv_likes)
        mTvReport = rootView.findViewById(R.id.tv_report_post)
        mTvDownload = rootView.findViewById(R.id.tv_save_content)
        mIbFullScreen = rootView.findViewById(R.id.ib_fullscreen)
        mLayoutSeekbar = rootView.findViewById(R.id.layout_seekbar)
        mRlDownload = rootView.findViewById(R.id.rl_share_download)
        mWlProgess = rootView.findViewById(R.id.progress)
        mIbCancel = rootView.findViewById(R.id.ib_cancel)
        // Attached to the host activity's window here and detached again in onDestroyView.
        mSmallBang = SmallBang.attach2Window(context as Activity?)
        // A single white item; the amount filled comes from filledPercent, set in
        // showDownloadProgress and progress().
        mWlProgess.addWheelIndicatorItem(WheelIndicatorItem(1f, Color.WHITE))


        mIbAction.setOnClickListener(this)
        mIbNext.setOnClickListener(this)
        mIbPrev.setOnClickListener(this)
        mIbFullScreen.setOnClickListener(this)
        mIbCancel.setOnClickListener(this)
        rootView.findViewById<View>(R.id.rl_whatspp).setOnClickListener(this)
        rootView.findViewById<View>(R.id.rl_likes).setOnClickListener(this)
        rootView.findViewById<View>(R.id.rl_comments).setOnClickListener(this)
        mTvReport.setOnClickListener(this)
        mTvDownload.setOnClickListener(this)


        // Changes in the controller's visibility are reported to onVisibilityChange, which shows
        // or hides the activity header.
        mSimpleExoPlayerView.setControllerVisibilityListener(this)


        // hide controller wrapper
        mControllerView.setVisibility(View.GONE)
        // Starts with the pause icon because initializePlayer starts playback as soon as the
        // player is built.
        mIbAction.setImageResource(R.drawable.ic_player_pause)

    }

    private fun init() {
        mDebugEventListener = DebugEventListener(mSimpleExoPlayerView)
        mPermissionUtils = PermissionUtils(this)
        mDownloadManager = MyDownloadManager.getInstance(context)
        // The like request runs in the activity. Success needs no work because the icon was
        // already updated. On error a toast is shown and the flag and icon are reverted; the count
        // text is not redrawn.
        mLikeListener = object : PostLikeCallback {
            override fun onLikeSuccess() {

            }

            override fun onLikeError(msg: String) {
                CustomToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                mPostLiked = !mPostLiked
                setLikeButtonState(mPostLiked)
            }

        }
        setPostData()
    }


    private var isFirstResume: Boolean = true


    /**
     * Position divided by duration, times 100; for example 15000 ms of 60000 ms gives 25f. Any
     * exception, including reading the lateinit player before the post has loaded, gives 0.
     */
    fun getViewedPercentage(): Float {
        try {
            val played = mSimpleExoPlayer.currentPosition
            val total = mSimpleExoPlayer.duration
            return played / total.toFloat() * 100f
        } catch (e: Exception) {
            return 0f
        }
    }

    /**
     * Duration in whole seconds, cut down by integer division; for example 61500 ms gives 61. Any
     * exception gives 0.
     */
    fun getTotalVideoDuration(): Long {
        try {
            return mSimpleExoPlayer.duration / 1000
        } catch (e: Exception) {
            return 0
        }
    }


    /**
     * Reads the fragment arguments. The post loads asynchronously, but the first, last and mute
     * flags are read at once, so the navigation buttons are disabled before the video appears.
     */
    private fun setPostData() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("video_post_Id")) {
                // The lookup uses -1 if the stored value is not a long.
                val id = bundle.getLong("video_post_Id", -1)
                // load the post off the main thread, then bind it to the player and views
                Task.callInBackground(Callable {
                    val session = DaoHelper.getInstance().getSession(context)
                    session.postDao.loadDeep(id)
                }).onSuccess({ task ->
                    mPost = task.getResult()
                    mPostLiked = mPost!!.postLiked
                    initializePlayer()
                    setPostDataToView()

                    null
                }, Task.UI_THREAD_EXECUTOR)

            }
        }
        // A missing bundle or missing key counts as false for each flag.
        isFirst = bundle?.getBoolean("IS_FIRST", false) ?: false
        isLast = bundle?.getBoolean("IS_LAST", false) ?: false
        isMuted = bundle?.getBoolean("AUDIO", false) ?: false
        if (isFirst) {
            mIbPrev.isEnabled = false
        }
        if (isLast) {
            mIbNext.isEnabled = false
        }
    }

    private fun setPostDataToView() {
        if (mPost == null) {
            return
        }
        // A zero count is shown as empty text, not "0"; other counts go through
        // PostUtils.parseCount.
        mTvComment.text = if (mPost!!.commentCount == 0L) "" else PostUtils.parseCount(mPost!!.commentCount)
        mTvShare.text = if (mPost!!.shareCount == 0L) "" else PostUtils.parseCount(mPost!!.shareCount)
        setLikeButtonData()
        setLikeButtonState(mPostLiked)
        // The save icon shows whether a local video file already exists for the post.
        setDownloadButtonState(VideoUtil.videoFileExists(mPost))
    }


    private fun setLikeButtonData() {
        if (mPost == null) {
            return
        }
        mTvLike.text = if (mPost!!.likeCount == 0L) "" else PostUtils.parseCount(mPost!!.likeCount);
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_fullscreen -> {
                mListener.onFullScreenClicked()
            }
            R.id.ib_player_action -> {
                // The state is toggled first, so mState already holds the new value when it is
                // reported; replaying from the end reports play. In buffering state 0 nothing
                // changes and nothing is reported.
                changePlayerActionState()
                if (mState == 1) {
                    mListener.onPlayClicked()
                } else if (mState == 2) {
                    mListener.onPauseClicked()
                }
            }
            R.id.ib_next -> {
                mListener.onNextClicked()
            }
            R.id.ib_prev -> {
                mListener.onPrevClicked()
            }
            R.id.rl_likes -> {
                toggleLikeButton()
            }
            R.id.rl_comments -> {
                mListener.onCommentClicked()
            }
            R.id.rl_whatspp -> {
                onShareClicked()
            }
            R.id.tv_report_post -> {
                mListener.onReportClicked()
            }
            R.id.ib_cancel -> {
                // Only hides the panel and drops a pending share; it does not stop a running
                // download.
                shareAfterDownload = false
                hideDownloadProgress()
            }
            R.id.tv_save_content -> {
                // A second tap while this post is downloading does nothing.
                downloadPost()
            }
        }

    }


    private fun setLikeButtonState(liked: Boolean) {
        if (liked) {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0)
        } else {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like_white_24dp, 0, 0, 0)
        }
    }

    /**
     * Flips the flag locally before the request and plays the bang animation only when liking.
     * setLikeButtonData then redraws the count from mPost, which this method does not change.
     */
    private fun toggleLikeButton() {

        if (mPostLiked) {
            mPostLiked = false
            setLikeButtonState(mPostLiked)
        } else {
            mPostLiked = true
            mSmallBang.bang(mTvLike)
            setLikeButtonState(mPostLiked)
        }
        mListener.onLikeClicked(mLikeListener)
        setLikeButtonData()
    }


    /**
     * Playing goes to paused, paused to playing, and ended replays from the start; buffering (0)
     * is left unchanged.
     */
    private fun changePlayerActionState() {
        when (mState) {
            1 -> setPlayerActionState(2)
            2 -> setPlayerActionState(1)
            3 -> {
                replayPlayer()
                setPlayerActionState(1)
            }
        }
    }


    /**
     * Only states 1 and 2 change the icon and the player; any other value is just stored.
     */
    private fun setPlayerActionState(state: Int) {
        mState = state
        when (mState) {
            1 -> {
                mIbAction.setImageResource(R.drawable.ic_player_pause)
                resumePlayer()
            }
            2 -> {
                mIbAction.setImageResource(R.drawable.ic_play_arrow_white_36dp)
                pausePlayer()
            }
        }
    }

    /**
     * Called once the post has loaded. It builds and attaches the player, applies the mute flag
     * from the arguments and sets it to play when ready.
     */
    private fun initializePlayer() {
        if (mPost != null) {
            mSimpleExoPlayer = getPreparedPlayer(mPost!!)
            mSimpleExoPlayerView.player = mSimpleExoPlayer
            setMute(isMuted)
            resumePlayer();
        }
    }


    private fun releasePlayer() {
        // Checks the view's player instead of the lateinit field, which is unset until the post
        // loads. After a release the view has no player, so a second call does nothing.
        if (mSimpleExoPlayerView.player != null) {
            mSimpleExoPlayer.release()
            mSimpleExoPlayerView.player = null
        }
    }


    private fun getPreparedPlayer(post: Post): SimpleExoPlayer {
        val uri: Uri;

        // Source order: the local file if it exists, otherwise the compressed URL if it is
        // non-empty, otherwise the original video URL.
        if (VideoUtil.videoFileExists(post)) {
            val fileLocalPath = post.localFilePath.fileLocalPath
            uri = Uri.fromFile(File(fileLocalPath));
        } else {
            uri = if (!TextUtils.isEmpty(post.videoCompressedPostUrl)) Uri.parse(post.videoCompressedPostUrl) else Uri.parse(post.videoPostUrl);
        }
        // One bandwidth meter is shared by the data source factory and the player.
        val bandwidthMeter = DefaultBandwidthMeter()
        val dataSourceFactory = DefaultDataSourceFactory(context!!, Util.getUserAgent(context!!, "exampleapp"), bandwidthMeter)
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)
        val player = SimpleExoPlayer.Builder(context!!).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()

        player.addAnalyticsListener(mDebugEventListener)
        // The ExoplayerEventListener is given this fragment as its PlayerListener.
        player.addListener(ExoplayerEventListener(this))
        // Preparing starts loading the media; playback begins once initializePlayer sets
        // playWhenReady.
        player.prepare(videoSource)
        return player
    }


    private fun getCurrentDuration(): Long {
        // Position in milliseconds, or 0 while no player is attached to the view.
        return if (mSimpleExoPlayerView.player == null) {
            0
        } else mSimpleExoPlayer.currentPosition
        //actual current duration
    }

    /**
     * Goes through the view's player, so it does nothing before the player is attached or after it
     * is released. playWhenReady makes playback start once enough is buffered.
     */
    private fun resumePlayer() {
        if (mSimpleExoPlayerView.player != null) {
            val controller = mSimpleExoPlayerView.player!!
            if (!controller.playWhenReady) {
                controller.playWhenReady = true
            }
        }
    }

    private fun pausePlayer() {
        if (mSimpleExoPlayerView.player != null) {
            val controller = mSimpleExoPlayerView.player!!
            if (controller.playWhenReady) {
                controller.playWhenReady = false
            }
        }
    }

    private fun replayPlayer() {
        seekPlayerToDuration(0)
        resumePlayer();
    }

    /**
     * The argument goes straight to seekTo as a position in milliseconds; with no attached player
     * nothing happens.
     */
    private fun seekPlayerToDuration(totalDuration: Long) {
        if (mSimpleExoPlayerView.player != null) {
            val controller = mSimpleExoPlayerView.player!!
            controller.seekTo(totalDuration)
        }
    }

    /**
     * Sets the volume to 0 or 1 on mSimpleExoPlayer directly, so the player must already be built.
     */
    private fun setMute(isMute: Boolean) {
        if (isMute)
            mSimpleExoPlayer.volume = 0f
        else
            mSimpleExoPlayer.volume = 1f

    }

    private fun hideCenterActions() {
        mIbPrev.visibility = View.GONE
        mIbNext.visibility = View.GONE
        mIbAction.visibility = View.GONE
    }

    private fun showCenterActions() {
        mIbPrev.visibility = View.VISIBLE
        mIbNext.visibility = View.VISIBLE
        mIbAction.visibility = View.VISIBLE
    }

    /**
     * With false, tapping the video no longer hides the controller; used while the bottom bar is
     * hidden or the download panel is showing.
     */
    private fun changeControllerHideOnTouch(touch: Boolean) {
        mSimpleExoPlayerView.controllerHideOnTouch = touch
    }

    private fun hideBottom() {
        changeControllerHideOnTouch(false)
        mLlBottom.visibility = View.GONE
    }

    private fun showBottom() {
        changeControllerHideOnTouch(true)
        mLlBottom.visibility = View.VISIBLE
    }


    /**
     * Hides the controller, bottom bar and centre buttons, then shows the panel with the wheel
     * reset to 0 so progress() fills it from empty.
     */
    private fun showDownloadProgress() {
        changeControllerHideOnTouch(false)
        hidePlayerControls()
        hideBottom()
        hideCenterActions()
        mRlDownload.visibility = View.VISIBLE
        mWlProgess.filledPercent = 0
        mWlProgess.notifyDataSetChanged()
    }

    /**
     * Restores the bottom bar and centre buttons but does not show the player controller again.
     */
    private fun hideDownloadProgress() {
        changeControllerHideOnTouch(true)
        showBottom()
        showCenterActions()
        mRlDownload.visibility = View.GONE
    }


    /**
     * Subscribes to download callbacks only while the manager reports this post as downloading;
     * called after starting, pausing and completing a download.
     */
    private fun checkAndSetDownloading() {
        if (mDownloadManager.isDownloading(mPost!!.postId)) {
            mDownloadManager.addDownloadListener(this)
        }
    }

    private fun downloadPost() {
        if (!mDownloadManager.isDownloading(mPost!!.postId)) {
            startPostDownload()
        }
    }

    /**
     * Pauses playback and shows the panel first. A running download is paused. A post that can be
     * shared as a file is handed to the activity if the file exists; otherwise it is downloaded
     * with the share deferred to completed(). Any other post is handed to the activity at once.
     */
    private fun onShareClicked() {
        setPlayerActionState(2)
        showDownloadProgress()
        if (mDownloadManager.isDownloading(mPost!!.postId)) {
            stopPostDownload();
        } else {
            if (VideoUtil.canShareAsFile(context, mPost)) {
                if (VideoUtil.videoFileExists(mPost)) {
                    passShareActionActivity()
                } else {
                    shareAfterDownload = true
                    startPostDownload()
                }
            } else {
                passShareActionActivity()
            }
        }
    }

    private fun passShareActionActivity() {
        hideDownloadProgress()
        mListener.onShareClicked();
    }

    private fun stopPostDownload() {
        mDownloadManager.pausePostDownload(mPost)
        checkAndSetDownloading()
    }

    private fun startPostDownload() {

        // Returns without action when the fragment is no longer attached.
        val ctx = context ?: return
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission result comes back through onPermissionGiven, which calls this method
            // again when access is granted.
            mPermissionUtils.getPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else if (!PostUtils.postMediaFileExists(mPost)) {
            CustomToast.makeText(context, getString(R.string.downloading), Toast.LENGTH_SHORT).show()
            mDownloadManager.startPostDownload(mPost, "videoplayer")
            checkAndSetDownloading()

        } else {
            CustomToast.makeText(context, getString(R.string.already_downloaded), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setDownloadButtonState(isSaved: Boolean) {
        // Returns early when the fragment is detached; this method is also reached from download
        // callbacks.
        if (activity == null) {
            return
        }
        if (isSaved) {
            mTvDownload.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_enabled_24dp, 0, 0)
        } else {
            mTvDownload.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_white_24dp, 0, 0)
        }
    }

    private fun changeSeekbarVisibility(isVisible: Boolean) {
        mLayoutSeekbar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }


    override fun onVisibilityChange(visibility: Int) {
        // The header follows the controller, but it is not shown again while the video is in the
        // ended state.
        if (visibility == View.VISIBLE) {
            if (mState != 3)
                mListener.showHeader()
        } else {
            mListener.hideHeader()
        }
    }

    /**
     * Lets the first showPlayerControls call only unhide the wrapper, without popping up the
     * controller.
     */
    private var mFirstBuffer = true

    override fun showBuffering() {
        // State 0 makes taps on the action button do nothing until a resume or pause state
        // arrives.
        mState = 0
        mBufferProgress.visibility = View.VISIBLE
        mIbAction.setImageResource(R.drawable.ic_play_arrow_white_36dp)
    }

    override fun hideBuffering() {
        mBufferProgress.visibility = View.GONE
    }

    override fun showPlayerControls() {

        if (mControllerView.visibility == View.GONE) {
            mControllerView.visibility = View.VISIBLE
        }
        if (mFirstBuffer) {
            mFirstBuffer = false
            return
        }
        mSimpleExoPlayerView.showController()

    }


    override fun paused(position: Int, duration: Int) {

    }

    override fun hidePlayerControls() {
        mSimpleExoPlayerView.hideController()
    }

    override fun playbackResumeState() {
        setPlayerActionState(1)
    }

    override fun playbackPauseState() {
        setPlayerActionState(2)

    }

    /**
     * Sets state 3 directly, not through setPlayerActionState, so the player is not paused; the
     * button shows the replay icon.
     */
    override fun playbackEndState() {
        mState = 3
        mIbAction.setImageResource(R.drawable.ic_replay_white_24dp)
        mListener.onVideoEnded()
    }

    override fun onPlayerError(e: Exception?) {
        Log.d(TAG, "error is " + e?.message);
    }

    /**
     * Needs the post to be loaded, because mPost is read with !!.
     */
    override fun getPostId(): Long {
        return mPost!!.postId
    }

    override fun progress(progress: Int, max: Int) {
        // For example 300 of 1200 gives 25, and a max of 0 gives 0. The wheel is only redrawn when
        // the value grows, so a smaller report never moves it back.
        val percent = if (max == 0) 0 else (progress * 1f / max * 100).toInt()
        if (mWlProgess.filledPercent < percent) {
            mWlProgess.filledPercent = percent
            mWlProgess.notifyDataSetChanged()
        }
    }

    override fun error(e: Throwable) {
        hideDownloadProgress();
    }

    override fun completed() {
        // If a pending share exists, it is handed off and the flag cleared before the panel is
        // hidden. The save icon is then marked as saved.
        checkAndSetDownloading()
        if (shareAfterDownload) {
            passShareActionActivity()
            shareAfterDownload = false;
        }
        hideDownloadProgress()
        setDownloadButtonState(true)
    }

    override fun onPermissionGiven(result: MutableList<PermissionResult>) {
        // Only the write-storage entry is examined; when it is granted the download is retried,
        // and a denial does nothing.
        for (permResult in result) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permResult.permission) {
                if (permResult.isGranted) {
                    startPostDownload();
                }
                break;
            }
        }
    }

    /**
     * Delivered on the main thread between onResume and onPause. Codes 1 and 2 hide and show the
     * centre buttons, 3 and 4 the bottom bar, 5 pauses, 6 and 7 mute and unmute, and 8 and 9 hide
     * and show the seek bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoAction(event: VideoActionEvent) {
        when (event.action) {
            1 -> {
                hideCenterActions()
            }
            2 -> {
                showCenterActions()
            }
            3 -> {
                hideBottom()
            }
            4 -> {
                showBottom()
            }
            5 -> {
                // Pauses the player directly, leaving mState and the action icon unchanged.
                pausePlayer()
            }
            6 -> {
                setMute(true)
            }
            7 -> {
                setMute(false)
            }
            8 -> {
                // Uses INVISIBLE rather than GONE, so the seek bar keeps its space in the layout.
                changeSeekbarVisibility(false)
            }
            9 -> {
                changeSeekbarVisibility(true)
            }
        }
    }
}
