package in.calvirio.naijadiary.bucketsAndTags.data.remote;

import retrofit2.http.Body;
import retrofit2.http.POST;

import in.calvirio.naijadiary.bucketsAndTags.data.TagBucketResponse;
import in.calvirio.naijadiary.bucketsAndTags.data.TagEntityResponse;
import in.calvirio.naijadiary.data.remote.request.BaseRequest;

import io.reactivex.Single;

/**
 * Bucket and tag lists come from url id 66, like the requestType66 messages of RequestCreator:
 * t=1 asks for every bucket and tag of a language, t=2 for one tag with its bucket.
 */
public interface BucketAndTagService {

    @POST("requestType66")
    Single<TagBucketResponse> getTagBucketData(@Body BaseRequest baseRequest);

    @POST("requestType66")
    Single<TagEntityResponse> getTagEntity(@Body BaseRequest baseRequest);
}
