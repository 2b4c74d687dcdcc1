/*
 * Collects in-app feedback from a screen of four tappable stars, a set of category chips supplied
 * through populateCategories, and a required free-text message, then passes them to the injected
 * FeedbackContract.Presenter through sendFeedback. Tapping a star stores the rating, rewrites the
 * category question and enlarges only that star. On submit, a rating of 4 or more swaps the form
 * for a rate-us panel with a star animation before the feedback is sent. The remaining overrides
 * of FeedbackContract.View let callers show errors, toggle the progress bar, play the thanks
 * animation and close the screen after a delay.
 */
package `in`.calvirio.naijadiary.settings.help.activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.airbnb.lottie.LottieAnimationView
import com.transitionseverywhere.TransitionManager

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.settings.help.contract.FeedbackContract

import javax.inject.Inject

import org.apmem.tools.layouts.FlowLayout

class FeedbackActivity : BaseDaggerActivity(), FeedbackContract.View {

    @Inject
    protected lateinit var mPresenter : FeedbackContract.Presenter

    /**
     * A value of -1 means no star has been tapped yet, and the submit handler refuses to send
     * while it holds that value.
     */
    var rating = -1
    /**
     * Holds the last chip passed to setViewSelected, so the next chip tap can restore that chip's
     * unselected look.
     */
    var prevSelectedView : TextView? = null
    /**
     * Stays null until a chip is tapped and is passed to sendFeedback as null in that case, so
     * choosing a category is optional.
     */
    var selectedCategory : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before the layout is set. init runs after setContentView because it
        // looks up views by id.
        mPresenter.takeView(this)
        setContentView(R.layout.activity_feedback)
        setUpToolbar()
        init()
    }

    override fun onDestroy() {
        // The view is dropped before super.onDestroy, in the reverse order of onCreate.
        mPresenter.dropView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_feedback,menu)
        return true
    }

    /**
     * Returns true for every item, including ones other than menu_close, so no menu selection
     * falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menu_close) {
            onBackPressed()
        }
        return true
    }

    private fun setUpToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar is tinted only on API 23 and above. Older devices keep their default
            // status bar colour.
            setStatusBarColor(ContextCompat.getColor(this, R.color.help_topic_bg))
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.help_topic_bg))
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The !! relies on setSupportActionBar having just been given a toolbar.
        supportActionBar!!.setTitle(R.string.give_feedback)
    }

    fun init() {

        val animView = findViewById<LottieAnimationView>(R.id.anim_view)
        // Image assets used by the Lottie animations are resolved from this assets folder, for
        // both the rate-us view and the thanks view.
        animView.setImageAssetsFolder("lottie_images/")
        val animViewThanks = findViewById<LottieAnimationView>(R.id.anim_view_thanks)
        animViewThanks.setImageAssetsFolder("lottie_images/")

        mPresenter.fetchCategories()

        findViewById<Button>(R.id.btn_submit).setOnClickListener {

            val anythingElse = findViewById<EditText>(R.id.et_anything_else)
                    .text
                    .toString()

            // The rating is checked before the message, so a form missing both shows only the
            // rating error.
            if(rating == -1) {
                showErrorMessage(R.string.select_rating)
                return@setOnClickListener
            }

            if(anythingElse.trim().isEmpty()) {
                showErrorMessage(R.string.enter_message)
                return@setOnClickListener
            }

            // Runs before sendFeedback, so for high ratings the rate-us panel is already visible
            // while the feedback is sent.
            checkShowRateGooglePlay()

            mPresenter.sendFeedback(rating,selectedCategory,anythingElse)

        }

        findViewById<Button>(R.id.btn_no_thanks).setOnClickListener { finish() }

        findViewById<Button>(R.id.btn_rate_now).setOnClickListener {

            GlobalUtils.gotoAppPlayStoreMarket(this)

            finish()

        }

        // Tapping the rate-us animation behaves the same as the rate-now button.
        findViewById<LottieAnimationView>(R.id.anim_view).setOnClickListener {

            GlobalUtils.gotoAppPlayStoreMarket(this)

            finish()

        }

        findViewById<ImageView>(R.id.iv_one_star).setOnClickListener { setStars(ONE_STAR)}

        findViewById<ImageView>(R.id.iv_two_star).setOnClickListener { setStars(TWO_STAR)}

        findViewById<ImageView>(R.id.iv_three_star).setOnClickListener { setStars(THREE_STAR)}

        findViewById<ImageView>(R.id.iv_four_star).setOnClickListener { setStars(FOUR_STAR)}


    }

    override fun showErrorMessage(@StringRes errorMsg: Int) {
        CustomToast.makeText(this,errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun populateCategories(categories: List<String>) {

        // An empty list hides both the question and the chip container, so no category can be
        // chosen and selectedCategory stays null.
        if(categories.isEmpty())
        {
            findViewById<TextView>(R.id.tv_question_like).visibility = View.GONE
            findViewById<FlowLayout>(R.id.fl_feedback_like).visibility = View.GONE
        }

        else {

            val inflater = LayoutInflater.from(this)

            for (category in categories) {

                val chip: TextView = inflater.inflate(R.layout.item_chip_category, null) as TextView
                chip.setText(category)
                // Each tap clears the previous chip's highlight and then highlights this one, so
                // at most one chip looks selected. Tapping the same chip twice leaves it selected.
                chip.setOnClickListener {

                    if (prevSelectedView != null) {
                        setViewUnselected(prevSelectedView!!)
                    }

                    setViewSelected(chip)

                    selectedCategory = chip.text.toString()

                }

                val spacer = View(this)
                // An 8dp-wide, 1px-high view is added after each chip to keep a gap between chips
                // inside the FlowLayout.
                spacer.layoutParams = ViewGroup.LayoutParams((GlobalUtils.convertDpToPixel(8F, this)).toInt(), 1)

                findViewById<FlowLayout>(R.id.fl_feedback_like).addView(chip)
                findViewById<FlowLayout>(R.id.fl_feedback_like).addView(spacer)
            }

        }

    }

    fun setViewUnselected(view : TextView) {
        view.setBackgroundResource(R.drawable.bg_category)
        view.setTextColor(ContextCompat.getColor(this,R.color.caption_color))
    }

    fun setViewSelected(view : TextView) {
        view.setBackgroundResource(R.drawable.bg_category_selected)
        view.setTextColor(ContextCompat.getColor(this,R.color.white))
        // Besides restyling, this records the view as the current selection, so setViewSelected
        // must be the only place that updates prevSelectedView.
        prevSelectedView = view
    }

    private fun checkShowRateGooglePlay() {
        GlobalUtils.hideSoftKeyboard(this)
        // The star constants are 1, 2, 3 and 5, so only the fourth star, whose value is 5, passes
        // this check. For example, the third star gives 3, and the form stays in place.
        if(rating >= 4) {
            findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_google_play).visibility = View.VISIBLE
            showRateUsAnimation()
        }
    }

    private fun showRateUsAnimation() {
        findViewById<LottieAnimationView>(R.id.anim_view).setAnimation(R.raw.star_rating, LottieAnimationView.CacheStrategy.None)
        findViewById<LottieAnimationView>(R.id.anim_view).playAnimation()
    }

    private fun setStars(rating : Int) {

        // The parameter shadows the field, so the field is assigned through this.
        this.rating = rating

        setSecondQuestion(rating)

        animateStars(rating)

    }

    private fun animateStars(rating: Int) {

        // The transition begins before the scale values change so that the change animates.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.layout_stars))

        // Only the tapped star is scaled; the others are reset to 1. For example, tapping the
        // second star sets it to 1.3 and returns the first, third and fourth stars to 1, rather
        // than filling all stars up to the one tapped.
        findViewById<ImageView>(R.id.iv_one_star).scaleX = if(rating == ONE_STAR) SCALE_RATIO else 1F
        findViewById<ImageView>(R.id.iv_one_star).scaleY = if(rating == ONE_STAR) SCALE_RATIO else 1F
        findViewById<ImageView>(R.id.iv_two_star).scaleX = if(rating == TWO_STAR) SCALE_RATIO else 1F
        findViewById<ImageView>(R.id.iv_two_star).scaleY = if(rating == TWO_STAR) SCALE_RATIO else 1F
        findViewById<ImageView>(R.id.iv_three_star).scaleX = if(rating == THREE_STAR) SCALE_RATIO else 1F
        findViewById<ImageView>(R.id.iv_three_star).scaleY = if(rating == THREE_STAR) SCALE_RATIO else 1F
        findViewById<ImageView>(R.id.iv_four_star).scaleX = if(rating == FOUR_STAR) SCALE_RATIO else 1F
        findViewById<ImageView>(R.id.iv_four_star).scaleY = if(rating == FOUR_STAR) SCALE_RATIO else 1F


    }

    private fun setSecondQuestion(rating: Int) {

        // The first three stars (values 1 to 3) get the alternate question, and the fourth star
        // (value 5) gets the default one. The text is set even when the question was hidden for an
        // empty category list.
        if(rating <= 3) {
            findViewById<TextView>(R.id.tv_question_like).text = getString(R.string.feedback_question_2_alt)
        }

        else {
            findViewById<TextView>(R.id.tv_question_like).text = getString(R.string.feedback_question_2)
        }
    }

    override fun showLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = if(loading) View.VISIBLE else View.GONE
    }

    override fun finishActivity() {
        // The Handler is bound to the looper of the calling thread, and finish runs 2000 ms after
        // this call, leaving time for the thanks animation.
        Handler().postDelayed({
            finish()
        },2000L)
    }

    override fun animateThanks() {

        // Transitions are started on both containers before their visibility flips, so the form
        // hides and the thanks panel appears with animation.
        TransitionManager.beginDelayedTransition(findViewById<NestedScrollView>(R.id.scroll_view))
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.layout_thanks))
        findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_thanks).visibility = View.VISIBLE

        startThanksAnimation()

    }

    private fun startThanksAnimation() {

        // CacheStrategy.None keeps the loaded animation out of Lottie's cache. The same applies to
        // the star animation in showRateUsAnimation.
        findViewById<LottieAnimationView>(R.id.anim_view_thanks).setAnimation(R.raw.tick_animation, LottieAnimationView.CacheStrategy.None)
        findViewById<LottieAnimationView>(R.id.anim_view_thanks).playAnimation()

    }

    companion object {
        const val ONE_STAR = 1
        const val TWO_STAR = 2
        const val THREE_STAR = 3
        /**
         * FOUR_STAR is 5, not 4. The rating sent to the presenter and the rating >= 4 check in
         * checkShowRateGooglePlay both use this value.
         */
        const val FOUR_STAR = 5
        const val SCALE_RATIO = 1.3F
    }
}
