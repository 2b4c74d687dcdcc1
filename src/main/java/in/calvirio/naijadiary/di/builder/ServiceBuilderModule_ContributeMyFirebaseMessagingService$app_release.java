package in.calvirio.naijadiary.di.builder;

import android.app.Service;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService;
import in.calvirio.naijadiary.di.scopes.ServiceScoped;

@dagger.Module(subcomponents = ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.class)
public abstract class ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release {
    private ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release() {
    }

    /**
     * The bound is Service, so only a builder for a Service subtype fits this binding.
     */
    @Binds
    abstract b_2.b_3<? extends Service> bindAndroidInjectorFactory(MyFirebaseMessagingServiceSubcomponent.Builder builder);

    @ServiceScoped
    @Subcomponent
    public interface MyFirebaseMessagingServiceSubcomponent extends b_2<MyFirebaseMessagingService> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<MyFirebaseMessagingService> {
        }
    }
}
