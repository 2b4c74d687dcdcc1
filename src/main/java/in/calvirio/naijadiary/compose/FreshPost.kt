/*
 * Holds the draft of a new diary post while it is composed and uploaded: its text, decoration, tag
 * choice, media details and upload streams. Callers set most fields directly, set the tag through
 * setTag, and build request JSON with getTaggedUserRequest and getTagsArray. reset returns most
 * fields to their starting values and recycles the cached video thumbnail, so one instance can be
 * reused for the next post. Upload handles and the thumbnail are marked transient.
 */
package `in`.calvirio.naijadiary.compose

import android.graphics.Bitmap
import android.net.Uri

import `in`.calvirio.naijadiary.common.dao.TagUser
import `in`.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser
import `in`.calvirio.naijadiary.common.dao.post.POST_TYPE
import `in`.calvirio.naijadiary.common.dao.tag.TagEntity
import `in`.calvirio.naijadiary.common.managers.network.events.comment.YoutubeMetaEvent
import `in`.calvirio.naijadiary.data.upload.ProgressData
import `in`.calvirio.naijadiary.data.upload.UploadFailData

import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.lang.ref.WeakReference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Model class used while posting a new Diary
 */
class FreshPost {
    var text: String? = ""
    var encodedText: String? = ""
    var fragmentState: Int = 0
    var youtubeMetaEvent: YoutubeMetaEvent? = null

    // Text decoration
    var isPostDecorEnabled: Boolean = false
    var textureIndex: Int = 0
    var textBackColor: String? = null
    var isPostContainerVisible: Boolean = false
    var isCommentEnabled = true
    var isSharingEnabled = true

    var bucketId: Long? = null
    /**
     * Only setTag can write this field and tagSelectedFrom, so a tag and the place it was chosen
     * from are always set together.
     */
    var tagEntity: TagEntity? = null
        private set

    var tagSelectedFrom: String? = null
        private set
    var preSelectedTagLocation: String? = null
    var preDeterminedTagId = 0L
    var preDeterminedTagEntity: TagEntity? = null
    var isCameraPost = false
    var originalFile: String? = null
    var finalRotation: Long = 0L
    var gifIndex = -1L

    // Media
    var mediaUri: Uri? = null
    var mediaType: String? = null
    var mimeType: String? = null
    var thumbUrl: String? = null
    var uploadedUrl: String? = null
    var thumbByte: String? = null

    var stableTempId: Long = 0L
    var author: LoggedInUser? = null
    var duration: Long = 0L
    var height: Long = 0L
    var width: Long = 0L
    var size: Long = 0L
    var postedOn: Long = 0L
    var postType: POST_TYPE? = null
    var contentCreateType: String? = null
    var inAppFilePath: String? = null
    var taggedUsers: List<TagUser>? = null

    // Upload state
    @Transient
    var uploadDisposable: Disposable? = null
    @Transient
    var progressObservable: Observable<ProgressData>? = null
    @Transient
    var successObservable: Observable<ProgressData>? = null
    @Transient
    var errorObservble: Observable<UploadFailData>? = null
    var mediaUploaded: Boolean = false
    var mediaUploadFailed: Boolean = false

    // Held weakly so the thumbnail bitmap can be reclaimed
    @Transient
    private var videoThumbRef: WeakReference<Bitmap>? = null

    /**
     * Reads go through the weak reference, so this can return null once the bitmap is collected.
     * Setting null still stores a wrapper whose get() is null.
     */
    var videoThumb: Bitmap?
        get() = videoThumbRef?.get()
        set(bitmap) {
            videoThumbRef = WeakReference(bitmap)
        }

    /**
     * Only camera posts carry a subtype, the literal "camera". Every other post yields null.
     */
    val postSubType: String?
        get() = if (isCameraPost) "camera" else null


    fun setPostMediaUrl(postMediaUrl:String){
        this.uploadedUrl = postMediaUrl
    }

    fun setColorIndex(color:String){
        this.textBackColor = color
    }

    /**
     * tagSelectedFrom defaults to null, so a call that passes only a tag also clears any earlier
     * origin.
     */
    fun setTag(tagEntity: TagEntity?, tagSelectedFrom:String?=null) {
        this.tagEntity = tagEntity
        this.tagSelectedFrom = tagSelectedFrom
    }

    /**
     * Sets the media type to "text" and the create type to "Typed". gifIndex goes back to the same
     * -1 it starts with.
     */
    fun reset() {
        mediaType = "text"
        inAppFilePath = null
        youtubeMetaEvent = null
        isPostDecorEnabled = false
        textureIndex = 0
        textBackColor = null
        isPostContainerVisible = false
        isCommentEnabled = true
        isSharingEnabled = true
        bucketId = null
        tagEntity = null
        preSelectedTagLocation = null
        preDeterminedTagId = 0L
        preDeterminedTagEntity = null
        isCameraPost = false
        originalFile = null
        finalRotation = 0L
        gifIndex = -1
        mediaUri = null
        mimeType = null
        thumbUrl = null
        uploadedUrl = null
        thumbByte = null
        stableTempId = 0L
        author = null
        duration = 0
        height = 0L
        width = 0L
        size = 0L
        postedOn = 0
        contentCreateType = "Typed"
        // The bitmap must be recycled before videoThumbRef is cleared, because after that the
        // getter can no longer reach it. The isRecycled check avoids recycling it twice.
        videoThumb?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        videoThumbRef = null
        tagSelectedFrom = null
        encodedText = ""
        taggedUsers = null
    }

    /**
     * Sends only the user IDs. For example, tagged users with IDs 5 and 9 give [5,9]. An empty
     * list gives [], and a null list gives null.
     */
    fun getTaggedUserRequest(): JSONArray? {
        val taggedUsers = this.taggedUsers
        if (taggedUsers != null) {
            val array = JSONArray()
            for (user in taggedUsers) {
                array.put(user.userId)
            }
            return array
        }
        return null
    }

    /**
     * Precondition: a tag must have been set through setTag, or the !! throws. The result is
     * always a one-element array such as [{"i":id,"n":tagName}].
     */
    @Throws(JSONException::class)
    fun getTagsArray(): JSONArray {
        val tagsArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("i", this.tagEntity!!.id)
        jsonObject.put("n", this.tagEntity!!.tagName)
        tagsArray.put(jsonObject)
        return tagsArray
    }
}
