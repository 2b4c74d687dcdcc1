/*
 * Receives the result of reporting a comment: success, or an error message.
 */
package in.calvirio.naijadiary.common.api.comment;

public interface CommentReportCallback {

    void onReportSuccess();

    void onReportError(String message);

}
