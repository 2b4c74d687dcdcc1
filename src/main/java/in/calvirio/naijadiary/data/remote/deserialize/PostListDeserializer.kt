/*
 * Converts a JSON array of posts by passing the whole array to
 * ServerResponseUtil.insertPostsFromJsonArray and returning the posts it gives back. The result is
 * never null.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException

class PostListDeserializer(private val serverResponseUtil: ServerResponseUtil) : JsonDeserializer<List<Post>> {

    @Throws(JsonParseException::class)
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): List<Post> {
        Log.d("Deserialize", "Post List")
        // Starting from an empty list means a JSONException returns an empty result rather than
        // null.
        var posts: List<Post> = emptyList()
        try {
            // The element is nullable; a null one becomes the text "null", which JSONArray rejects
            // with JSONException.
            val jsonArray = JSONArray(element.toString())
            posts = serverResponseUtil.insertPostsFromJsonArray(jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return posts
    }

}
