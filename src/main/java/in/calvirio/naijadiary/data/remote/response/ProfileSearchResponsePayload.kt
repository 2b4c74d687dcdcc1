/*
 * Holds one page of profile search: Gson maps the short JSON keys s, pn and d to the query string,
 * the next start position and the matching users.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.common.dao.user.User

data class ProfileSearchResponsePayload(@SerializedName("s") var searchString: String,
                                        @SerializedName("pn") var nextStart: Long,
                                        @SerializedName("d") var usersList: List<User>)
