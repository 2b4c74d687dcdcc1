/*
 * Declares the two sides of the privacy settings screen. The presenter takes the user's privacy
 * choices and a phone number for deactivation, and answers through the view's setters, a generic
 * error message or a deactivation failure reason.
 */
package `in`.calvirio.naijadiary.settings.privacy

import android.content.Intent
import android.support.v7.widget.AppCompatSpinner

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

interface PrivacySettingContract {

    interface View : BaseView{
        fun setFollowerPrivacyView(privacySetting: Int)
        fun setDMPrivacyView(settting: Int)
        fun setTagsPrivacyView(settting: Int)
        fun showErrorMessage()
        /**
         * phoneVerified comes from the logged-in user and decides whether the deactivate option is
         * offered.
         */
        fun setDeactivateVisibility(phoneVerified: Boolean)
        fun deactivateFailed(reason: String)

    }

    interface Presenter : MvpPresenter<View> {

        fun setPrivacyValue(privacyValue : Int)
        fun setDMPrivacyValue(value: Int)
        fun setTagsPrivacyValue(value:Int)
        fun startDeactivateRequest(phone: String)
        /**
         * Takes the spinner itself so the presenter can select the country that matches the stored
         * number.
         */
        fun setCountryCode(spCountry: AppCompatSpinner)
        fun trackProfileSettingOpened(intent: Intent?)


    }


}
