package in.calvirio.naijadiary.comment.data;

import f.c.a_2;
import f.c.o;

import in.calvirio.naijadiary.data.remote.request.BaseRequest;

import io.b.w;

import okhttp3.ad;

/**
 * Every method here carries the same path string. Only the return type and method name differ
 * between them.
 */
public interface CommentService {

    @o(a = "requestType71")
    w<ad> subscribeComment(@a_2 BaseRequest baseRequest);

    @o(a = "requestType71")
    w<ad> reportComment(@a_2 BaseRequest baseRequest);

    @o(a = "requestType71")
    w<ad> deleteComment(@a_2 BaseRequest baseRequest);

    @o(a = "requestType71")
    w<CommentPostServerResponse> postComment(@a_2 BaseRequest baseRequest);

    @o(a = "requestType71")
    w<CommentFetchServerResponse> fetchComments(@a_2 BaseRequest baseRequest);
}
