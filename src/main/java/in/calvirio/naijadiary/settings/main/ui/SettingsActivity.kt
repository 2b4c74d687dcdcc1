/*
 * Runs the settings screen as the View side of MainSettingsContract. onCreate sets up the toolbar
 * and listeners and then attaches the injected presenter, which pushes state back through
 * setAdultView, setDataSaverView and setChangeSkinView. User actions go to the presenter or to
 * NavigationUtils, but only while viewFreeze is false; the presenter sets this flag through
 * toggleFreezView. The presenter is detached in onDestroy.
 */
package `in`.calvirio.naijadiary.settings.main.ui

import android.app.Dialog
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.Toast

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.profile.CustomDialogOnShowListener
import `in`.calvirio.naijadiary.settings.main.contract.MainSettingsContract
import kotlinx.android.synthetic.main.activity_settings.*
import kotlinx.android.synthetic.main.dialog_app_skin.*

import javax.inject.Inject

class SettingsActivity : BaseDaggerActivity(), MainSettingsContract.View {

    @Inject
    protected lateinit var mPresenter: MainSettingsContract.Presenter

    /**
     * While true, every click and switch handler ignores user input, though the switch
     * descriptions still update.
     */
    private var viewFreeze = false

    private fun setActionBar() {
        toolbar.title = getString(R.string.profile_settings)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.post_bg))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setViewListeners() {
        // Setting isChecked from setAdultView also fires this listener, so isPressed limits
        // presenter calls to real touches and keeps presenter-driven updates from echoing back.
        adult_switch.setOnCheckedChangeListener { compoundBtn, isChecked ->
            if (compoundBtn.isPressed && !viewFreeze)
                mPresenter.toggleAdultContent(isChecked)

            tv_adult_description.text =
                    when (isChecked) {
                        true -> getString(R.string.profile_adult_description_on)
                        else -> getString(R.string.profile_adult_description_off)
                    }
        }
        data_saver_switch.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed && !viewFreeze)
                mPresenter.toggleDataSave(isChecked)

            // The switch is inverted relative to data saving: an unchecked switch (isChecked
            // false) shows data_save_on, which matches setDataSaverView(true) unchecking it.
            tv_data_saver_description.text =
                    when (!isChecked) {
                        true -> getString(R.string.data_save_on)
                        else -> getString(R.string.data_save_off)
                    }
        }
        // The user id comes from the presenter at click time, not when the listener is set, and
        // "main settings" is passed as the source to each destination.
        account_setting_container.setOnClickListener {
            if (!viewFreeze)
                NavigationUtils.startAccountSetting(this, mPresenter.getMyUserId(), "main settings")
        }
        privacy_setting_container.setOnClickListener {
            if (!viewFreeze)
                NavigationUtils.startPrivacySetting(this, "main settings")
        }
        notification_setting_container.setOnClickListener {
            if (!viewFreeze)
                NavigationUtils.startNotificationSettings(this, "main settings")
        }
        help_setting_container.setOnClickListener {
            if (!viewFreeze)
                NavigationUtils.startHelpActivity(this, "main settings")
        }
        logout_container.setOnClickListener {
            if (!viewFreeze)
                mPresenter.onLogoutClicked()
        }
    }

    /**
     * Layout, toolbar and listeners are all set up before takeView attaches the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setActionBar()
        setViewListeners()
        mPresenter.takeView(this)
        mPresenter.trackSelfProfileOpened(intent)
    }

    /**
     * The view is dropped before super.onDestroy so the presenter stops calling into this activity
     * as it is torn down.
     */
    override fun onDestroy() {
        mPresenter.dropView()
        super.onDestroy()
    }

    /**
     * Type 1 shows the English description, 2 the Hinglish one, and any other value the default.
     * The click listener is rebound on each call so the dialog opens with the latest type.
     */
    override fun setChangeSkinView(type: Int, shouldRestartActivity: Boolean) {
        app_skin_description.text =
                when (type) {
                    1 -> getString(R.string.profile_english_skin_on)
                    2 -> getString(R.string.profile_hinglish_skin_on)
                    else -> getString(R.string.profile_default_skin_on)
                }
        skin_change_area.setOnClickListener {
            if (!viewFreeze) {
                showChangeSkinDialog(type)
            }
        }
        // Finishes and relaunches this activity with its own intent. overridePendingTransition(0,
        // 0) removes the transition animation so the screen reloads without a visible swap.
        if (shouldRestartActivity) {
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
        }
    }

    override fun setAdultView(isAdult: Boolean) {
        adult_switch.isChecked = isAdult
        tv_adult_description.text =
                when (isAdult) {
                    true -> getString(R.string.profile_adult_description_on)
                    else -> getString(R.string.profile_adult_description_off)
                }
    }

    override fun setDataSaverView(isDataSaving: Boolean) {
        // Inverted on purpose: isDataSaving true leaves the switch unchecked.
        data_saver_switch.isChecked = !isDataSaving
        tv_data_saver_description.text =
                when (isDataSaving) {
                    true -> getString(R.string.data_save_on)
                    else -> getString(R.string.data_save_off)
                }
    }

    override fun showLogoutDialog(isVerified: Boolean) {
        // The three strings are destructured from the array by position: title, positive label,
        // negative label.
        val (title, yesText, noText) =
                if (isVerified)
                    arrayOf(getString(R.string.signout_dialog), getString(R.string.yes), getString(R.string.no_text))
                else
                    arrayOf(getString(R.string.unverified_logout_title), getString(R.string.unverified_logout_yes), getString(R.string.unverified_logout_no))

        val logoutDialog = AlertDialog.Builder(this@SettingsActivity)
                .setCustomTitle(GlobalUtils.getTitleTextView(this, title))
                .setPositiveButton(yesText) { _, _ ->
                    mPresenter.logoutFromApp()
                }.setNegativeButton(noText) { dialog, _ -> dialog.dismiss() }
                .create()
        logoutDialog.setOnShowListener(CustomDialogOnShowListener(logoutDialog))
        logoutDialog.show()
    }

    override fun toggleFreezView(freeze: Boolean) {
        viewFreeze = freeze
    }

    private fun showChangeSkinDialog(type: Int) {
        // Maps the current skin type to its radio button id; any other type gives 0, so the safe
        // call below only checks a button if a view with that id exists.
        fun getCheckedId() = when (type) {
            1 -> `in`.calvirio.naijadiary.R.id.skin_english
            2 -> `in`.calvirio.naijadiary.R.id.skin_hinglish
            0 -> `in`.calvirio.naijadiary.R.id.skin_default

            else -> 0
        }

        Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(`in`.calvirio.naijadiary.R.layout.dialog_app_skin)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The current button is checked before the group listener is attached, so this
            // preselection never reaches setAppSkin.
            findViewById<RadioButton>(getCheckedId())?.isChecked = true


            appskin_container.setOnCheckedChangeListener { _, checkedId ->
                when {
                    // Only a choice that differs from the current type is sent. For example, with
                    // type 1, tapping skin_english again sends nothing, while tapping
                    // skin_hinglish sends 2.
                    checkedId != getCheckedId() -> {
                        val skin = when (checkedId) {
                            `in`.calvirio.naijadiary.R.id.skin_english -> 1
                            `in`.calvirio.naijadiary.R.id.skin_hinglish -> 2
                            else -> 0
                        }
                        mPresenter.setAppSkin(skin)
                    }
                }
            }
            // Tapping a radio button changes the check state before its click listener runs, so
            // setAppSkin is called before the dialog is dismissed.
            skin_default.setOnClickListener { dismiss() }
            skin_english.setOnClickListener { dismiss() }
            skin_hinglish.setOnClickListener { dismiss() }
            show()
        }
    }

    /**
     * Shows the presenter's error text with a short-duration CustomToast.
     */
    override fun showErrorToast(messsge: String) {
        CustomToast.makeText(this, messsge, Toast.LENGTH_SHORT).show()
    }
}
