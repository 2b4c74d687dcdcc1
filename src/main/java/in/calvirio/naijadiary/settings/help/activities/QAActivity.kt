/*
 * Shows one help question with its answer, an optional video and helpful/unhelpful feedback
 * controls, acting as the View side of the question/answer presenter contract. onCreate attaches
 * the view to the injected presenter before init reads the question id from the intent. init then
 * either renders a question passed in the intent or asks the presenter to fetch it, and it wires
 * the feedback buttons. Those buttons toggle panels locally and forward each answer to the
 * presenter. onDestroy releases the player before detaching the view.
 */
package `in`.calvirio.naijadiary.settings.help.activities

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.transition.TransitionManager
import android.support.v4.content.ContextCompat
import android.support.v4.text.util.LinkifyCompat
import android.support.v7.widget.Toolbar
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.settings.help.HelpUtils
import `in`.calvirio.naijadiary.settings.help.contract.QAContract
import `in`.calvirio.naijadiary.settings.help.data.model.QuestionEntity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_qa.*

class QAActivity : BaseDaggerActivity(), QAContract.View {

    // Used as early as onCreate, so it must be injected before then; reading the lateinit field
    // earlier throws.
    @Inject
    protected lateinit var mPresenter: QAContract.Presenter

    // Stays -1 when the intent carries no question id, and init then stops early.
    private var mQuestionId: Long = -1

    // Taken from the intent's "referrer" extra and reported along with the question-open event.
    private lateinit var referrer: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before init runs, because init calls the presenter synchronously.
        mPresenter.takeView(this)

        setContentView(R.layout.activity_qa)
        setUpToolbar()
        init()
    }

    override fun onDestroy() {
        // The player is released first and then unset, so the view is never left holding a
        // released player; dropView follows so the presenter stops addressing this view.
        if (player_view.getPlayer() != null) {
            player_view.getPlayer()?.release()
            player_view.setPlayer(null)
        }
        mPresenter.dropView()
        super.onDestroy()
    }

    private fun setUpToolbar() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.tag_color))
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.tag_color))
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having installed the toolbar just above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar!!.setTitle(R.string.help_feedback)
    }

    fun init() {
        mQuestionId = intent.getLongExtra(HelpUtils.QUESTION_ID, -1)
        referrer = intent.getStringExtra("referrer")

        // Returning here also skips logging and the click listeners, so feedback buttons do
        // nothing without an id.
        if (mQuestionId == -1L)
            return

        if (intent.hasExtra(HelpUtils.QUESTION)) {
            val question: QuestionEntity = intent.getParcelableExtra(HelpUtils.QUESTION)
            // blockingGet waits on the calling thread until the setting is available, so the
            // question can be drawn right away.
            val defaultLang = mPresenter.getEnglishSkinEnabled().blockingGet()
            setQuestionData(defaultLang, question)
        } else {
            mPresenter.fetchQuestionData(mQuestionId)
        }

        mPresenter.logQuestionOpened(mQuestionId, referrer)


        tv_helpful.setOnClickListener { v ->
            showThanks()
            mPresenter.sendIsHelpful(true, mQuestionId)
            mPresenter.trackHelpfulClicked(mQuestionId)
        }

        // An unhelpful tap only opens the reply panel; the negative answer is sent later by the
        // submit button, together with the typed text.
        tv_unhelpful.setOnClickListener { v ->
            showReplayView()
            mPresenter.trackUnhelpfulClicked(mQuestionId)
        }

        btn_submit.setOnClickListener {
            hideReplyView()
            // The text is read at tap time and may be empty.
            mPresenter.sendIsHelpful(false, mQuestionId, et_reply.getText().toString())
        }
    }

    override fun setQuestionData(isEnglishSkin: Boolean, question: QuestionEntity) {
        // When isEnglishSkin is true, the questionDefault and answerDefault fields are shown instead
        // of the plain ones.
        if (!isEnglishSkin) {
            tv_question.setText(question.question)
            tv_answer.setText(question.answer)
        } else {
            tv_question.setText(question.questionDefault)
            tv_answer.setText(question.answerDefault)
        }
        // Links are added after the text is set, because Linkify scans whatever text the view
        // holds at that moment.
        LinkifyCompat.addLinks(tv_answer, Linkify.ALL)

        // Without a video URL the player frame is hidden; otherwise it is sized to 16:9 before the
        // player is built.
        if (question.videoUrl == null) {
            fl_player.visibility = View.GONE
        } else {
            fl_player.setAspectRatio(ASPECT_RATIO)
            setUpPlayer(question.videoUrl)
        }
    }

    private fun setUpPlayer(videoUrl: String) {
        val videoUri = Uri.parse(videoUrl)

        // Produces DataSource instances through which media data is loaded.
        val bandwidthMeter = DefaultBandwidthMeter()

        // The same bandwidth meter is given to the data source and to the player, so both share
        // one bandwidth estimate.
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "sampleapp"), bandwidthMeter)

        // Produces Extractor instances for parsing the media data.
        val extractorsFactory = DefaultExtractorsFactory()
        // This is the MediaSource representing the media to be played.
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(videoUri)

        // Create a videoTrackSelectionFactory for our player
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        // A TrackSelector that selects a variable quality of video to be played
        val trackSelector = com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory)
        // Finally , create our player
        val videoPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()
        // Preparing the source starts loading media; attaching the player to the view is what
        // makes it visible.
        videoPlayer.prepare(videoSource)
        player_view.setPlayer(videoPlayer)
    }

    override fun showLoading(loading: Boolean) {
        progress_bar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showReplayView() {
        // The transition is started before the visibility changes so that they are animated
        // together.
        TransitionManager.beginDelayedTransition(container_response)
        tv_helpful.visibility = View.GONE
        tv_unhelpful.visibility = View.GONE
        ll_suggestions.visibility = View.VISIBLE
    }

    private fun showThanks() {
        TransitionManager.beginDelayedTransition(container_response)
        tv_helpful.visibility = View.GONE
        tv_unhelpful.visibility = View.GONE
        tv_thanks.visibility = View.VISIBLE
        delayedHideThanks()
    }

    private fun delayedHideThanks() {
        // After 5000 ms the thanks text is hidden again; it is looked up by id at that moment.
        Handler().postDelayed({
            val textView = findViewById<TextView>(R.id.tv_thanks)
            textView.visibility = View.GONE
        }, 5000)
    }

    private fun hideReplyView() {
        TransitionManager.beginDelayedTransition(container_response)
        ll_suggestions.visibility = View.GONE
    }

    override fun finishActivity() {
        finish()
    }

    override fun showMessage(stringResource: Int) {
        val toast = CustomToast.makeText(this@QAActivity, stringResource, Toast.LENGTH_SHORT)
        toast.show()
    }

    companion object {
        val ASPECT_RATIO = 16f / 9f
    }
}
