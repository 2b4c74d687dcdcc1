/*
 * Feed row for a video post that shows a thumbnail preview with duration and size, plus play,
 * download and cancel controls backed by MyDownloadManager. setView binds the post and calls
 * setPostContentView. That method picks one of three states (file present, downloading with a
 * progress wheel, or download button) and attaches the click handlers. Downloading first checks
 * storage write permission, and onPermissionGiven retries once it is granted. Progress arrives
 * through an inner listener registered with the manager; on completion the row rebinds and plays
 * the video if the user asked for the download.
 */
package `in`.calvirio.naijadiary.common.viewHolders

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.facebook.imagepipeline.request.ImageRequest

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.common.adapters.PostActionListener
import `in`.calvirio.naijadiary.common.adapters.PostAdapter
import `in`.calvirio.naijadiary.common.api.post.PostActionHandler
import `in`.calvirio.naijadiary.common.api.user.UserActionHandler
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.managers.download.MyDownloadManager
import `in`.calvirio.naijadiary.common.managers.download.PostDownloadListener
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.common.utils.permission.PermissionListener
import `in`.calvirio.naijadiary.common.utils.permission.PermissionResult
import `in`.calvirio.naijadiary.common.utils.permission.PermissionUtils
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView
import `in`.calvirio.naijadiary.post.view.VideoPreviewView
import `in`.calvirio.naijadiary.videoplayer2.VideoUtil

import java.io.File

/**
 * Holder used for showing videos in feed
 */
class VideoListHolder(
    itemView: View,
    postActionHandler: PostActionHandler,
    userActionHandler: UserActionHandler,
    mPostActionListener: PostActionListener
) : BasePostListHolder(itemView, postActionHandler, userActionHandler, mPostActionListener), PermissionListener, DownloadableView {

    private val videoPreviewView: VideoPreviewView = itemView.findViewById(R.id.iv_video_preview)
    private val tvVideoInfo: TextView = itemView.findViewById(R.id.tv_video_info)
    private val ibPlay: ImageButton = itemView.findViewById(R.id.ib_play)
    private val ibDownload: ImageButton = itemView.findViewById(R.id.ib_download)
    private val ibCancel: ImageButton = itemView.findViewById(R.id.ib_cancel)
    private val mWheelProgress: WheelIndicatorView = itemView.findViewById(R.id.progress_ring)

    /**
     * The wheel gets one item in the download colour once per holder; later binds only change its
     * filled percent.
     */
    init {
        mWheelProgress.addWheelIndicatorItem(
                WheelIndicatorItem(1f, ContextCompat.getColor(itemView.context, R.color.download_progress_color)))
    }

    /**
     * Set by the download button; completed() plays the video only when this is true.
     */
    private var playOnDownload: Boolean = false
    private var mDownloadManager: MyDownloadManager? = null
    /**
     * Id of the post bound last, null before the first bind.
     */
    private var boundPostId: Long? = null

    override fun setView(context: Context, adapter: PostAdapter, post: Post, isTrending: Boolean, hideReport: Boolean) {
        super.setView(context, adapter, post, isTrending, hideReport)
        // Rebinding the same post keeps the flag, so a pending auto-play survives a refresh; a
        // recycled holder showing another post drops it.
        if (boundPostId != post.postId) playOnDownload = false
        boundPostId = post.postId

        videoPreviewView.setAspectRatio(GlobalUtils.getAspectRatio(mPost.width.toDouble(), mPost.height.toDouble()))

        mDownloadManager = MyDownloadManager.getInstance(mContext)

        setPostContentView()
        postActionHandler.postViewedIfNot(post)
        postActionHandler.postImpressionIfNot(post)
    }

    private fun setPostContentView() {
        super.setCaption()
        val postFileExist = PostUtils.postMediaFileExists(mPost)

        val videoDetail = GlobalUtils.parseTimeDurationExtra(mPost.duration) + ", " + PostUtils.parseFileSize(mPost.sizeInBytes)
        tvVideoInfo.text = videoDetail

        ibPlay.setOnClickListener {
            startVideoActivity()
        }
        // The flag is set before startDownload, so it stays true across a permission prompt and
        // the retried download still auto-plays.
        ibDownload.setOnClickListener {
            MyDownloadManager.getInstance(mContext).showDownloadNotification(mPost)
            playOnDownload = true
            startDownload()
        }
        videoPreviewView.setOnClickListener {
            startPostActivity(false)
        }
        // Cancel pauses this post's download and restores the download button; with no manager it
        // does nothing.
        ibCancel.setOnClickListener {
            mDownloadManager?.let {
                it.pausePostDownload(mPost)
                showDownloadView()
            }
        }

        // Three states: the file exists (all download controls hidden), the download is in
        // progress (wheel and cancel shown), or neither (download button).
        if (postFileExist) {
            ibDownload.visibility = View.GONE
            mWheelProgress.visibility = View.GONE
            ibCancel.visibility = View.GONE
        } else {
            if (mDownloadManager?.isDownloading(mPost.postId) == true) {
                ibDownload.visibility = View.GONE
                mWheelProgress.visibility = View.VISIBLE
                // apply returns its non-null receiver, so the 0 fallback applies only when
                // localFilePath is null.
                mPost.localFilePath?.apply {
                    mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar, totalBytes))
                }
                        ?: mWheelProgress.setFilledPercent(0)
                ibCancel.show()
                // A new listener is added on every bind while downloading; each reports getPostId
                // from mPost at call time.
                mDownloadManager?.addDownloadListener(VideoPostDownloadListener())
            } else {
                showDownloadView()
            }
        }

        val postLocalProperty = mPost.getPostLocalProperty()
        val inProgressThumbFilePath = postLocalProperty?.thumbUrl
        var inProgressImageRequest: ImageRequest? = null
        // A thumbnail file from the post's local property is passed as an extra local image
        // request only when its path is not blank.
        if (postLocalProperty != null && !inProgressThumbFilePath.isNullOrBlank()) {
            inProgressImageRequest = ImageRequest.fromFile(File(inProgressThumbFilePath))
        }
        // The main thumbnail always comes first; secondary thumbnails are added only for a
        // logged-in user with autoDownloadImages enabled.
        val urlSet = mutableListOf<String>(mPost.getThumbPostUrl())
        val loggedInUser = GlobalUtils.getInstance().getLoggedInUser(mContext)
        if (loggedInUser?.autoDownloadImages == true && mPost.getPostSecondaryThumbs() != null) {
            mPost.getPostSecondaryThumbs()?.let { urlSet.addAll(it) }
        }

        videoPreviewView.setThumbnails(urlSet.toList(), inProgressImageRequest)
    }

    /**
     * Idle state: only the download button is shown.
     */
    private fun showDownloadView() {
        ibDownload.visibility = View.VISIBLE
        mWheelProgress.visibility = View.GONE
        ibCancel.visibility = View.GONE
    }

    /**
     * start play video activity
     */
    private fun startVideoActivity() {
        VideoUtil.startVideoPlay(ibPlay.context, mPost, referrer)
    }

    override fun startDownload() {
        // Without write permission the request is handed to PermissionUtils with this holder as
        // listener, and the download waits for onPermissionGiven.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils(this).getPermissions(mContext, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return
        }

        ibDownload.visibility = View.GONE
        mWheelProgress.visibility = View.VISIBLE
        ibCancel.visibility = View.VISIBLE

        // The wheel resumes from the bytes already saved, or starts at 0 when no local file
        // exists.
        mPost.localFilePath?.apply {
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar, totalBytes))
        }
                ?: mWheelProgress.setFilledPercent(0)
        // The download is tagged with "post_list" as its source.
        mDownloadManager?.startPostDownload(mPost, "post_list")
        mDownloadManager?.addDownloadListener(VideoPostDownloadListener())
    }

    override fun onPermissionGiven(result: List<PermissionResult>) {
        for (permissionResult in result) {
            // Only the storage permission result matters; the first match decides, so a denial
            // restores the download button.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE != permissionResult.permission) continue
            if (permissionResult.isGranted) {
                startDownload()
            } else {
                showDownloadView()
            }
            break
        }
    }

    /**
     * Inner so callbacks can update this holder's views and read the currently bound post.
     */
    private inner class VideoPostDownloadListener : PostDownloadListener {

        override fun progress(bytesSoFar: Int, totalBytes: Int) {
            // Int counts are widened to Long for the percentage helper, and the wheel is told to
            // redraw.
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar.toLong(), totalBytes.toLong()))
            mWheelProgress.notifyDataSetChanged()
        }

        override fun error(e: Throwable) {
            showDownloadView()
        }

        override fun paused(bytesSoFar: Int, totalBytes: Int) {
            showDownloadView()
        }

        override fun completed() {
            // Resetting to the download view and then re-running setPostContentView lets the
            // file-exists branch hide every download control once the file is saved.
            showDownloadView()
            setPostContentView()
            if (playOnDownload) {
                startVideoActivity()
            }
        }

        override fun getPostId(): Long {
            return mPost.postId
        }

    }
}
