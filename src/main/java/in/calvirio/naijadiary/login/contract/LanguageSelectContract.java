package in.calvirio.naijadiary.login.contract;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;

/**
 * Contract for the language picker. The presenter finds the sign-up test variant; the screen is
 * built only once that variant is known.
 */
public interface LanguageSelectContract {

    interface View extends BaseView {
        /**
         * variant is 0 for control and 1 to 3 for the test variants. It is passed on to the login
         * step.
         */
        void proceedWithVariants(int variant);
    }

    interface Presenter extends MvpPresenter<View> {

        void getVariant();
    }
}
