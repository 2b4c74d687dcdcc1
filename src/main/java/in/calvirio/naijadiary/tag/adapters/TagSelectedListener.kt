/*
 * Callbacks through which tag list rows report a chosen tag or a create-tag tap.
 */
package `in`.calvirio.naijadiary.tag.adapters

import `in`.calvirio.naijadiary.tag.TagSearch

interface TagSelectedListener {

    fun onTagSelected(tagSearch: TagSearch)

    fun onCreateTagSelected()
}
