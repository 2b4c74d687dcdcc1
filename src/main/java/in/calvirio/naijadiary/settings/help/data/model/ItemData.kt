/*
 * Holds an id and two nullable names, and makes them Parcelable so they can be written to and
 * rebuilt from a Parcel.
 */
package `in`.calvirio.naijadiary.settings.help.data.model

import android.os.Parcel
import android.os.Parcelable

data class ItemData(val id: Long, val itemName: String?, val itemNameEnglish: String?) :
        Parcelable {
    /**
     * Reads a long and then two strings, the same order writeToParcel writes them. If one order
     * changes without the other, the values come back wrong.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(itemName)
        parcel.writeString(itemNameEnglish)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR to rebuild Parcelable objects, so this
     * companion object keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(parcel: Parcel): ItemData {
            return ItemData(parcel)
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }
}
