/*
 * Callback that receives a chosen bucket and the colour index the adapter derived for it.
 */
package in.calvirio.naijadiary.compose.adapters;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;

public interface BucketListener {
  void setBucket(BucketEntity bucket,int index);
}
