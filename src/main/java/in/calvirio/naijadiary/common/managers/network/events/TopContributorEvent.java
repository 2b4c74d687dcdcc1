/*
 * Immutable event carrying one page of contributing users for a tag together with the next-page
 * offset.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

public class TopContributorEvent {
    private List<User> list;
    private long tagId;
    private String mNextOffset;

    /**
     * The argument order differs from the field order: nextOffset comes before tagId, so swapping
     * them by position does not compile, since one is a String and one is a long.
     */
    public TopContributorEvent(List<User> list, String nextOffset, long tagId) {
        this.list = list;
        this.tagId = tagId;
        mNextOffset = nextOffset;
    }

    public List<User> getList() {
        return list;
    }

    public long getTagId() {
        return tagId;
    }

    public String getNextOffset() {
        return mNextOffset;
    }
}
