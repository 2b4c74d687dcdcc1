/*
 * Declares, through Dagger, a fragment-scoped subcomponent that injects TagPostTypeFragment, and
 * binds its builder as an AndroidInjector.Factory for Fragment types. The abstract class with a
 * private constructor only carries bindings and is never instantiated.
 */
package in.calvirio.naijadiary.bucketsAndTags.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

@dagger.Module(subcomponents = TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent.class)
public abstract class TagModule_ProvideTagPostTypeFragment$app_release {
    private TagModule_ProvideTagPostTypeFragment$app_release() {
    }

    @Subcomponent
    @FragmentScoped
    public interface TagPostTypeFragmentSubcomponent extends AndroidInjector<TagPostTypeFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TagPostTypeFragment> {
        }
    }

    /**
     * The builder passed in becomes the injector factory for TagPostTypeFragment, so injection
     * goes through the subcomponent above.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TagPostTypeFragmentSubcomponent.Builder builder);
}
