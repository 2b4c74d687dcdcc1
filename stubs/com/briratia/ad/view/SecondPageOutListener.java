// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the second page has slid out, the first page slides in.
 */
public class SecondPageOutListener extends AnimatorListenerAdapter {
    private final AdCardLayout card;

    public SecondPageOutListener(AdCardLayout card) {
        this.card = card;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (card.firstPageInAnimator != null) {
            card.firstPageInAnimator.start();
        }
    }
}
