/*
 * Implements DbHelper over a greenDAO DaoSession, wrapping reads in RxJava Singles that run their
 * work only when subscribed. saveUserList is the write path: it fetches the logged-in user,
 * upserts the given users in one transaction, then walks the same list to clear the LoggedInUser
 * cache when the current user is among them and to detach entities from the session, all on the io
 * scheduler. The class is marked as a singleton, and its ServerResponseUtil is built once from the
 * Context in the constructor.
 */
package in.calvirio.naijadiary.data.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.BucketEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.UserDao;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.greendao.query.QueryBuilder;

@Singleton
public class DbHelperImpl implements DbHelper {

    public static final String TAG = "DbHelperImpl";
    private DaoSession mDaoSession;
    private Context mContext;
    private SchedulerProvider mSchedulerProvider;
    private ServerResponseUtil serverResponseUtil;

    @Inject
    public DbHelperImpl(Context mContext, DaoSession mDaoSession, SchedulerProvider mSchedulerProvider) {
        this.mDaoSession = mDaoSession;
        this.mContext = mContext;
        this.mSchedulerProvider = mSchedulerProvider;
        // Built once here; getServerResponseUtil returns this same instance on every call.
        serverResponseUtil = new ServerResponseUtil(mContext);
    }

    @Override
    public Single<LoggedInUser> getLoggedInUserObservable() {
        // The lookup runs again on each subscription; a null user reaches subscribers as a
        // NullPointerException error rather than a value.
        return Single.create(emitter -> emitter.onSuccess(GlobalUtils.getInstance().getLoggedInUser(mContext)));
    }

    @Override
    public Single<List<BucketEntity>> getBucketEntitiesObservable(String language, boolean includeAdult) {
        return Single.create(emitter -> {
            QueryBuilder<BucketEntity> bucketEntityQueryBuilder = mDaoSession.getBucketEntityDao().queryBuilder();
            // With includeAdult true only the language filter applies; otherwise adult buckets are
            // also excluded. Both branches sort by ascending BucketScore, so scores 7, 2, 5 come
            // back as 2, 5, 7.
            if (includeAdult) {
                bucketEntityQueryBuilder.where(BucketEntityDao.Properties.Language.eq(language)).orderAsc(BucketEntityDao.Properties.BucketScore);
            } else {
                bucketEntityQueryBuilder.where(BucketEntityDao.Properties.Language.eq(language),
                        BucketEntityDao.Properties.IsAdult.eq(false)).orderAsc(BucketEntityDao.Properties.BucketScore);
            }

            // list() runs the query synchronously on whichever thread subscribed; this Single sets
            // no scheduler of its own.
            emitter.onSuccess(bucketEntityQueryBuilder.list());
        });
    }

    /**
     * The subscription is discarded, so callers cannot wait for or cancel the save, and errors are
     * only printed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveUserList(List<User> users) {
        getLoggedInUserObservable()
                .toObservable()
                .flatMap(loggedInUser -> {
                    // Upserts all users in one transaction before the refresh, so refreshUsers
                    // loads rows that already hold the saved data.
                    mDaoSession.getUserDao().insertOrReplaceInTx(users);
                    // A Completable turned into an Observable emits no items, so the onNext log
                    // never runs; only the completion log does.
                    return refreshUsers(loggedInUser, users).toObservable();
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe(o -> Log.d(TAG, "Added and refreshed user dao"), throwable -> {
                    throwable.printStackTrace();
                }, () -> Log.d(TAG, "Added and refreshed user dao in action"));

    }

    /**
     * Clears the LoggedInUser cache when a saved user's id equals the logged-in user's id, and
     * detaches each loaded entity from the session so a later load reads it again from the
     * database.
     */
    private Completable refreshUsers(LoggedInUser loggedInUser, List<User> users) {
        return Completable.create(emitter -> {
            UserDao userDao = mDaoSession.getUserDao();
            User loadedUserInDb;
            for (User user : users) {
                loadedUserInDb = userDao.load(user.getUserId());
                if (loadedUserInDb != null) {
                    if (loggedInUser != null)
                        if (loadedUserInDb.getUserId() == loggedInUser.getUserId())
                            LoggedInUser.clearCache();
                }
                userDao.detach(loadedUserInDb);
            }

            // Reached only after the whole list is processed; an exception thrown in the loop is
            // routed by Completable.create to saveUserList's error handler instead.
            emitter.onComplete();
        });
    }

    @Override
    public ServerResponseUtil getServerResponseUtil() {
        return serverResponseUtil;
    }
}
