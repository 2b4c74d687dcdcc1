/*
 * Declares Retrofit POST endpoints that each send one BatchRequest body of collected events and
 * return the raw response body as a Maybe. The methods differ only in path and in the kind of
 * event batch they carry.
 */
package in.calvirio.naijadiary.data.events;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Maybe;

import okhttp3.ResponseBody;

public interface EventService {

    @POST("requestType16")
    Maybe<ResponseBody> batchAnalyticsEvents(@Body BatchRequest batchRequest);

    @POST("requestType27")
    Maybe<ResponseBody> batchViewEvents(@Body BatchRequest batchRequest);

    @POST("requestType86")
    Maybe<ResponseBody> batchImpressionEvents(@Body BatchRequest batchRequest);

    @POST("requestType89")
    Maybe<ResponseBody> batchPassiveTimeAnalytics(@Body BatchRequest batchRequest);

}
