/*
 * Deserializes one User by saving it first and then reading it back. The JSON object goes to
 * ServerResponseUtil.insertUser, and the id it returns is loaded from the DaoSession user table.
 * Parse failures are printed and give null.
 */
package `in`.calvirio.naijadiary.data.remote.deserialize

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil
import `in`.calvirio.naijadiary.dao.DaoSession
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

class UserDeserializer(private val daoSession: DaoSession, private val serverResponseUtil: ServerResponseUtil) : JsonDeserializer<User?> {

    @Throws(JsonParseException::class)
    override fun deserialize(obj: JsonElement, typeOfT: Type, context: JsonDeserializationContext): User? {
        Log.d("Deserialize", "User Single")
        try {
            val jsonObject = JSONObject(obj.toString())
            // insertUser returns the id directly, whereas the post path reads postId from the
            // object insertPost returns.
            val userId = serverResponseUtil.insertUser(jsonObject)
            // load returns the saved row, so the User reflects what insertUser stored rather than
            // the raw JSON.
            return daoSession.userDao.load(userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }
}
