/*
 * Retrofit interface for comment calls over HTTP POST. Each method sends a BaseRequest as the body
 * and returns a Single that emits one response or one error. All five methods share one relative
 * path.
 */
package in.calvirio.naijadiary.comment.data;

import retrofit2.http.Body;
import retrofit2.http.POST;

import in.calvirio.naijadiary.data.remote.request.BaseRequest;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface CommentService {

    /**
     * The first three calls return a raw ResponseBody, which the caller must read and close
     * itself.
     */
    @POST(value = "requestType71")
    Single<ResponseBody> subscribeComment(@Body BaseRequest baseRequest);

    @POST(value = "requestType71")
    Single<ResponseBody> reportComment(@Body BaseRequest baseRequest);

    @POST(value = "requestType71")
    Single<ResponseBody> deleteComment(@Body BaseRequest baseRequest);

    /**
     * A typed return value means the Retrofit converter must map the response into
     * CommentPostServerResponse.
     */
    @POST(value = "requestType71")
    Single<CommentPostServerResponse> postComment(@Body BaseRequest baseRequest);

    @POST(value = "requestType71")
    Single<CommentFetchServerResponse> fetchComments(@Body BaseRequest baseRequest);
}
