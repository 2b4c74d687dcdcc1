/*
 * Binds a Post into a suggestion row of a RecyclerView and picks which preview to show from the
 * post's type. setData hides the row for a null post. Otherwise it reports the post to the
 * suggestion listener, hides the play icon, GIF label, text body and image, and sets the caption.
 * It then shows only what the type needs. Image-like types go through setImage, which whitens the
 * container and loads a URL or a placeholder into the drawee view. The bound post is kept in
 * postData so the row's click handler can pass it to the click listener.
 */
package `in`.calvirio.naijadiary.post.viewHolders

import android.graphics.Color
import android.support.annotation.DrawableRes
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.post.POST_TYPE
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.viewHolders.TextListHolder
import `in`.calvirio.naijadiary.common.views.SpanCaption
import `in`.calvirio.naijadiary.compose.ComposeUtils
import `in`.calvirio.naijadiary.post.adapter.PostSuggestionClickListener
import `in`.calvirio.naijadiary.videoplayer2.callback.SuggestionListener

/**
 * Both listeners may be null: without listener, taps do nothing, and without mSuggestionListener,
 * binding skips the impression and media-visible reports.
 */
open class PostSuggestionViewHolder(
        itemView: View,
        private val listener: PostSuggestionClickListener?,
        private val mSuggestionListener: SuggestionListener?)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Holds the last non-null post passed to setData, and setData(null) leaves it unchanged; the
     * click handler in init reads it.
     */
    var postData: Post? = null

    init {
        // Registered once per holder, and it reads postData at tap time, so it refers to the
        // latest non-null post bound.
        itemView.setOnClickListener {
            if (postData != null && listener != null) {
                listener.onPostSuggestionClickListener(postData!!)
            }
        }
    }

    fun setData(post: Post?) {
        if (post == null) {
            // GONE rather than INVISIBLE, so the empty row takes no space in the list.
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            mSuggestionListener?.postImpressionIfNot(post)
            mSuggestionListener?.postMediaVisibleIfNot(post)

            postData = post
            // Holders are reused across rows, so each optional view is hidden first and each type
            // branch re-shows only the views it needs; without this, a previous post's play icon
            // or image would stay visible.
            itemView.findViewById<View>(R.id.iv_play).visibility = View.GONE
            itemView.findViewById<View>(R.id.tv_gif_button).visibility = View.GONE
            itemView.findViewById<View>(R.id.tv_post_text).visibility = View.GONE
            itemView.findViewById<View>(R.id.iv_post).visibility = View.GONE
            // The caption is set for every type, including types with no branch below.
            itemView.findViewById<TextView>(R.id.tv_caption).text = SpanCaption
                    .getCaptionVideo(itemView.context, post)

            when (post.type) {
                POST_TYPE.TEXT -> {
                    itemView.findViewById<View>(R.id.tv_post_text).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_post_text).text = post.textPostBody

                    // Without an explicit color or texture, one is picked from the post id
                    val textPostColor: String
                    val color = post.textPostColor
                    textPostColor = if (TextUtils.isEmpty(color)) {
                        // Example: postId 7 with five entries in mPostColors gives index 7 % 5 =
                        // 2. Color.parseColor below throws IllegalArgumentException if the chosen
                        // string is not a valid color.
                        TextListHolder.mPostColors[(post.postId % TextListHolder.mPostColors.size).toInt()]
                    } else {
                        color
                    }
                    (itemView.findViewById<View>(R.id.rl_post) as RelativeLayout)
                            .setBackgroundColor(Color.parseColor(textPostColor))

                    val textureIndex: Int
                    val texture = post.textPostTexture
                    textureIndex = if (!TextUtils.isEmpty(texture)) {
                        // A stored texture is parsed as a numeric index into mTextureRepeat, and a
                        // non-numeric string makes parseInt throw NumberFormatException.
                        Integer.parseInt(texture)
                    } else {
                        (post.postId % ComposeUtils.mTextureRepeat.size).toInt()
                    }

                    // -1 means no texture
                    if (textureIndex != -1) {
                        (itemView.findViewById<View>(R.id.tv_post_text) as TextView)
                                .setBackgroundResource(ComposeUtils.mTextureRepeat[textureIndex])
                    }
                }

                POST_TYPE.IMAGE -> {
                    // Prefers the full image URL and falls back to the thumbnail; when both are
                    // null, setImage is never called, so iv_post stays hidden and only the caption
                    // shows.
                    val imagePostUrl = post.imagePostUrl
                    if (imagePostUrl != null) {
                        setImage(imagePostUrl)
                    } else {
                        val thumbPostUrl = post.thumbPostUrl
                        if (thumbPostUrl != null) {
                            setImage(thumbPostUrl)
                        }
                    }
                }

                POST_TYPE.VIDEO -> {
                    itemView.findViewById<View>(R.id.iv_play).visibility = View.VISIBLE
                    val videoThumb = post.thumbPostUrl
                    // The thumbnail may be null, in which case setImage shows the placeholder
                    // drawable behind the play icon.
                    setImage(videoThumb)
                }

                POST_TYPE.GIF -> {
                    // GIFs get the GIF label instead of the play icon over their thumbnail.
                    itemView.findViewById<View>(R.id.tv_gif_button).visibility = View.VISIBLE
                    val gifThumb = post.thumbPostUrl
                    setImage(gifThumb)
                }

                POST_TYPE.HYPERLINK -> {
                    if (post.isYoutubePost) {
                        itemView.findViewById<View>(R.id.iv_play).visibility = View.VISIBLE
                        // For YouTube posts the video poster is shown under the play icon.
                        setImage(post.hyperlinkPosterUrl)
                    } else {
                        // Other links use the thumbnail, or the placeholder when it is null.
                        val hyperThumb = post.thumbPostUrl
                        setImage(hyperThumb)
                    }
                }

                POST_TYPE.AUDIO -> {
                    // Audio posts have no remote image, so a bundled drawable is shown with
                    // FIT_CENTER and is not cropped; unlike setImage, this branch leaves the
                    // container background as it is.
                    itemView.findViewById<View>(R.id.iv_post).visibility = View.VISIBLE
                    (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                            .scaleType = ImageView.ScaleType.FIT_CENTER
                    (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                            .setActualImageResource(R.drawable.ic_compose_audio)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Shows a remote image cropped to fill the preview on a white container, loaded through
     * Fresco's setImageURI; a null URL shows the placeholder drawable with the same crop.
     */
    private fun setImage(url: String?) {
        if (url != null) {
            (itemView.findViewById<View>(R.id.rl_post) as RelativeLayout)
                    .setBackgroundColor(Color.WHITE)
            itemView.findViewById<View>(R.id.iv_post).visibility = View.VISIBLE
            (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                    .scaleType = ImageView.ScaleType.CENTER_CROP
            (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                    .setImageURI(url)
        } else {
            (itemView.findViewById<View>(R.id.rl_post) as RelativeLayout)
                    .setBackgroundColor(Color.WHITE)
            itemView.findViewById<View>(R.id.iv_post).visibility = View.VISIBLE
            (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                    .scaleType = ImageView.ScaleType.CENTER_CROP
            (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                    .setActualImageResource(R.drawable.placeholder)
        }
    }

    /**
     * Drawable variant: it uses the same white container and visible image view, but FIT_CENTER
     * keeps the whole resource in view instead of cropping it.
     */
    private fun setImage(@DrawableRes resId: Int) {
        (itemView.findViewById<View>(R.id.rl_post) as RelativeLayout)
                .setBackgroundColor(Color.WHITE)
        itemView.findViewById<View>(R.id.iv_post).visibility = View.VISIBLE
        (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                .scaleType = ImageView.ScaleType.FIT_CENTER
        (itemView.findViewById<View>(R.id.iv_post) as SimpleDraweeView)
                .setActualImageResource(resId)
    }
}
