package in.calvirio.naijadiary.bucketsAndTags.adapters;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;

/**
 * Told by BucketExpandableAdapter when the user opens a bucket group in the drawer.
 */
public interface BucketExpandListener {

    /**
     * currentPosition is the group's position in the drawer list.
     */
    void onBucketExpandListener(int currentPosition, BucketEntity currentBucket);
}
