package in.calvirio.naijadiary.compose.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.compose.fragments.ComposeTagFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

/**
 * Registers a FragmentScoped subcomponent for ComposeTagFragment. The abstract binding below
 * exposes its Builder under the declared return type, so this class is never instantiated.
 */
@dagger.Module(subcomponents = ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent.class)
public abstract class ComposeModule_ProvideComposeTagFragment$app_release {

    private ComposeModule_ProvideComposeTagFragment$app_release() {
        //Do no instantiate
    }

    @Binds
    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(ComposeTagFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface ComposeTagFragmentSubcomponent extends b_2<ComposeTagFragment> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<ComposeTagFragment> {
        }
    }
}
