/*
 * Builds a two-page text card. A vertical LinearLayout holds a one-line title above a one-line
 * body, and a separate two-line body view sits on top of that column in the FrameLayout. Each time
 * the card is resized, the second body is moved just below the card, so only the first page shows
 * until something animates it. The three text setters ignore null or empty input and keep the
 * earlier text. startDelayedAnimation starts any given animator 1800 ms later through an
 * AnimatorStartTask posted on this view.
 */
package com.briratia.ad.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdCardLayout extends FrameLayout {
    ObjectAnimator secondPageOutAnimator;
    ObjectAnimator secondPageInAnimator;
    LinearLayout contentLayout;
    private Context context;
    private TextView firstPageTitleView;
    private TextView firstPageBodyView;
    TextView secondPageBodyView;
    ObjectAnimator firstPageOutAnimator;
    ObjectAnimator firstPageInAnimator;

    static {
        String key = com.briratia.ad.AdConfigKeys.CARD_LAYOUT_KEY;
    }

    public AdCardLayout(Context context) {
        this(context, null);
    }

    public AdCardLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // The page column fills the whole card, so the weights below divide the card's full
        // height.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.firstPageTitleView = new TextView(this.context);
        this.firstPageTitleView.setTextColor(-13948117);
        this.firstPageTitleView.setTextSize(16.0f);
        this.firstPageTitleView.setLines(1);
        this.firstPageTitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.firstPageTitleView.setGravity(Gravity.BOTTOM);
        this.firstPageBodyView = new TextView(this.context);
        this.firstPageBodyView.setTextColor(-9408400);
        this.firstPageBodyView.setTextSize(14.0f);
        this.firstPageBodyView.setLines(1);
        this.firstPageBodyView.setEllipsize(TextUtils.TruncateAt.END);
        this.firstPageBodyView.setGravity(Gravity.CENTER_VERTICAL);
        // Zero height with weight 1 splits the column evenly between title and body; a 60 px card
        // gives each row 30 px. Both rows share this one params object, so both get the 10dp left
        // and 2dp right inset.
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        pageParams.weight = 1.0f;
        pageParams.leftMargin = com.briratia.ad.util.DisplayUtils.dpToPx(this.context, 10.0f);
        pageParams.rightMargin = com.briratia.ad.util.DisplayUtils.dpToPx(this.context, 2.0f);
        this.contentLayout.addView(this.firstPageTitleView, pageParams);
        this.contentLayout.addView(this.firstPageBodyView, pageParams);
        addView(this.contentLayout, contentParams);
        // The second page fills the card and has only the 10dp left inset, so its text lines up
        // with the first page's text.
        FrameLayout.LayoutParams secondPageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        secondPageParams.leftMargin = com.briratia.ad.util.DisplayUtils.dpToPx(this.context, 10.0f);
        this.secondPageBodyView = new TextView(context);
        this.secondPageBodyView.setTextColor(-9408400);
        this.secondPageBodyView.setTextSize(14.0f);
        this.secondPageBodyView.setLines(2);
        this.secondPageBodyView.setEllipsize(TextUtils.TruncateAt.END);
        this.secondPageBodyView.setGravity(Gravity.CENTER_VERTICAL);
        // Because it is added after the column, the FrameLayout draws it above the first page
        // whenever the two overlap.
        addView(this.secondPageBodyView, secondPageParams);
    }

    /**
     * Runs on every resize, so the hidden offset follows the current height; a 120 px card puts
     * the second page 120 px down, entirely below the card.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The second page starts just below the visible area.
        this.secondPageBodyView.setTranslationY((float) h);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either leaves the previous body text in
     * place.
     */
    public void setFirstPageBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            this.firstPageBodyView.setText(body);
        }
    }

    /**
     * Same rule as the body setter: a null or empty title is ignored.
     */
    public void setFirstPageTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.firstPageTitleView.setText(title);
        }
    }

    /**
     * A null animator is ignored. Otherwise the animator is posted to start after 1800 ms, not at
     * once.
     */
    final void startDelayedAnimation(ObjectAnimator objectAnimator) {
        if (objectAnimator != null) {
            postDelayed(new AnimatorStartTask(objectAnimator), 1800L);
        }
    }

    /**
     * A null or empty value keeps the current two-line text.
     */
    public void setSecondPageBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            this.secondPageBodyView.setText(body);
        }
    }
}
