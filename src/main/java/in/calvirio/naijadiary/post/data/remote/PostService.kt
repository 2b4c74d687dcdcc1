/*
 * Declares the Retrofit endpoints for post features: trending tags, tag removal, link preview
 * metadata, post suggestions, the gallery feed and post creation. Every call but one POSTs a
 * BaseRequest body to a path relative to the client's base URL. Link metadata is the exception: it
 * is a GET to an absolute URL supplied at call time.
 */
package `in`.calvirio.naijadiary.post.data.remote

import com.google.gson.JsonElement
import `in`.calvirio.naijadiary.data.remote.request.BaseRequest
import `in`.calvirio.naijadiary.post.data.model.CreatePostResponse
import `in`.calvirio.naijadiary.post.data.model.GalleryFeedResponse
import `in`.calvirio.naijadiary.post.data.model.PostLinkMeta
import `in`.calvirio.naijadiary.post.data.model.PostSuggestionResponse
import `in`.calvirio.naijadiary.post.data.model.TagTrendingResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface PostService {

    @POST("tags/v1.0.0/trendingTags")
    fun fetchTagTrending(@Body payload: BaseRequest): Single<TagTrendingResponse>

    @POST("removeTag")
    fun removePostTag(@Body payload: BaseRequest): Single<JsonElement>

    @Headers("User-Agent: exampleapp-android-bot")
    @GET
    fun fetchPostLinkMeta(@Url url: String): Single<PostLinkMeta>

    @POST("requestType88")
    fun fetchPostSuggestions(@Body request: BaseRequest): Single<PostSuggestionResponse>

    @POST("requestType64")
    fun fetchGalleryFeedPosts(@Body request: BaseRequest): Single<GalleryFeedResponse>

    @POST("requestType47")
    fun createUgcPost(@Body request: BaseRequest): Single<CreatePostResponse>
}
