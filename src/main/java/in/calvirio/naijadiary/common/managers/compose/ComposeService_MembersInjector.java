/*
 * Fills ComposeService's injected UploadRepository field from a provider, fetching a value from
 * the provider on each injectMembers call.
 */
package in.calvirio.naijadiary.common.managers.compose;

import dagger.MembersInjector;

import in.calvirio.naijadiary.data.upload.UploadRepository;

import javax.inject.Provider;

public final class ComposeService_MembersInjector implements MembersInjector<ComposeService> {
    private final Provider<UploadRepository> uploadRepositoryProvider;

    public ComposeService_MembersInjector(Provider<UploadRepository> uploadRepositoryProvider) {
        this.uploadRepositoryProvider = uploadRepositoryProvider;
    }

    public static MembersInjector<ComposeService> create(Provider<UploadRepository> uploadRepositoryProvider) {
        return new ComposeService_MembersInjector(uploadRepositoryProvider);
    }

    @Override
    public void injectMembers(ComposeService instance) {
        injectUploadRepository(instance, this.uploadRepositoryProvider.get());
    }

    /**
     * Writes the protected field directly, which compiles because this class shares
     * ComposeService's package.
     */
    public static void injectUploadRepository(ComposeService instance, UploadRepository uploadRepository) {
        instance.uploadRepository = uploadRepository;
    }
}
