/*
 * Extension properties that look up a Toolbar, a RecyclerView and a ProgressBar by id on an
 * Activity or a support Fragment, repeating the search on every read.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_help.xml.
package kotlinx.android.synthetic.main.activity_help

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.ProgressBar
import `in`.calvirio.naijadiary.R

/**
 * Other synthetic packages declare the same toolbar name for the same id, so only one of them can
 * be star-imported into a file without ambiguity.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = view!!.findViewById<Toolbar>(R.id.toolbar)
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)
val Activity.progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.progress_bar)
val Fragment.progress_bar: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progress_bar)
