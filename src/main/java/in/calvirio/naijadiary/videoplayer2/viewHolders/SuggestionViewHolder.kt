/*
 * Shows one suggested post's poster in a Fresco drawee and acts as the listener for that image's
 * controller. bindView picks the video thumbnail or the hyperlink poster and builds a controller
 * that reuses the old one. It also sets a click handler that asks the activity to play the post at
 * its position. When Fresco sets the final image, the holder reports the bound post as
 * media-visible, and other image events are ignored. bindView must run before any image callback,
 * because that callback reads the lateinit post.
 */
package `in`.calvirio.naijadiary.videoplayer2.viewHolders

import android.graphics.drawable.Animatable
import android.support.v7.widget.RecyclerView
import android.view.View

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.post.POST_TYPE
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.videoplayer2.callback.ActivityPlayerCallback
import `in`.calvirio.naijadiary.videoplayer2.callback.SuggestionListener

class SuggestionViewHolder(itemView: View,
                           private val mListener: SuggestionListener,
                           private val mActivityListener: ActivityPlayerCallback
) : RecyclerView.ViewHolder(itemView), ControllerListener<ImageInfo> {
    private val mPoster = itemView.findViewById<SimpleDraweeView>(R.id.video_thumb)
    /**
     * Set at the start of bindView; onFinalImageSet reads it, so it is always the most recently
     * bound post.
     */
    private lateinit var mPost: Post
    /**
     * Starts at 0 and then holds the postId of the last bound post, for comparison on the next
     * bind.
     */
    private var setPostId: Long = 0

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        mListener.postMediaVisibleIfNot(post = mPost)
    }

    override fun onSubmit(id: String?, callerContext: Any?) {}

    override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}

    override fun onFailure(id: String?, throwable: Throwable?) {}

    override fun onIntermediateImageFailed(id: String?, throwable: Throwable) {}

    override fun onRelease(id: String?) {}

    fun bindView(post: Post, position: Int) {
        mPost = post
        // Example: a holder bound to post 5 and rebound to post 5 keeps its controller, but
        // rebound to post 8 it is cleared. This drops the old poster, and setOldController below
        // gets null.
        if (setPostId != post.postId) mPoster.controller = null

        val poster = when (post.type) {
            POST_TYPE.VIDEO -> post.thumbPostUrl
            else -> post.hyperlinkPosterUrl
        }

        val controllerThumb = Fresco.newDraweeControllerBuilder()
                .setUri(poster)
                .setControllerListener(this)
                .setOldController(mPoster.controller)
                .build()

        mPoster.controller = controllerThumb

        // Each bind replaces the previous click listener, capturing this post and position.
        mPoster.setOnClickListener {
            mActivityListener.playSuggestionVideo(post, position)
        }

        // Recorded last so that the check above compares against the previous bind.
        setPostId = post.postId
    }
}
