/*
 * Binds a post's ad model into a RecyclerView row, showing either a UnifiedNativeAd layout or a
 * base layout filled from an INativeAd, plus a bottom bar for like, share, comment, save and
 * report. setWithPost is the entry point: it marks the model rendered and picks a branch, which
 * shows the row, fills the chosen layout, then calls setBottomView and setAdDots. Any failed
 * branch ends in hideAd, which notifies the AdMissedListener and collapses the row. A successful
 * report removes the row through PostAdapter at the holder's current adapterPosition.
 */
package `in`.calvirio.naijadiary.common.ad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.ads.MediaView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.hide
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.common.adapters.AdMissedListener
import `in`.calvirio.naijadiary.common.adapters.PostAdapter
import `in`.calvirio.naijadiary.common.api.post.PostActionHandler
import `in`.calvirio.naijadiary.common.api.post.PostLikeCallback
import `in`.calvirio.naijadiary.common.api.post.PostReportCallback
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.views.PostReportDialog
import `in`.calvirio.naijadiary.common.views.SmallBang

/**
 * Holders are reused, so each bind sets every toggled view both ways (show or gone) instead of
 * relying on its previous state.
 */
class AdViewHolder(val view: View, private val adListener: AdMissedListener, private val postAdapter: PostAdapter) :
	RecyclerView.ViewHolder(view) {
	/**
	 * Stays null when the context is not an Activity, and the like click then skips the burst
	 * through the safe call.
	 */
	private var mSmallBang: SmallBang? = null
	/**
	 * Built once per holder and shared by like toggles and the report dialog; a referrer of "Home"
	 * gives the label "Home Admob".
	 */
	private val postActionHandler = PostActionHandler(view.context, "${postAdapter.getReferrer()} Admob")

	init {
		if (view.context is Activity)
			mSmallBang = SmallBang.attach2Window(view.context as Activity)
	}

	/**
	 * Trending lists get the blue outline with mi_ad_color text, other lists the yellow rounded
	 * shape with black text; the button is returned so the caller can chain the text assignment.
	 */
	private fun setBG(view: Button): Button {
		view.show()
		view.setBackgroundResource(if(postAdapter.isTrending()) R.drawable.shape_rectangale_outline_blue else R.drawable.shape_rectangle_rounded_yellow)
		view.setTextColor(if(postAdapter.isTrending()) ContextCompat.getColor(view.context, R.color.mi_ad_color) else Color.BLACK)
		return view
	}

	/**
	 * The asset views are assigned to the UnifiedNativeAdView before setNativeAd is called at the
	 * end, so the ad is registered with views that are already in place.
	 */
	private fun setUnifiedAdView(view: UnifiedNativeAdView, unifiedNativeAd: UnifiedNativeAd) {
		view.headlineView = view.findViewById(R.id.unified_headline)
		view.bodyView = view.findViewById(R.id.unified_body)
		view.callToActionView = view.findViewById(R.id.unified_action_btn)
		view.iconView = view.findViewById(R.id.unified_icon)
		view.mediaView = view.findViewById(R.id.unified_media_view)
		view.storeView = view.findViewById(R.id.unified_store)
		view.starRatingView = view.findViewById(R.id.unified_rating)

		(view.headlineView as TextView).text = unifiedNativeAd.headline
		(view.bodyView as TextView).text = unifiedNativeAd.body

		// These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
		// check before trying to display them.
		setBG(view.callToActionView as Button).text = unifiedNativeAd.callToAction

		// Optional assets are toggled in both directions because a reused row may still hide a
		// view from an earlier ad.
		if (unifiedNativeAd.icon == null) {
			(view.iconView).hide()
		} else {
			(view.iconView).show()
			(view.iconView as SimpleDraweeView).setImageURI(unifiedNativeAd.icon.uri, null)
		}

		if (unifiedNativeAd.store == null) {
			(view.storeView).hide()
		} else {
			(view.storeView).show()
			(view.storeView as TextView).text = unifiedNativeAd.store
		}

		// starRating is a Double and RatingBar takes a Float, hence the conversion.
		if (unifiedNativeAd.starRating == null) {
			(view.starRatingView).hide()
		} else {
			(view.starRatingView as RatingBar).rating = unifiedNativeAd.starRating.toFloat()
			(view.starRatingView).show()
		}

		// Call the NativeAdView's setNativeAd method to register the
		// NativeAdObject to the view.
		view.setNativeAd(unifiedNativeAd)
	}

	/**
	 * Fills the base layout from an INativeAd: the cover URL decides whether the main media block
	 * appears; a Facebook NativeAd draws into the MediaView and gets an AdChoices view, any other
	 * ad loads the cover URL into the image view.
	 */
	private fun setXaiomiAdView(view: View, ad: INativeAd) {
		val nativeIconImage = view.findViewById<SimpleDraweeView>(R.id.native_icon_image)
		nativeIconImage.setImageURI(ad.getAdIconUrl())

		val llMainParent = view.findViewById<View>(R.id.ll_main_parent)
		val nativeMainMedia = view.findViewById<MediaView>(R.id.native_main_media)
		val nativeMainImage = view.findViewById<SimpleDraweeView>(R.id.native_main_image)

		val image = ad.getAdCoverImageUrl()
		// TextUtils.isEmpty is true for null as well as "", and either case hides the whole media
		// block.
		if (!TextUtils.isEmpty(image)) {
			llMainParent.show()
			val adObject = ad.getAdObject()
			val adTypeName = ad.getAdTypeName()
			// Both tests are required; the is-check also smart-casts adObject so the Facebook
			// registration call compiles.
			if (adTypeName.contains("fb") && adObject is com.facebook.ads.NativeAd) {
				nativeMainImage.gone()
				nativeMainMedia.show()
				val nativeAd = adObject
				nativeAd.registerViewForInteraction(llMainParent, nativeMainMedia)
				val adChoicesContainer = view.findViewById<LinearLayout>(R.id.ad_choices_container)
				val adChoicesView = com.facebook.ads.AdChoicesView(view.context, nativeAd, true)
				// Clearing first keeps a reused row from stacking several AdChoices views.
				adChoicesContainer.removeAllViews()
				adChoicesContainer.addView(adChoicesView)
			} else {
				nativeMainMedia.gone()
				nativeMainImage.show()
				// Removes any AdChoices view left over from an earlier Facebook ad bound to this
				// row.
				view.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
				nativeMainImage.setImageURI(image)
			}
		} else {
			llMainParent.gone()
		}

		val nativeTitle = view.findViewById<TextView>(R.id.native_title)
		val nativeCta = view.findViewById<Button>(R.id.native_cta)
		val nativeText = view.findViewById<TextView>(R.id.native_text)
		setBG(nativeCta)

		nativeTitle.text = ad.getAdTitle()
		nativeCta.text = ad.getAdCallToAction()
		nativeText.text = ad.getAdBody()
		val adTypeName = ad.getAdTypeName()
		// Type names containing "fb" register an explicit list of clickable children; every other
		// type registers the whole view.
		if (adTypeName.contains("fb")) {
			ad.registerViewForInteraction(view, listOf(nativeIconImage, nativeTitle, nativeMainMedia, nativeMainImage, nativeCta))
		} else {
			ad.registerViewForInteraction(view)
		}
	}

	/**
	 * Views and date are hidden and every counter text is blanked, so only the icons reflect the
	 * post's flags.
	 */
	fun setBottomView(post: Post) {
		view.findViewById<RelativeLayout>(R.id.views_and_date).visibility = View.GONE

		val share = if (post.isShareDisabled) R.drawable.ic_share_disabled_24dp else R.drawable.ic_whatsapp_share_24dp
		view.findViewById<TextView>(R.id.tv_share).setCompoundDrawablesWithIntrinsicBounds(share, 0, 0, 0)
		view.findViewById<TextView>(R.id.tv_share).text = ""

		val likeDisable = if (post.postLiked) R.drawable.ic_like_enabled_24dp else R.drawable.ic_like_24dp
		view.findViewById<TextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(likeDisable, 0, 0, 0)
		view.findViewById<TextView>(R.id.tv_likes).text = ""
		// Re-binding replaces the listener. The burst plays only when going from unliked to liked;
		// on success the bar is re-bound to pick up the new postLiked icon, and errors leave it
		// unchanged.
		view.findViewById<RelativeLayout>(R.id.rl_likes).setOnClickListener {
			if(!post.postLiked)
				mSmallBang?.bang(view.findViewById<TextView>(R.id.tv_likes))
			postActionHandler.togglePostLike(post, object : PostLikeCallback {
				override fun onLikeSuccess() {
					setBottomView(post)
				}

				override fun onLikeError(error: String) {
				}
			})
		}
		val comment = if (post.commentDisabled) R.drawable.ic_comment_disabled else R.drawable.ic_comment_24dp
		view.findViewById<TextView>(R.id.tv_comments).setCompoundDrawablesWithIntrinsicBounds(comment, 0, 0, 0)
		view.findViewById<TextView>(R.id.tv_comments).text = ""
		view.findViewById<TextView>(R.id.tv_save_content).visibility = if (post.isFavouriteDisabled) View.GONE else View.VISIBLE

		view.findViewById<TextView>(R.id.tv_report_post).setOnClickListener {
			reportAd(view.context, post)
		}
	}

	/**
	 * On success the row at the holder's adapterPosition at that moment is removed and the dialog
	 * closed; on error the dialog stays open.
	 */
	fun reportAd(context: Context, post: Post){
		PostReportDialog(view.context, post, postActionHandler).apply {
			setReportCallback(object : PostReportCallback {
				override fun onReportPostSuccess() {
					postAdapter.removePost(adapterPosition)
					dismiss()
				}

				override fun onReportPostError(error: String) {
				}
			})
		}.show()
	}

	fun setWithPost(post: Post) {
		val baseView = view.findViewById<View>(R.id.native_base_view)
		val nativeAdView = view.findViewById<UnifiedNativeAdView>(R.id.admob_native_new)
		val adModal = post.adModal
		// Set before any branch runs, so missed and hidden ads are flagged as rendered too.
		adModal.isRendered = true

		// Besides GONE, 0x0 layout params make the collapsed row take no space in the list.
		fun hideAd() {
			adListener.onAdMissed()
			view.gone()
			view.layoutParams = RecyclerView.LayoutParams(0, 0)
		}

		// Undoes an earlier hideAd on a reused holder by restoring full width and content height.
		fun showAd() {
			view.show()
			view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
		}

		// Does nothing if the layout has no dot view; otherwise the dots open a menu whose report
		// item opens the report dialog.
		fun setAdDots(adDotView: View?) {
			adDotView?.setOnClickListener {
				val popup = PopupMenu(adDotView.context, adDotView)
				popup.inflate(R.menu.menu_ad_dots)
				popup.setOnMenuItemClickListener {
					when (it.itemId) {
						R.id.report -> {
							reportAd(adDotView.context, post)
							true
						}
						else -> false
					}
				}
				// Force the popup menu to show item icons through its private helper
				try {
					// Searches PopupMenu's declared fields for one named "mPopup"; if it is absent
					// the loop ends with no change, and any reflection error is printed while the
					// popup still shows, just without icons.
					val fields = popup.javaClass.declaredFields
					for (field in fields) {
						if ("mPopup" == field.name) {
							field.isAccessible = true
							val menuPopupHelper = field.get(popup)
							val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
							// getMethod finds only public methods, and the primitive boolean class
							// is needed to match a Boolean parameter.
							val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
							setForceIcons.invoke(menuPopupHelper, true)
							break
						}
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}

				popup.show()
			}
		}

		fun onUnifiedAd(unifiedNativeAd: UnifiedNativeAd) {
			showAd()
			nativeAdView.show()
			baseView.gone()
			setUnifiedAdView(nativeAdView, unifiedNativeAd)
			setBottomView(post)
			setAdDots(nativeAdView.findViewById(R.id.ad_dot_view))
		}

		fun onXaiomiAd(xaiomiAd: INativeAd) {
			showAd()
			nativeAdView.gone()
			baseView.show()
			setXaiomiAdView(baseView, xaiomiAd)
			setBottomView(post)
			setAdDots(baseView.findViewById(R.id.ad_dot_view))
		}

		// A destroyed model, a missing ad, or an admob-type ad whose object is not a UnifiedNativeAd all end in
		// hideAd, which also reports the miss.
		if (!adModal.isDestroyed) {
			// Worked cases: a non-null wrapper whose isAdmob is true and whose object is a
			// UnifiedNativeAd takes the unified layout; isAdmob with any other object hides; any
			// non-admob wrapper takes the base layout.
			if (adModal.xaiomiAd != null)
				adModal.xaiomiAd?.apply {
					when {
						isAdmob() -> {
							val adObject = this.getAdObject()
							if (adObject is UnifiedNativeAd) {
								onUnifiedAd(adObject)
								// After the unified layout is bound, the wrapper is also
								// registered against the UnifiedNativeAdView.
								registerViewForInteraction(nativeAdView)
							} else
								hideAd()
						}
						else -> onXaiomiAd(this)
					}
				}
			else
				hideAd()

		} else
			hideAd()
	}
}
