/*
 * Keeps the local database of buckets, tags, bucket-tag links, trending compose tags and favourite
 * tags in step with the server, and hands them out as RxJava Single and Completable streams. A
 * refresh builds a request for the logged-in user's language, fetches the tag-bucket payload,
 * wipes the bucket, tag and link tables, rewrites them, and then reads buckets back from disk.
 * Disk reads filter by language, active flag, adult visibility and, for compose, the UGC block
 * flag. Single tags can be read from disk or fetched from the server, and a fetched tag is saved
 * in the background. Favourites live in their own table with a count check, and each successful
 * toggle sends a tracking request.
 */
package `in`.calvirio.naijadiary.bucketsAndTags.data

import android.content.Context

import `in`.calvirio.naijadiary.bucketsAndTags.TagUtils
import `in`.calvirio.naijadiary.bucketsAndTags.data.remote.BucketAndTagService
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags
import `in`.calvirio.naijadiary.common.dao.tag.TagCompose
import `in`.calvirio.naijadiary.common.dao.tag.TagEntity
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.utils.AndroidGalleryUtil
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.dao.BucketEntityDao
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.dao.JoinBucketsWithTagsDao
import `in`.calvirio.naijadiary.dao.TagComposeDao
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.custom_exceptions.MaxFavouriteTagException
import `in`.calvirio.naijadiary.data.custom_exceptions.TagNotFoundException
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Relies on daoSession, mContext, loggedInUserObservable, createBaseRequest and isConnected, which
 * are inherited from BaseRepository rather than declared here.
 */
@Singleton
class BucketAndTagRepository @Inject constructor(context: Context,
                                                 daoSession: DaoSession,
                                                 commonService: CommonService,
                                                 private val mBucketAndTagService: BucketAndTagService,
                                                 private val mSchedulerProvider: SchedulerProvider) : BaseRepository(context, daoSession, commonService, mSchedulerProvider) {

    companion object {
        /**
         * Passed to loadBucketsDisk to pick the bucket filter. Any value other than TYPE_COMPOSE
         * gets the same filter as TYPE_HOME.
         */
        val TYPE_HOME = 1
        val TYPE_COMPOSE = 2
    }

    /**
     * Runs every write inside one Completable, so an exception from any step, including a null tag
     * id during clearing, reaches the subscriber through onError. The order matters: old rows are
     * cleared before new ones are written, and tags are written before trending tags, which look
     * up tag names in the tag table.
     */
    fun saveTagBucketResponse(response: TagBucketResponse, type: Int): Completable {
        return Completable.create {
                    try {
                        // Runs before any insert so rows from an earlier payload cannot survive
                        // alongside the new data.
                        clearBucketTagData(response.payload)
                        saveTagBucketResponseUtil(response.payload)

                        // we save the buckets into a dao

                        saveBucketEntities(response.payload.buckets)

                        saveTagEntities(response.payload.tags)

                        // Must follow saveTagEntities, because each trending id is resolved
                        // through tagEntityDao.load and would be skipped if its tag were not yet
                        // stored.
                        saveTrendingTags(response.payload.trendingTags)

                        it.onComplete()
                    } catch (e: Exception) {
                        it.onError(e)

                    }
                }
    }

    /**
     * A null or empty list returns early and leaves the previous trending entries untouched.
     * Otherwise every backend compose row is replaced. For example, trending ids [5, 9] with only
     * tag 5 stored produce a single row for tag 5.
     */
    private fun saveTrendingTags(trendingTags: List<Long>?) {
        if (trendingTags.isNullOrEmpty())
            return
        val tagComposeDao = daoSession.tagComposeDao
        val oldTagComposed = tagComposeDao.queryBuilder()
                .where(TagComposeDao.Properties.IsBackendTag.eq(true))
                .list()
        // Deletes only rows with isBackendTag true, so compose tags the user added stay in place.
        tagComposeDao.deleteInTx(oldTagComposed)
        val tagEntityDao = daoSession.tagEntityDao
        val tagComposeList = mutableListOf<TagCompose>()
        trendingTags.forEach {
            val tagEntity = tagEntityDao.load(it)
            if (tagEntity != null) {
                val tagCompose = TagCompose()
                tagCompose.tagName = tagEntity.tagName
                tagCompose.isBackendTag = true
                tagCompose.tagId = tagEntity.id
                tagComposeList.add(tagCompose)
            }
        }
        tagComposeDao.insertInTx(tagComposeList)
    }

    /**
     * Stores side data from the payload: the premium bucket id in shared preferences, the camera
     * tag id, the selfie tags as a string, and the gallery meta, which is passed as null when it
     * is absent.
     */
    private fun saveTagBucketResponseUtil(payload: TagBucketResponsePayload) {

        GlobalUtils.getInstance().getSharedPref(mContext).edit().putLong("premium_bucket_id", payload.premium_bucket_id).apply();

        TagUtils.getInstance(mContext).setCameraTagId(payload.cameraTagId)
        TagUtils.getInstance(mContext).setSelfieTagIdArray(payload.selfieTags.toString())
        AndroidGalleryUtil.getInstance(mContext).setGalleryMeta(payload.galleryMeta?.toString())
    }


    /**
     * insertOrReplace overwrites any existing row with the same key instead of failing on
     * duplicates.
     */
    fun saveBucketEntities(bucketEntities: List<BucketEntity>) {
        daoSession.bucketEntityDao.insertOrReplaceInTx(bucketEntities)

    }

    /**
     * Each response tag yields a TagEntity and a join row linking it to its bucket. Empty input
     * skips both transactions.
     */
    fun saveTagEntities(data: List<TagResponseEntity>) {
        val listOfTags = ArrayList<TagEntity>()
        val listOfJoinBucketsWithTags = ArrayList<JoinBucketsWithTags>()

        data.forEach {
            listOfTags.add(it.toTagEntity())
            listOfJoinBucketsWithTags.add(it.toJoinBucketsWithTags())

        }

        if (listOfTags.isNotEmpty())
            daoSession.tagEntityDao.insertOrReplaceInTx(listOfTags)

        if (listOfJoinBucketsWithTags.isNotEmpty())
            daoSession.joinBucketsWithTagsDao.insertOrReplaceInTx(listOfJoinBucketsWithTags)
    }


    /**
     * Buckets, tags and links are cleared completely, but compose entries are removed only for
     * tags the new payload marks ugcBlock. The !! throws if such a tag has a null id.
     */
    fun clearBucketTagData(response: TagBucketResponsePayload) {
        clearBucketEntities()
        clearTagEntities()
        clearJoinBucketsWithTags()
        val toRemove = response.tags.filter { it.ugcBlock }
        clearTagCompose(toRemove.map { it.id!! })
    }

    fun clearBucketEntities() {
        val bucketEntityDao = daoSession.bucketEntityDao
        // Loads every row and deletes them in one transaction. detachAll then drops the entities
        // the DAO still holds in memory, so deleted objects are not handed back by later loads.
        bucketEntityDao.deleteInTx(bucketEntityDao.loadAll())
        bucketEntityDao.detachAll()
    }

    fun clearTagEntities() {
        val tagEntityDao = daoSession.tagEntityDao
        tagEntityDao.deleteInTx(tagEntityDao.loadAll())
        tagEntityDao.detachAll()
    }

    /**
     * Removes only compose rows whose tag id is in the given list. User compose rows for other
     * tags are kept.
     */
    fun clearTagCompose(toRemoveTagIds: List<Long>) {
        val tagComposeDao = daoSession.tagComposeDao
        tagComposeDao.deleteInTx(tagComposeDao
                .queryBuilder()
                .where(TagComposeDao.Properties.TagId.`in`(toRemoveTagIds))
                .list())
    }

    fun clearJoinBucketsWithTags() {
        val joinBucketsWithTagsDao = daoSession.joinBucketsWithTagsDao
        joinBucketsWithTagsDao.deleteInTx(joinBucketsWithTagsDao.loadAll())
        joinBucketsWithTagsDao.detachAll()
    }

    /**
     * Every branch requires the user's language and isActive true, and orders by score from high
     * to low. Users without adult feed visibility also get isAdult false, and TYPE_COMPOSE adds
     * ugcBlock false. For example, a TYPE_COMPOSE call for a non-adult user returns active,
     * non-adult, unblocked buckets in that user's language.
     */
    fun loadBucketsDisk(type: Int): Single<List<BucketEntity>> {
        val bucketEntityDao = daoSession.bucketEntityDao
        return loggedInUserObservable.map { loggedInUser ->
            bucketEntityDao.queryBuilder().apply {
                when {
                    type == TYPE_HOME -> when {
                        loggedInUser.adultFeedVisible -> where(
                                BucketEntityDao.Properties.Language.eq(loggedInUser.userLanguage),
                                BucketEntityDao.Properties.IsActive.eq(true)).orderDesc(BucketEntityDao.Properties.Score)
                        else -> where(BucketEntityDao.Properties.Language.eq(loggedInUser.userLanguage), BucketEntityDao.Properties.IsAdult.eq(false),
                                BucketEntityDao.Properties.IsActive.eq(true)).orderDesc(BucketEntityDao.Properties.Score)
                    }
                    type == TYPE_COMPOSE -> when {
                        loggedInUser.adultFeedVisible -> where(
                                BucketEntityDao.Properties.Language.eq(loggedInUser.userLanguage),
                                BucketEntityDao.Properties.IsActive.eq(true), BucketEntityDao.Properties.UgcBlock.eq(false)).orderDesc(BucketEntityDao.Properties.Score)
                        else -> where(BucketEntityDao.Properties.Language.eq(loggedInUser.userLanguage), BucketEntityDao.Properties.IsAdult.eq(false),
                                BucketEntityDao.Properties.IsActive.eq(true), BucketEntityDao.Properties.UgcBlock.eq(false)).orderDesc(BucketEntityDao.Properties.Score)
                    }
                    else -> when {
                        loggedInUser.adultFeedVisible -> where(
                                BucketEntityDao.Properties.Language.eq(loggedInUser.userLanguage),
                                BucketEntityDao.Properties.IsActive.eq(true)).orderDesc(BucketEntityDao.Properties.Score)
                        else -> where(BucketEntityDao.Properties.Language.eq(loggedInUser.userLanguage), BucketEntityDao.Properties.IsAdult.eq(false),
                                BucketEntityDao.Properties.IsActive.eq(true)).orderDesc(BucketEntityDao.Properties.Score)
                    }
                }

            }.list().apply {
                // Resetting and then reading tagsInBuckets makes each bucket reload its tag
                // relation from the freshly written join table before the list is emitted.
                forEach { bucketEntity ->
                    bucketEntity.resetTagsInBuckets()
                    bucketEntity.tagsInBuckets
                }
            }
        }
    }

    fun loadBucketsNetwork(): Single<List<BucketEntity>> {
        // Builds the request with the user's language, saves the whole response, then emits the
        // buckets read with the home filter.
        return loggedInUserObservable.flatMap { createBaseRequest(TagBucketRequest(1, it.userLanguage)) }
                .flatMap { mBucketAndTagService.getTagBucketData(it) }
                .flatMapCompletable { saveTagBucketResponse(it, TYPE_COMPOSE) }
                .andThen(loadBucketsDisk(TYPE_HOME))
    }

    /**
     * Goes to the network only when the device is connected and refresh is true. An offline
     * refresh silently falls back to the disk.
     */
    fun loadBucketsHome(refresh: Boolean = false): Single<List<BucketEntity>> {
        return when {
            isConnected() && refresh -> loadBucketsNetwork()
            else -> loadBucketsDisk(TYPE_HOME)
        }
    }

    fun loadBucketsCompose(refresh: Boolean = false): Single<List<BucketEntity>> {
        return when {
            // The home list emitted by the network path is discarded, and buckets are re-read with
            // the compose filter.
            isConnected() && refresh -> loadBucketsNetwork().flatMap { loadBucketsDisk(TYPE_COMPOSE) }
            else -> loadBucketsDisk(TYPE_COMPOSE)
        }
    }

    /**
     * Converts each stored favourite to a TagEntity. An empty favourites table yields one
     * placeholder tag from TagUtils, so the returned bucket always holds at least one tag.
     */
    fun loadFavouriteTags(): Single<BucketEntity> {
        return Single.create<BucketEntity> {
            try {
                val favouriteTagEntities = daoSession.favouriteTagEntityDao.loadAll()
                val list = ArrayList<TagEntity>()
                for (tagEntity in favouriteTagEntities) {
                    list.add(tagEntity.toTagEntity())
                }
                if (list.size == 0) {
                    list.add(TagUtils.getAddFavouriteTag())
                }
                it.onSuccess(TagUtils.getFavouriteBucket(mContext, list))
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }

    /**
     * Emits true exactly when the favourites table has a row with this id.
     */
    fun getIsFavouriteTag(tagId: Long): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            if (daoSession.favouriteTagEntityDao.load(tagId) == null) {
                emitter.onSuccess(false)
            } else {
                emitter.onSuccess(true)
            }
        }
    }

    /**
     * Removes the favourite if it exists, otherwise adds it while count() is at most 10. So with
     * 10 stored favourites an 11th is still inserted, and with 11 the call fails with
     * MaxFavouriteTagException. A tag that is missing from the tag table makes tagEntity.id throw,
     * and that error goes to onError.
     */
    fun getToggleTagFavourite(tagId: Long, favourite: Boolean, isSuggested: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                val old = daoSession.favouriteTagEntityDao.load(tagId)
                if (old == null) {
                    if (daoSession.favouriteTagEntityDao.count() <= 10) {
                        val tagEntity = daoSession.tagEntityDao.load(tagId)
                        val favouriteTagEntity = FavouriteTagEntity()
                        favouriteTagEntity.id = tagEntity.id
                        favouriteTagEntity.tagName = tagEntity.tagName
                        daoSession.favouriteTagEntityDao.insert(favouriteTagEntity)
                    } else {
                        // Once onError has fired, the emitter ignores the following onComplete, so
                        // no tracking request is sent for a rejected add.
                        emitter.onError(MaxFavouriteTagException())
                    }
                } else {
                    daoSession.favouriteTagEntityDao.delete(old)
                }
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)

            }
        }.doOnComplete {
            // track favourite here
            if (favourite) {
                // Runs only after a successful completion. The event sent depends on the favourite
                // argument, not on whether a row was actually added or removed.
                RequestCreator.getInstance().trackFavourited(tagId, isSuggested)
                        .send(mContext)
            } else {
                RequestCreator.getInstance().trackUnfavourited(tagId, isSuggested)
                        .send(mContext)
            }
        }
    }

    /**
     * Fails with TagNotFoundException rather than emitting null when the tag is not stored.
     */
    fun fetchTagEntityDisk(tagId: Long): Single<TagEntity> {
        return Single.create<TagEntity> { emitter ->
            try {
                val tagEntity = daoSession.tagEntityDao.load(tagId)
                if (tagEntity != null) {
                    emitter.onSuccess(tagEntity)
                } else {
                    emitter.onError(TagNotFoundException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * On success the save is started in the background and not awaited, and the payload is mapped
     * to a TagEntity for the caller. Save failures are only printed and never reach this Single.
     */
    fun fetchTagEntityServer(tagId: Long, presentInDB: Boolean = true): Single<TagEntity> {
        return createBaseRequest(TagEntityRequest(tagId = tagId))
                .flatMap { mBucketAndTagService.getTagEntity(it) }
                .doOnSuccess {
                    this@BucketAndTagRepository.saveTagEntityResponse(it, presentInDB)
                }
                .map { it.payload.toTagEntity() }
    }

    /**
     * Nothing runs until the Completable is subscribed. When presentInDB is false, the payload's
     * language is set to unknown before saving. A bucket is inserted only if none exists with that
     * id, so an existing bucket row is never overwritten.
     */
    private fun saveTagEntityResponseUtil(tagEntityResponse: TagEntityResponse, presentInDB: Boolean): Completable {
        return Completable.create {
            if (!presentInDB) {
                tagEntityResponse.payload.language = "unknown"
            }
            saveTagEntities(listOf(tagEntityResponse.payload))
            if (daoSession.bucketEntityDao.load(tagEntityResponse.payload.bucketId) == null) {
                val bucketEntity = tagEntityResponse.payload.toBucketEntity()
                daoSession.bucketEntityDao.insert(bucketEntity)
            }
            it.onComplete()
        }
    }


    /**
     * Subscribing on the io scheduler keeps the database write off the caller's thread. Errors are
     * printed and swallowed.
     */
    private fun saveTagEntityResponse(tagEntityResponse: TagEntityResponse, presentInDB: Boolean) {
        this@BucketAndTagRepository.saveTagEntityResponseUtil(tagEntityResponse, presentInDB)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.io())
                .subscribe({}, { it.printStackTrace() })
    }

    fun updateLastVisitedTag(tagId: Long) {
        GlobalUtils.getInstance().setLastVisitedTagId(mContext, tagId)
    }

    /**
     * Emits the bucket id of the first join row found for the tag, or -1 when the tag has no link.
     */
    fun getBucketIdOfTag(tagId: Long): Single<Long> {
        return Single.create<Long> {
            val joinBucketsWithTagsList = daoSession.joinBucketsWithTagsDao
                    .queryBuilder()
                    .where(JoinBucketsWithTagsDao.Properties.TagId.eq(tagId))
                    .list()
            if (joinBucketsWithTagsList.isNotEmpty()) {
                val joinBucketsWithTag = joinBucketsWithTagsList[0]
                it.onSuccess(joinBucketsWithTag.bucketId)
            } else {
                it.onSuccess(-1L)
            }
        }
    }


}
