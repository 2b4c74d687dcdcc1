package `in`.calvirio.naijadiary.post.data.model

/**
 * For holding List<TagTrendingEntity>  and it's variant
 */
class TagTrendingContainer(
    val tagEntityList: List<TagTrendingEntity>,
    val variant: String?
)
