package `in`.calvirio.naijadiary.followfriends.contracts

import android.support.annotation.StringRes

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.data.remote.response.Contact

/**
 * Contract for the onboarding screen that offers to follow the contacts already on the app.
 */
interface FollowFriendsContract {
    interface View : BaseView {
        fun populate(users: List<Contact>)

        /**
         * The follow request went through.
         */
        fun showFollowSuccess()

        /**
         * Takes a string resource id, not text.
         */
        fun showMessage(@StringRes error: Int)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * Loads the contacts that use the app.
         */
        fun fetchList()

        /**
         * Follows the users with these ids.
         */
        fun followContact(followList: List<Long>)
    }
}
