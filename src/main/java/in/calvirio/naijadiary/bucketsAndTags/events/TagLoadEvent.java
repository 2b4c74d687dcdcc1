/*
 * Immutable event value pairing a tag id with a referrer string, read back through two getters and
 * never validated.
 */
package in.calvirio.naijadiary.bucketsAndTags.events;

public class TagLoadEvent {

    private long tagId;
    private String referrer;

    public TagLoadEvent(long tagId, String referrer) {
        this.tagId = tagId;
        this.referrer = referrer;
    }

    public long getTagId() {
        return tagId;
    }

    public String getReferrer() {
        return referrer;
    }
}
