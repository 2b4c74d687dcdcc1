// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the second page has slid in, it slides out again after the card's delay.
 */
public class SecondPageInListener extends AnimatorListenerAdapter {
    private final AdCardLayout card;

    public SecondPageInListener(AdCardLayout card) {
        this.card = card;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        card.startDelayedAnimation(card.secondPageOutAnimator);
    }
}
