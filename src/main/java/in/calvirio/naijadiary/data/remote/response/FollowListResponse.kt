/*
 * Wrapper for the follow list reply, holding a FollowListResponsePayloadServer under "payload".
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class FollowListResponse (@field:SerializedName("payload")
                               var payload: FollowListResponsePayloadServer)
