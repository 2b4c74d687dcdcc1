/*
 * Builds the networking stack: one Gson with custom deserializers and one OkHttpClient feed a
 * shared Retrofit for the main REST host, from which most service interfaces are created. Chat,
 * file upload and Google API services get their own Retrofit instances on other base URLs but
 * reuse the same Gson and client. The upload services also use a longer write timeout. Every
 * provider is @Singleton, so each object is built once per AppComponent and shared by all
 * consumers.
 */
package `in`.calvirio.naijadiary.di.module

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import `in`.calvirio.naijadiary.bucketsAndTags.data.TagResponseEntity
import `in`.calvirio.naijadiary.bucketsAndTags.data.remote.BucketAndTagService
import `in`.calvirio.naijadiary.comment.data.CommentService
import `in`.calvirio.naijadiary.common.constants.GeneralConstants
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.managers.network.rxmqtt.RxMqttProtocol
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.data.events.EventService
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.data.remote.ShareChatService
import `in`.calvirio.naijadiary.data.remote.deserialize.BucketEntityDeserializer
import `in`.calvirio.naijadiary.data.remote.deserialize.BucketListDeserializer
import `in`.calvirio.naijadiary.data.remote.deserialize.PostDeserializer
import `in`.calvirio.naijadiary.data.remote.deserialize.PostListDeserializer
import `in`.calvirio.naijadiary.data.remote.deserialize.TagResponseEntityDeserializer
import `in`.calvirio.naijadiary.data.remote.deserialize.TagResponseEntityListDeserializer
import `in`.calvirio.naijadiary.data.remote.deserialize.UserDeserializer
import `in`.calvirio.naijadiary.data.remote.deserialize.UserListDeserializer
import `in`.calvirio.naijadiary.data.upload.FileUploadService
import `in`.calvirio.naijadiary.data.upload.GoogleServiceApi
import `in`.calvirio.naijadiary.dm.data.remote.DMService
import `in`.calvirio.naijadiary.post.data.remote.PostService
import `in`.calvirio.naijadiary.settings.help.data.remote.HelpService

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.Protocol

@Module
class NetModule {

    /**
     * Base URLs for the main REST API, the chat API and the media upload host, against which
     * Retrofit resolves relative endpoint paths.
     */
    val baseUrl = GeneralConstants.backendUrl("https://restapi1.api-host.example/", "/")
    val chatApi = GeneralConstants.backendUrl("https://chatApi.api-host.example", "/")
    val fileUploadServer = GeneralConstants.backendUrl("https://mediaupload.api-host.example/", "/")

    @Provides
    @Singleton
    internal fun provideGson(daoSession: DaoSession, serverResponseUtil: ServerResponseUtil): Gson {

        val gsonBuilder = GsonBuilder()
        val listUser = object : TypeToken<List<User>>() {}.type
        gsonBuilder.registerTypeAdapter(listUser, UserListDeserializer(serverResponseUtil))
        val singleUser = object : TypeToken<User>() {}.type
        // The single User and Post deserializers also receive the DaoSession, while their list
        // counterparts get only ServerResponseUtil.
        gsonBuilder.registerTypeAdapter(singleUser, UserDeserializer(daoSession, serverResponseUtil))
        val postList = object : TypeToken<List<Post>>() {}.type
        gsonBuilder.registerTypeAdapter(postList, PostListDeserializer(serverResponseUtil))
        val post = object : TypeToken<Post>() {}.type
        gsonBuilder.registerTypeAdapter(post, PostDeserializer(daoSession, serverResponseUtil))
        val listBucket = object : TypeToken<List<BucketEntity>>() {}.type
        // The bucket and tag deserializers take no dependencies.
        gsonBuilder.registerTypeAdapter(listBucket, BucketListDeserializer())
        val singleBucket = object : TypeToken<BucketEntity>() {}.type
        gsonBuilder.registerTypeAdapter(singleBucket, BucketEntityDeserializer())
        val listTagResponseEntity = object : TypeToken<List<TagResponseEntity>>() {}.type
        gsonBuilder.registerTypeAdapter(listTagResponseEntity, TagResponseEntityListDeserializer())
        val singleTagResponseEntity = object : TypeToken<TagResponseEntity>() {}.type
        gsonBuilder.registerTypeAdapter(singleTagResponseEntity, TagResponseEntityDeserializer())

        // create() fixes the configuration, and the resulting Gson can be shared across threads by
        // every consumer.
        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        // OkHttp requires HTTP_1_1 in the protocol list, and HTTP_2 is used when the server
        // negotiates it. Connect waits up to 10 s and each read up to 30 s, while the write
        // timeout keeps OkHttp's default.
        val protocols = listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)
        return OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).protocols(protocols)
                .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {

        // The RxJava2 adapter subscribes each call on Schedulers.io(), so callers need not add
        // subscribeOn. Results arrive on an io thread, though, and need observeOn before touching
        // views.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient)
                .build()
    }

    @Singleton
    @Provides
    fun provideMyApi(retrofit: Retrofit): ShareChatService {
        // Retrofit.create returns a proxy implementing the interface. All services from this
        // Retrofit share its base URL, Gson and client.
        return retrofit.create(ShareChatService::class.java)
    }

    @Singleton
    @Provides
    fun provideEventsService(retrofit: Retrofit): EventService {
        return retrofit.create(EventService::class.java)
    }

    @Singleton
    @Provides
    fun provideCommonService(retrofit: Retrofit): CommonService {
        return retrofit.create(CommonService::class.java)
    }

    @Singleton
    @Provides
    fun provideBucketAndTagService(retrofit: Retrofit): BucketAndTagService {
        return retrofit.create(BucketAndTagService::class.java)
    }

    @Provides
    @Singleton
    fun provideHelpService(retrofit: Retrofit): HelpService {
        return retrofit.create(HelpService::class.java)
    }

    @Provides
    @Singleton
    fun provideCommentService(retrofit: Retrofit): CommentService {
        return retrofit.create(CommentService::class.java)
    }

    @Provides
    @Singleton
    fun providePostService(retrofit: Retrofit): PostService {
        return retrofit.create(PostService::class.java)
    }

    @Provides
    @Singleton
    fun provideDMService(gson: Gson, okHttpClient: OkHttpClient): DMService {

        // A separate Retrofit is built because the chat API lives on another host. Reusing the
        // same Gson and client keeps parsing, timeouts and call adapters identical.
        return Retrofit.Builder()
                .baseUrl(chatApi)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient)
                .build()
                .create(DMService::class.java)
    }

    @Provides
    @Singleton
    fun provideUploadApi(gson: Gson, okHttpClient: OkHttpClient): FileUploadService {
        // newBuilder shares the base client's connection pool and dispatcher and keeps its 10 s
        // connect and 30 s read timeouts. It raises only the write timeout, to 5 minutes, so long
        // uploads are not cut off mid-body.
        val client = okHttpClient.newBuilder()
                .writeTimeout(5, TimeUnit.MINUTES).build()
        return Retrofit.Builder()
                .baseUrl(fileUploadServer)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build()
                .create(FileUploadService::class.java)
    }

    @Provides
    @Singleton
    fun provideGoogleApiService(gson: Gson, okHttpClient: OkHttpClient): GoogleServiceApi {
        // Uses the same long-write client as the upload service, pointed at Google's API host.
        val client = okHttpClient.newBuilder()
                .writeTimeout(5, TimeUnit.MINUTES).build()
        return Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build()
                .create(GoogleServiceApi::class.java)
    }

    @Singleton
    @Provides
    fun provideRxMqtt(context: Context, gson: Gson): RxMqttProtocol {
        // Hands the MQTT wrapper the app Context and the shared, adapter-configured Gson instead
        // of a plain one.
        return RxMqttProtocol(context, gson)
    }

}
