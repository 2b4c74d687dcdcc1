/*
 * Registers ComposeBanFragment with the Android injector. The module declares a fragment-scoped
 * subcomponent for it and binds that subcomponent's Builder as the AndroidInjector.Factory. A
 * request to inject a ComposeBanFragment therefore builds a new subcomponent, which then injects
 * that fragment.
 */
package in.calvirio.naijadiary.compose.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.compose.fragments.ComposeBanFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

@dagger.Module(subcomponents = ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent.class)
public abstract class ComposeModule_ProvideComposeBanFragment$app_release {

    private ComposeModule_ProvideComposeBanFragment$app_release() {
        //Do no instantiate
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ComposeBanFragmentSubcomponent.Builder builder);

    /**
     * FragmentScoped bindings are shared only within one subcomponent instance, which means one
     * injected fragment.
     */
    @FragmentScoped
    @Subcomponent
    public interface ComposeBanFragmentSubcomponent extends AndroidInjector<ComposeBanFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ComposeBanFragment> {
        }
    }
}
