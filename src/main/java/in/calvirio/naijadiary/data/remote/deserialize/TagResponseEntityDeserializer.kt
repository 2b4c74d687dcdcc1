/*
 * Builds one TagResponseEntity from a JSON object by joining the tag and the bucket-tag link that
 * ServerToEntityParser parses from that same object, then adding the bucket name. A JSONException
 * is printed and gives null.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.bucketsAndTags.data.TagResponseEntity
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

class TagResponseEntityDeserializer : JsonDeserializer<TagResponseEntity?> {
    @Throws(JsonParseException::class)
    override fun deserialize(obj: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TagResponseEntity? {
        val serverToEntityParser = ServerToEntityParser()
        try {
            val jsonObject = JSONObject(obj.toString())
            val tag = serverToEntityParser.parseTag(jsonObject)
            val entity = serverToEntityParser.parseJoinBucketTag(jsonObject)
            val tagResponseEntity = TagResponseEntity(tag, entity)
            // A missing "bn" leaves bucketName blank rather than null.
            tagResponseEntity.bucketName = jsonObject.optString("bn", "")
            // When the parsed tagId is -1, both id and tagId are taken from "ti" instead; for
            // example tagId -1 with "ti": 42 sets both to 42. A null tagId is left as it is, and
            // optLong gives 0 if "ti" is absent.
            if (tagResponseEntity.tagId != null && tagResponseEntity.tagId == -1L) {
                tagResponseEntity.id = jsonObject.optLong("ti")
                tagResponseEntity.tagId = jsonObject.optLong("ti")
            }
            return tagResponseEntity
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }

}
