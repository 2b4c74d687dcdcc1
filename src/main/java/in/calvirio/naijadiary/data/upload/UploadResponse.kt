/*
 * Gson-mapped upload result: JSON fileUrl fills publicUrl, and the thumbnail fields default to
 * empty.
 */
package `in`.calvirio.naijadiary.data.upload

import com.google.gson.annotations.SerializedName

data class UploadResponse(
    @field:SerializedName("fileUrl") val publicUrl: String,
    @field:SerializedName("thumbUrl") val thumbUrl: String? = "",
    @field:SerializedName("thumbByte") val thumbByte: String? = "",
)
