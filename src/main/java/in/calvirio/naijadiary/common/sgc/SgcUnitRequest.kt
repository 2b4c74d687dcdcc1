/*
 * Request body naming an SGC list and the last offset received, which may be null; legacyType is
 * sent as t, defaulting to 2.
 */
package `in`.calvirio.naijadiary.common.sgc

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

data class SgcUnitRequest(
    @SerializedName("listName")
    val listName:String,
    @SerializedName("offset")
    val lastOffset:String?,
    @SerializedName("t")
    val legacyType:Int=2
) :BaseRequestBody(){
}
