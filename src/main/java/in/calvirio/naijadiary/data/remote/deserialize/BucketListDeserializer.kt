/*
 * Turns a JSON array into a list of BucketEntity by passing each element to
 * ServerToEntityParser.parseBucket, keeping array order. The list is never null: on a
 * JSONException, entries parsed before the failure are kept and the rest are dropped.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException

class BucketListDeserializer : JsonDeserializer<List<BucketEntity?>?> {
    @Throws(JsonParseException::class)
    override fun deserialize(obj: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<BucketEntity?>? {
        val serverToEntityParser = ServerToEntityParser()
        val results: MutableList<BucketEntity?> = ArrayList()
        try {
            val jsonArray = JSONArray(obj.toString())
            val length = jsonArray.length()
            for (i in 0 until length) {
                // getJSONObject throws JSONException when an element is not an object, which ends
                // the loop at that index.
                val jsonObject = jsonArray.getJSONObject(i)
                val entity = serverToEntityParser.parseBucket(jsonObject)
                results.add(entity)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // For example, with three elements where the second is a string, the result holds only the
        // first entity.
        return results
    }
}
