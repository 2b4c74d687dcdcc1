/*
 * Runnable that starts the one ObjectAnimator it was given. AdCardLayout posts it with a delay.
 */
package com.briratia.ad.view;

import android.animation.ObjectAnimator;

final class AnimatorStartTask implements Runnable {
    private ObjectAnimator animator;

    AnimatorStartTask(ObjectAnimator objectAnimator) {
        this.animator = objectAnimator;
    }

    @Override
    public final void run() {
        this.animator.start();
    }
}
