// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the first page has slid out, the second page slides in.
 */
public class FirstPageOutListener extends AnimatorListenerAdapter {
    private final AdCardLayout card;

    public FirstPageOutListener(AdCardLayout card) {
        this.card = card;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (card.secondPageInAnimator != null) {
            card.secondPageInAnimator.start();
        }
    }
}
