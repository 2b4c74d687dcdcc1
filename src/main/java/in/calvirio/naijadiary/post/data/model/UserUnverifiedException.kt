/*
 * Exception whose message is always the fixed ERROR_TEXT constant.
 */
package `in`.calvirio.naijadiary.post.data.model

class UserUnverifiedException : Exception(ERROR_TEXT) {
    companion object {
        const val ERROR_TEXT = "User not verified"
    }
}
