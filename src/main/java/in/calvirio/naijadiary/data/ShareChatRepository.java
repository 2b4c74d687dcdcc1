/*
 * Contract for the app's search, user and feed data. Tag and profile searches return Observables.
 * One-shot lookups (logged-in user, daily notification, tag-creation permission, follow and
 * contact lists) return Singles. Callers pick an overload by how many paging and tuning arguments
 * they need, and the shorter forms fill in defaults.
 */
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

public interface ShareChatRepository {
    /**
     * The implementation treats this as the first page, page 0.
     */
    Observable<TagSearchResponsePayload> getTagSearchObservable(String query, String language, boolean isAdultEnabled, boolean ugc);

    /**
     * Page is a zero-based index, and the implementation asks for 10 tags per page.
     */
    Observable<TagSearchResponsePayload> getTagSearchObservable(String query, String language, boolean isAdultEnabled, int page, boolean ugc);

    /**
     * In the implementation this long goes into the request body as the offset. The shorter
     * overloads default to at least 20 results and a false profileTagging.
     */
    Observable<ProfileSearchResponsePayload> getProfileSearchObservable(String term, long offset);

    Observable<ProfileSearchResponsePayload> getProfileSearchObservable(String term, long offset, int userCount);

    Observable<ProfileSearchResponsePayload> getProfileSearchObservable(String term, long offset, int userCount, boolean profileTagging);

    Single<LoggedInUser> getLoggedInUserObservable();

    Observable<List<BucketEntity>> getBucketEntitiesObservable();

    Single<ServerDailyNotification> getDailyNotificationObservable(String campaign);

    Single<Boolean> isCreateTagAllowed();

    /**
     * Here the offset is a String, unlike the long offset used by profile search.
     */
    Single<FollowListResponsePayload> getFollowList(int mode, String offset);

    Single<ShareChatContactResponsePayload> getShareChatContactUsers(String offset);

}
