/*
 * Declares, through Dagger, a fragment-scoped subcomponent that injects TagTrendingFragment, and
 * binds its builder as an AndroidInjector.Factory for Fragment types. The abstract class with a
 * private constructor only carries bindings and is never instantiated.
 */
package in.calvirio.naijadiary.bucketsAndTags.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

@dagger.Module(subcomponents = TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent.class)
public abstract class TagModule_ProvideTagTrendingFragment$app_release {
    private TagModule_ProvideTagTrendingFragment$app_release() {
    }

    @Subcomponent
    @FragmentScoped
    public interface TagTrendingFragmentSubcomponent extends AndroidInjector<TagTrendingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TagTrendingFragment> {
        }
    }

    /**
     * The builder passed in becomes the injector factory for TagTrendingFragment, so injection
     * goes through the subcomponent above.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TagTrendingFragmentSubcomponent.Builder builder);
}
