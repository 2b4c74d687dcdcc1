/*
 * Gson-mapped page of SGC units and posts, with the offset for the next request and lists that
 * default to empty.
 */
package `in`.calvirio.naijadiary.common.sgc

import com.google.gson.annotations.SerializedName

import `in`.calvirio.naijadiary.common.dao.post.Post

data class SgcPayload(
    @SerializedName("offset") val nextOffset:String? = null,
    @SerializedName("sgc") val sgcList:List<SGCUnit> = emptyList(),
   @SerializedName("posts") val postList:List<Post> = emptyList()
) {
}
