package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

data class Contact (
        @SerializedName("n") var contact_name : String?,
        @SerializedName("p") var contact_number : String?,
        @SerializedName("i") var userid : String?,
        @SerializedName("tu") var photo : String?,

        @Transient  var ChkChecked : Boolean = true
)
