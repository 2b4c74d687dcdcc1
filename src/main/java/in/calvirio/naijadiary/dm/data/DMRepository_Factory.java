/*
 * Supplies Dagger with DMRepository instances: a factory is made once from nine providers, and
 * each get call pulls one value from every provider and passes them by position to the
 * DMRepository constructor. The factory keeps no state besides the final provider references and
 * caches nothing, so any sharing of the repository or its collaborators comes from how the
 * providers are bound.
 */
package in.calvirio.naijadiary.dm.data;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.managers.network.rxmqtt.RxMqttProtocol;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.data.upload.FileUploadService;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.remote.DMService;
import in.calvirio.naijadiary.dm.managers.DMNotificationManager;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class DMRepository_Factory implements Factory<DMRepository> {
  /**
   * One provider per DMRepository constructor parameter, kept in constructor order; they are set
   * once here and only read in get.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<DMService> chatApiProvider;

  private final Provider<FileUploadService> uploadServiceProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<RxMqttProtocol> mRxMqttProtocolProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<PostRepository> mPostRepositoryProvider;

  private final Provider<DMNotificationManager> mDMNotificationManagerProvider;

  public DMRepository_Factory(
      Provider<Context> mContextProvider,
      Provider<DMService> chatApiProvider,
      Provider<FileUploadService> uploadServiceProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RxMqttProtocol> mRxMqttProtocolProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<DMNotificationManager> mDMNotificationManagerProvider) {
    this.mContextProvider = mContextProvider;
    this.chatApiProvider = chatApiProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mRxMqttProtocolProvider = mRxMqttProtocolProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.mPostRepositoryProvider = mPostRepositoryProvider;
    this.mDMNotificationManagerProvider = mDMNotificationManagerProvider;
  }

  @Override
  public DMRepository get() {
    // Every call builds a new DMRepository and calls get on all nine providers again, so whether
    // collaborators are shared or fresh depends on each provider's binding, not on this method.
    // Arguments are matched by position; since all nine parameter types differ, a swapped order
    // fails to compile rather than wiring the wrong object.
    return new DMRepository(
        mContextProvider.get(),
        chatApiProvider.get(),
        uploadServiceProvider.get(),
        mDaoSessionProvider.get(),
        mRxMqttProtocolProvider.get(),
        mSchedulerProvider.get(),
        commonServiceProvider.get(),
        mPostRepositoryProvider.get(),
        mDMNotificationManagerProvider.get());
  }

  /**
   * Static wrapper over the constructor that checks nothing; a null provider is only noticed when
   * get dereferences it and throws a NullPointerException.
   */
  public static DMRepository_Factory create(
      Provider<Context> mContextProvider,
      Provider<DMService> chatApiProvider,
      Provider<FileUploadService> uploadServiceProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RxMqttProtocol> mRxMqttProtocolProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<PostRepository> mPostRepositoryProvider,
      Provider<DMNotificationManager> mDMNotificationManagerProvider) {
    return new DMRepository_Factory(
        mContextProvider,
        chatApiProvider,
        uploadServiceProvider,
        mDaoSessionProvider,
        mRxMqttProtocolProvider,
        mSchedulerProvider,
        commonServiceProvider,
        mPostRepositoryProvider,
        mDMNotificationManagerProvider);
  }
}
