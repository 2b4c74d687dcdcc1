/*
 * Declares the Retrofit endpoints for contact, follow, user, profile, settings and pre-login
 * calls. Each method POSTs its argument as the request body and returns a Single that emits one
 * parsed response, or an error, once subscribed. Most take a BaseRequest; the splash and pre-login
 * calls take their own request types.
 */
package in.calvirio.naijadiary.data.remote;

import retrofit2.http.Body;
import retrofit2.http.POST;

import in.calvirio.naijadiary.common.sgc.SgcResponse;
import in.calvirio.naijadiary.data.remote.request.BasePreloginRequest;
import in.calvirio.naijadiary.data.remote.request.BaseRequest;
import in.calvirio.naijadiary.data.remote.response.ContactListResponse;
import in.calvirio.naijadiary.data.remote.response.FollowListResponse;
import in.calvirio.naijadiary.data.remote.response.LanguageListOrderResponsePayload;
import in.calvirio.naijadiary.data.remote.response.LoginConfigResponse;
import in.calvirio.naijadiary.data.remote.response.PostFetchResponse;
import in.calvirio.naijadiary.data.remote.response.ShareChatContactResponse;
import in.calvirio.naijadiary.data.remote.response.SplashScreenRequest;
import in.calvirio.naijadiary.data.remote.response.UserFetchResponse;
import in.calvirio.naijadiary.settings.data.DeactivateResponse;
import in.calvirio.naijadiary.settings.data.HandleChangeResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface CommonService {

    @POST("requestType45")
    Single<PostFetchResponse> getPostFetchObservable(@Body BaseRequest baseRequest);

    @POST("requestType1")
    Single<ContactSyncResponse> syncContacts(@Body BaseRequest baseRequest);

    /**
     * Shares its path with getShareChatContact, so one endpoint is parsed into two different
     * response types depending on which method is called.
     */
    @POST("requestType73")
    Single<ContactListResponse> getContact(@Body BaseRequest baseRequest);

    /**
     * Returns the raw ResponseBody, as do updateProfileSettings, toggleBlockUser and
     * setPreloginTestVariant; callers read and close the body themselves.
     */
    @POST("batchFollowUnfollow")
    Single<ResponseBody> sendContact(@Body BaseRequest baseRequest);

    @POST("requestType56")
    Single<UserFetchResponse> getUser(@Body BaseRequest baseRequest);

    @POST("requestType59")
    Single<FollowListResponse> getFollowList(@Body BaseRequest baseRequest);

    @POST("requestType57")
    Single<HandleChangeResponse> changeHandleName(@Body BaseRequest baseRequest);

    @POST("requestType13")
    Single<ResponseBody> updateProfileSettings(@Body BaseRequest baseRequest);

    @POST("requestType78")
    Single<SgcResponse> getSgcUnits(@Body BaseRequest basePreloginRequest);

    @POST("requestType73")
    Single<ShareChatContactResponse> getShareChatContact(@Body BaseRequest baseRequest);

    @POST("requestType74")
    Single<ResponseBody> toggleBlockUser(@Body BaseRequest baseRequest);

    @POST("requestType100")
    Single<DeactivateResponse> deactivateProfile(@Body BaseRequest baseRequest);

    @POST("splashScreenConfig")
    Single<LoginConfigResponse> getLoginConfig(@Body SplashScreenRequest splashScreenRequest);

    /**
     * The leading slash makes this path absolute on the host, dropping any path in the base URL,
     * while the other paths here are resolved relative to it.
     */
    @POST("/accounts/v1.0.0/getLangList")
    Single<LanguageListOrderResponsePayload> getLocation(@Body BasePreloginRequest basePreloginRequest);

    @POST("preAuthABTestSync")
    Single<ResponseBody> setPreloginTestVariant(@Body BasePreloginRequest preloginBaseRequest);

}
