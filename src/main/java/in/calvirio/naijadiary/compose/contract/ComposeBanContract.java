package in.calvirio.naijadiary.compose.contract;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;

/**
 * The ban screen shows how long the posting ban still lasts.
 */
public interface ComposeBanContract {

    interface View extends BaseView {
        /**
         * Milliseconds since the epoch when the posting ban ends; zero or less means no ban.
         */
        void setBanTime(long banTime);
    }

    interface Presenter extends MvpPresenter<ComposeBanContract.View> {
        /**
         * Answers through View.setBanTime before it returns, so the caller can read the value
         * right after the call.
         */
        void getBanTime();
    }
}
