/*
 * Reply to posting a message: error text, the success payload under "res", and shakeNChatClose
 * data, all nullable.
 */
package `in`.calvirio.naijadiary.dm.data.model

import com.google.gson.annotations.SerializedName

data class MessagePostResponse(
    @field: SerializedName("err")
    val err: String?,

    @field: SerializedName("res")
    val data: DmPostSuccess?,

    @field: SerializedName("shakeNChatClose")
    val shakeNChatClose: ShakeNChatClose?

)
