/*
 * onCreate leaves at once for a logged-out user. Otherwise it binds the presenter, builds the
 * PostActionHandler with the referrer, wires the views and loads the first post, which must be
 * playable or the screen hands over to the post screen. mPlayedPosts is a stack for going back,
 * mCurrentPost is the one post still to be reported, and the adapter holds the queue of
 * suggestions: SuggestionUtil fills it through onNewSuggestionListener and playNext takes from its
 * head. playPost is the only place a player fragment is swapped in, and it reports the outgoing
 * video through trackCurrentVideo first. The player fragments are read directly by tag and told
 * what to hide, show or pause through EventBus action codes.
 */
package `in`.calvirio.naijadiary.videoplayer2.activities

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import android.widget.Toast

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.api.post.PostActionHandler
import `in`.calvirio.naijadiary.common.api.post.PostLikeCallback
import `in`.calvirio.naijadiary.common.api.post.PostReportCallback
import `in`.calvirio.naijadiary.common.api.post.ShareCallback
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.dao.post.POST_TYPE
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.utils.DaoHelper
import `in`.calvirio.naijadiary.common.events.VideoActionEvent
import `in`.calvirio.naijadiary.common.managers.tracker.TrackerUtil
import `in`.calvirio.naijadiary.common.managers.tracker.TrackingManager
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.common.views.PostReportDialog
import `in`.calvirio.naijadiary.videoplayer2.SuggestionUtil
import `in`.calvirio.naijadiary.videoplayer2.SwipeDetector
import `in`.calvirio.naijadiary.videoplayer2.TouchableWrapper
import `in`.calvirio.naijadiary.videoplayer2.VideoPlayerContract
import `in`.calvirio.naijadiary.videoplayer2.adapter.SuggestionAdapter
import `in`.calvirio.naijadiary.videoplayer2.callback.ActivityPlayerCallback
import `in`.calvirio.naijadiary.videoplayer2.callback.SuggestionListener
import `in`.calvirio.naijadiary.videoplayer2.fragments.CYoutubePlayerFragment
import `in`.calvirio.naijadiary.videoplayer2.fragments.ExoplayerFragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Full-screen player for a video post (ExoplayerFragment) or a YouTube link post
 * (CYoutubePlayerFragment), started with the extras "video_post_Id" and "video_post_referrer".
 * Suggested videos for the first post are fetched page by page and listed under the player; a
 * swipe left or next plays the first suggestion, a swipe right or previous goes back to the video
 * played before, and a swipe up or down shows or hides the list. Each video left is reported with
 * how much of it was watched.
 */
class VideoPlayerActivity : BaseDaggerActivity(), VideoPlayerContract.View, ActivityPlayerCallback, SuggestionListener {

    /**
     * Attached to this view in onCreate and detached in onDestroy.
     */
    @Inject
    protected lateinit var mPresenter: VideoPlayerContract.Presenter

    /**
     * Holds the first-post load; disposing it in onDestroy stops a late result from reaching a
     * finished screen.
     */
    private val mDisposables = CompositeDisposable()
    private lateinit var mPostActionHandler: PostActionHandler
    private lateinit var mSuggestionAdapter: SuggestionAdapter
    private lateinit var mHeaderView: View
    private lateinit var mTitleView: TextView
    private lateinit var mSuggestionList: RecyclerView
    private lateinit var mLoadingView: View
    /**
     * Null until the first post has loaded, so every use goes through ?. and a fetch or next asked
     * for before then does nothing.
     */
    private var mSuggestionUtil: SuggestionUtil? = null
    /**
     * Kept so it can be dismissed when a report succeeds and when the screen is destroyed.
     */
    private var mReportDialog: PostReportDialog? = null
    private var referrer: String = REFERRER

    /**
     * Videos played in this screen, oldest first; the last one is on screen.
     */
    private val mPlayedPosts = ArrayList<Post>()
    /**
     * Set by playPost and cleared by trackCurrentVideo, so each video is reported at most once;
     * the action callbacks return early while it is null.
     */
    private var mCurrentPost: Post? = null
    /**
     * Guards showSuggestions and hideSuggestions so their EventBus messages go out once per
     * change, not on every swipe or callback.
     */
    private var isSuggestionsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView. After this early return the views and handler are never
        // set, and onDestroy touches none of them because no post is on screen.
        if (!isLoggedIn()) {
            showLoginPageAndFinish()
            return
        }
        setContentView(R.layout.activity_video_player)
        mPresenter.takeView(this)
        referrer = intent.getStringExtra("video_post_referrer") ?: REFERRER
        // Built before setViews and before any post is shown, since postViewedIfNot and the other
        // listener methods forward to it.
        mPostActionHandler = PostActionHandler(this, referrer)
        setViews()
        // A missing extra gives -1, which is passed to getPost as it is.
        loadFirstPost(intent.getLongExtra("video_post_Id", -1))
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the player fragment can still be found by its tag, so
        // the video on screen at exit is reported.
        trackCurrentVideo()
        mSuggestionUtil?.onDestroy()
        mDisposables.dispose()
        mReportDialog?.dismiss()
        mPresenter.dropView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        when {
            // Back first closes the list, then leaves full screen, and only after that closes the
            // screen.
            isSuggestionsVisible -> hideSuggestions()
            // In landscape, onFullScreenClicked turns the screen back to portrait.
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> onFullScreenClicked()
            else -> super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape is the full-screen mode: no system bars and no suggestion list.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSuggestions()
            hideSystemUI()
        } else {
            showSystemUI()
        }
    }

    private fun setViews() {
        mHeaderView = findViewById(R.id.rl_video_header)
        mTitleView = findViewById(R.id.tv_video_title)
        mLoadingView = findViewById(R.id.progress_bar)
        // The header's back arrow takes the same three steps as the system back key.
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }

        mSuggestionAdapter = SuggestionAdapter(this, this, this)
        mSuggestionList = findViewById(R.id.rv_video_suggestions)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mSuggestionList.layoutManager = layoutManager
        mSuggestionList.adapter = mSuggestionAdapter
        mSuggestionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last two suggestions come into view.
                if (layoutManager.findLastVisibleItemPosition() >= mSuggestionAdapter.itemCount - 2) {
                    // With 10 suggestions the fetch starts once index 8 is visible, since 8 >= 10
                    // - 2. It is called on every scroll step past that point, so it can be called
                    // several times for the same page.
                    mSuggestionUtil?.fetchSuggestionFromServer()
                }
            }
        })
        // Starts hidden to match isSuggestionsVisible being false.
        mSuggestionList.visibility = View.GONE

        val wrapper = findViewById<TouchableWrapper>(R.id.video_wrapper)
        // The wrapper shows each touch to this detector before the player gets it: left plays the
        // next suggestion, right goes back, up shows the list and down hides it.
        wrapper.gestureDetector = GestureDetector(this, object : SwipeDetector() {
            override fun swipeLeft() {
                onNextClicked()
            }

            override fun swipeRight() {
                onPrevClicked()
            }

            override fun onSwipeTop() {
                showSuggestions()
            }

            override fun onSwipeBottom() {
                hideSuggestions()
            }
        })
    }

    /**
     * The post comes from the database, or from the server when it is not stored yet; it is then
     * stored, since the player fragments read it by id.
     */
    private fun loadFirstPost(postId: Long) {
        // Hidden again on both the success path and the error path.
        mLoadingView.visibility = View.VISIBLE
        mDisposables.add(baseRepository.getPost(postId)
                .map { post ->
                    val postDao = DaoHelper.getInstance().getSession(this).postDao
                    // A post that is already stored is not overwritten by the copy just fetched.
                    if (postDao.load(post.postId) == null) {
                        postDao.insertOrReplace(post)
                    }
                    // loadDeep reads the stored post again; when it gives null, the fetched post
                    // is used.
                    postDao.loadDeep(post.postId) ?: post
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ post ->
                    mLoadingView.visibility = View.GONE
                    if (!isPlayable(post)) {
                        // Not a video: the post is shown on its own screen instead.
                        NavigationUtils.startPostActivity(this, post.postId, 0, false, referrer)
                        finish()
                        return@subscribe
                    }
                    // The first post is the bottom of the back stack, and onPrevClicked never
                    // removes it.
                    mPlayedPosts.add(post)
                    // onCreate is called before the first fetch. mSuggestionUtil is set before
                    // playPost so that IS_LAST can read isFetchedAll.
                    mSuggestionUtil = SuggestionUtil(this, post, this).also {
                        it.onCreate()
                        it.fetchSuggestionFromServer()
                    }
                    playPost(post)
                }, { e ->
                    e.printStackTrace()
                    mLoadingView.visibility = View.GONE
                    // An error from the server or from the database step shows a toast and closes
                    // the screen.
                    CustomToast.makeText(this, getString(R.string.oopserror), Toast.LENGTH_SHORT).show()
                    finish()
                }))
    }

    /**
     * Used both for the first post and to filter each page of suggestions.
     */
    private fun isPlayable(post: Post): Boolean = post.type == POST_TYPE.VIDEO || post.isYoutubePost

    /**
     * Replaces the player with one for this post. The video being left is reported first.
     */
    private fun playPost(post: Post) {
        // Must run before mCurrentPost and the fragment are replaced, because it reads both.
        trackCurrentVideo()
        mCurrentPost = post
        // An empty or null caption falls back to the author's user name; with no author the title
        // is set to null.
        mTitleView.text = if (!TextUtils.isEmpty(post.caption)) post.caption else post.postAuthor?.userName
        // A playable post that is not of type VIDEO is a YouTube post, so it gets the YouTube
        // fragment.
        val fragment: Fragment = if (post.type == POST_TYPE.VIDEO) ExoplayerFragment() else CYoutubePlayerFragment()
        fragment.arguments = Bundle().apply {
            putLong("video_post_Id", post.postId)
            // True for the first post, and again after going back to it, whenever the stack holds
            // one entry.
            putBoolean("IS_FIRST", mPlayedPosts.size <= 1)
            // True only when the queue is empty and SuggestionUtil reports every page fetched;
            // while mSuggestionUtil is null it is false.
            putBoolean("IS_LAST", mSuggestionAdapter.itemCount == 0 && mSuggestionUtil?.isFetchedAll == true)
            putBoolean("AUDIO", false)
        }
        // The fixed tag lets trackCurrentVideo find this fragment. commitAllowingStateLoss does
        // not throw when this runs from an async callback after the activity state was saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_video_container, fragment, PLAYER_FRAGMENT_TAG)
                .commitAllowingStateLoss()
        mPostActionHandler.postViewedIfNot(post)
    }

    private fun playNext(post: Post) {
        // Taken off the queue first, so the next onNextClicked gets the suggestion after this one.
        mSuggestionAdapter.removeSuggestion(post)
        mPlayedPosts.add(post)
        hideSuggestions()
        playPost(post)
        // Keeps a few suggestions ready after the one just taken.
        if (mSuggestionAdapter.itemCount < 3) {
            // For example, 3 queued before this call leaves 2 after the removal, so another page
            // is asked for.
            mSuggestionUtil?.fetchSuggestionFromServer()
        }
    }

    /**
     * Sends how much of the video on screen was watched, before it is left.
     */
    private fun trackCurrentVideo() {
        // Returns when nothing is on screen or the video has already been reported.
        val post = mCurrentPost ?: return
        val fragment = supportFragmentManager.findFragmentByTag(PLAYER_FRAGMENT_TAG)
        val viewedPercentage: Float
        val totalDuration: Long
        // With no player fragment under the tag, nothing is sent and mCurrentPost stays set.
        when (fragment) {
            is ExoplayerFragment -> {
                viewedPercentage = fragment.getViewedPercentage()
                totalDuration = fragment.getTotalVideoDuration()
            }
            is CYoutubePlayerFragment -> {
                viewedPercentage = fragment.getViewedPercentage()
                totalDuration = fragment.getTotalVideoDuration()
            }
            else -> return
        }
        // The played time in seconds: for example 25 percent of a 120 s video gives 30.
        val playedDuration = (totalDuration * viewedPercentage / 100f).toLong()
        val isFullScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // isFullScreen is true when the report is sent in landscape.
        TrackerUtil.sendVideoPlayEvent(this, post, referrer, isFullScreen, viewedPercentage, playedDuration)
        // Cleared so a later playPost or onDestroy does not report the same video again.
        mCurrentPost = null
    }

    private fun showSuggestions() {
        // Nothing is shown when the list is already visible, when the queue is empty, or in
        // landscape full screen.
        if (isSuggestionsVisible || mSuggestionAdapter.itemCount == 0 ||
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        isSuggestionsVisible = true
        mSuggestionList.visibility = View.VISIBLE
        // The player's own controls make room for the list.
        EventBus.getDefault().post(VideoActionEvent(ACTION_HIDE_CENTER))
        EventBus.getDefault().post(VideoActionEvent(ACTION_HIDE_BOTTOM))
        EventBus.getDefault().post(VideoActionEvent(ACTION_HIDE_SEEKBAR))
    }

    private fun hideSuggestions() {
        // Without this guard, a swipe down or a play click would post the show events when the
        // list was never shown.
        if (!isSuggestionsVisible) {
            return
        }
        isSuggestionsVisible = false
        mSuggestionList.visibility = View.GONE
        EventBus.getDefault().post(VideoActionEvent(ACTION_SHOW_CENTER))
        EventBus.getDefault().post(VideoActionEvent(ACTION_SHOW_BOTTOM))
        EventBus.getDefault().post(VideoActionEvent(ACTION_SHOW_SEEKBAR))
    }

    // ActivityPlayerCallback

    override fun onLikeClicked(callback: PostLikeCallback) {
        val post = mCurrentPost ?: return
        mPostActionHandler.togglePostLike(post, callback)
    }

    override fun onFullScreenClicked() {
        // Toggles the orientation: anything other than landscape counts as portrait here.
        // SENSOR_LANDSCAPE lets the sensor pick either landscape direction.
        val toLandscape = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        requestedOrientation = if (toLandscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mCurrentPost?.let {
            // Reported with the orientation being asked for, not the one on screen now.
            TrackingManager.trackVideoOrientation(this, it, if (toLandscape) "landscape" else "portrait")
        }
    }

    override fun onPlayClicked() {
        hideSuggestions()
    }

    override fun onPauseClicked() {
        // A paused video offers what to watch next.
        showSuggestions()
    }

    override fun showHeader() {
        mHeaderView.visibility = View.VISIBLE
    }

    override fun hideHeader() {
        mHeaderView.visibility = View.GONE
    }

    override fun onNextClicked() {
        // The head of the queue is always the next video, whatever position the list is scrolled
        // to.
        val next = mSuggestionAdapter.getSuggestedPostAt(0)
        if (next != null) {
            playNext(next)
        } else {
            // Nothing ready yet: ask for more, unless every suggestion has been fetched.
            mSuggestionUtil?.fetchSuggestionFromServer()
        }
    }

    override fun onPrevClicked() {
        // With [A, B, C] played, C is dropped and B plays again. playPost reports C, but C is not
        // put back in the queue, and A is never removed.
        if (mPlayedPosts.size > 1) {
            hideSuggestions()
            mPlayedPosts.removeAt(mPlayedPosts.size - 1)
            playPost(mPlayedPosts[mPlayedPosts.size - 1])
        }
    }

    override fun onShareClicked() {
        val post = mCurrentPost ?: return
        // The player's share button shares to WhatsApp (target 0).
        mPostActionHandler.sharePost(post, 0, false, object : ShareCallback {
            // A successful share needs no message here.
            override fun onShareSuccess() {}

            override fun onShareError(message: String?) {
                CustomToast.makeText(this@VideoPlayerActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onReportClicked() {
        val post = mCurrentPost ?: return
        // The video is paused through EventBus while the dialog is open.
        EventBus.getDefault().post(VideoActionEvent(ACTION_PAUSE))
        mReportDialog = PostReportDialog(this, post, mPostActionHandler, object : PostReportCallback {
            override fun onReportPostSuccess() {
                mReportDialog?.dismiss()
                // The reported video is left for the next one, or the screen closes.
                if (mSuggestionAdapter.itemCount > 0) onNextClicked() else finish()
            }

            override fun onReportPostError(message: String?) {
                CustomToast.makeText(this@VideoPlayerActivity, message, Toast.LENGTH_SHORT).show()
            }
        }).also { it.show() }
    }

    override fun onCommentClicked() {
        val post = mCurrentPost ?: return
        NavigationUtils.startPostActivity(this, post.postId, 0, true, referrer)
    }

    override fun onVideoEnded() {
        // When a video ends, the queue is offered under the same conditions as on pause.
        showSuggestions()
    }

    override fun playSuggestionVideo(post: Post, position: Int) {
        // The tapped position is not used; playNext removes the post from the queue by the post
        // itself.
        playNext(post)
    }

    // SuggestionListener

    override fun onNewSuggestionListener(suggestedPosts: List<Post>) {
        // Only playable videos that were not played here yet are listed.
        val newPosts = suggestedPosts.filter { post ->
            isPlayable(post) && mPlayedPosts.none { it.postId == post.postId }
        }
        // Example: a page of 5 with 2 playable posts not yet played adds only those 2.
        if (newPosts.isNotEmpty()) {
            mSuggestionAdapter.addSuggestions(newPosts)
            // The whole list is redrawn after each added page.
            mSuggestionAdapter.notifyDataSetChanged()
        } else if (mSuggestionAdapter.itemCount == 0) {
            // A page with nothing playable: the next page is asked for, until all are fetched.
            mSuggestionUtil?.let { if (!it.isFetchedAll) it.fetchSuggestionFromServer() }
        }
    }

    /**
     * The adapter's three tracking calls go straight to the handler, which was built with this
     * screen's referrer.
     */
    override fun postImpressionIfNot(post: Post) {
        mPostActionHandler.postImpressionIfNot(post)
    }

    override fun postViewedIfNot(post: Post) {
        mPostActionHandler.postViewedIfNot(post)
    }

    override fun postMediaVisibleIfNot(post: Post) {
        mPostActionHandler.postMediaVisibleIfNot(post)
    }

    companion object {
        /**
         * Referrer used when the start intent gives none.
         */
        private const val REFERRER = "VideoPlayer"
        /**
         * Shared by playPost, which adds the player under this tag, and trackCurrentVideo, which
         * looks it up.
         */
        private const val PLAYER_FRAGMENT_TAG = "video_player"

        // Action codes the player fragments handle (VideoActionEvent).
        private const val ACTION_HIDE_CENTER = 1
        private const val ACTION_SHOW_CENTER = 2
        private const val ACTION_HIDE_BOTTOM = 3
        private const val ACTION_SHOW_BOTTOM = 4
        private const val ACTION_PAUSE = 5
        private const val ACTION_HIDE_SEEKBAR = 8
        private const val ACTION_SHOW_SEEKBAR = 9
    }
}
