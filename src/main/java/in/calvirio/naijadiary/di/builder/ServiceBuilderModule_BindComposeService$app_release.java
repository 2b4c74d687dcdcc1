/*
 * Registers a Dagger subcomponent that injects ComposeService, a Service rather than an Activity,
 * so its factory is typed for Service and its scope is ServiceScoped.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Service;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.common.managers.compose.ComposeService;
import in.calvirio.naijadiary.di.module.EmptyModule;
import in.calvirio.naijadiary.di.scopes.ServiceScoped;

@dagger.Module(subcomponents = ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent.class)
public abstract class ServiceBuilderModule_BindComposeService$app_release {
    private ServiceBuilderModule_BindComposeService$app_release() {
    }

    /**
     * The builder is bound under AndroidInjector.Factory<? extends Service>, the service-side
     * counterpart of the activity factories.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(ComposeServiceSubcomponent.Builder builder);

    /**
     * ServiceScoped bindings are held once per built subcomponent, and EmptyModule is its one
     * listed module.
     */
    @ServiceScoped
    @Subcomponent(modules = EmptyModule.class)
    public interface ComposeServiceSubcomponent extends AndroidInjector<ComposeService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ComposeService> {
        }
    }
}
