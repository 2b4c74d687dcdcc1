/*
 * Extension properties that find by id a RadioGroup and three RadioButtons on an Activity, a
 * support Fragment or a Dialog. Unlike the other packages it adds Dialog forms, which use
 * Dialog.findViewById and so need the dialog's content set before the read.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/dialog_app_skin.xml.
package kotlinx.android.synthetic.main.dialog_app_skin

import android.app.Activity
import android.app.Dialog
import android.support.v4.app.Fragment
import android.widget.RadioButton
import android.widget.RadioGroup
import `in`.calvirio.naijadiary.R

/**
 * The checked id is read through the RadioGroup, while each button property below returns one
 * button; both run a new lookup on every read.
 */
val Activity.appskin_container: RadioGroup get() = findViewById<RadioGroup>(R.id.appskin_container)
val Fragment.appskin_container: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.appskin_container)
val Dialog.appskin_container: RadioGroup get() = findViewById<RadioGroup>(R.id.appskin_container)
val Activity.skin_default: RadioButton get() = findViewById<RadioButton>(R.id.skin_default)
val Fragment.skin_default: RadioButton get() = view!!.findViewById<RadioButton>(R.id.skin_default)
val Dialog.skin_default: RadioButton get() = findViewById<RadioButton>(R.id.skin_default)
val Activity.skin_english: RadioButton get() = findViewById<RadioButton>(R.id.skin_english)
val Fragment.skin_english: RadioButton get() = view!!.findViewById<RadioButton>(R.id.skin_english)
val Dialog.skin_english: RadioButton get() = findViewById<RadioButton>(R.id.skin_english)
val Activity.skin_hinglish: RadioButton get() = findViewById<RadioButton>(R.id.skin_hinglish)
val Fragment.skin_hinglish: RadioButton get() = view!!.findViewById<RadioButton>(R.id.skin_hinglish)
val Dialog.skin_hinglish: RadioButton get() = findViewById<RadioButton>(R.id.skin_hinglish)
