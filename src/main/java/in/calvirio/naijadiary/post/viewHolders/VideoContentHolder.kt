/*
 * Binds a video post into a feed row. It sizes the preview to the screen width, shows the duration
 * and file size, and picks play, download or progress controls depending on whether the media file
 * is already local or a download is running. setView stores the context and post, loads the saved
 * local-file record and the download manager, then setPostContentView wires the controls. A tap on
 * download goes through startDownload, which asks for storage permission when it is missing; once
 * permission is held it shows the progress ring and registers a VideoPostDownloadListener whose
 * callbacks drive the ring and the buttons. setView must run before any click or callback, because
 * mContext, mPost and mDownloadManager are set there.
 */
package `in`.calvirio.naijadiary.post.viewHolders

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.facebook.imagepipeline.request.ImageRequest

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.api.post.PostActionHandler
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.post.PostLocalFile
import `in`.calvirio.naijadiary.common.dao.utils.DaoHelper
import `in`.calvirio.naijadiary.common.managers.download.MyDownloadManager
import `in`.calvirio.naijadiary.common.managers.download.PostDownloadListener
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.common.utils.permission.PermissionListener
import `in`.calvirio.naijadiary.common.utils.permission.PermissionResult
import `in`.calvirio.naijadiary.common.utils.permission.PermissionUtils
import `in`.calvirio.naijadiary.common.viewHolders.DownloadableView
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem
import `in`.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView
import `in`.calvirio.naijadiary.post.view.VideoPreviewView
import `in`.calvirio.naijadiary.videoplayer2.VideoUtil

import java.io.File

class VideoContentHolder(itemView: View, postActionHandler: PostActionHandler) : BasePostContentHolder(postActionHandler), View.OnClickListener, PermissionListener, DownloadableView {

    /**
     * Set in setView; the non-null assertions further down rely on that call having happened
     * first.
     */
    private var mDownloadManager: MyDownloadManager? = null
    private val ivPostImage: VideoPreviewView
    private val tvVideoInfo: TextView
    private val ibPlay: ImageButton
    private val ibDownload: ImageButton
    private val ibCancel: ImageButton
    private val mWheelProgress: WheelIndicatorView
    /**
     * Saved download record for this post, loaded by postId; null means there is none, so the ring
     * starts empty.
     */
    private var mPostLocalFile: PostLocalFile? = null
    /**
     * Becomes true only when the user taps download, so completed() plays the video for downloads
     * started from this row's button.
     */
    private var playOnDownload: Boolean = false

    /**
     * Exposes the holder itself through its DownloadableView interface.
     */
    val downloadView: DownloadableView
        get() = this

    init {
        tvCaption = itemView.findViewById(R.id.tv_caption)
        ivPostImage = itemView.findViewById(R.id.iv_post_image)
        tvVideoInfo = itemView.findViewById(R.id.tv_video_info)
        ibPlay = itemView.findViewById(R.id.ib_play)
        ibDownload = itemView.findViewById(R.id.ib_download)
        ibCancel = itemView.findViewById(R.id.ib_cancel)
        mWheelProgress = itemView.findViewById(R.id.progress_ring)
        flTagChips = itemView.findViewById(R.id.fl_tag_chips)
    }

    override fun setView(context: Context, post: Post) {
        mContext = context
        mPost = post
        mPostLocalFile = DaoHelper.getInstance().getSession(context).postLocalFileDao.load(mPost.postId)

        //handle if in mid of a download
        mDownloadManager = MyDownloadManager.getInstance(mContext)

        val screenWidth = GlobalUtils.getScreenWidth(context)
        // The preview keeps the post's own width-to-height proportions, scaled to fill the screen
        // width.
        val height = GlobalUtils.getScaledPostHeight(context, mPost.width, mPost.height, screenWidth).toInt()
        ivPostImage.layoutParams = FrameLayout.LayoutParams(screenWidth, height)

        // Gives the ring a single coloured item; setFilledPercent later decides how much of it is
        // drawn.
        mWheelProgress.addWheelIndicatorItem(WheelIndicatorItem(1f, ContextCompat.getColor(context, R.color.download_progress_color)))
        setPostContentView()
    }

    private fun setPostContentView() {
        setCaption()
        tvVideoInfo.text = GlobalUtils.parseTimeDurationExtra(mPost.duration) + ", " + PostUtils.parseFileSize(mPost.sizeInBytes)


        // The local file check comes first, so a finished video never shows download controls.
        // Only the last branch shows the download button; it and the downloading branch wire it.
        if (PostUtils.postMediaFileExists(mPost)) {
            ibDownload.visibility = View.GONE
            mWheelProgress.visibility = View.GONE
            ibCancel.visibility = View.GONE
            ibPlay.setOnClickListener(this)
        } else if (mDownloadManager!!.isDownloading(mPost.postId)) {
            ibDownload.setOnClickListener(this)
            // Resumes the progress display for a download already running, starting from the saved
            // byte counts.
            addDownloadListener()
        } else {
            ibDownload.visibility = View.VISIBLE
            ibDownload.setOnClickListener(this)
        }

        // Play is wired in every branch, whether or not the file is local.
        ibPlay.setOnClickListener(this)
        val postLocalProperty = mPost.postLocalProperty
        var placeholderData: ImageRequest? = null
        // A local thumbnail is used as the placeholder only when its path is non-blank.
        if (postLocalProperty?.thumbUrl != null && !postLocalProperty.thumbUrl.isBlank()) {
           placeholderData = ImageRequest.fromFile(File(postLocalProperty.thumbUrl))
        }

        // The primary thumbnail always comes first; secondary thumbnails are added only for a
        // logged-in user with autoDownloadImages enabled.
        val list = mutableListOf<String>(mPost.thumbPostUrl)
        val user = GlobalUtils.getInstance().getLoggedInUser(mContext)
        if (user != null && user.autoDownloadImages && mPost.postSecondaryThumbs != null) {
            list.addAll(mPost.postSecondaryThumbs!!)
        }
        ivPostImage.setThumbnails(list.toList(), placeholderData)
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.ib_play -> startVideoActivity()
            R.id.ib_download -> {
                playOnDownload = true
                // The notification is shown before startDownload, so it appears even when a
                // permission request comes first.
                MyDownloadManager.getInstance(mContext).showDownloadNotification(mPost)
                startDownload()
            }
            R.id.ib_cancel -> {
                if (mDownloadManager != null) {
                    // The download button comes back at once, without waiting for the listener's
                    // paused callback.
                    mDownloadManager!!.pausePostDownload(mPost)
                    showDownloadView()
                }
            }
        }
    }

    private fun showDownloadView() {
        ibDownload.visibility = View.VISIBLE
        mWheelProgress.visibility = View.GONE
        ibCancel.visibility = View.GONE
    }

    private fun startVideoActivity() {
        VideoUtil.startVideoPlay(ibPlay.context, mPost, postActionHandler.getReferrer())
    }

    override fun startDownload() {
        // Without storage permission the download waits; onPermissionGiven calls this method again
        // after the user answers.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils(this).getPermissions(mContext, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else {
            setProgressViews()
            mDownloadManager!!.startPostDownload(mPost, "post_activity")
            // Each call registers a fresh listener bound to this holder's current post.
            mDownloadManager!!.addDownloadListener(
                    VideoPostDownloadListener()
            )
        }
    }

    private fun addDownloadListener() {
        setProgressViews()
        mDownloadManager?.addDownloadListener(  VideoPostDownloadListener())
    }

    /**
     * Hides the download button and shows the ring plus cancel; the fill comes from the saved
     * record, which is read once in setView.
     */
    private fun setProgressViews() {
        ibDownload.visibility = View.GONE
        mWheelProgress.visibility = View.VISIBLE
        ibCancel.visibility = View.VISIBLE
        ibCancel.setOnClickListener(this)
        if (mPostLocalFile != null) {
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(mPostLocalFile!!.bytesSoFar.toLong(), mPostLocalFile!!.totalBytes.toLong()))
        } else {
            mWheelProgress.setFilledPercent(0)
        }
    }

    /**
     * Only the first result for WRITE_EXTERNAL_STORAGE is used; a grant reruns startDownload,
     * which now passes the check, and a denial restores the download button.
     */
    override fun onPermissionGiven(result: List<PermissionResult>) {
        for (res in result) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE == res.permission) {
                if (res.isGranted) {
                    startDownload()
                } else {
                    showDownloadView()
                }
                break
            }
        }
    }

    /**
     * Inner class, so every callback reads the holder's current mPost and views; getPostId gives
     * the manager the postId these events belong to.
     */
    private inner class VideoPostDownloadListener : PostDownloadListener {

        override fun getPostId(): Long {
            return mPost.postId
        }

        override fun progress(bytesSoFar: Int, totalBytes: Int) {
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar.toLong(), totalBytes.toLong()))
            // The ring is redrawn only after this notify call, not when the percentage is set.
            mWheelProgress.notifyDataSetChanged()
        }

        override fun error(e: Throwable) {
            // Errors and pauses both return the row to its idle download state so the user can
            // start again.
            showDownloadView()
            CustomToast.makeText(mContext, "Download Failed!", Toast.LENGTH_SHORT).show()
        }

        override fun paused(bytesSoFar: Int, totalBytes: Int) {
            showDownloadView()
        }

        override fun completed() {
            // The play button keeps its listener from setPostContentView, so it still works once
            // the controls are hidden.
            mWheelProgress.visibility = View.GONE
            ibDownload.visibility = View.GONE
            ibCancel.visibility = View.GONE
            CustomToast.makeText(mContext, "Download successful!", Toast.LENGTH_SHORT).show()
            if (playOnDownload) {
                startVideoActivity()
            }
        }

    }


}
