package in.calvirio.naijadiary.compose.contract;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;
import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

/**
 * The first compose step: while the caption is typed, "@name" mentions are looked up among
 * profiles.
 */
public interface ComposeStartContract {

    interface View extends BaseView {
        /**
         * Profiles found for query, which is the mention text as it was sent.
         */
        void populateProfiles(List<User> users, String query);
    }

    interface Presenter extends MvpPresenter<ComposeStartContract.View> {
        /**
         * Starts listening for mention text. Called each time the view is taken, since dropView
         * stops every subscription.
         */
        void subscribeToPersonNameAdded();

        /**
         * The mention being typed; an empty string clears the suggestions.
         */
        void onNewPersonMention(String name);
    }
}
