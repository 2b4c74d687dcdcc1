/*
 * Extension properties that find by id the views of a form: EditText fields, TextViews,
 * ImageViews, a Fresco SimpleDraweeView, layouts, a ProgressBar, a CheckBox and a plain View, each
 * on an Activity or a support Fragment. Every read calls findViewById again and nothing is stored,
 * so the getters follow the current hierarchy, and reading one in a loop or a TextWatcher repeats
 * the search. The Fragment forms use view!! and so need the fragment's view to exist. The lookup
 * depends only on the id, so any screen that holds a view with a listed id can use these names.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_settings_account.xml.
package kotlinx.android.synthetic.main.activity_settings_account

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import `in`.calvirio.naijadiary.R

val Activity.choose_photo_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.choose_photo_layout)
val Fragment.choose_photo_layout: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.choose_photo_layout)
val Activity.tv_account_handle_change: TextView get() = findViewById<TextView>(R.id.tv_account_handle_change)
val Fragment.tv_account_handle_change: TextView get() = view!!.findViewById<TextView>(R.id.tv_account_handle_change)
val Activity.tv_account_phone_change: TextView get() = findViewById<TextView>(R.id.tv_account_phone_change)
val Fragment.tv_account_phone_change: TextView get() = view!!.findViewById<TextView>(R.id.tv_account_phone_change)
val Activity.tv_account_phone_verify: TextView get() = findViewById<TextView>(R.id.tv_account_phone_verify)
val Fragment.tv_account_phone_verify: TextView get() = view!!.findViewById<TextView>(R.id.tv_account_phone_verify)
/**
 * The EditText is returned as is; its text is whatever the view holds, and this getter applies no
 * parsing or format.
 */
val Activity.et_account_profile_dob: EditText get() = findViewById<EditText>(R.id.et_account_profile_dob)
val Fragment.et_account_profile_dob: EditText get() = view!!.findViewById<EditText>(R.id.et_account_profile_dob)
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
val Fragment.iv_back: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_back)
val Activity.iv_profile_save: ImageView get() = findViewById<ImageView>(R.id.iv_profile_save)
val Fragment.iv_profile_save: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_profile_save)
/**
 * Has the same name and id as logout_container in the activity_settings package, so star-importing
 * both into one file makes the name ambiguous.
 */
val Activity.logout_container: LinearLayout get() = findViewById<LinearLayout>(R.id.logout_container)
val Fragment.logout_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.logout_container)
/**
 * SimpleDraweeView is Fresco's image view, so image loading is done by calls on the returned view,
 * not by this getter.
 */
val Activity.iv_account_profile_pic: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.iv_account_profile_pic)
val Fragment.iv_account_profile_pic: SimpleDraweeView get() = view!!.findViewById<SimpleDraweeView>(R.id.iv_account_profile_pic)
val Activity.fl_checkbox: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_checkbox)
val Fragment.fl_checkbox: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.fl_checkbox)
val Activity.et_account_profile_name: EditText get() = findViewById<EditText>(R.id.et_account_profile_name)
val Fragment.et_account_profile_name: EditText get() = view!!.findViewById<EditText>(R.id.et_account_profile_name)
val Activity.et_account_profile_handle: EditText get() = findViewById<EditText>(R.id.et_account_profile_handle)
val Fragment.et_account_profile_handle: EditText get() = view!!.findViewById<EditText>(R.id.et_account_profile_handle)
val Activity.et_account_profile_status: EditText get() = findViewById<EditText>(R.id.et_account_profile_status)
val Fragment.et_account_profile_status: EditText get() = view!!.findViewById<EditText>(R.id.et_account_profile_status)
val Activity.et_account_profile_location: EditText get() = findViewById<EditText>(R.id.et_account_profile_location)
val Fragment.et_account_profile_location: EditText get() = view!!.findViewById<EditText>(R.id.et_account_profile_location)
/**
 * As with the other Fragment getters, reading this in a callback that outlives the fragment's view
 * throws NullPointerException from view!!.
 */
val Activity.et_account_phone_number: EditText get() = findViewById<EditText>(R.id.et_account_phone_number)
val Fragment.et_account_phone_number: EditText get() = view!!.findViewById<EditText>(R.id.et_account_phone_number)
val Activity.rl_phone_number: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_phone_number)
val Fragment.rl_phone_number: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.rl_phone_number)
val Activity.ll_account_profile_dob: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_account_profile_dob)
val Fragment.ll_account_profile_dob: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.ll_account_profile_dob)
val Activity.pb_account_handle: ProgressBar get() = findViewById<ProgressBar>(R.id.pb_account_handle)
val Fragment.pb_account_handle: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.pb_account_handle)
/**
 * Each read returns the same CheckBox, so its checked state is read from the view at that moment.
 */
val Activity.cb_profile_post: CheckBox get() = findViewById<CheckBox>(R.id.cb_profile_post)
val Fragment.cb_profile_post: CheckBox get() = view!!.findViewById<CheckBox>(R.id.cb_profile_post)
/**
 * Typed as a plain View, so callers get only View methods unless they cast; the real class comes
 * from the layout.
 */
val Activity.wv_progress_profile_pic: View get() = findViewById<View>(R.id.wv_progress_profile_pic)
val Fragment.wv_progress_profile_pic: View get() = view!!.findViewById<View>(R.id.wv_progress_profile_pic)
val Activity.tv_profile_edit: TextView get() = findViewById<TextView>(R.id.tv_profile_edit)
val Fragment.tv_profile_edit: TextView get() = view!!.findViewById<TextView>(R.id.tv_profile_edit)
/**
 * ll_footer is looked up like the others. No visibility or state is set here; only the reference
 * is fetched.
 */
val Activity.ll_footer: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_footer)
val Fragment.ll_footer: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.ll_footer)
