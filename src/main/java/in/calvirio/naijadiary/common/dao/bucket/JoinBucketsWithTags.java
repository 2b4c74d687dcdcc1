package in.calvirio.naijadiary.common.dao.bucket;

/**
 * Joins a tag to the bucket that holds it, with the language the pairing was listed under. A
 * bucket's tags are read through this table (TagEntityDao._queryBucketEntity_TagsInBuckets), and a
 * tag's bucket is found by its tagId. Plain row with no DAO binding.
 */
public class JoinBucketsWithTags {
    private Long id;
    private long bucketId;
    private long tagId;
    private String language;

    public JoinBucketsWithTags(Long id, long bucketId, long tagId, String language) {
        this.id = id;
        this.bucketId = bucketId;
        this.tagId = tagId;
        this.language = language;
    }

    public JoinBucketsWithTags() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
