/*
 * Shows and edits a user's account profile (photo, name, handle, status, location, phone and date
 * of birth) as the view half of a presenter pair. onCreate attaches the presenter and asks it for
 * the details of the user id in the launching intent. The presenter then calls back into the view
 * methods here to fill fields, lock editing, show dialogs or finish. A new photo is picked through
 * a storage permission check, an image chooser and the CropImage chain, and its uri is kept in
 * uriLocation. On save or back, the field texts and that uri go back to the presenter.
 */
package `in`.calvirio.naijadiary.settings.accounts

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.annotation.RequiresPermission
import android.support.v7.app.AlertDialog
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.theartofdev.edmodo.cropper.CropImage

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.constants.GeneralConstants
import `in`.calvirio.naijadiary.common.utils.FileUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.utils.permission.PermissionListener
import `in`.calvirio.naijadiary.common.utils.permission.PermissionResult
import `in`.calvirio.naijadiary.common.utils.permission.PermissionUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.login.utils.LanguageUtils
import `in`.calvirio.naijadiary.profile.CustomDialogOnShowListener
import `in`.calvirio.naijadiary.profile.CustomPatternTextWatcher
import `in`.calvirio.naijadiary.profile.ProfileUtils

import kotlinx.android.synthetic.main.activity_settings_account.*

import java.util.Calendar

import javax.inject.Inject

class AccountSettingActivity : BaseDaggerActivity(), DatePickerDialog.OnDateSetListener, PermissionListener, AccountSettingContract.View {

    /**
     * Injected before onCreate runs. Every view callback below comes from this presenter, and the
     * view hands all saving, handle checks and logout to it.
     */
    @Inject
    protected lateinit var presenter: AccountSettingContract.Presenter

    /**
     * Uri of the newly picked profile image. It stays null until a photo result arrives, and is
     * passed to the presenter on both save and back so it can tell whether the picture changed.
     */
    private var uriLocation: Uri? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before any presenter request in this method, and dropView in
        // onDestroy detaches it.
        presenter.takeView(this)
        setContentView(R.layout.activity_settings_account)
        init()
        // A missing user_id extra reads as -1, which is treated as an error.
        val userId = intent.getLongExtra("user_id", -1L)
        if (userId == -1L) {
            CustomToast.makeText(this, getString(R.string.oopserror), Toast.LENGTH_SHORT).show()
            // finish() does not return early, so the tracking call below still runs for an intent
            // without a user id.
            finishActivity()
        } else {
            presenter.getViewDetails(userId)
        }

        presenter.trackProfileSettingOpened(intent)
    }

    fun init() {
        tv_profile_edit.text = getString(R.string.account_setting_title)
        choose_photo_layout.setOnClickListener {
            openPicChooser()
        }

        tv_account_handle_change.setOnClickListener { changeHandleName() }
        tv_account_phone_change.setOnClickListener { verifyOrChangePhone() }
        tv_account_phone_verify.setOnClickListener { verifyOrChangePhone() }
        et_account_profile_dob.setOnClickListener { showDatePickerDialog() }
        iv_back.setOnClickListener { onBackPressed() }
        iv_profile_save.setOnClickListener { saveAndExit() }
        logout_container.setOnClickListener { presenter.onLogoutClicked() }
    }

    private fun verifyOrChangePhone() {
        NavigationUtils.startNumberVerifyActivity(this)
    }


    /**
     * If the storage permission is missing, this only requests it and returns. The chooser is then
     * opened from onPermissionGiven once the grant arrives.
     */
    private fun openPicChooser() {

        if (!PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestUserPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, this)
            return
        }
        _openPicChooser()
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private fun _openPicChooser() {

        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        intent.type = "image/*"
        startActivityForResult(intent, GeneralConstants.OPEN_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GeneralConstants.OPEN_GALLERY && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            val mimeType = FileUtils.getMimeType(this, uri)
            // Accepts any MIME type containing "image" except GIFs. For example, "image/png"
            // passes, "image/gif" is rejected, and a null type (no data or unknown) also shows the
            // invalid-type toast.
            if (mimeType != null && mimeType.contains("image") && !mimeType.contains("gif")) {
                CropImage.activity(uri).setCropMenuCropButtonIcon(R.drawable.ic_tick_white_24dp).setFixAspectRatio(true).setAspectRatio(1, 1).start(this)
            } else {
                CustomToast.makeText(this, getString(R.string.invalid_profile_image_type), Toast.LENGTH_SHORT).show()
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Reads the returned intent through CropImage.getActivityResult. result.uri supplies the uri
            // that becomes the new profile picture.
            val result = CropImage.getActivityResult(data)

            if (resultCode == Activity.RESULT_OK) {
                uriLocation = result.uri
                setProfilePic(uriLocation!!)
                showCreateProfilePicChangePost()
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                CustomToast.makeText(this,
                        getString(R.string.cropping_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setProfilePic(uri: Uri) {
        // Builds an image request for the picked uri, and sets a new controller on the view that is
        // built from its current controller.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions(GeneralConstants.TARGET_WIDTH, GeneralConstants.TARGET_HEIGHT))
                .build()
        iv_account_profile_pic.controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(iv_account_profile_pic.controller).setImageRequest(imageRequest).build()
    }

    private fun showCreateProfilePicChangePost() {
        // The footer animation and post checkbox appear only when the presenter reports
        // hasSelfieTag. Otherwise cb_profile_post keeps its default state, and that state is still
        // sent on save.
        if (presenter.hasSelfieTag) {
            TransitionManager.beginDelayedTransition(ll_footer, TransitionSet().setDuration(1000L).addTransition(com.transitionseverywhere.Slide()))
            fl_checkbox.visibility = View.VISIBLE

        }
    }

    /**
     * Focusability decides whether the text fields accept typing. When editing is off, the
     * controls for phone, date of birth, photo, handle change and save are hidden as well, so
     * viewing another user leaves only read-only fields.
     */
    override fun setEditable(isEditable: Boolean) {
        et_account_profile_name.isFocusable = isEditable
        et_account_profile_handle.isFocusable = isEditable
        et_account_profile_status.isFocusable = isEditable
        et_account_profile_location.isFocusable = isEditable
        et_account_phone_number.isFocusable = isEditable
        et_account_profile_dob.isFocusable = isEditable
        if (isEditable) {
            et_account_profile_dob.hint = getString(R.string.set_dob)
            et_account_profile_location.hint = getString(R.string.user_location_hint_self)
        }
        if (!isEditable) {
            rl_phone_number.gone()
            ll_account_profile_dob.gone()
            choose_photo_layout.gone()
            tv_account_handle_change.gone()
            iv_profile_save.gone()
        }
    }

    override fun setDetails(name: String, status: String, location: String, dob: Long?, profileUrl: String, isSelf: Boolean) {
        iv_account_profile_pic.setImageURI(profileUrl)
        iv_account_profile_pic.setAspectRatio(1f)
        et_account_profile_name.setText(name)
        et_account_profile_status.setText(status)
        et_account_profile_location.setText(location)
        // A null dob leaves the date field untouched, so its hint remains visible.
        dob?.let {
            et_account_profile_dob.setText(ProfileUtils.getDOBString(it))
        }
        // For another user's profile the title shows that user's name instead of the settings
        // title, and the handle change action is removed.
        if (!isSelf) {
            tv_profile_edit.text = name
            tv_account_handle_change.gone()
        }

        if (!isSelf) {
            logout_container.gone()
        } else {
            logout_container.show()
        }
    }

    /**
     * Ends the handle-change wait started in changeHandleName by hiding the progress bar and
     * restoring the change button. changeHandleFailed does the same after its toast.
     */
    override fun setHandleName(name: String) {
        et_account_profile_handle.setText(name)
        pb_account_handle.gone()
        tv_account_handle_change.show()
    }

    /**
     * A verified number offers "change" and an unverified one offers "verify". Both buttons open
     * the same number verification screen.
     */
    override fun setNumber(number: String, isVerified: Boolean) {
        if (isVerified) {
            tv_account_phone_change.show()
            tv_account_phone_verify.gone()
        } else {
            tv_account_phone_change.gone()
            tv_account_phone_verify.show()
        }
        et_account_phone_number.setText(number)
    }

    override fun changeHandleFailed() {
        CustomToast.makeText(this, getString(R.string.handle_in_use), Toast.LENGTH_SHORT).show()
        pb_account_handle.gone()
        tv_account_handle_change.show()
    }


    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }

    /**
     * The month comes from DatePicker zero-based, as Calendar uses it (January is 0), and is
     * passed unchanged to ProfileUtils.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        et_account_profile_dob.setText(ProfileUtils.getTimeFromDatepicker(year, month, dayOfMonth))


    }

    /**
     * Reached from the back button. The presenter decides whether anything changed, and either
     * exits or calls showSaveChangesDialog.
     */
    private fun checkAndExit() {
        // The date of birth is read back from the displayed text, so it round-trips through
        // ProfileUtils formatting and parsing.
        val dob = ProfileUtils.getLongDob(et_account_profile_dob.text.toString())
        val name = et_account_profile_name.text.toString()
        val user_status = et_account_profile_status.text.toString()
        val location = et_account_profile_location.text.toString()
        presenter.checkForChangesAndExit(name, user_status, location, dob, uriLocation)
    }

    private fun saveAndExit() {
        val dob = ProfileUtils.getLongDob(et_account_profile_dob.text.toString())
        val name = et_account_profile_name.text.toString()
        val user_status = et_account_profile_status.text.toString()
        val location = et_account_profile_location.text.toString()
        // Unlike checkAndExit, this always asks the presenter to save, and also passes whether the
        // post checkbox is ticked.
        presenter.saveChangesAndExit(name, user_status, location, dob, uriLocation, cb_profile_post.isChecked)
    }

    /**
     * Opens at today's date. maxDate set to now keeps future birthdays out.
     */
    private fun showDatePickerDialog() {
        val calendar = Calendar.getInstance()
        val datePickerDialog: DatePickerDialog
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        datePickerDialog = object : DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, this, year, month, day) {
            // Buttons only exist once the dialog has been created, so the fonts are applied here
            // rather than before show().
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                LanguageUtils.setFont(this.getButton(DialogInterface.BUTTON_NEGATIVE))
                LanguageUtils.setFont(this.getButton(DialogInterface.BUTTON_POSITIVE))
            }
        }
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        // The dialog itself is passed as the click listener, so OK still goes through
        // DatePickerDialog's own handling and ends in onDateSet on this activity. The labels are
        // replaced with the app's strings.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), datePickerDialog)
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), datePickerDialog)
        datePickerDialog.show()

    }

    private fun changeHandleName() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.change_handle_dialog))
        val et_dialog_handle: EditText = EditText(this)
        et_dialog_handle.hint = getString(R.string.handle_allow)
        // Handles are capped at 30 characters by the input filter.
        et_dialog_handle.filters = arrayOf(InputFilter.LengthFilter(30))
        builder.setView(et_dialog_handle)
        builder.setPositiveButton(getResources().getString(R.string.ok)) { dialog, id ->
            val handle = et_dialog_handle.text.toString().toLowerCase()
            pb_account_handle.show()
            tv_account_handle_change.gone()
            presenter.changeUserHandle(handle)
        }
        builder.setNegativeButton(getResources().getString(R.string.cancel)) {
            dialog, id -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.setOnShowListener(CustomDialogOnShowListener(dialog))
        dialog.show()
        // The OK button stays disabled until the handle matches the allowed pattern
        val buttonOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        buttonOk.isEnabled = false
        et_dialog_handle.addTextChangedListener(CustomPatternTextWatcher(dialog, "[A-Za-z0-9_]+"))

    }


    /**
     * Back never finishes directly; the presenter decides via checkAndExit.
     */
    override fun onBackPressed() {
        checkAndExit()
    }


    /**
     * Only a granted WRITE_EXTERNAL_STORAGE entry reopens the chooser. A denial does nothing, and
     * the user must tap the photo again.
     */
    override fun onPermissionGiven(result: List<PermissionResult>) {
        for (permissionResult in result) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permissionResult.permission && permissionResult.isGranted) {
                _openPicChooser()
            }
        }
    }

    /**
     * Save runs the full saveAndExit path, and discard closes the screen without saving. The
     * custom title lets long text wrap over several lines in the app font.
     */
    override fun showSaveChangesDialog() {
        val title = getString(R.string.profile_change)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
                .setPositiveButton(R.string.save_change, { dialog, which -> saveAndExit() })
                .setNegativeButton(R.string.discard_change, { dialog, which -> finishActivity() })
        val customTitle = TextView(this)
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        val padding = GlobalUtils.convertDpToPixel(10f, this).toInt()
        customTitle.setPadding(padding, padding, padding, padding)
        customTitle.isSingleLine = false
        customTitle.setText(R.string.profile_change)

        LanguageUtils.setFont(customTitle)
        builder.setCustomTitle(customTitle)
        val dialog = builder.create()

        dialog.setOnShowListener(CustomDialogOnShowListener(dialog))
        dialog.show()
    }

    /**
     * The positive button asks the presenter to discard the pending upload, and the negative
     * button only closes the dialog.
     */
    override fun showDiscardProfileUploadDialog() {
        val title = getString(R.string.discard_profile_upload)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
                .setPositiveButton(R.string.discard_change, { dialog, which -> presenter.discardProfileUpload() })
                .setNegativeButton(R.string.save_change, { dialog, which -> dialog.dismiss() })
        val customTitle = TextView(this)
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        val padding = GlobalUtils.convertDpToPixel(10f, this).toInt()
        customTitle.setPadding(padding, padding, padding, padding)
        customTitle.isSingleLine = false
        customTitle.setText(R.string.discard_profile_upload)

        LanguageUtils.setFont(customTitle)
        builder.setCustomTitle(customTitle)
        val dialog = builder.create()

        dialog.setOnShowListener(CustomDialogOnShowListener(dialog))
        dialog.show()
    }

    /**
     * Lets the presenter close the screen without holding the activity directly.
     */
    override fun finishActivity() {
        finish()
    }

    override fun onProfileSaveFailed() {
        CustomToast.makeText(this, getString(R.string.set_profile_picture_failure), Toast.LENGTH_SHORT).show()
    }

    /**
     * While the loader shows, the photo chooser is hidden, so another pick cannot start during an
     * upload.
     */
    override fun showPicLoader(shown: Boolean) {
        if(shown){
            choose_photo_layout.gone()
            wv_progress_profile_pic.show()
        }else{
            choose_photo_layout.show()
            wv_progress_profile_pic.gone()

        }
    }

    /**
     * isVerified selects the title and both button labels, giving unverified users different
     * wording. Only the positive button logs out, through the presenter.
     */
    override fun showLogoutDialog(isVerified:Boolean) {
        val alertBoxHead = getString(if(isVerified) R.string.signout_dialog else R.string.unverified_logout_title)
        val positiveLabel = getString(if(isVerified)R.string.yes else R.string.unverified_logout_yes)
        val negativeLabel = getString(if(isVerified )R.string.no_text else R.string.unverified_logout_no)

        val builder = AlertDialog.Builder(this)
        builder.setCustomTitle(GlobalUtils.getTitleTextView(this, alertBoxHead))

                .setPositiveButton(positiveLabel) { dialog, which ->
                    presenter.logoutFromApp()
                }.setNegativeButton(negativeLabel) { dialog, which -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.setOnShowListener(CustomDialogOnShowListener(dialog))
        dialog.show()
    }
}
