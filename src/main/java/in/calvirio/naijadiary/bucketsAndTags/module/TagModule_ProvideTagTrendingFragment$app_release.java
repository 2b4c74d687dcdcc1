package in.calvirio.naijadiary.bucketsAndTags.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

/**
 * Registers the fragment-scoped subcomponent declared below, so that its Builder can be bound in
 * this module.
 */
@dagger.Module(subcomponents = TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent.class)
public abstract class TagModule_ProvideTagTrendingFragment$app_release {
    /**
     * The module is never instantiated; Dagger only reads its annotations and its abstract
     * binding.
     */
    private TagModule_ProvideTagTrendingFragment$app_release() {
    }

    @Subcomponent
    @FragmentScoped
    public interface TagTrendingFragmentSubcomponent extends b_2<TagTrendingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<TagTrendingFragment> {
        }
    }

    @Binds
    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(TagTrendingFragmentSubcomponent.Builder builder);
}
