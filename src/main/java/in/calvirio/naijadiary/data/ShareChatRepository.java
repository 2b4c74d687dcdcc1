package in.calvirio.naijadiary.data;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.data.remote.response.FollowListResponsePayload;
import in.calvirio.naijadiary.data.remote.response.ProfileSearchResponsePayload;
import in.calvirio.naijadiary.data.remote.response.ServerDailyNotification;
import in.calvirio.naijadiary.data.remote.response.ShareChatContactResponsePayload;
import in.calvirio.naijadiary.data.remote.response.TagSearchResponsePayload;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Data access for search, the logged-in user, buckets and notifications. Results come as reactive
 * streams or singles.
 */
public interface ShareChatRepository {
    Observable<TagSearchResponsePayload> getTagSearchObservable(String tag, String type, boolean fromClick, boolean preload);

    /**
     * In the implementation the overload without a page asks for page 0.
     */
    Observable<TagSearchResponsePayload> getTagSearchObservable(String tag, String type, boolean fromClick, int page, boolean preload);

    /**
     * In the implementation this long goes into the request body as the smallest user id. The
     * shorter overloads default to at least 20 results and a false flag.
     */
    Observable<ProfileSearchResponsePayload> getProfileSearchObservable(String term, long groupId);

    Observable<ProfileSearchResponsePayload> getProfileSearchObservable(String term, long groupId, int userCount);

    Observable<ProfileSearchResponsePayload> getProfileSearchObservable(String term, long groupId, int userCount, boolean fromNotification);

    Single<LoggedInUser> getLoggedInUserObservable();

    Observable<List<BucketEntity>> getBucketEntitiesObservable();

    Single<ServerDailyNotification> getDailyNotificationObservable(String campaign);

    Single<Boolean> isCreateTagAllowed();

    Single<FollowListResponsePayload> getFollowList(int mode, String offset);

    Single<ShareChatContactResponsePayload> getShareChatContactUsers(String hashNumbersString);

}
