/*
 * Builds BucketAndTagRepository objects for Dagger by holding one Provider for each constructor
 * argument and asking each for a value whenever get() is called. The constructor and the static
 * create method take the same five providers in the same order: context, DAO session, common
 * service, bucket-and-tag service and scheduler provider. Nothing is cached here, so each get()
 * builds a new repository unless the providers themselves hand back shared objects.
 */
package in.calvirio.naijadiary.bucketsAndTags.data;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.bucketsAndTags.data.remote.BucketAndTagService;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class BucketAndTagRepository_Factory implements Factory<BucketAndTagRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<DaoSession> daoSessionProvider;

    private final Provider<CommonService> commonServiceProvider;

    private final Provider<BucketAndTagService> mBucketAndTagServiceProvider;

    private final Provider<SchedulerProvider> mSchedulerProvider;

    public BucketAndTagRepository_Factory(
            Provider<Context> contextProvider,
            Provider<DaoSession> daoSessionProvider,
                    Provider<CommonService> commonServiceProvider,
                    Provider<BucketAndTagService> mBucketAndTagServiceProvider,
                    Provider<SchedulerProvider> mSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.daoSessionProvider = daoSessionProvider;
        this.commonServiceProvider = commonServiceProvider;
        this.mBucketAndTagServiceProvider = mBucketAndTagServiceProvider;
        this.mSchedulerProvider = mSchedulerProvider;
    }

    /**
     * Calls each provider once per invocation, in constructor-parameter order, and passes the
     * values straight into the repository constructor.
     */
    @Override
    public BucketAndTagRepository get() {
        return new BucketAndTagRepository(contextProvider.get(), daoSessionProvider.get(), commonServiceProvider.get(), mBucketAndTagServiceProvider.get(), mSchedulerProvider.get());
    }

    /**
     * Static counterpart of the constructor with no checks, so a null provider only fails later,
     * when get() dereferences it.
     */
    public static BucketAndTagRepository_Factory create(
            Provider<Context> contextProvider,
            Provider<DaoSession> daoSessionProvider,
                    Provider<CommonService> commonServiceProvider,
                    Provider<BucketAndTagService> mBucketAndTagServiceProvider,
                    Provider<SchedulerProvider> mSchedulerProvider) {
        return new BucketAndTagRepository_Factory(contextProvider, daoSessionProvider, commonServiceProvider, mBucketAndTagServiceProvider, mSchedulerProvider);
    }
}
