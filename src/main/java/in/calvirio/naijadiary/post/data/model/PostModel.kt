/*
 * Converts a TagEntity into a PostTag, carrying over only id and tagName.
 */
package `in`.calvirio.naijadiary.post.data.model

import `in`.calvirio.naijadiary.common.dao.post.PostTag
import `in`.calvirio.naijadiary.common.dao.tag.TagEntity

fun TagEntity.toPostTag(): PostTag {
    return PostTag(id, tagName)
}
