package `in`.calvirio.naijadiary.videoplayer2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat

import `in`.calvirio.naijadiary.common.dao.post.POST_TYPE
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.utils.PostUtils
import `in`.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity

/**
 * Starting the video player for a post, and whether the post's video is on the device.
 */
object VideoUtil {

    /**
     * Opens the player on this post; it plays the local file when there is one, else streams.
     */
    @JvmStatic
    fun startVideoPlay(context: Context, post: Post, referrer: String?) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("video_post_Id", post.postId)
        intent.putExtra("video_post_referrer", referrer)
        context.startActivity(intent)
    }

    /**
     * True when the post's downloaded video file is complete and still on disk.
     */
    @JvmStatic
    fun videoFileExists(post: Post?): Boolean {
        return post != null && PostUtils.postMediaFileExists(post)
    }

    /**
     * A video is shared as a file (downloaded first when needed) when sharing is allowed and
     * storage can be written; otherwise only its link is shared.
     */
    @JvmStatic
    fun canShareAsFile(context: Context?, post: Post?): Boolean {
        if (context == null || post == null) {
            return false
        }
        return post.type == POST_TYPE.VIDEO && !post.isShareDisabled &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }
}
