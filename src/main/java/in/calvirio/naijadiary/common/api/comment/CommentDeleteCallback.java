/*
 * Receives the result of deleting a comment: success, or an error message.
 */
package in.calvirio.naijadiary.common.api.comment;

public interface CommentDeleteCallback {

    void onDeleteSuccess();

    void onDeleteError(String message);
}
