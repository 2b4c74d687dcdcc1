/*
 * Single shared loader for buckets and their tags. It reads them from the local greenDAO database
 * on a background AsyncTask and returns them to a BucketLoaderListener. It also sends bucket and
 * tag requests through NetworkManager and can wipe the stored bucket, tag and join tables. Each
 * public load first resolves the logged-in user's language and does nothing when no user is logged
 * in, so in that case the listener or callback is never called.
 */
package in.calvirio.naijadiary.bucketsAndTags.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.bucketsAndTags.data.FavouriteTagEntity;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.BucketEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class BucketTagLoader {

    private static final BucketTagLoader ourInstance = new BucketTagLoader();
    private Map<String, Long> lastNetworkCallTime = new HashMap<>();


    private BucketTagLoader() {
    }

    public static BucketTagLoader getInstance() {
        return ourInstance;
    }

    /**
     * Deletes all buckets, tags and bucket-tag join rows in the current session; favourite tags
     * are kept in a separate table that this does not touch.
     */
    public void clearBucketsFromDisk(Context context) {
        DaoSession session = DaoHelper.getInstance().getSession(context);
        session.getBucketEntityDao().deleteAll();
        session.getTagEntityDao().deleteAll();
        session.getJoinBucketsWithTagsDao().deleteAll();
    }

    /**
     * Loads without adding the favourite bucket.
     */
    public void loadDiskBuckets(Context context, @NonNull BucketLoaderListener bucketLoaderListener) {
        loadDiskBuckets(context, false, bucketLoaderListener);
    }

    public void loadDiskBuckets(Context context, boolean isFavourite, @NonNull BucketLoaderListener bucketLoaderListener) {
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if (loggedInUser != null) {
            loadDiskBuckets(context, loggedInUser.getUserLanguage(), isFavourite, bucketLoaderListener);
        }
    }

    private void loadDiskBuckets(Context context, String language, boolean isFavourite, @NonNull BucketLoaderListener bucketLoaderListener) {
        new BucketDiskLoadTask(bucketLoaderListener, context, language, isFavourite).execute();
    }

    public void loadNetworkBucket(Context context, @Nullable NetworkRequestCallback networkRequestCallback) {
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if (loggedInUser != null) {
            loadNetworkBucket(context, loggedInUser.getUserLanguage(), networkRequestCallback);
        }
    }

    private void loadNetworkBucket(Context context, String language, @Nullable NetworkRequestCallback networkRequestCallback) {
        RequestMessage requestMessage = RequestCreator.getInstance().getBucketRequest(language);
        publishRequest(context, requestMessage, networkRequestCallback);
    }

    public void loadNetworkTags(Context context, @Nullable NetworkRequestCallback networkRequestCallback) {
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if (loggedInUser != null) {
            loadNetworkTags(context, loggedInUser.getUserLanguage(), networkRequestCallback);
        }
    }

    private void loadNetworkTags(Context context, String language, @Nullable NetworkRequestCallback networkRequestCallback) {
        RequestMessage requestMessage = RequestCreator.getInstance().getTagRequest(language);
        publishRequest(context, requestMessage, networkRequestCallback);
    }

    /**
     * Marks the request as not timed out, attaches the callback only when one is given, and
     * publishes it; if NetworkManager.getInstance returns null, a given callback gets
     * onRequestFail with "unknown".
     */
    private void publishRequest(Context context, RequestMessage requestMessage, @Nullable NetworkRequestCallback networkRequestCallback) {
        requestMessage.setTimedOutRequest(false);
        if (networkRequestCallback != null) {
            requestMessage.setRequestCallback(networkRequestCallback);
        }
        NetworkManager networkManager = NetworkManager.getInstance(context);
        if (networkManager != null) {
            networkManager.publishRequest(requestMessage);
        } else {
            if (networkRequestCallback != null) {
                networkRequestCallback.onRequestFail("unknown");
            }
        }
    }

    /**
     * Being static, the task holds no reference to the loader; it keeps the listener and context
     * until onPostExecute runs.
     */
    private static class BucketDiskLoadTask extends AsyncTask<Void, Void, List<BucketEntity>> {
        private final boolean loadFavourite;
        private BucketLoaderListener loaderListener;
        private String languageToLoad;
        private Context context;

        BucketDiskLoadTask(BucketLoaderListener bucketLoaderListener, Context context, String language, boolean loadFavourite) {
            loaderListener = bucketLoaderListener;
            languageToLoad = language;
            this.context = context;
            this.loadFavourite = loadFavourite;
        }

        @Override
        protected List<BucketEntity> doInBackground(Void... voids) {
            DaoSession daoSession = DaoHelper.getInstance().getSession(context);
            LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
            // Rechecks the user on the worker thread; when there is none, the listener receives an
            // empty list.
            if (loggedInUser == null)
                return new ArrayList<>();
            QueryBuilder<BucketEntity> bucketEntityQueryBuilder = daoSession.getBucketEntityDao().queryBuilder();
            // Users with the adult feed visible get every active bucket in the language, while for
            // other users IsAdult must also be false; both queries order by ascending BucketScore.
            if (loggedInUser.getAdultFeedVisible()) {
                bucketEntityQueryBuilder.where(BucketEntityDao.Properties.Language.eq(languageToLoad),
                        BucketEntityDao.Properties.IsActive.eq(true))
                        .orderAsc(BucketEntityDao.Properties.BucketScore);
            } else {
                bucketEntityQueryBuilder.where(BucketEntityDao.Properties.Language.eq(languageToLoad),
                        BucketEntityDao.Properties.IsAdult.eq(false),
                        BucketEntityDao.Properties.IsActive.eq(true))
                        .orderAsc(BucketEntityDao.Properties.BucketScore);
            }
            List<BucketEntity> bucketEntities = bucketEntityQueryBuilder.list();
            for (BucketEntity bucketEntity : bucketEntities) {
                // Resetting and then reading the greenDAO to-many relation reloads each bucket's
                // tags here on the worker thread, so the adapter's later getTagsInBuckets calls
                // read the cached list on the UI thread.
                bucketEntity.resetTagsInBuckets();
                bucketEntity.getTagsInBuckets();
            }

            if (loadFavourite) {
                List<TagEntity> tagEntities;
                tagEntities = new ArrayList<>();
                List<FavouriteTagEntity> favouriteTagEntities = daoSession.getFavouriteTagEntityDao().loadAll();
                for (FavouriteTagEntity favouriteTagEntity : favouriteTagEntities) {
                    tagEntities.add(favouriteTagEntity.toTagEntity());
                }
                // With no favourites, a single placeholder add-favourite tag is added so the
                // favourite bucket is never empty and the adapter can show its helper view.
                if (tagEntities.size() == 0) {
                    tagEntities.add(TagUtils.getAddFavouriteTag());
                }
                // Inserted at index 0, which the adapter treats as the favourite bucket and relies
                // on when picking index 1 for a random tag.
                bucketEntities.add(0, TagUtils.getFavouriteBucket(context, tagEntities));
            }
            return bucketEntities;
        }

        @Override
        protected void onPostExecute(List<BucketEntity> bucketEntities) {
            // Runs on the main thread and passes back the language it loaded along with the list.
            loaderListener.onBucketLoaded(languageToLoad, bucketEntities);
        }
    }
}
