/*
 * Gives ComposeService and MyFirebaseMessagingService their own dagger.android subcomponents. Each
 * is ServiceScoped, so scoped objects last for one service instance. Each service must still
 * request injection itself.
 */
package `in`.calvirio.naijadiary.di.builder

import dagger.Module
import dagger.android.ContributesAndroidInjector
import `in`.calvirio.naijadiary.common.managers.compose.ComposeService
import `in`.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService
import `in`.calvirio.naijadiary.di.scopes.ServiceScoped

@Module
internal abstract class ServiceBuilderModule {

    @ServiceScoped
    @ContributesAndroidInjector
    internal abstract fun bindComposeService(): ComposeService

    @ServiceScoped
    @ContributesAndroidInjector
    internal abstract fun contributeMyFirebaseMessagingService(): MyFirebaseMessagingService
}
