/*
 * Declares an empty response class with no fields or members.
 */
package `in`.calvirio.naijadiary.post.data.model

class CreatePostResponse
