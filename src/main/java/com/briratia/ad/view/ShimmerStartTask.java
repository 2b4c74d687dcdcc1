/*
 * Runnable that sets up the RectangleAdView container's shimmer and starts it. It uses a band 40%
 * of the container's height and a 77% slant. It must run after the container has been laid out,
 * since it reads getHeight.
 */
package com.briratia.ad.view;

final class ShimmerStartTask implements Runnable {
    private RectangleAdView owner;

    ShimmerStartTask(RectangleAdView rectangleAdView) {
        this.owner = rectangleAdView;
    }

    @Override
    public final void run() {
        // A 100 px tall container gives (100*4)/10, which is a 40 px band. This only applies if it
        // runs before the first startShimmer.
        this.owner.container.setShimmerGradient((this.owner.container.getHeight() * 4) / 10);
        this.owner.container.setShimmerWidth(77);
        this.owner.container.startShimmer();
    }
}
