/*
 * Retrofit interface for a multipart upload to a fixed Cloud Storage bucket, sending a metadata
 * part and a file part and emitting the raw response body once.
 */
package `in`.calvirio.naijadiary.data.upload

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface GoogleServiceApi {

  @POST("upload/storage/v1/b/example-content-bucket/o")
  @Multipart
  fun multipartMediaUpload(
        @Query("uploadType") uploadType: String = "multipart",
        @Part metadata: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): Single<ResponseBody>
}
