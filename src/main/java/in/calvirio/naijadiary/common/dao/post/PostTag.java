package in.calvirio.naijadiary.common.dao.post;

import com.google.gson.annotations.SerializedName;

/**
 * A tag attached to a post. Stored inside the POST row through PostTagConverter, and sent to the
 * server as {"i": tagId, "n": tagName}, the same keys a post's "tt" array carries.
 */
public class PostTag {

    @SerializedName("i")
    private long tagId;

    @SerializedName("n")
    private String tagName;

    public PostTag(long tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
