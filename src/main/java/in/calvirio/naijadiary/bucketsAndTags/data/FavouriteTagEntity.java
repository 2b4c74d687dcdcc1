package in.calvirio.naijadiary.bucketsAndTags.data;

import in.calvirio.naijadiary.common.dao.tag.TagEntity;

/**
 * A tag the user marked as favourite. The id is the tag's own id, so a tag can be a favourite only
 * once. Plain row with no DAO binding.
 */
public class FavouriteTagEntity {

    private Long id;
    private String tagName;

    public FavouriteTagEntity(Long id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public FavouriteTagEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * A detached TagEntity carrying only the id and name kept here; the favourite bucket lists
     * these, and an active tag is assumed.
     */
    public TagEntity toTagEntity() {
        TagEntity tagEntity = new TagEntity();
        tagEntity.setId(id);
        tagEntity.setTagName(tagName);
        tagEntity.setIsActive(true);
        return tagEntity;
    }
}
