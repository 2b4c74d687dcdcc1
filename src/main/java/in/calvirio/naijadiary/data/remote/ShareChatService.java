/*
 * Declares three Retrofit endpoints for profile search, tag search and daily notifications; each
 * POSTs a BaseRequest body and returns a Single that emits the parsed response, or an error, once
 * subscribed.
 */
package in.calvirio.naijadiary.data.remote;

import retrofit2.http.Body;
import retrofit2.http.POST;

import in.calvirio.naijadiary.data.remote.request.BaseRequest;
import in.calvirio.naijadiary.data.remote.response.DailyNotificationResponse;
import in.calvirio.naijadiary.data.remote.response.ProfileSearchResponse;
import in.calvirio.naijadiary.data.remote.response.TagSearchResponse;

import io.reactivex.Single;

public interface ShareChatService {

    @POST("requestType65")
    Single<ProfileSearchResponse> getProfileSearchObservable(@Body BaseRequest baseRequest);

    @POST("requestType97")
    Single<TagSearchResponse> getTagSearchObservable(@Body BaseRequest baseRequest);

    @POST("requestType98")
    Single<DailyNotificationResponse> getDailyNotificationObservable(@Body BaseRequest baseRequest);

}
