/*
 * Holds one tag search page: the request type, the next offset as an Int, the search string and
 * the matching TagSearch items, each under a JSON key of the same name.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.tag.TagSearch

data class TagSearchResponsePayload(@SerializedName("requestType") var requestType:Int,
                                    @SerializedName("nextOffset") var nextOffset:Int,
                                    @SerializedName("searchString") var searchString:String,
                                    @SerializedName("data") var data:List<TagSearch>)
