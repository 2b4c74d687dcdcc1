/*
 * Immutable event with two independent flags, one for whether new tags arrived and one for whether
 * new buckets arrived; both may be true together.
 */
package in.calvirio.naijadiary.common.managers.network.events;

public class BucketTagEvent {
    private boolean newTags;
    private boolean newBuckets;

    public BucketTagEvent(boolean newTags, boolean newBuckets) {
        this.newTags = newTags;
        this.newBuckets = newBuckets;
    }

    public boolean isNewTags() {
        return newTags;
    }

    public boolean isNewBuckets() {
        return newBuckets;
    }
}
