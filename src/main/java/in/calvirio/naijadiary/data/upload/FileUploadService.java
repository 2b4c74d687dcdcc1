package in.calvirio.naijadiary.data.upload;

import f.c.o;

import in.calvirio.naijadiary.dm.data.model.AudioUploadResponse;

import io.b.w;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.Part;

/**
 * Both calls send the same "uploadFile" path and parts. They differ only in the type the reply is
 * parsed into.
 */
public interface FileUploadService {

    @Multipart
    @o(a = "uploadFile")
    w<UploadResponse> uploadFile(
            @Part(value = "description") RequestBody description,
            @Part(value = "userId") RequestBody userId,
            @Part(value = "passCode") RequestBody passCode,
            @Part MultipartBody.Part file
    );

    /**
     * Same parts as uploadFile, but the reply is parsed as AudioUploadResponse.
     */
    @Multipart
    @o(a = "uploadFile")
    w<AudioUploadResponse> upload(
            @Part(value = "description") RequestBody description,
            @Part(value = "userId") RequestBody userId,
            @Part(value = "passCode") RequestBody passCode,
            @Part MultipartBody.Part file
    );

}
