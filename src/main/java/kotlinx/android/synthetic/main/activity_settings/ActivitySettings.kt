/*
 * Extension properties that find by id the toolbar, two SwitchCompat toggles, three description
 * TextViews and six LinearLayout areas, for an Activity or a support Fragment. Each getter calls
 * findViewById on every read. The Fragment getters dereference view with !!, so they are valid
 * only between onCreateView and onDestroyView.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_settings.xml.
package kotlinx.android.synthetic.main.activity_settings

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.widget.LinearLayout
import android.widget.TextView
import `in`.calvirio.naijadiary.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = view!!.findViewById<Toolbar>(R.id.toolbar)
/**
 * Setting isChecked on the returned switch notifies any OnCheckedChangeListener already on that
 * view, because each read returns the same view object.
 */
val Activity.adult_switch: SwitchCompat get() = findViewById<SwitchCompat>(R.id.adult_switch)
val Fragment.adult_switch: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.adult_switch)
val Activity.tv_adult_description: TextView get() = findViewById<TextView>(R.id.tv_adult_description)
val Fragment.tv_adult_description: TextView get() = view!!.findViewById<TextView>(R.id.tv_adult_description)
val Activity.data_saver_switch: SwitchCompat get() = findViewById<SwitchCompat>(R.id.data_saver_switch)
val Fragment.data_saver_switch: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.data_saver_switch)
val Activity.tv_data_saver_description: TextView get() = findViewById<TextView>(R.id.tv_data_saver_description)
val Fragment.tv_data_saver_description: TextView get() = view!!.findViewById<TextView>(R.id.tv_data_saver_description)
val Activity.account_setting_container: LinearLayout get() = findViewById<LinearLayout>(R.id.account_setting_container)
val Fragment.account_setting_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.account_setting_container)
val Activity.privacy_setting_container: LinearLayout get() = findViewById<LinearLayout>(R.id.privacy_setting_container)
val Fragment.privacy_setting_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.privacy_setting_container)
val Activity.notification_setting_container: LinearLayout get() = findViewById<LinearLayout>(R.id.notification_setting_container)
val Fragment.notification_setting_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.notification_setting_container)
val Activity.help_setting_container: LinearLayout get() = findViewById<LinearLayout>(R.id.help_setting_container)
val Fragment.help_setting_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.help_setting_container)
/**
 * logout_container also appears in the activity_settings_account package with the same id. One
 * import decides which declaration a file uses, and both find the same view.
 */
val Activity.logout_container: LinearLayout get() = findViewById<LinearLayout>(R.id.logout_container)
val Fragment.logout_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.logout_container)
val Activity.app_skin_description: TextView get() = findViewById<TextView>(R.id.app_skin_description)
val Fragment.app_skin_description: TextView get() = view!!.findViewById<TextView>(R.id.app_skin_description)
/**
 * skin_change_area is typed as a LinearLayout here, so a view of another class under this id makes
 * the typed read fail instead of returning the wrong type.
 */
val Activity.skin_change_area: LinearLayout get() = findViewById<LinearLayout>(R.id.skin_change_area)
val Fragment.skin_change_area: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.skin_change_area)
