package in.calvirio.naijadiary.bucketsAndTags.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

/**
 * Registers the fragment-scoped subcomponent declared below, so that its Builder can be bound in
 * this module.
 */
@dagger.Module(subcomponents = TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent.class)
public abstract class TagModule_ProvideTagPostTypeFragment$app_release {
    /**
     * The module is never instantiated; Dagger only reads its annotations and its abstract
     * binding.
     */
    private TagModule_ProvideTagPostTypeFragment$app_release() {
    }

    @Subcomponent
    @FragmentScoped
    public interface TagPostTypeFragmentSubcomponent extends b_2<TagPostTypeFragment> {
        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<TagPostTypeFragment> {
        }
    }

    @Binds
    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(TagPostTypeFragmentSubcomponent.Builder builder);
}
