@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/shakechat_toolbar.xml (extensions on View).
package kotlinx.android.synthetic.main.shakechat_toolbar.view

import android.view.View
import android.widget.ImageView
import `in`.calvirio.naijadiary.R

val View.backButton: ImageView get() = findViewById<ImageView>(R.id.backButton)
