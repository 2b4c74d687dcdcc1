/*
 * Fills the injected mDmRepository field of a MyFirebaseMessagingService from a Provider. Each
 * injectMembers call asks the provider for an instance, so whether services share one repository
 * depends on how the provider is bound. The static create and injectMDmRepository let callers
 * build the injector or set the field directly.
 */
package in.calvirio.naijadiary.common.managers.network.firebase;

import dagger.MembersInjector;

import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<DMRepository> mDmRepositoryProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<DMRepository> mDmRepositoryProvider) {
    this.mDmRepositoryProvider = mDmRepositoryProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<DMRepository> mDmRepositoryProvider) {
    return new MyFirebaseMessagingService_MembersInjector(mDmRepositoryProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectMDmRepository(instance, mDmRepositoryProvider.get());
  }

  public static void injectMDmRepository(MyFirebaseMessagingService instance,
      DMRepository mDmRepository) {
    instance.mDmRepository = mDmRepository;
  }
}
