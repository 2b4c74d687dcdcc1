package in.calvirio.naijadiary.bucketsAndTags.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

/**
 * Registers the fragment-scoped subcomponent declared below, so that its Builder can be bound in
 * this module.
 */
@dagger.Module(subcomponents = TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent.class)
public abstract class TagModule_ProvideTagLatestPostFragment$app_release {
    /**
     * The module is never instantiated; Dagger only reads its annotations and its abstract
     * binding.
     */
    private TagModule_ProvideTagLatestPostFragment$app_release() {
    }

    @Subcomponent
    @FragmentScoped
    public interface TagLatestPostFragmentSubcomponent extends b_2<TagLatestPostFragment> {
        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<TagLatestPostFragment> {
        }
    }

    @Binds
    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(TagLatestPostFragmentSubcomponent.Builder builder);
}
