/*
 * Shows the followers, direct-message and tags privacy settings plus an account-deactivation
 * entry, and acts as the view for a Dagger-injected presenter. The presenter is attached in
 * onCreate and detached in onDestroy. In between, it pushes the current values into the three
 * set…PrivacyView methods. Each of those writes a label and binds a click that opens a
 * radio-button dialog seeded with that value, and a confirmed choice goes back to the presenter.
 * The deactivation dialog joins the chosen country code and the typed number into one string and
 * hands it to startDeactivateRequest.
 */
package `in`.calvirio.naijadiary.settings.privacy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatSpinner
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.login.utils.LoginUtils
import `in`.calvirio.naijadiary.profile.CustomDialogOnShowListener
import `in`.calvirio.naijadiary.profile.CustomPatternTextWatcher
import `in`.calvirio.naijadiary.profile.ProfileUtils
import kotlinx.android.synthetic.main.activity_privacy_setting.*

import javax.inject.Inject

class PrivacySettingActivity : BaseDaggerActivity(), PrivacySettingContract.View {

    @Inject
    protected lateinit var presenter: PrivacySettingContract.Presenter
    /**
     * The three type ids are compared with == in the title, radio-option, label and dispatch code
     * below, so each must stay distinct from the others.
     */
    val PRIVACY_TYPE_FOLLOWERS = 2
    val PRIVACY_TYPE_DM = 1
    var PRIVACY_TYPE_TAGS = 0
        private set

    private fun setActionBar() {
        toolbar.title = getString(R.string.privacy_setting_title)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.post_bg))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)
        setActionBar()
        block_container.setOnClickListener {
            NavigationUtils.showBlockedUserList(this)
        }
        // The dialog opens only while the container is visible; setDeactivateVisibility controls
        // that.
        deactivate_container.setOnClickListener({
            if(it.visibility == View.VISIBLE)
                showDeactivateDialog()
        })
        // The view is attached only after the layout and listeners are set up, so any view
        // callback the presenter makes can reach the layout's views.
        presenter.takeView(this)
        presenter.trackProfileSettingOpened(intent)

    }

    override fun onDestroy() {
        // The view is detached before the activity finishes destroying, so the presenter stops
        // addressing it.
        presenter.dropView()
        super.onDestroy()
    }

    private fun showDeactivateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCustomTitle(GlobalUtils.getTitleTextView(this,getString(R.string.delete_dialog_confirm_text)))
        val dialogView = layoutInflater.inflate(R.layout.item_phone_number_entry, null)

        //set code area to spinner
        val mCountryNames = LoginUtils.mCountryNames
        val mCountryAreaCodes = LoginUtils.mCountryAreaCodes
        // Each entry pairs a name with the code at the same index, e.g. name "X" and code "234"
        // give "X(+234)". The code array must be at least as long as the name array.
        val countryItems = Array(mCountryNames.size, { i -> mCountryNames[i] + "(+" + mCountryAreaCodes[i] + ")" })

        val adapter = ArrayAdapter(this, R.layout.item_login_spinner, countryItems)
        dialogView.findViewById<AppCompatSpinner>(R.id.spinner_country).adapter = adapter
        val countryCode = dialogView.findViewById<TextView>(R.id.tv_country_code)
        // Tapping the code label opens the spinner's dropdown, so the label works as the visible
        // country picker.
        countryCode.setOnClickListener {
            dialogView?.findViewById<AppCompatSpinner>(R.id.spinner_country)?.performClick()
        }

        dialogView.findViewById<AppCompatSpinner>(R.id.spinner_country).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The label always starts with "+", which the OK handler strips with substring(1).
                countryCode.text = "+" + mCountryAreaCodes[position]
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        // The spinner goes to the presenter only after its listener is attached, so any selection
        // the presenter makes also updates the code label.
        presenter.setCountryCode(dialogView.findViewById(R.id.spinner_country))

        builder.setView(dialogView)

        // The code digits are joined to the lowercased number, e.g. "+234" and "8012345" give
        // "2348012345". Only a fully empty string reaches the invalidPhone toast.
        builder.setPositiveButton(resources.getString(R.string.ok), DialogInterface.OnClickListener { dialog, which ->
            val phone = dialogView.findViewById<TextView>(R.id.tv_country_code).text.toString().substring(1) +
                    dialogView.findViewById<EditText>(R.id.et_phone).text.toString().toLowerCase()
            if (!TextUtils.isEmpty(phone))
                presenter.startDeactivateRequest(phone)
            else{
                var msg = getString(R.string.invalidPhone)
                deactivateFailed(msg)
            }
        })
        builder.setNegativeButton(resources.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })
        val dialog = builder.create()
        dialog.setOnShowListener(CustomDialogOnShowListener(dialog))
        dialog.show()
        // getButton is read after show() because AlertDialog creates its buttons while showing. OK
        // starts disabled, and the watcher receives the dialog and the [A-Za-z0-9_]+ pattern for
        // the number field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false)
        dialogView.findViewById<EditText>(R.id.et_phone).addTextChangedListener(CustomPatternTextWatcher(dialog,"[A-Za-z0-9_]+"))
    }

    private fun showPrivacyDialog(privacyType: Int, privacyValue: Int) {
        // This is a plain Dialog with no title bar, stretched to full width and sized in height to
        // its content.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.item_profile_edit_privacy_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val title = dialog.findViewById<TextView>(R.id.tv_privacy_dialog_title)
        // Followers keeps the default title, while tags and DM replace it. An unknown type keeps
        // the followers title.
        var titleString: Int = R.string.profile_privacy_text
        if (privacyType == PRIVACY_TYPE_FOLLOWERS)
            titleString = R.string.profile_privacy_text
        else if (privacyType == PRIVACY_TYPE_TAGS)
            titleString = R.string.setting_tags_privacy_text
        else if(privacyType == PRIVACY_TYPE_DM)
            titleString = R.string.setting_dm_privac_text
        title.text = getString(titleString)

        // The tags type offers the contacts-based options. Every other type offers mutual and
        // followers options instead.
        if (privacyType != PRIVACY_TYPE_TAGS) {
            dialog.findViewById<RadioButton>(R.id.rb_contacts_followers_following_privacy)?.gone()
            dialog.findViewById<RadioButton>(R.id.rb_contacts_and_following_privacy)?.gone()
        } else {
            dialog.findViewById<RadioButton>(R.id.rb_mutual_privacy)?.gone()
            dialog.findViewById<RadioButton>(R.id.rb_followers_privacy)?.gone()
        }

        // Stored values 0–3 map to buttons, and what 1 and 2 mean depends on the type. For
        // example, value 2 checks the contacts/followers/following button for tags and the
        // followers button for DM. Any other value checks "none".
        var id = R.id.rb_none_privacy
        when (privacyValue) {
            0 -> id = R.id.rb_none_privacy
            1 -> id = if(privacyType == PRIVACY_TYPE_TAGS) R.id.rb_contacts_and_following_privacy else R.id.rb_mutual_privacy
            2 -> id = if(privacyType == PRIVACY_TYPE_TAGS) R.id.rb_contacts_followers_following_privacy else R.id.rb_followers_privacy
            3 -> id = R.id.rb_public_privacy
        }
        dialog.findViewById<RadioButton>(id)?.isChecked = true
        // The initial check above runs before this listener is attached, so newValue stays null
        // until the user picks a different option. OK then only dismisses and sends nothing.
        var newValue : Int? = null
        dialog.findViewById<RadioGroup>(R.id.rg_privacy).setOnCheckedChangeListener({
            group, checkedId ->
            when (checkedId) {
                R.id.rb_none_privacy -> newValue = ProfileUtils.PRIVACY_NONE
                R.id.rb_contacts_and_following_privacy -> newValue = ProfileUtils.PRIVACY_CONTACTS_AND_FOLLOWING
                R.id.rb_mutual_privacy -> newValue = ProfileUtils.PRIVACY_MUTUAL
                R.id.rb_contacts_followers_following_privacy -> newValue = ProfileUtils.PRIVACY_CONTACTS_FOLLOWERS_FOLLOWING
                R.id.rb_followers_privacy -> newValue = ProfileUtils.PRIVACY_FOLLOWERS
                R.id.rb_public_privacy -> newValue = ProfileUtils.PRIVACY_PUBLIC
                else -> newValue = ProfileUtils.PRIVACY_NONE
            }
        })
        // The chosen value goes to the presenter setter that matches the type the dialog was
        // opened for.
        dialog.findViewById<View>(R.id.tv_ok_privacy_dialog).setOnClickListener({
            newValue?.let{
                if (privacyType == PRIVACY_TYPE_FOLLOWERS) {
                    presenter.setPrivacyValue(it)
                }
                else if (privacyType == PRIVACY_TYPE_DM) {
                    presenter.setDMPrivacyValue(it)
                }
                else if (privacyType == PRIVACY_TYPE_TAGS) {
                    presenter.setTagsPrivacyValue(it)
                }
            }
            dialog.dismiss()
        })
        dialog.findViewById<View>(R.id.tv_cancel_privacy_dialog).setOnClickListener({ dialog.dismiss() })
        dialog.show()
    }


    /**
     * Uses the same 0–3 mapping as the dialog, but a value outside 0–3 shows the public label
     * here, while the dialog checks "none" for it.
     */
    private fun getStringEquivalent(value: Int, type: Int): String {
        var resId = R.string.privacy_public
        when (value) {
            0 -> resId = R.string.privacy_none
            1 -> resId = if(type == PRIVACY_TYPE_TAGS) R.string.privacy_contacts_and_following else R.string.privacy_mutual
            2 -> resId = if(type == PRIVACY_TYPE_TAGS) R.string.privacy_contacts_and_followers_and_following else R.string.privacy_followers
            3 -> resId = R.string.privacy_public
        }
        return getString(resId)
    }

    /**
     * The click listener captures the value passed in. Each later call replaces the listener, so
     * the dialog always opens with the most recently pushed value.
     */
    override fun setFollowerPrivacyView(value: Int) {
        privacy_description.text = getStringEquivalent(value, PRIVACY_TYPE_FOLLOWERS);
        follower_privacy_container.setOnClickListener {
            showPrivacyDialog(PRIVACY_TYPE_FOLLOWERS, value)
        }
    }

    /**
     * Same pattern as the followers row, but the label uses the tags wording for values 1 and 2.
     */
    override fun setTagsPrivacyView(value: Int) {
        tag_privacy_description.text = getStringEquivalent(value, PRIVACY_TYPE_TAGS)
        tags_privacy_container.setOnClickListener {
            showPrivacyDialog(PRIVACY_TYPE_TAGS, value)
        }
    }

    /**
     * Same pattern as the followers row, using the DM title in the dialog.
     */
    override fun setDMPrivacyView(value: Int) {
        dm_privacy_description.text = getStringEquivalent(value, PRIVACY_TYPE_DM)
        dm_privacy_container.setOnClickListener {
            showPrivacyDialog(PRIVACY_TYPE_DM, value)
        }
    }

    /**
     * When hidden, the container's click handler does nothing even if it is triggered.
     */
    override fun setDeactivateVisibility(visible: Boolean) {
        if(visible)
            deactivate_container.show()
        else
            deactivate_container.gone()
    }

    /**
     * Shows a short toast. It is used both for presenter-reported failures and for the empty-phone
     * case in the deactivation dialog.
     */
    override fun deactivateFailed(reason:String){
        CustomToast.makeText(this, reason, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the generic error text through CustomToast.errorText.
     */
    override fun showErrorMessage(){
        CustomToast.errorText(this, getString(R.string.oopserror))
    }

}
