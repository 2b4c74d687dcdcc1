/*
 * Manages a small pool of looping ExoPlayer instances for GIF-style posts, binding each post id to
 * a player index. playPost either reuses a post's player or allocates one, evicting the oldest
 * queued post once more than one post is queued. Pause, stop and release then act through the same
 * id-to-index map. Player callbacks arrive from PlabackListener as an index and are mapped back to
 * a post id, so that post's weakly held GifPlaybackListener can be notified. initialize must run
 * before any playback or releaseAll, because the player list and appContext start empty.
 */
package `in`.calvirio.naijadiary.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.LongSparseArray
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import `in`.calvirio.naijadiary.common.dao.post.Post
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

@SuppressLint("StaticFieldLeak")
object GifPlayerUtil : PlayerListener {

    /**
     * Kept from initialize so releaseAll can rebuild players without a caller-supplied context;
     * reading it before initialize throws.
     */
    private lateinit var appContext: Context
    /**
     * Only releaseAll synchronizes on this lock; the other methods do not take it.
     */
    private val mLock = Any()

    /**
     * Player pool indexed by position; an index stays stable while reInitializePlayer may swap the
     * instance behind it.
     */
    private val players = mutableListOf<SimpleExoPlayer>()

    /**
     * Post ids in allocation order; the head is the one evicted by allocatePlayerPost.
     */
    private val playedPostList: Queue<Long> = LinkedList<Long>()
    /**
     * Post id to player index; pause, stop and release only act on posts that have an entry here.
     */
    private val postPlayerMapping = hashMapOf<Long, Int>()
    /**
     * Weak references keep this singleton from holding a view's listener alive; a cleared
     * reference just skips the callback.
     */
    private val listeners = LongSparseArray<WeakReference<GifPlaybackListener>>()


    /**
     * Receives the index of the failing player and stops whichever post is bound to it, or does
     * nothing if none is.
     */
    override fun onPlaybackError(position: Int) {
        getPostIdForPlayer(position)
            .also {
                if (it != -1L) {
                    stopPost(it)
                }
            }
    }

    fun initialize(context: Context) {
        appContext = context
        (0 until PLAYER_NO)
            .forEach {
                initializePlayer(context = context, index = it)
            }
        isInitialized = true
    }

    /**
     * Builds a looping player whose callbacks carry index, then appends it while the list is
     * shorter than index + 1, or else replaces that slot; for example, index 0 on an empty list
     * appends.
     */
    private fun initializePlayer(context: Context, index: Int) {
        val player = SimpleExoPlayer.Builder(context)
            .setTrackSelector(DefaultTrackSelector(AdaptiveTrackSelection.Factory())).setBandwidthMeter(DefaultBandwidthMeter()).build()
        player.repeatMode = ExoPlayer.REPEAT_MODE_ALL
        player.addListener(PlabackListener(this, index))
        if (index + 1 > players.size)
            players.add(player)
        else
            players[index] = player
    }

    /**
     * Releases the old instance and tells the bound post's listener it stopped before a fresh
     * player takes the same slot; removing the mapping entry is left to the caller.
     */
    private fun reInitializePlayer(context: Context, index: Int) {
        players[index].release()
        getPostIdForPlayer(index)
            .takeIf { it != -1L }
            ?.let {
                listeners[it]?.get()?.gifStopped()
            }
        initializePlayer(context, index)
    }

    fun playPost(post: Post, playerView: PlayerView, listener: GifPlaybackListener) {
        prevPostId = post.postId
        // A post that is already mapped keeps its player and prepared media, so resuming after
        // pausePost does not reload it.
        val exoPlayer = if (postPlayerMapping.containsKey(post.postId)) {
            val playerIndex = postPlayerMapping[post.postId]!!
            players[playerIndex]
        } else {
            allocatePlayerPost(post, playerView.context.applicationContext)
        }
        exoPlayer.playWhenReady = true
        playerView.player = exoPlayer
        // Replaces any listener previously registered for this post.
        listeners.put(post.postId, WeakReference(listener))
    }

    /**
     * Keeps the mapping, so a later playPost resumes on the same player.
     */
    fun pausePost(postId: Long) {
        postPlayerMapping[postId]?.let { playerIndex ->
            players[playerIndex]
                .let { player ->
                    player.playWhenReady = false
                    listeners[postId]?.get()?.gifStopped()
                }
        }
    }

    /**
     * Stops the player but keeps the instance in the pool, unlike releasePost, which replaces it.
     */
    fun stopPost(postId: Long) {
        if (postPlayerMapping.containsKey(postId)) {
            postPlayerMapping[postId]
                ?.let { playerIndex ->
                    players[playerIndex].stop()
                    postPlayerMapping.remove(postId)
                    playedPostList.removeAll { it == postId }
                    listeners[postId]?.get()?.gifStopped()
                    listeners.remove(postId)
                }
        }
    }

    /**
     * Stops every player without releasing any of them.
     */
    fun stopAll() {
        for (player: SimpleExoPlayer in this.players)
            player.stop()
        playedPostList.clear()
        postPlayerMapping.clear()
        listeners.clear()
        prevPostId = -1L
    }

    private fun releasePost(context: Context, postId: Long) {
        if (postPlayerMapping.containsKey(postId)) {
            postPlayerMapping[postId]
                ?.let { playerIndex ->
                    reInitializePlayer(context, playerIndex)
                    postPlayerMapping.remove(postId)
                    playedPostList.removeAll { it == postId }
                    listeners[postId]?.get()?.gifStopped()
                    listeners.remove(postId)
                }
        }
    }

    /**
     * Releases the post last passed to playPost, then clears prevPostId so that a second call does
     * nothing.
     */
    fun releasePreviousPost(context: Context) {
        if (prevPostId != -1L) {
            releasePost(context, prevPostId)
            prevPostId = -1L
        }
    }

    fun releaseAll() {
        synchronized(mLock) {
            for (index in 0 until players.size)
                reInitializePlayer(appContext, index)
            playedPostList.clear()
            postPlayerMapping.clear()
            listeners.clear()
            prevPostId = -1L
        }
    }

    /**
     * Example: with an empty queue, post A is offered, the size is 1, and A gets index 0; post B
     * then makes the size 2, so A is polled and released, leaving B alone in the queue.
     */
    private fun allocatePlayerPost(post: Post, context: Context): SimpleExoPlayer {
        val playerIndex = if (!postPlayerMapping.containsKey(post.postId)) {
            playedPostList.offer(post.postId)
            val index = if (playedPostList.size > 1) {
                val poll = playedPostList.poll()
                releasePost(context, poll)
                postPlayerMapping[poll] ?: 0
            } else playedPostList.size - 1 /// index

            postPlayerMapping[post.postId] = index
            index
        } else {
            postPlayerMapping[post.postId] ?: 0
        }

        val exoPlayer = players[playerIndex]
        // Prepares media on every hand-out, since the slot may hold another post's source or a
        // freshly built instance.
        initializePlayer(post, exoPlayer, context)
        return exoPlayer
    }

    private fun initializePlayer(post: Post, player: SimpleExoPlayer, context: Context) {
        var userAgent = Util.getUserAgent(context, "sharechat")
        var defaultDataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        // Plays the downloaded file only when it exists and its MIME type contains video;
        // otherwise it streams gifPostVideoUrl.
        val uri = if (PostUtils.postMediaFileExists(post)) {
            if (FileUtils.getMimeType(post.localFilePath.fileLocalPath)?.contains("video") == true) {
                Uri.fromFile(File(post.localFilePath.fileLocalPath))
            } else {
                Uri.parse(post.gifPostVideoUrl)
            }
        } else {
            Uri.parse(post.gifPostVideoUrl)
        }

        val mediaSource = ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri)
        player.prepare(mediaSource)
    }

    /**
     * Reached when the player at position reports ready; it notifies that post's listener only if
     * the index is mapped.
     */
    override fun onPlaying(position: Int) {
        getPostIdForPlayer(position)
            .also { postId ->
                if (postId != -1L) {
                    listeners[postId]?.get()?.gifPlaying()
                }
            }
    }

    /**
     * Linear scan: the return inside the inline forEach exits with the first matching key, and
     * with no match the run block yields -1.
     */
    private fun getPostIdForPlayer(index: Int): Long =
        postPlayerMapping.forEach { if (it.value == index) return it.key }.run { -1L }


    private const val TAG = "GifPlayerUtil"
    private const val PLAYER_NO = 1
    /**
     * Set only by initialize; releaseAll does not reset it.
     */
    var isInitialized = false
    /**
     * A value of -1 means there is no previous post; stopAll, releaseAll and releasePreviousPost
     * all reset it.
     */
    var prevPostId: Long = -1L
}
