/*
 * Dagger module that declares a fragment-scoped subcomponent for NewCommentFragment, installing
 * CommentModule. Unlike the activity bindings, its builder is bound as a support-library Fragment
 * AndroidInjector.Factory.
 */
package in.calvirio.naijadiary.di.builder;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.comment.CommentModule;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

@dagger.Module(subcomponents = ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.class)
public abstract class ActivityBindingModule_BindCommentFragment$app_release {
  private ActivityBindingModule_BindCommentFragment$app_release() {}

  /**
   * The factory type is for android.support.v4.app.Fragment, so the fragment must be injected
   * through the support fragment injection path.
   */
  @Binds
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      NewCommentFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = CommentModule.class
  )
  @FragmentScoped
  public interface NewCommentFragmentSubcomponent extends AndroidInjector<NewCommentFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewCommentFragment> {
    }
  }
}
