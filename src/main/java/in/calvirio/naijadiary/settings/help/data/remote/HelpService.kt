/*
 * Declares the two help endpoints for Retrofit. Each sends a BaseRequest as the POST body and
 * returns a Single, which makes the request only when subscribed and then emits one parsed
 * response or one error.
 */
package `in`.calvirio.naijadiary.settings.help.data.remote

import retrofit2.http.Body
import retrofit2.http.POST

import `in`.calvirio.naijadiary.data.remote.request.BaseRequest
import `in`.calvirio.naijadiary.settings.help.data.model.HelpTopicResponse
import `in`.calvirio.naijadiary.settings.help.data.model.SendFeedbackResponse

import io.reactivex.Single

interface HelpService {
    @POST("faq")
    fun fetchHelpData(@Body request: BaseRequest): Single<HelpTopicResponse>

    @POST("requestType90")
    fun fetchSendFeedback(@Body request: BaseRequest): Single<SendFeedbackResponse>
}
