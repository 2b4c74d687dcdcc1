// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the first page has slid in, it slides out again after the card's delay, so the pages keep taking turns.
 */
public class FirstPageInListener extends AnimatorListenerAdapter {
    private final AdCardLayout card;

    public FirstPageInListener(AdCardLayout card) {
        this.card = card;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        card.startDelayedAnimation(card.firstPageOutAnimator);
    }
}
