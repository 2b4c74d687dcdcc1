/*
 * Dagger module that declares an activity-scoped subcomponent for CommentInfoActivity, installing
 * CommentModule. Its builder is bound as the activity AndroidInjector.Factory.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.comment.CommentModule;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;

@dagger.Module(subcomponents = ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindCommentInfoActivity$app_release {
  private ActivityBindingModule_BindCommentInfoActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CommentInfoActivitySubcomponent.Builder builder);

  /**
   * CommentModule is also installed for NewCommentFragment, but each subcomponent gets its own
   * instances of the module's scoped bindings.
   */
  @Subcomponent(
      modules = CommentModule.class
  )
  @ActivityScoped
  public interface CommentInfoActivitySubcomponent extends AndroidInjector<CommentInfoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CommentInfoActivity> {
    }
  }
}
