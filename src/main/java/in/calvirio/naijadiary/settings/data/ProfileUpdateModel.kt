/*
 * Holds the fields of a profile update request that Gson turns into JSON, writing each property
 * under the key in its @SerializedName rather than under its Kotlin name. All properties are
 * nullable strings that default to null. With Gson's default settings null fields are left out, so
 * a request built with only a few named arguments sends only those keys.
 */
package `in`.calvirio.naijadiary.settings.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody

/**
 * Wire keys come from the annotations, not the names: userLocation is sent as lc while
 * userLocationSet is sent as userLocation. Renaming a property keeps its key, but editing an
 * annotation changes what the server receives.
 */
data class ProfileUpdateModel(

        @SerializedName("n")
        var name: String? = null,

        @SerializedName("s")
        var status: String? = null,

        @SerializedName("p")
        var profilePicUrl: String? = null,

        @SerializedName("a")
        var appVersion: String? = null,

        @SerializedName("l")
        var langauge: String? = null,

        @SerializedName("x")
        var seeAdult: String? = null,

        @SerializedName("referrer")
        var installReferrer: String? = null,

        @SerializedName("t")
        var thumbUrl: String? = null,

        @SerializedName("ll")
        var latLong: String? = null,

        @SerializedName("d")
        var dob: String? = null,

        @SerializedName("fp")
        var followerPrivacy: String? = null,

        @SerializedName("lc")
        var userLocation: String? = null,

        @SerializedName("ad")
        var dataSaver: String? = null,

        @SerializedName("es")
        var appSkin: String? = null,

        @SerializedName("bc")
        var backdropColor: String? = null,

        @SerializedName("userLocation")
        var userLocationSet: String? = null,

        @SerializedName("carrier")
        var carrier: String? = null,

        @SerializedName("manufacturer")
        var deviceMan: String? = null,

        @SerializedName("model")
        var deviceModel: String? = null,

        @SerializedName("andVer")
        var androidVersion: String? = null,

        @SerializedName("ip")
        var ipAddress: String? = null,

        @SerializedName("u_id")
        var deviceId: String? = null,

        @SerializedName("fcmToken")
        var fcmToken: String? = null,

        @Expose(deserialize = false, serialize = false)
        val handleName: String? = null,

        @SerializedName("profileTaggingPrivacy")
        var profileTaggingPrivacy: String? = null,

        @SerializedName("dmPrivacy")
        var dmPrivacy: String? = null,

        ) : BaseRequestBody()
