/*
 * Carries a list of TagSearch results as one event value.
 */
package `in`.calvirio.naijadiary.common.managers.network.events

import `in`.calvirio.naijadiary.tag.TagSearch

data class TagSearchEvent(
    val data: List<TagSearch>
)
