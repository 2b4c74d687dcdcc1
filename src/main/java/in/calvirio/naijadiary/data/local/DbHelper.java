/*
 * Contract for local data access: a deferred read of the logged-in user, a bucket query filtered
 * by language and adult content, a user save with no return value, and access to a shared
 * ServerResponseUtil.
 */
package in.calvirio.naijadiary.data.local;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;

import io.reactivex.Single;

import java.util.List;

public interface DbHelper {

    Single<LoggedInUser> getLoggedInUserObservable();

    Single<List<BucketEntity>> getBucketEntitiesObservable(String language, boolean includeAdult);

    void saveUserList(List<User> users);

    ServerResponseUtil getServerResponseUtil();

}
