/*
 * Top-level wrapper mapping the JSON key payload to SgcPayload.
 */
package `in`.calvirio.naijadiary.common.sgc

import com.google.gson.annotations.SerializedName

data class SgcResponse(
    @SerializedName("payload")
    val payload:SgcPayload
) {
}
