/*
 * Retrofit interface that sends multipart POSTs to the relative path "uploadFile": three named
 * text parts plus one file part. Each call returns an RxJava Single that emits the converted
 * response once or signals an error.
 */
package in.calvirio.naijadiary.data.upload;

import retrofit2.http.POST;

import in.calvirio.naijadiary.dm.data.model.AudioUploadResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.Part;

public interface FileUploadService {

    @Multipart
    @POST("uploadFile")
    Single<UploadResponse> uploadFile(
            @Part(value = "description") RequestBody description,
            @Part(value = "userId") RequestBody userId,
            @Part(value = "passCode") RequestBody passCode,
            @Part MultipartBody.Part file
    );

    /**
     * Same endpoint and parts as uploadFile. Only the type the response body is converted into
     * differs.
     */
    @Multipart
    @POST("uploadFile")
    Single<AudioUploadResponse> upload(
            @Part(value = "description") RequestBody description,
            @Part(value = "userId") RequestBody userId,
            @Part(value = "passCode") RequestBody passCode,
            @Part MultipartBody.Part file
    );

}
