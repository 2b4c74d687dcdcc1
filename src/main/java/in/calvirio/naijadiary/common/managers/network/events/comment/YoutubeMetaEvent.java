/*
 * Mutable holder for the result of checking one URL: a success flag plus the checked URL, caption,
 * poster, video id and complete URL. It has only the default constructor, so every field starts
 * unset and is filled through setters.
 */
package in.calvirio.naijadiary.common.managers.network.events.comment;

public class YoutubeMetaEvent {
    /**
     * Starts as false, so an instance whose setter is never called reads as unsuccessful, and its
     * String fields stay null.
     */
    private boolean success;
    private String checkedUrl;
    private String caption;
    private String poster;
    private String youtubeVideoId;
    private String completeUrl;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCheckedUrl() {
        return checkedUrl;
    }

    public void setCheckedUrl(String checkedUrl) {
        this.checkedUrl = checkedUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    public String getCompleteUrl() {
        return completeUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
    }
}
