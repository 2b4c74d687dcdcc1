/*
 * Callback contract for one post's download, reporting progress counts, completion, pause position
 * and failure, and exposing the id of the post it tracks.
 */
package in.calvirio.naijadiary.common.managers.download;

public interface PostDownloadListener {
    void progress(int so_far, int total);

    void completed();

    void paused(int so_far, int total);

    void error(Throwable error);

    long getPostId();
}
