/*
 * Receives the result of posting a comment: success, or an error message.
 */
package in.calvirio.naijadiary.common.api.comment;

public interface CommentPostCallback {

    void onCommentPostSuccess();

    void onCommentPostError(String message);
}
