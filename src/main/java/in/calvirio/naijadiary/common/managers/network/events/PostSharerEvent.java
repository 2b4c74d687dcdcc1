/*
 * Event carrying one page of users who shared a post, a success flag and the next-page offset.
 * Only the error message can change after construction.
 */
package in.calvirio.naijadiary.common.managers.network.events;

import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

public class PostSharerEvent {
    private long postId;
    private List<User> list;
    private boolean success;
    private String nextOffset;
    /**
     * Stays null until setErrorMessage is called, because the constructor does not take it.
     */
    private String errorMessage;

    public PostSharerEvent(long postId, List<User> list, boolean success, String nextOffset) {
        this.postId = postId;
        this.list = list;
        this.success = success;
        this.nextOffset = nextOffset;
    }

    public long getPostId() {
        return postId;
    }

    public List<User> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getNextOffset() {
        return nextOffset;
    }

    public boolean hasListEnded(){
        // The literal "no_more" marks the final page. A null offset gives false here, because
        // equals is called on the literal and not on the offset.
        return "no_more".equals(getNextOffset());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
