/*
 * Gson-serialized upload object metadata; callers must supply only the file name and nullable MIME
 * type, since caching and disposition have defaults.
 */
package `in`.calvirio.naijadiary.data.upload

import com.google.gson.annotations.SerializedName

data class BucketMeta(
    @SerializedName("cacheControl") val cache: String = "public, max-age=604800",
    @SerializedName("contentDisposition") val deposition: String = "attachment",
    @SerializedName("name") val fileName: String,
    @SerializedName("contentType") val mimeType: String?
)
