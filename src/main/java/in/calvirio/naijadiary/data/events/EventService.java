package in.calvirio.naijadiary.data.events;

import f.c.Body;
import f.c.POST;

import io.b.Observable;

import okhttp3.ResponseBody;

/**
 * All four endpoints take the same BatchRequest body and return the raw ResponseBody unparsed.
 * Only the path chooses the event kind.
 */
public interface EventService {

    @POST("requestType16")
    Observable<ResponseBody> batchAnalyticsEvents(@Body BatchRequest batchRequest);

    @POST("requestType27")
    Observable<ResponseBody> batchViewEvents(@Body BatchRequest batchRequest);

    @POST("requestType86")
    Observable<ResponseBody> batchImpressionEvents(@Body BatchRequest batchRequest);

    @POST("requestType89")
    Observable<ResponseBody> batchPassiveTimeAnalytics(@Body BatchRequest batchRequest);

}
