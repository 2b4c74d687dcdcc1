/*
 * Declares a Dagger module that installs a fragment-scoped subcomponent able to inject
 * LoginFormFragment, and binds that subcomponent's Builder as a factory of fragment injectors so
 * the component including this module can build it. The class is abstract with a private
 * constructor, so it serves only as module metadata and is never instantiated.
 */
package in.calvirio.naijadiary.login.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.login.fragments.LoginFormFragment;

@Module(subcomponents = LoginModule_ProvideLoginFormFragment$app_release
        .LoginFormFragmentSubcomponent.class)
public abstract class LoginModule_ProvideLoginFormFragment$app_release {
    private LoginModule_ProvideLoginFormFragment$app_release() {

    }

    /**
     * Dagger supplies the body; it exposes the subcomponent Builder under the AndroidInjector.Factory key.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            LoginFormFragmentSubcomponent.Builder builder);
    /**
     * Bindings scoped with FragmentScoped inside this subcomponent are shared for the lifetime of
     * one subcomponent instance.
     */
    @FragmentScoped
    @Subcomponent
    public interface LoginFormFragmentSubcomponent extends AndroidInjector<LoginFormFragment> {
        /**
         * Dagger generates the implementation; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginFormFragment> {

        }
    }
}
