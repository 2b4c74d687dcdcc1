package `in`.calvirio.naijadiary.dashboard.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.data.remote.response.DialogConfig

import org.json.JSONObject

/**
 * Contract for the home screen: the bucket drawer, the toolbar's chat and shake-chat state, and
 * the prompts shown on opening.
 */
interface HomeContract {
    interface View : BaseView {
        /**
         * position is the number of sessions the explore highlight is shown for.
         */
        fun highlightExplore(position: Int)

        fun showLoginSuccessfulDialogFragment()

        /**
         * language is the logged-in user's language, used to filter the tags shown per bucket.
         */
        fun populateBuckets(bucketEntities: MutableList<BucketEntity>, language: String?)

        fun changeSnCVisibilityState(isVisible: Boolean)

        fun setHasNewMessages(hasNewMessages: Boolean)

        fun showAppOpenDialog(dialog: DialogConfig)

        fun startFollowActivity()
    }

    interface Presenter : MvpPresenter<View> {
        fun checkShowShakeNChat()

        fun onDialogButtonClicked()

        fun trackDialogAction(action: String)

        fun reCheckMqttConnected()

        fun loadBuckets(refresh: Boolean)

        fun trackDMNotificationClicked()

        fun updateSessionCount()

        fun checkSearchAnimation()

        fun onExploreMenuClicked()

        fun checkHasUnreadMessages()

        fun checkShowLoginSuccessful()

        fun onPostComposed(post: Post)

        fun trackComposeButtonClicked(referrer: String)

        fun getContacts()

        fun launchFollowActivity()

        fun checkContactSyncd()

        fun trackBranchLogin(data: JSONObject)

        fun startDailyNotification()

        fun saveLocation(location: String)
    }
}
