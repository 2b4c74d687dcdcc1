package `in`.calvirio.naijadiary.settings.help.data.remote

import f.c.a_2
import f.c.o

import `in`.calvirio.naijadiary.data.remote.request.BaseRequest
import `in`.calvirio.naijadiary.settings.help.data.model.HelpTopicResponse
import `in`.calvirio.naijadiary.settings.help.data.model.SendFeedbackResponse

import io.b.w

interface HelpService {
    /**
     * Both calls take the same BaseRequest wrapper around the body.
     */
    @o(a = "faq")
    fun fetchHelpData(@a_2 request: BaseRequest): w<HelpTopicResponse>

    /**
     * The path is the literal "requestType90" and must match the server as written.
     */
    @o(a = "requestType90")
    fun fetchSendFeedback(@a_2 request: BaseRequest): w<SendFeedbackResponse>
}
