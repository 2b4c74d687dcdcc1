/*
 * Receives buckets loaded from disk along with the language they were loaded for.
 */
package in.calvirio.naijadiary.bucketsAndTags.adapters;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;

import java.util.List;

public interface BucketLoaderListener {
    void onBucketLoaded(String languageLoaded, List<BucketEntity> bucketEntityList);
}
