/*
 * Receives the result of adding a post to, or removing it from, the in-app gallery.
 */
package in.calvirio.naijadiary.common.api.post;

public interface PostFavouriteCallback {

    void onFavouriteSuccess();

    void onFavouriteError(String message);
}
