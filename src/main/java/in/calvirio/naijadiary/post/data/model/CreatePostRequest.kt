/*
 * Builds the request body for creating a post from a FreshPost draft, with Gson writing each
 * property under the short key in its SerializedName annotation. The companion factory reads the
 * draft once and fills the author and setting fields. Through returnDataOnCondition it sets to
 * null any field that does not fit the post type or holds an empty or non-positive value. Changing
 * a SerializedName key changes the wire format. Renaming a Kotlin property alone does not.
 */
package `in`.calvirio.naijadiary.post.data.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.common.dao.post.POST_TYPE
import `in`.calvirio.naijadiary.common.dao.post.PostTag
import `in`.calvirio.naijadiary.compose.FreshPost
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * Optional fields default to null. The factory still passes every field by name, so the order of
 * its arguments does not matter.
 */
data class CreatePostRequest(
    @SerializedName("i")
    val tempStableId: Long,
    @SerializedName("a")
    val authorId: Long,
    @SerializedName("n")
    val userName: String,
    @SerializedName("y")
    val profileUrl: String,
    @SerializedName("m")
    val userLanguage: String,
    @SerializedName("t")
    val postType: String,
    @SerializedName("tt")
    val tags: List<PostTag>,
    @SerializedName("cd")
    val commentDisabled: Int,
    @SerializedName("sd")
    val shareDisabled: Int,
    @SerializedName("create_type")
    val contentCreateType: String?,
    @SerializedName("bucketId")
    val bucketId: Long?,
    @SerializedName("st")
    val subType: String? = null,
    @SerializedName("x")
    val textBody: String? = null,
    @SerializedName("g")
    val imageUrl: String? = null,
    @SerializedName("v")
    val videoUrl: String? = null,
    @SerializedName("u")
    val audioUrl: String? = null,
    @SerializedName("e")
    val gifUrl: String? = null,
    @SerializedName("hl")
    val hyperlinkUrl: String? = null,
    @SerializedName("hlt")
    val hyperlinkMeta: String? = null,
    @SerializedName("hlp")
    val youtubeMeta: YoutubeMeta? = null,
    @SerializedName("org")
    val originalFile: String? = null,
    @SerializedName("rot")
    val finalRotation: Int? = null,
    @SerializedName("gifId")
    val gifIndex: Long? = null,
    @SerializedName("thb")
    val thumbByte: String? = null,
    @SerializedName("q")
    val mimeType: String? = null,
    @SerializedName("z")
    val size: Long? = null,
    @SerializedName("w")
    val width: Long? = null,
    @SerializedName("h")
    val height: Long? = null,
    @SerializedName("r")
    val textPostBackgroundMeta: String? = null,
    @SerializedName("d")
    val duration: Long? = null,
    @SerializedName("b")
    val thumbUrl: String? = null,
    @SerializedName("c")
    val caption: String? = null,
    @SerializedName("createdVia")
    val createdVia: String? = null,
    @SerializedName("encodedText")
    val encodedText: String? = null,
    @SerializedName("taggedUsers")
    val taggedUsers: List<Long>? = null
) : BaseRequestBody() {

    companion object {

        @JvmStatic
        fun createPostRequest(freshPost: FreshPost): CreatePostRequest {
            // The list is never null. It holds one tag when the draft has a tagEntity and is empty
            // otherwise.
            val tags: ArrayList<PostTag> = arrayListOf()
            freshPost.tagEntity?.let {
                tags.add(it.toPostTag())
            }

            val tempStableId = freshPost.stableTempId
            // With no author or logged-in user, the request is still built, using -1 and empty
            // strings, because these fields are non-null.
            val authorId = freshPost.author?.loggedInUser?.userId ?: -1L
            val userName = freshPost.author?.loggedInUser?.userName ?: ""
            val userThumbnail = freshPost.author?.loggedInUser?.profileUrl ?: ""
            val userLanguage = freshPost.author?.userLanguage ?: ""
            // A draft with no type sends an empty string. Then none of the text, hyperlink or
            // camera GIF checks below match.
            val postType = freshPost.postType?.value ?: ""
            val postSubType = freshPost.postSubType
            // The flags are inverted: enabled comments send 0 and disabled comments send 1.
            // Sharing works the same way.
            val commentDisabled = convertBooleanToInt(freshPost.isCommentEnabled.not())
            val shareDisabled = convertBooleanToInt(freshPost.isSharingEnabled.not())

            val isTextPost = freshPost.postType == POST_TYPE.TEXT
            val isHyperlink = freshPost.postType == POST_TYPE.HYPERLINK
            val isCameraGif = freshPost.isCameraPost && freshPost.postType == POST_TYPE.GIF
            // False for a null list and for an empty list alike.
            val hasTags = freshPost.taggedUsers.isNullOrEmpty().not()

            // The draft text goes into exactly one of the two fields: textBody for text posts and
            // caption for every other type.
            val caption = returnDataOnCondition(isTextPost.not(), freshPost.text)
            val textBody = returnDataOnCondition(isTextPost, freshPost.text)

            // Hyperlink posts use the poster image from the YouTube event. Every other type uses
            // the uploaded file URL.
            val imageUrl = when {
                isHyperlink.not() -> freshPost.uploadedUrl
                else -> freshPost.youtubeMetaEvent?.poster
            }
            // Video, audio and GIF URLs all get the same uploaded URL whatever the post type.
            val videoUrl = freshPost.uploadedUrl
            val audioUrl = freshPost.uploadedUrl
            val gifUrl = freshPost.uploadedUrl
            val youtubeCompleteUrl = freshPost.youtubeMetaEvent?.completeUrl
            val hyperlinkMeta = returnDataOnCondition(isHyperlink, "youtube")
            // A YoutubeMeta object is built for every post but kept only for hyperlinks. Its video
            // id is null when the draft has no YouTube event.
            val youtubeMeta = returnDataOnCondition(isHyperlink, YoutubeMeta(freshPost.youtubeMetaEvent?.youtubeVideoId))
            // Only GIFs made with the camera send the original file, rotation and GIF index. The
            // toInt call runs only after the condition, so other posts keep null.
            val originalFile = returnDataOnCondition(isCameraGif, freshPost.originalFile)
            val finalRotation = returnDataOnCondition(isCameraGif, freshPost.finalRotation)?.toInt()
            val gifIndex = returnDataOnCondition(isCameraGif, freshPost.gifIndex)
            // TextUtils.isEmpty is true for both null and "", so an empty string is sent as null.
            val thumbByte = returnDataOnCondition(!TextUtils.isEmpty(freshPost.thumbByte), freshPost.thumbByte)
            val thumbUrl = freshPost.thumbUrl
            // Zero or negative sizes are dropped. For example, width 0 sends null, while width 720
            // sends 720.
            val width = returnDataOnCondition(freshPost.width > 0, freshPost.width)
            val height = returnDataOnCondition(freshPost.height > 0, freshPost.height)
            val mimeType = returnDataOnCondition(!TextUtils.isEmpty(freshPost.mimeType), freshPost.mimeType)
            // Joins the colour and the texture index with an underscore. For example, colour "abc"
            // with index 3 gives "abc_3". Nothing is sent when the colour is empty.
            val textPostBackgroundMeta = returnDataOnCondition(!TextUtils.isEmpty(freshPost.textBackColor), freshPost.textBackColor + "_" + freshPost.textureIndex)

            val duration = returnDataOnCondition(freshPost.duration > 0, freshPost.duration)
            val createdVia = freshPost.tagSelectedFrom
            // Encoded text and the tagged user ids are sent only when at least one user is tagged.
            val encodedText = returnDataOnCondition(hasTags, freshPost.encodedText)
            val taggedUsers = returnDataOnCondition(hasTags, freshPost.taggedUsers?.map { it.userId })

            // hyperlinkUrl is not gated by type. It carries the complete URL whenever a YouTube
            // event exists.
            return CreatePostRequest(
                tempStableId = tempStableId,
                authorId = authorId,
                userName = userName,
                profileUrl = userThumbnail,
                userLanguage = userLanguage,
                postType = postType,
                subType = postSubType,
                tags = tags,
                commentDisabled = commentDisabled,
                shareDisabled = shareDisabled,

                textBody = textBody,
                imageUrl = imageUrl,
                videoUrl = videoUrl,
                audioUrl = audioUrl,
                gifUrl = gifUrl,
                hyperlinkUrl = youtubeCompleteUrl,
                youtubeMeta = youtubeMeta,
                hyperlinkMeta = hyperlinkMeta,
                originalFile = originalFile,
                finalRotation = finalRotation,
                gifIndex = gifIndex,
                width = width,
                height = height,
                thumbByte = thumbByte,
                mimeType = mimeType,
                textPostBackgroundMeta = textPostBackgroundMeta,
                duration = duration,
                thumbUrl = thumbUrl,
                caption = caption,
                createdVia = createdVia,
                encodedText = encodedText,
                taggedUsers = taggedUsers,

                // Post Content Create Type
                contentCreateType = freshPost.contentCreateType,
                bucketId = freshPost.bucketId
            )
        }

        @JvmStatic
        fun convertBooleanToInt(value: Boolean): Int {
            return if (value) 1 else 0
        }

        @JvmStatic
        fun <T> returnDataOnCondition(isTrue: Boolean, data: T): T? {
            // The caller evaluates data before this check runs, so any object built as an argument
            // is created even when null is returned.
            return if (isTrue) {
                data
            } else {
                null
            }
        }

    }
}
