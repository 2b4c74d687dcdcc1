/*
 * Pairs a tag search screen with its presenter. The screen forwards typed text, and the presenter
 * answers with matching tags through populateTags and reports whether creation is permitted.
 */
package `in`.calvirio.naijadiary.tag.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.tag.TagSearch

interface TagSearchContract {
    interface View : BaseView {

        fun populateTags(searchString: String, tags: List<TagSearch>)

        fun setCreateTagAllowed()
    }

    interface Presenter : MvpPresenter<View> {

        fun checkCreateTagAllowed()

        fun onQueryTextChange(newText: String)
    }
}
