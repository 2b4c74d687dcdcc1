/*
 * Registers, through Dagger, a fragment-scoped subcomponent that injects TagLatestPostFragment,
 * and binds that subcomponent's builder as an AndroidInjector.Factory for Fragment types. The
 * class is abstract and its constructor private, so it only declares bindings and is never
 * instantiated.
 */
package in.calvirio.naijadiary.bucketsAndTags.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

@dagger.Module(subcomponents = TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent.class)
public abstract class TagModule_ProvideTagLatestPostFragment$app_release {
    private TagModule_ProvideTagLatestPostFragment$app_release() {
    }

    @Subcomponent
    @FragmentScoped
    public interface TagLatestPostFragmentSubcomponent extends AndroidInjector<TagLatestPostFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TagLatestPostFragment> {
        }
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TagLatestPostFragmentSubcomponent.Builder builder);
}
