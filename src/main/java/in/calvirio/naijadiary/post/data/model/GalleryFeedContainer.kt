/*
 * Holds a gallery post list, its offset string, and a network-load flag.
 */
package `in`.calvirio.naijadiary.post.data.model

import `in`.calvirio.naijadiary.common.dao.GalleryPost

data class GalleryFeedContainer(
        val isLoadFromNetwork: Boolean,

        val galleryPostList: List<GalleryPost>,
        val offset: String)
