/*
 * Extension properties that find by id a Toolbar, two LottieAnimationView views and a TextView,
 * for an Activity or a support Fragment, with a fresh findViewById on each read.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_shake_chat.xml.
package kotlinx.android.synthetic.main.activity_shake_chat

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import `in`.calvirio.naijadiary.R

val Activity.my_toolbar: Toolbar get() = findViewById<Toolbar>(R.id.my_toolbar)
val Fragment.my_toolbar: Toolbar get() = view!!.findViewById<Toolbar>(R.id.my_toolbar)
/**
 * Playback state is kept in the LottieAnimationView, so rereading anim_view or loading_view
 * returns the same view with its animation as it currently is.
 */
val Activity.anim_view: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.anim_view)
val Fragment.anim_view: LottieAnimationView get() = view!!.findViewById<LottieAnimationView>(R.id.anim_view)
val Activity.loading_view: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.loading_view)
val Fragment.loading_view: LottieAnimationView get() = view!!.findViewById<LottieAnimationView>(R.id.loading_view)
val Activity.info_view: TextView get() = findViewById<TextView>(R.id.info_view)
val Fragment.info_view: TextView get() = view!!.findViewById<TextView>(R.id.info_view)
