/*
 * Bundles a list of Post objects with a String offset, a post id and a fetchedAll flag, all given
 * at construction and only read back through getters.
 */
package in.calvirio.naijadiary.common.managers.network.events.comment;

import in.calvirio.naijadiary.common.dao.post.Post;

import java.util.List;

public class VideoSuggestionEvent {
    private List<Post> list;
    private String nextOffset;
    private long postId;
    /**
     * Kept beside nextOffset, so a reader can tell whether the list holds every item or whether
     * the offset can be used to ask for more.
     */
    private boolean fetchedAll;

    public VideoSuggestionEvent(List<Post> list, String nextOffset, long postId, boolean fetchedAll) {
        this.list = list;
        this.nextOffset = nextOffset;
        this.postId = postId;
        this.fetchedAll = fetchedAll;
    }

    public List<Post> getList() {
        return list;
    }

    public String getNextOffset() {
        return nextOffset;
    }

    public long getPostId() {
        return postId;
    }

    public boolean isFetchedAll() {
        return fetchedAll;
    }
}
