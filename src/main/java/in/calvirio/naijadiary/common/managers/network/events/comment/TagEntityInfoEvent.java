/*
 * Pairs a TagEntity with a long bucketId; both are fixed at construction and exposed only through
 * getters.
 */
package in.calvirio.naijadiary.common.managers.network.events.comment;

import in.calvirio.naijadiary.common.dao.tag.TagEntity;

public class TagEntityInfoEvent {
    private TagEntity entity;
    private long bucketId;

    public TagEntityInfoEvent(TagEntity entity, long bucketId) {
        this.entity = entity;
        this.bucketId = bucketId;
    }

    public TagEntity getEntity() {
        return entity;
    }

    public long getBucketId() {
        return bucketId;
    }
}
