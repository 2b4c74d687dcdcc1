/*
 * Extension properties that find by id the toolbar, five LinearLayout containers and three
 * TextViews, for an Activity or a support Fragment. Each read runs findViewById anew. The Fragment
 * forms go through view!!, so they work only while the fragment has a view.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_privacy_setting.xml.
package kotlinx.android.synthetic.main.activity_privacy_setting

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.widget.LinearLayout
import android.widget.TextView
import `in`.calvirio.naijadiary.R

/**
 * Shares its name and id with the toolbar properties of other synthetic packages. The import
 * decides which declaration a file uses, but all of them search the same id.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = view!!.findViewById<Toolbar>(R.id.toolbar)
val Activity.block_container: LinearLayout get() = findViewById<LinearLayout>(R.id.block_container)
val Fragment.block_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.block_container)
val Activity.deactivate_container: LinearLayout get() = findViewById<LinearLayout>(R.id.deactivate_container)
val Fragment.deactivate_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.deactivate_container)
val Activity.privacy_description: TextView get() = findViewById<TextView>(R.id.privacy_description)
val Fragment.privacy_description: TextView get() = view!!.findViewById<TextView>(R.id.privacy_description)
/**
 * The declared types come only from these lines, so if the layout changes a container to another
 * view class, this getter must change with it.
 */
val Activity.follower_privacy_container: LinearLayout get() = findViewById<LinearLayout>(R.id.follower_privacy_container)
val Fragment.follower_privacy_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.follower_privacy_container)
val Activity.tag_privacy_description: TextView get() = findViewById<TextView>(R.id.tag_privacy_description)
val Fragment.tag_privacy_description: TextView get() = view!!.findViewById<TextView>(R.id.tag_privacy_description)
val Activity.tags_privacy_container: LinearLayout get() = findViewById<LinearLayout>(R.id.tags_privacy_container)
val Fragment.tags_privacy_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.tags_privacy_container)
val Activity.dm_privacy_description: TextView get() = findViewById<TextView>(R.id.dm_privacy_description)
val Fragment.dm_privacy_description: TextView get() = view!!.findViewById<TextView>(R.id.dm_privacy_description)
val Activity.dm_privacy_container: LinearLayout get() = findViewById<LinearLayout>(R.id.dm_privacy_container)
val Fragment.dm_privacy_container: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.dm_privacy_container)
