/*
 * Uploads a media Uri either as a multipart form to the app's own file service or, when the
 * upload-server A/B variant is "variant-1", to a Google bucket together with an optional
 * thumbnail. uploadUri rejects a null Uri or a missing connection, then zips the variant with the
 * login config and blocks on the chosen path inside the zip function. Both paths pass the Uri
 * through CompressUtil, read the result fully into memory and wrap it in a ContentProgressRequest
 * whose listener feeds the progress subject. On completion each path pushes to the success or
 * error subject and sends one analytics event. Callers pick out their own upload by subscribing
 * with the same Uri.
 */
package `in`.calvirio.naijadiary.data.upload

import android.content.Context
import android.net.Uri

import com.google.android.gms.common.util.IOUtils
import com.google.gson.Gson

import `in`.calvirio.naijadiary.common.abTest.SplashAbTestUtil
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo
import `in`.calvirio.naijadiary.common.utils.FileUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.data.remote.response.LoginConfig
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileNotFoundException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * As a singleton, its three subjects are shared by every upload in the process, which is why each
 * subscribe method filters by Uri.
 */
@Singleton
class UploadRepository @Inject constructor(private val appContext: Context,
                                           private val gson: Gson,
                                           private val splashAbTestUtil: SplashAbTestUtil,
                                           private val fileUploadService: FileUploadService,
                                           private val googleServiceApi: GoogleServiceApi,
                                           val schedulerProvider: SchedulerProvider,
                                           daoSession: DaoSession,
                                           commonService: CommonService) : BaseRepository(appContext, daoSession, commonService, schedulerProvider) {

    /**
     * Used only by the Google path, to produce the thumbnail bytes uploaded next to the content.
     */
    private val thumbnailUtil = ThumbnailUtil(appContext)

    /**
     * Mutable per-upload record that the upload code fills with MIME type and size once the bytes
     * are read. If an upload fails earlier, the event still goes out with a null type and a size
     * of 0.
     */
    data class EventInfo(
            var mimeType: String? = null,
            var sizeInBytes: Long = 0,
            var referrer: String,
            var uploadType: String = "multipart",
            var eventSent: Boolean = false


    )

    /**
     * The eventSent flag limits each EventInfo to one analytics event, even if both a success and
     * an error callback fire for the same upload.
     */
    private fun sendUploadEvent(eventInfo: EventInfo, success: Boolean, error: String? = null) {
        if (!eventInfo.eventSent) {
            val status: String = if (success) {
                "success"
            } else {
                "failed"
            }
            // Integer division truncates, so 2,499 bytes reports 2 KB and anything under 1,000
            // bytes reports 0.
            val sizeInKb = (eventInfo.sizeInBytes / 1000).toInt()
            val radio = ConnectivityInfo.getInstance(appContext)?.radio
            // A null MIME type or null radio is reported as "unknown" rather than left empty.
            RequestCreator.getInstance().mediaUploadEvent(eventInfo.mimeType
                    ?: "unknown", sizeInKb, status, 0, eventInfo.referrer, eventInfo.uploadType, error, radio
                    ?: "unknown").send(appContext)
            eventInfo.eventSent = true
        }
    }

    private fun compressImage(uri: Uri): Uri {
        return CompressUtil.compressImage(uri, appContext)
    }

    /**
     * The BehaviorSubject replays its latest value to a new subscriber, but that value may belong
     * to another Uri, in which case the filter drops it.
     */
    private val progressPublishSubject = BehaviorSubject.create<ProgressData>()
    fun subscribeToProgress(uri: Uri?): Observable<ProgressData> {
        // Passing a null Uri gives a stream that never emits, since emissions without a Uri are
        // rejected.
        return progressPublishSubject.filter { it.uploadUri != null && it.uploadUri == uri }
    }

    private fun setProgress(uri: Uri? = null, progress: Int) {
        progressPublishSubject.onNext(ProgressData(uri, progress))
    }

    /**
     * Unlike progress, success is not replayed, so a subscriber that attaches after completion
     * misses it.
     */
    private val successPublishSubject = PublishSubject.create<ProgressData>()
    fun subscribeToSuccess(uri: Uri? = null): Observable<ProgressData> {
        return successPublishSubject.filter { uri != null && uri == it.uploadUri }
    }

    private fun sendSuccess(uri: Uri? = null) {
        successPublishSubject.onNext(ProgressData(uri, 100))
    }

    private val errorPublishSubject = PublishSubject.create<UploadFailData>()
    fun subscribeToError(uri: Uri? = null): Observable<UploadFailData> {
        return errorPublishSubject.filter { uri != null && uri == it.uploadUri }
    }

    /**
     * Both upload paths pass no file, so the failure carries a null path and only the Uri
     * identifies it.
     */
    private fun sendFailure(uri: Uri? = null, file: File? = null, error: Throwable) {
        errorPublishSubject.onNext(UploadFailData(file?.absolutePath, uri, error))
    }

    private fun fileNotFoundError(): Single<UploadResponse> {
        return Single.error(FileNotFoundException())
    }

    /**
     * A null Uri fails at once with FileNotFoundException, before connectivity is checked or any
     * network call is made.
     */
    fun uploadUri(uri: Uri?, referrer: String): Single<UploadResponse> {
        if (uri == null) {
            return fileNotFoundError()
        }
        if (!isConnected()) {
            // Offline callers get the base repository's connectivity error as a failed Single.
            return getInternetNotFoundObservableException<UploadResponse>().singleOrError()
        }
        // The upload server variant decides between the Google bucket and the multipart upload
        return Single.zip(splashAbTestUtil.getUploadServerVariant(), getLoginConfig(false),
                BiFunction<String, LoginConfig, UploadResponse> { variant, loginConfig ->
                    when (variant) {
                        "variant-1" -> uploadGoogle(uri, loginConfig, referrer).blockingGet()
                        else -> uploadMultipart(uri, referrer).blockingGet()
                    }
                })

    }

    /**
     * Everything inside flatMap runs only after the logged-in user is emitted, so the file is read
     * and the request built only once that user is available.
     */
    private fun uploadMultipart(uri: Uri, referrer: String): Single<UploadResponse> {
        val eventInfo = EventInfo(referrer = referrer)
        return getLoggedInUserObservable().flatMap { loggedInUser ->
            val fileType = FileUtils.getMimeType(appContext, uri)
            // A null or blank MIME type leaves the body without a media type instead of failing to
            // parse.
            val mediaType = when {
                fileType.isNullOrBlank() -> {
                    null
                }
                else -> {
                    MediaType.parse(fileType!!)
                }
            }
            // The whole compressed file is held in memory; the finally block closes the stream
            // even when reading throws.
            val inputStream = appContext.contentResolver.openInputStream(compressImage(uri))
            val byteArray = try {
                IOUtils.toByteArray(inputStream)
            } finally {
                inputStream?.close()
            }
            val request = ContentProgressRequest(mediaType, byteArray,
                    object : UploadProgressListener {
                        override fun onProgress(progress: Int) {
                            setProgress(uri, progress)
                        }
                    })
            // The file goes in the "userfile" form field under its display name; the description,
            // user id and secret are sent as plain form fields.
            val requestBody = MultipartBody.Part.createFormData("userfile", FileUtils.getFileName(appContext, uri), request)
            val description = RequestBody.create(MultipartBody.FORM, "upload media file")
            val userId = RequestBody.create(MultipartBody.FORM, loggedInUser.userId.toString())
            val userSecret = RequestBody.create(MultipartBody.FORM, loggedInUser.userSecret)
            eventInfo.mimeType = fileType
            eventInfo.sizeInBytes = byteArray.size.toLong()
            fileUploadService.uploadFile(description, userId, userSecret, requestBody)
        }
                .doOnSuccess {
                    sendSuccess(uri)
                    sendUploadEvent(eventInfo, true)
                }
                .doOnSubscribe { setProgress(uri, 0) }
                .doOnError {
                    // The error reaches both the per-Uri error stream and the analytics event,
                    // with the exception message as the error text.
                    sendFailure(uri, null, it)
                    sendUploadEvent(eventInfo, false, it.message)
                }
    }


    private fun uploadGoogle(uri: Uri, loginConfig: LoginConfig, referrer: String): Single<UploadResponse> {
        val eventInfo = EventInfo(referrer = referrer, uploadType = "google_multipart")
        // Joins the configured prefix and the object name with a slash; prefix P and name
        // "a-b.jpg" give "P/a-b.jpg".
        fun toPublicUrl(contentUri: String) = "${loginConfig.contentUrlprefix}/$contentUri"
        // Builds a two-part body, JSON bucket metadata first and the raw bytes second, neither
        // with a form name.
        fun uploadByteMultipart(byteArray: ByteArray,
                                fileType: String?,
                                uploadLocation: String,
                                progressListener: UploadProgressListener?): Single<ResponseBody> {

            val mediaType = when {
                fileType.isNullOrBlank() -> null
                else -> MediaType.parse(fileType!!)
            }
            val request = ContentProgressRequest(mediaType, byteArray, progressListener)
            val requestBody = MultipartBody.Part.create(request)
            val bucketMeta = BucketMeta(fileName = uploadLocation, mimeType = fileType)
            val bucketMetaBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    gson.toJson(bucketMeta))
            val bucketPart = MultipartBody.Part.create(bucketMetaBody)
            return googleServiceApi.multipartMediaUpload(metadata = bucketPart, file = requestBody)
        }

        // The file is read as soon as this is called, which happens while the zip below is being
        // built rather than when it is subscribed to.
        fun uploadContent(uploadLocation: String): Single<String> {
            val fileType = FileUtils.getMimeType(appContext, uri)
            val inputStream = appContext.contentResolver.openInputStream(compressImage(uri))
            val byteArray = try {
                IOUtils.toByteArray(inputStream)
            } finally {
                inputStream.close()
            }
            // Only the content upload records its type and size for the event.
            eventInfo.mimeType = fileType
            eventInfo.sizeInBytes = byteArray.size.toLong()
            // The object name is the shared upload location followed by whatever FileUtils derives
            // from the MIME type.
            val uploadName = "$uploadLocation${FileUtils.getFileExtension(fileType)}"
            return uploadByteMultipart(byteArray, fileType, uploadName, object : UploadProgressListener {
                override fun onProgress(progress: Int) {
                    setProgress(uri, progress)
                }
            }).map { toPublicUrl(uploadName) }
        }

        // Thumbnail problems never fail the upload: missing bytes or an upload error both yield an
        // empty URL.
        fun uploadThumbImage(byteArray: ByteArray?, uploadLocation: String): Single<String> {
            if (byteArray == null) {
                return Single.just("")
            }
            // Thumbnails always go up as JPEG, whatever the source type.
            val uploadName = "$uploadLocation.jpg"
            return uploadByteMultipart(byteArray, "image/jpeg", uploadName, null).map {
                toPublicUrl(uploadName)
            }.onErrorReturn { "" }
        }

        // Two random UUIDs joined by a hyphen name the content; the thumbnail reuses the same base
        // with "_thumb" appended.
        val uploadLocation = "${GlobalUtils.getRandomUUID()}-${GlobalUtils.getRandomUUID()}"
        // The thumbnail is computed synchronously, before either upload starts.
        val thumbImage = thumbnailUtil.getThumbnail(uri)
        // The zip waits for both uploads. The response carries the media URL, the thumbnail URL
        // (possibly empty) and the local thumbnail bytes.
        return Single.zip(uploadContent(uploadLocation),
                uploadThumbImage(thumbImage?.thumbToUpload, "${uploadLocation}_thumb"),
                BiFunction<String, String, UploadResponse> { media, thumb ->
                    UploadResponse(media, thumb, thumbImage?.thuBytes)
                })
                .doOnSuccess {
                    // The event records only the content upload's type and size, not the
                    // thumbnail's.
                    sendSuccess(uri)
                    sendUploadEvent(eventInfo, true)
                }
                .doOnSubscribe { setProgress(uri, 0) }
                .doOnError {
                    // Only a content failure reaches here, because thumbnail errors were already
                    // turned into an empty string.
                    sendFailure(uri, null, it)
                    sendUploadEvent(eventInfo, false, it.message)
                }
    }
}
