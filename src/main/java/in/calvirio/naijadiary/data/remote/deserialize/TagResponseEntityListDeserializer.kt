/*
 * Builds a list of TagResponseEntity from a JSON array, pairing each element's tag and bucket-tag
 * link parsed by ServerToEntityParser, in array order. Unlike the single-item deserializer, it
 * sets no bucket name and applies no "ti" fallback for a tagId of -1. Any JSONException makes the
 * whole result null.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.bucketsAndTags.data.TagResponseEntity
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException

class TagResponseEntityListDeserializer : JsonDeserializer<List<TagResponseEntity?>?> {
    @Throws(JsonParseException::class)
    override fun deserialize(obj: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<TagResponseEntity?>? {
        val serverToEntityParser = ServerToEntityParser()
        try {
            val jsonArray = JSONArray(obj.toString())
            // The list is created inside the try, so a failure at any element returns null and
            // drops the entities already built; for example, a bad third element loses the first
            // two.
            val results: MutableList<TagResponseEntity?> = ArrayList()
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val tag = serverToEntityParser.parseTag(jsonObject)
                val entity = serverToEntityParser.parseJoinBucketTag(jsonObject)
                val tagResponseEntity = TagResponseEntity(tag, entity)
                results.add(tagResponseEntity)
            }
            return results
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }
}
