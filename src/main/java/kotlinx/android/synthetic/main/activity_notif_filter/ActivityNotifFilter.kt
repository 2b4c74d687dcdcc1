/*
 * Extension properties that give an Activity or a support Fragment the toolbar and six
 * SwitchCompat toggles by id. Nothing is cached: every read searches the hierarchy again, so
 * reading a switch twice in one handler does two lookups.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_notif_filter.xml.
package kotlinx.android.synthetic.main.activity_notif_filter

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import `in`.calvirio.naijadiary.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = view!!.findViewById<Toolbar>(R.id.toolbar)
/**
 * These getters only locate the switch. The checked state lives on the SwitchCompat object, and
 * any listener set on it stays with that view, not with the property.
 */
val Activity.sc_follow_notif: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sc_follow_notif)
/**
 * Like every Fragment getter here, this needs the fragment's view to be non-null, so it cannot run
 * before onCreateView or after onDestroyView.
 */
val Fragment.sc_follow_notif: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.sc_follow_notif)
val Activity.sc_like_notif: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sc_like_notif)
val Fragment.sc_like_notif: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.sc_like_notif)
val Activity.sc_share_notif: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sc_share_notif)
val Fragment.sc_share_notif: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.sc_share_notif)
val Activity.sc_comment_notif: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sc_comment_notif)
val Fragment.sc_comment_notif: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.sc_comment_notif)
val Activity.sc_feed_notif: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sc_feed_notif)
val Fragment.sc_feed_notif: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.sc_feed_notif)
val Activity.sc_dm_notif: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sc_dm_notif)
val Fragment.sc_dm_notif: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.sc_dm_notif)
