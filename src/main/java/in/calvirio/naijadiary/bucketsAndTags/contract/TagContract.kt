package `in`.calvirio.naijadiary.bucketsAndTags.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.dao.tag.TagEntity

/**
 * Contract for the tag screen: the tag header, its favourite star and the bucket drawer.
 */
interface TagContract {
    interface View : BaseView {
        /**
         * Called with the stored tag first and, when none was stored, with the server's copy.
         */
        fun setViewWithTag(tagEntity: TagEntity)

        /**
         * Called when the tag is not stored yet, so the screen can show its frame while the
         * server is asked.
         */
        fun setViewWithoutTag()

        /**
         * explicit is true only for the user's own tap; states read from storage pass false.
         */
        fun setIvFavouriteState(isFavourite: Boolean, explicit: Boolean = false)

        fun showMaxFavouriteError()

        /**
         * language is the logged-in user's language, used to filter the tags shown per bucket.
         */
        fun populateBuckets(bucketEntities: MutableList<BucketEntity>, language: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun loadTagEntity(tagId: Long)

        fun checkIsFavouriteTag(tagId: Long)

        fun toggleFavourite(tagId: Long, toAdd: Boolean)

        fun loadBuckets(forceFetch: Boolean)

        /**
         * Marks the next favourite toggles as coming from a suggestion.
         */
        fun setSuggested(isSuggested: Boolean)

        fun trackComposeButtonClicked(referrer: String)
    }
}
