/*
 * Turns a Gson JSON element into a BucketEntity by writing it back to JSON text, parsing that with
 * org.json and passing the object to ServerToEntityParser.parseBucket. A JSONException is printed
 * and gives null instead of reaching Gson.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

class BucketEntityDeserializer : JsonDeserializer<BucketEntity?> {
    @Throws(JsonParseException::class)
    override fun deserialize(obj: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BucketEntity? {
        val serverToEntityParser = ServerToEntityParser()
        try {
            // obj.toString() turns the Gson tree back into JSON text for org.json, so an element
            // that is not an object, such as an array, throws JSONException here.
            val jsonObject = JSONObject(obj.toString())
            return serverToEntityParser.parseBucket(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }
}
