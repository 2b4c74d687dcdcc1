/*
 * Mutable holder for one share action, made up of the post id, an int medium code and the referer
 * string, all set in the constructor and changeable through setters.
 */
package in.calvirio.naijadiary.common.views;

public class SharePost {
    /**
     * A boxed Long, so the id may be null, unlike the primitive medium.
     */
    private Long postId;
    private int medium;
    private String referer;

    public SharePost(Long postId, int medium, String referer) {
        this.postId = postId;
        this.medium = medium;
        this.referer = referer;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public int getMedium() {
        return medium;
    }

    public void setMedium(int medium) {
        this.medium = medium;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
