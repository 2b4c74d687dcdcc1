/*
 * Receives the result of reportPost, or the network-error text when offline.
 */
package in.calvirio.naijadiary.common.api.post;

public interface PostReportCallback {

    void onReportPostSuccess();

    void onReportPostError(String message);
}
