/*
 * The Gson wrapper whose payload field holds the help data returned.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

import com.google.gson.annotations.SerializedName

data class HelpTopicResponse(@SerializedName("payload") val payload: HelpTopicResponsePayload)
