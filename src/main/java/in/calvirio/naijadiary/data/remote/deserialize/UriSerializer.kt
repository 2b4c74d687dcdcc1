/*
 * Writes an Android Uri to JSON as a string primitive of Uri.toString(), which UriDeserializer
 * turns back into a Uri with Uri.parse.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UriSerializer : JsonSerializer<Uri> {
    override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
