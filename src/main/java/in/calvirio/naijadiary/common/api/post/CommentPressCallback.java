/*
 * Tells the caller of commentButtonPressed whether commenting may open, with error text otherwise.
 */
package in.calvirio.naijadiary.common.api.post;

public interface CommentPressCallback {

    void onCommentSuccess();

    void onCommentError(String message);
}
