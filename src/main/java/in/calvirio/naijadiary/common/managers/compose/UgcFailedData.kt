/*
 * Gson-mapped record of a failed state and its reason; the body properties are set after
 * construction and keep their zero or null defaults when left unset.
 */
package `in`.calvirio.naijadiary.common.managers.compose

import com.google.gson.annotations.SerializedName

data class UgcFailedData(
    @SerializedName("state")
    val ugcState: String,
    @SerializedName("failReason")
    val failReason: String
) {
    /**
     * These are not constructor parameters, so data-class equals, hashCode, copy and toString
     * ignore them.
     */
    @SerializedName("appVersion")
    var appVersion: Int = 0

    @SerializedName("byteRange")
    var byteRange: String? = null

    @SerializedName("networkType")
    var networkType: String? = null

    @SerializedName("postSize")
    var postSize: Long = 0L

    @SerializedName("postType")
    var postType: String? = null

    @SerializedName("retryCount")
    var retryCount: Int = 0
}
