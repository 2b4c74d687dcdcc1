/*
 * Pairs a screen that shows bucket entities with a presenter that loads them. The presenter hands
 * results back through populateBuckets.
 */
package `in`.calvirio.naijadiary.tag.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity

interface CreateTagContract {
    interface View : BaseView {

        fun populateBuckets(bucketEntities: List<BucketEntity>)
    }

    interface Presenter : MvpPresenter<View> {

        fun fetchBuckets()
    }
}
