package in.calvirio.naijadiary.compose.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.compose.fragments.ComposeStartFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

/**
 * Registers a FragmentScoped subcomponent for ComposeStartFragment. The abstract binding below
 * exposes its Builder under the declared return type, so this class is never instantiated.
 */
@dagger.Module(subcomponents = ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent.class)
public abstract class ComposeModule_ProvideComposeStartFragment$app_release {

    private ComposeModule_ProvideComposeStartFragment$app_release() {
        //Do no instantiate
    }

    @Binds
    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(ComposeStartFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface ComposeStartFragmentSubcomponent extends b_2<ComposeStartFragment> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<ComposeStartFragment> {
        }
    }
}
