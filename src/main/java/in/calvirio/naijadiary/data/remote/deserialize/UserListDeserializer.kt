/*
 * Converts a JSON array of users by passing it whole to
 * ServerResponseUtil.insertUsersFromJsonArray and returning the users that call gives back. The
 * result is never null.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException

class UserListDeserializer(private val serverResponseUtil: ServerResponseUtil) : JsonDeserializer<List<User>> {

    @Throws(JsonParseException::class)
    override fun deserialize(obj: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<User> {
        Log.d("Deserialize", "User List")
        val users: MutableList<User> = ArrayList()
        try {
            val jsonArray = JSONArray(obj.toString())
            val insertedUsers = serverResponseUtil.insertUsersFromJsonArray(jsonArray)
            // Copying into the local list is only reached on success, so a JSONException leaves
            // the result empty.
            users.addAll(insertedUsers)
        } catch (e: JSONException) {
            // Logs the raw payload so the JSON that failed to parse can be seen next to the stack
            // trace.
            Log.d("Deserialize error", obj.toString())
            e.printStackTrace()
        }

        return users
    }
}
