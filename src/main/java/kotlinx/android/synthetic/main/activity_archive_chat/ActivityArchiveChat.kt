/*
 * Exposes the views with the ids below as extension properties, so an Activity or a support
 * Fragment can read btn_error_view, rv_chat and the others by name. Each getter runs findViewById
 * on every read with no caching, so hot code should keep the result in a local. The lookup is by
 * id in whatever hierarchy is current.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_archive_chat.xml.
package kotlinx.android.synthetic.main.activity_archive_chat

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.LinearLayout
import `in`.calvirio.naijadiary.R

val Activity.btn_error_view: Button get() = findViewById<Button>(R.id.btn_error_view)
/**
 * view!! makes a Fragment read throw NullPointerException when no view exists, such as before
 * onCreateView returns or after onDestroyView.
 */
val Fragment.btn_error_view: Button get() = view!!.findViewById<Button>(R.id.btn_error_view)
val Activity.error_view: LinearLayout get() = findViewById<LinearLayout>(R.id.error_view)
val Fragment.error_view: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.error_view)
val Activity.ll_unhide_chat: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_unhide_chat)
val Fragment.ll_unhide_chat: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.ll_unhide_chat)
val Activity.rv_chat: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_chat)
val Fragment.rv_chat: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rv_chat)
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
val Fragment.swipe_refresh: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
