/*
 * Declares the Dagger subcomponent that injects MyFirebaseMessagingService; it lists no modules,
 * so it can draw only on the parent component's bindings and the seeded service instance.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Service;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService;
import in.calvirio.naijadiary.di.scopes.ServiceScoped;

@dagger.Module(subcomponents = ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.class)
public abstract class ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release {
    private ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release() {
    }

    /**
     * Exposes the generated builder as a Service injector factory without any method body.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(MyFirebaseMessagingServiceSubcomponent.Builder builder);

    /**
     * Bindings marked ServiceScoped are cached for each built subcomponent.
     */
    @ServiceScoped
    @Subcomponent
    public interface MyFirebaseMessagingServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {

        /**
         * Calling create(service) seeds the instance and then builds the subcomponent through the
         * inherited methods.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyFirebaseMessagingService> {
        }
    }
}
