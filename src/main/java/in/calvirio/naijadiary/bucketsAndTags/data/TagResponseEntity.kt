package `in`.calvirio.naijadiary.bucketsAndTags.data

import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags
import `in`.calvirio.naijadiary.common.dao.tag.TagEntity

/**
 * One tag as the server sends it: the tag row and the row joining it to its bucket, parsed from
 * the same object. Properties read and write through to those two rows, so what the deserializers
 * and the repository set is what gets stored.
 */
class TagResponseEntity(private val tag: TagEntity, private val entity: JoinBucketsWithTags) {

    /**
     * Name of the tag's bucket ("bn"), used when the bucket is not stored yet.
     */
    var bucketName: String = ""

    var id: Long?
        get() = tag.id
        set(value) {
            tag.id = value
        }

    var tagId: Long?
        get() = entity.tagId
        set(value) {
            entity.tagId = value ?: -1L
        }

    val bucketId: Long
        get() = entity.bucketId

    /**
     * Written to the tag and its join row together.
     */
    var language: String
        get() = tag.language ?: "unknown"
        set(value) {
            tag.language = value
            entity.language = value
        }

    val ugcBlock: Boolean
        get() = tag.ugcBlock

    fun toTagEntity(): TagEntity = tag

    fun toJoinBucketsWithTags(): JoinBucketsWithTags = entity

    /**
     * A bucket known only through this tag: it is stored inactive, so the bucket lists leave it
     * out until a full bucket sync brings it.
     */
    fun toBucketEntity(): BucketEntity {
        val bucketEntity = BucketEntity()
        bucketEntity.id = bucketId
        bucketEntity.bucketName = bucketName
        bucketEntity.language = language
        bucketEntity.isActive = false
        return bucketEntity
    }
}
