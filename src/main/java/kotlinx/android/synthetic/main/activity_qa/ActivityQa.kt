/*
 * Extension properties that find by id a PlayerView, an AspectRatioFrameLayout, several TextViews,
 * a reply EditText with a submit Button, a ProgressBar and two LinearLayout groups, for an
 * Activity or a support Fragment. None of them holds a reference; each read calls findViewById
 * again.
 */
@file:Suppress("unused")
// Stand-in for what kotlin-android-extensions generated for res/layout/activity_qa.xml.
package kotlinx.android.synthetic.main.activity_qa

import android.app.Activity
import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import `in`.calvirio.naijadiary.R

/**
 * Reading player_view returns only the view. The player attached to it is held by the PlayerView,
 * so rereading the property neither creates nor resets playback.
 */
val Activity.player_view: PlayerView get() = findViewById<PlayerView>(R.id.player_view)
val Fragment.player_view: PlayerView get() = view!!.findViewById<PlayerView>(R.id.player_view)
val Activity.fl_player: AspectRatioFrameLayout get() = findViewById<AspectRatioFrameLayout>(R.id.fl_player)
val Fragment.fl_player: AspectRatioFrameLayout get() = view!!.findViewById<AspectRatioFrameLayout>(R.id.fl_player)
val Activity.tv_helpful: TextView get() = findViewById<TextView>(R.id.tv_helpful)
val Fragment.tv_helpful: TextView get() = view!!.findViewById<TextView>(R.id.tv_helpful)
val Activity.tv_unhelpful: TextView get() = findViewById<TextView>(R.id.tv_unhelpful)
val Fragment.tv_unhelpful: TextView get() = view!!.findViewById<TextView>(R.id.tv_unhelpful)
val Activity.btn_submit: Button get() = findViewById<Button>(R.id.btn_submit)
val Fragment.btn_submit: Button get() = view!!.findViewById<Button>(R.id.btn_submit)
/**
 * Text typed into et_reply stays in the EditText, so each read of this property sees the current
 * text through the same view object.
 */
val Activity.et_reply: EditText get() = findViewById<EditText>(R.id.et_reply)
val Fragment.et_reply: EditText get() = view!!.findViewById<EditText>(R.id.et_reply)
val Activity.tv_question: TextView get() = findViewById<TextView>(R.id.tv_question)
val Fragment.tv_question: TextView get() = view!!.findViewById<TextView>(R.id.tv_question)
val Activity.tv_answer: TextView get() = findViewById<TextView>(R.id.tv_answer)
val Fragment.tv_answer: TextView get() = view!!.findViewById<TextView>(R.id.tv_answer)
val Activity.progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.progress_bar)
/**
 * A Fragment read throws NullPointerException through view!! once the view is gone, for example in
 * a callback that arrives after onDestroyView.
 */
val Fragment.progress_bar: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progress_bar)
val Activity.container_response: LinearLayout get() = findViewById<LinearLayout>(R.id.container_response)
val Fragment.container_response: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.container_response)
val Activity.ll_suggestions: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_suggestions)
val Fragment.ll_suggestions: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.ll_suggestions)
val Activity.tv_thanks: TextView get() = findViewById<TextView>(R.id.tv_thanks)
val Fragment.tv_thanks: TextView get() = view!!.findViewById<TextView>(R.id.tv_thanks)
