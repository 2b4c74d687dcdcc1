/*
 * Deserializes one Post by saving it first and then reading it back. The JSON object goes to
 * ServerResponseUtil.insertPost, and the postId of the result is loaded from the DaoSession post
 * table. Parse failures are printed and give null.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil
import `in`.calvirio.naijadiary.dao.DaoSession
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

class PostDeserializer(private val daoSession: DaoSession, private val serverResponseUtil: ServerResponseUtil) : JsonDeserializer<Post?> {

    @Throws(JsonParseException::class)
    override fun deserialize(obj: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Post? {
        Log.d("Deserialize", "Post Single")
        try {
            val jsonObject = JSONObject(obj.toString())
            val postId = serverResponseUtil.insertPost(jsonObject).postId
            // loadDeep reads the saved row back by postId, so the returned Post is what the
            // database holds rather than a copy built from the JSON.
            return daoSession.postDao.loadDeep(postId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }

}
