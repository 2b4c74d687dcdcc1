/*
 * Combines server calls through PostService with local DAO tables in the DaoSession to load,
 * create and update posts. Most server calls follow one path: build a request model, pass it
 * through createBaseRequest from BaseRepository, call the API, then map the payload into a result
 * type. Chat suggestions are stored locally as a recent-activity list capped at LIMIT_CHAT_SUGGEST
 * rows. Gallery feed pages are saved as GalleryPost rows so a later read can be served from the
 * database. Tag removal updates the local Post or CommentModel only after the server call
 * succeeds, and profile-picture posts end by posting a ComposePostEvent.
 */
package `in`.calvirio.naijadiary.post.data

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.gson.JsonElement
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.bucketsAndTags.TagUtils
import `in`.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.common.abTest.SplashAbTestUtil
import `in`.calvirio.naijadiary.common.constants.GeneralConstants
import `in`.calvirio.naijadiary.common.dao.GalleryPost
import `in`.calvirio.naijadiary.common.dao.post.ChatSuggestEntity
import `in`.calvirio.naijadiary.common.dao.post.POST_TYPE
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.managers.network.events.comment.ComposePostEvent
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil
import `in`.calvirio.naijadiary.common.utils.GalleryUtils
import `in`.calvirio.naijadiary.compose.ComposeUtils
import `in`.calvirio.naijadiary.compose.FreshPost
import `in`.calvirio.naijadiary.dao.ChatSuggestEntityDao
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.dao.GalleryPostDao
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.data.upload.UploadResponse
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.model.CreatePostRequest
import `in`.calvirio.naijadiary.post.data.model.CreatePostResponse
import `in`.calvirio.naijadiary.post.data.model.GalleryFeedContainer
import `in`.calvirio.naijadiary.post.data.model.GalleryFeedRequest
import `in`.calvirio.naijadiary.post.data.model.PostLinkMeta
import `in`.calvirio.naijadiary.post.data.model.PostSuggestionRequest
import `in`.calvirio.naijadiary.post.data.model.PostSuggestions
import `in`.calvirio.naijadiary.post.data.model.RemovePostTagRequest
import `in`.calvirio.naijadiary.post.data.model.TagTrendingContainer
import `in`.calvirio.naijadiary.post.data.model.TagTrendingRequest
import `in`.calvirio.naijadiary.post.data.model.UserUnverifiedException
import `in`.calvirio.naijadiary.post.data.remote.PostService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Singleton
class PostRepository @Inject constructor(
    mContext: Context,
    private val mDaoSession: DaoSession,
    private val mApi: PostService,
    private val mBucketAndTagRepository: BucketAndTagRepository,
    private val mSchedulerProvider: SchedulerProvider,
    commonService: CommonService,
    private val splashAbTestUtil: SplashAbTestUtil
) : BaseRepository(mContext, mDaoSession, commonService, mSchedulerProvider) {

    /**
     * Turns raw JSON arrays from the gallery feed response into stored Post rows and their ids.
     */
    private val serverResponseUtil = ServerResponseUtil(mContext)

    /**
     * Returns one page of suggested posts; the offset from the response is carried into
     * PostSuggestions so the caller can pass it back for the next page.
     */
    fun fetchPostSuggestion(
        postId: Long, tagId: Long, postType: String? = null, offset: String?,
        isFeed: Boolean = false
    ): Single<PostSuggestions> =
        PostSuggestionRequest(postId, tagId, offset, postType, isFeed)
            .run { createBaseRequest(this) }// Convert request object to proper request format
            .flatMap { mApi.fetchPostSuggestions(it) }
            .map { it.payload }
            .map { PostSuggestions(it.posts, it.offset) }

    /**
     * Only the two named variants reach the server. Any other variant string returns at once with
     * an empty tag list, still tagged with that variant, so callers can tell which branch ran.
     */
    fun fetchTagTrending(): Single<TagTrendingContainer> =
        splashAbTestUtil.getTagTrendingVariant().flatMap { variant ->
            when (variant) {
                "variant-1", "variant-2" -> fetchTagTrendingServer(variant)
                else -> {
                    Single.just(TagTrendingContainer(emptyList(), variant))
                }
            }
        }

    /**
     * Waits for the logged-in user so the request carries that user's language before it is
     * wrapped and sent.
     */
    private fun fetchTagTrendingServer(variant: String): Single<TagTrendingContainer> =
        loggedInUserObservable.flatMap { loggedInUser ->
            TagTrendingRequest(loggedInUser.userLanguage, 5).run {
                createBaseRequest(this)// Convert request object to proper request format
            }
        }
            .flatMap { mApi.fetchTagTrending(it) }
            .map { TagTrendingContainer(it.payload.tagEntityList, variant) }

    /** A post link's meta, from the link's host (the stand-in backend's post/<hash> when it is set). */
    fun fetchPostLinkMeta(url: String): Single<PostLinkMeta> =
        mApi.fetchPostLinkMeta(GeneralConstants.backendUrl(url, "/post/" + url.substringAfter("/post/")))

    /**
     * Reads every stored chat suggestion, newest lastModified first, and maps each entity to its
     * Post. Any DAO failure is passed to the subscriber as an error.
     */
    fun getChatSuggestion(): Single<List<Post>> =
        Single.create { emitter ->
            try {
                val chatSuggestEntityList = daoSession.chatSuggestEntityDao.queryBuilder()
                    .orderDesc(ChatSuggestEntityDao.Properties.LastModified).list()
                val data = chatSuggestEntityList.map { it.post }
                emitter.onSuccess(data)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

    /**
     * Runs the insert and trim on the io scheduler and discards the result, so callers neither
     * wait nor see errors.
     */
    fun addChatPostSuggestion(postId: Long, userActivty: String) {
        addChatPostSuggestionUtil(postId, userActivty)
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.io())
            .subscribe()
    }

    /**
     * The insert must run before the trim, so the new entry counts against the cap and the oldest
     * rows are the ones removed.
     */
    fun addChatPostSuggestionUtil(postId: Long, userActivty: String): Completable =
        Completable.create { subscriber ->
            insertChatSuggestEntity(postId, userActivty)
            limitChatSuggestData()
            subscriber.onComplete()
        }

    private fun insertChatSuggestEntity(postId: Long, userActivity: String) {
        val entityDao = daoSession.chatSuggestEntityDao
        val chatSuggestEntity = ChatSuggestEntity()
        chatSuggestEntity.postId = postId
        chatSuggestEntity.userActivity = userActivity
        // lastModified is the only sort key used by both getChatSuggestion and the trim.
        chatSuggestEntity.lastModified = System.currentTimeMillis()
        entityDao.insertOrReplace(chatSuggestEntity)
    }

    /**
     * for limiting number of entries to 10
     */
    private fun limitChatSuggestData() {
        val entityDao = daoSession.chatSuggestEntityDao
        val chatSuggestData = entityDao.loadAll()
        // With 12 rows and a limit of 10, the list is sorted newest first and indexes 10 and 11,
        // the two oldest rows, are deleted in one transaction.
        if (chatSuggestData.size > LIMIT_CHAT_SUGGEST) {
            val list = chatSuggestData.sortedByDescending { it.lastModified }
            val subList = list.subList(LIMIT_CHAT_SUGGEST, list.size)
            entityDao.deleteInTx(subList)
        }
    }

    /**
     * The author is set on freshPost before the check, and throwing inside doOnSuccess turns an
     * unverified phone into an error on the returned Single, so no request is built or sent.
     */
    fun createUgcPost(freshPost: FreshPost): Single<CreatePostResponse> {
        return loggedInUserObservable
            .doOnSuccess { loggedInUser ->
                freshPost.author = loggedInUser
                if (!loggedInUser.phoneVerified) {
                    throw UserUnverifiedException()
                }
            }
            .map { CreatePostRequest.createPostRequest(freshPost) }
            .flatMap { createBaseRequest(it, 47) }
            .flatMap { mApi.createUgcPost(it) }

    }

    /**
     * Only opening the input stream for uploadUri can throw FileNotFoundException here; after that
     * the work runs asynchronously and failures are only printed.
     */
    @Throws(FileNotFoundException::class)
    fun createProfilePicChangePost(uploadUri: Uri, uploadResponse: UploadResponse) {
        val pictureText = FreshPost()
        val options = BitmapFactory.Options()
        // Decodes only the image bounds, which fills outWidth and outHeight without loading the
        // pixels into memory.
        options.inJustDecodeBounds = true
        mContext.contentResolver.openInputStream(uploadUri).use {
            BitmapFactory.decodeStream(it, null, options)
        }

        pictureText.text = mContext.getString(R.string.post_share_profile_pic)
        pictureText.postType = POST_TYPE.IMAGE
        pictureText.isSharingEnabled = false
        pictureText.isCommentEnabled = true
        pictureText.uploadedUrl = uploadResponse.publicUrl
        pictureText.thumbUrl = uploadResponse.thumbUrl
        pictureText.height = options.outHeight.toLong()
        pictureText.width = options.outWidth.toLong()
        pictureText.size = ComposeUtils.getSize(mContext, uploadUri)
        // postedOn is stored in seconds, so the millisecond clock is divided by 1000.
        pictureText.postedOn = System.currentTimeMillis() / 1000

        TagUtils.getSelfieTagEntity(mContext)
            .map {
                // Blocks for the tag's bucket id; this runs inside the chain subscribed on the io
                // scheduler, not on the UI thread.
                val bucketId = mBucketAndTagRepository.getBucketIdOfTag(it.id).blockingGet()
                pictureText.bucketId = bucketId
                pictureText.setTag(it, "Profile pic upload")
                return@map pictureText
            }
            .flatMap { freshPost -> createUgcPost(freshPost) }
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe({
                // The event carries a bare Post holding only the current user's id as author, with
                // -1L as its id value.
                val post = Post()
                post.authorId = loggedInUserId
                postEvent(ComposePostEvent(-1L, post))
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Sends the removal for a post when commentId is null, or for a comment on that post when it
     * is given.
     */
    fun removeTagUserUtil(postId: Long, commentId: Long? = null): Single<JsonElement> {
        val removePostTagRequest = RemovePostTagRequest(postId, commentId)
        return createBaseRequest(removePostTagRequest)
            .flatMap { mApi.removePostTag(it) }
    }

    /**
     * After the server accepts the removal, the stored Post is updated so the current user's tag
     * is shown as inactive.
     */
    fun removePostTagUser(postId: Long): Single<Post> {
        return removeTagUserUtil(postId).flatMap {
            updatePostMeta(postId)
        }
    }

    fun removeCommentTagUser(commentModel: CommentModel): Single<CommentModel> {
        return removeTagUserUtil(commentModel.postId, commentModel.commentId)
            .map {
                // A null taggedUsers list gives -1, so the comment is returned unchanged. The
                // change is made only on the passed-in model and is not stored.
                val index = commentModel.taggedUsers?.indexOfFirst { taggedUser -> taggedUser.userId == loggedInUserId } ?: -1
                if (index != -1) {
                    commentModel.taggedUsers?.get(index)?.status = false
                }
                commentModel
            }
    }

    fun updatePostMeta(postId: Long): Single<Post> {
        return Single.create { emitter ->
            try {
                // If no Post has this id, load returns null and the next line throws, which
                // reaches the subscriber through onError.
                val post = daoSession.postDao.load(postId)
                val index = post.taggedUsers.indexOfFirst { taggedUser -> taggedUser.userId == loggedInUserId }
                if (index != -1) {
                    post.taggedUsers[index].status = false
                }
                post.update()
                emitter.onSuccess(post)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Serves gallery pages of 10 rows from the database, newest savedTimeInSec first. The string
     * offset is parsed when this method is called, so a non-numeric value throws before any
     * subscription.
     */
    fun fetchGalleyFeedPostsDb(off: String): Maybe<GalleryFeedContainer> {
        val offset = off.toInt()
        return Maybe.create<GalleryFeedContainer> { emitter ->
            try {
                val posts = mDaoSession.galleryPostDao.queryBuilder()
                    .orderDesc(GalleryPostDao.Properties.SavedTimeInSec)
                    .offset(offset)
                    .limit(10)
                    .build()
                    .list()

                for (galleryPost in posts) {
                    galleryPost.post?.let {
                        // Posts not saved to the device gallery are marked as saved in the app
                        // gallery and that flag is persisted.
                        if (!it.postLocalProperty.savedToAndroidGallery) {
                            it.postLocalProperty.savedToAppGallery = true
                            it.postLocalProperty.update()
                        }

                        // Reloads the author from the database so the returned post carries
                        // current author data.
                        it.postAuthor?.refresh()
                    }
                }

                // An empty first page emits nothing and only completes, which lets
                // fetchGalleryFeedPosts fall back to the server. A later page always emits: at
                // offset 10 with 7 rows the next offset is "17", and with no rows it stays "10".
                if (offset != 0 || posts.size != 0) emitter.onSuccess(GalleryFeedContainer(false, posts, (offset + posts.size).toString()))
            } catch (e: Exception) {
                emitter.onError(e)
            }

            // Sent after onSuccess or onError as well; Rx ignores it once the Maybe has already
            // ended.
            emitter.onComplete()
        }
    }

    fun fetchGalleryFeedPostsServer(offset: String): Single<GalleryFeedContainer> =
        createBaseRequest(GalleryFeedRequest(offset))
            .flatMap { mApi.fetchGalleryFeedPosts(it) }
            .map {
                try {
                    // The payload fields are re-parsed from their string form into org.json
                    // objects, which the utility methods take as input.
                    val dataJsonArray = JSONArray(it.payload.data.toString())
                    val timeStampJson = JSONObject(it.payload.timeStampsInSec.toString())

                    val postList = serverResponseUtil.insertPostsFromJsonArray(dataJsonArray)
                    val postIdList = serverResponseUtil.getPostIdList(dataJsonArray)

                    val galleryPostList: MutableList<GalleryPost> = ArrayList()
                    val offset = it.payload.offset

                    for (postId in postIdList) {
                        val galleryPost = GalleryPost()
                        galleryPost.postId = postId!!
                        // Each post id is looked up as a string key in the timestamp object; a
                        // missing key throws JSONException and the whole page falls back to the
                        // empty result below.
                        galleryPost.savedTimeInSec = timeStampJson.getLong(postId.toString())
                        galleryPost.offset = offset
                        galleryPostList.add(galleryPost)
                    }

                    for (post in postList) {
                        post.postLocalProperty.savedToAppGallery = true
                        post.postLocalProperty.update()
                    }

                    // Writes all gallery rows in one transaction, after the posts themselves were
                    // inserted above.
                    daoSession.galleryPostDao.insertOrReplaceInTx(galleryPostList)

                    // An empty page records in GalleryUtils that the server has no more gallery
                    // posts.
                    if (postIdList.isEmpty()) GalleryUtils.getInstance(mContext).setNoMoreGalleryPosts()

                    GalleryFeedContainer(true, galleryPostList.toList(), it.payload.offset)

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Any JSON error yields an empty page whose offset is "-1" instead of an error
                    // on the Single.
                    GalleryFeedContainer(true, emptyList(), "-1")
                }
            }

    /**
     * The server is used only when the device is connected and the caller asks for it. Otherwise
     * the database is read, and the server is tried only when the database completes empty, which
     * happens only on an empty first page.
     */
    fun fetchGalleryFeedPosts(offset: String, fromServer: Boolean): Single<GalleryFeedContainer> {
        if (isConnected() && fromServer) {
            return fetchGalleryFeedPostsServer(offset)
        }

        return fetchGalleyFeedPostsDb(offset)
            .switchIfEmpty(fetchGalleryFeedPostsServer(offset))
    }

    fun fetchPostByPostType(postType: String, tagId: Long, offset: String? = null): Single<PostSuggestions> =
        fetchPostByPostTypeFromServer(postType, tagId, offset)

    /**
     * Passes -1 as the post id and sets isFeed, so the request is driven by post type and tag
     * rather than by a single post.
     */
    private fun fetchPostByPostTypeFromServer(postType: String, tagId: Long, offset: String? = null) =
        fetchPostSuggestion(-1, tagId, postType, offset, true)

    companion object {
        // Maximum number of chat suggestion rows kept after each insert.
        const val LIMIT_CHAT_SUGGEST = 10
        const val ACTIVITY_LIKE = "like"
        const val ACTIVITY_COMMENT = "comment"
        const val ACTIVITY_SHARE = "share"
        const val ACTIVITY_SAVE = "save"
        const val ACTIVITY_COMPOSE = "compose"
    }
}
