/*
 * Declares the direct-message HTTP API as a Retrofit interface: each method sends a BaseRequest as
 * the body of a POST to its path and returns a Single that makes the request on subscription and
 * emits one converted response or an error.
 */
package in.calvirio.naijadiary.dm.data.remote;

import retrofit2.http.Body;
import retrofit2.http.POST;

import in.calvirio.naijadiary.data.remote.request.BaseRequest;
import in.calvirio.naijadiary.dm.data.model.ChatConversationResponse;
import in.calvirio.naijadiary.dm.data.model.ChatConversationStatusChangeResponse;
import in.calvirio.naijadiary.dm.data.model.ChatListResponse;
import in.calvirio.naijadiary.dm.data.model.DMNotificationJobResponse;
import in.calvirio.naijadiary.dm.data.model.MessagePostResponse;
import in.calvirio.naijadiary.dm.data.model.ShakeChatResponseBody;
import in.calvirio.naijadiary.dm.data.model.ShakeChatRevealResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface DMService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, whereas the paths below without a slash are appended to the base URL's
     * path.
     */
    @POST(value = "/chat/v1/shakeNchat")
    Single<ShakeChatResponseBody> getAnonymousChat(@Body BaseRequest shakeChatRequestBody);


    /**
     * ResponseBody here and in getUpdateChatStatus returns the raw, unconverted body, which the
     * subscriber has to read or close.
     */
    @POST(value = "/chat/v1/unMatchUsers")
    Single<ResponseBody> unmatchShakeChat(@Body BaseRequest shakeChatRequestBody);

    @POST(value = "chat/v1/revealIdentity")
    Single<ShakeChatRevealResponse> getRevealProfile(@Body BaseRequest revealRequestBody);

    @POST(value = "chat/v1/getChat")
    Single<ChatConversationResponse> getServerChatConversationObservable(@Body BaseRequest chatConversationRequestBody);

    @POST(value = "chat/v1/hideChat")
    Single<ChatConversationStatusChangeResponse> hideChatConversation(@Body BaseRequest chatConversationRequestBody);

    @POST(value = "chat/v1/unhideChat")
    Single<ChatConversationStatusChangeResponse> unhideChatConversation(@Body BaseRequest chatConversationRequestBody);

    @POST(value = "chat/v1/updateChatStatus")
    Single<ResponseBody> getUpdateChatStatus(@Body BaseRequest chatConversationRequestBody);

    @POST(value = "chat/v1/getChatList")
    Single<ChatListResponse> getChatList(@Body BaseRequest baseRequest);

    @POST(value = "chat/v1/sendMessage")
    Single<MessagePostResponse> postMessageToServer(@Body BaseRequest postMessageRequestBody);

    @POST(value = "chat/v1/checkUndelivered")
    Single<DMNotificationJobResponse> getCheckUnseenNotifications(@Body BaseRequest baseRequest);
}
