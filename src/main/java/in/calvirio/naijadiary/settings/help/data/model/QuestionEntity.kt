/*
 * Holds one help question, its answer and an optional video link, mapped from JSON by the Gson
 * names and passed between Android components as a Parcelable. CREATOR rebuilds instances through
 * the Parcel constructor, which must read the fields in exactly the order writeToParcel writes
 * them.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuestionEntity(
    @SerializedName("questionId")
    val questionId: Long,
    @SerializedName("question")
    val question: String,
    @SerializedName("questionDefault")
    val questionDefault: String,
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("answerDefault")
    val answerDefault: String?,
    @SerializedName("videoURL")
    val videoUrl: String?) : Parcelable {
    /**
     * question and questionDefault are asserted non-null with !!, so a parcel holding null there
     * throws a NullPointerException; the last three strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(questionId)
        parcel.writeString(question)
        parcel.writeString(questionDefault)
        parcel.writeString(answer)
        parcel.writeString(answerDefault)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionEntity> {
        override fun createFromParcel(parcel: Parcel): QuestionEntity {
            return QuestionEntity(parcel)
        }

        override fun newArray(size: Int): Array<QuestionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
