/*
 * The presenter loads users for a query or for the next page and passes them to populateProfiles,
 * where loadMore tells an added page apart from a fresh result.
 */
package in.calvirio.naijadiary.search2.contracts;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;
import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

public interface ProfileContract {
    interface View extends BaseView {
        void populateProfiles(boolean loadMore, List<User> profileList);
    }

    interface Presenter extends MvpPresenter<ProfileContract.View> {
        void fetchProfiles(String query);

        void loadMoreProfiles();
    }
}
