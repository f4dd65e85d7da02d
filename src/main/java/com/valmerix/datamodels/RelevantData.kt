/*
 * Parcelable record of an optional int id, three optional strings and two required strings.
 * FlashcardAiResponse writes it inline inside its own parcel, so the field order here must match
 * on both sides.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable

data class RelevantData(
    val conId: Int?,
    val guid: String?,
    val type: String?,
    val title: String?,
    val pages: String,
    val testQuickResult: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag precedes the optional id
        if (conId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(conId)
        }
        // Nullable strings need no presence flag because Parcel.writeString accepts null and
        // readString returns it.
        parcel.writeString(guid)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(pages)
        parcel.writeString(testQuickResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelevantData> {
        override fun createFromParcel(parcel: Parcel): RelevantData {
            // A 0 flag leaves conId null without reading a second int, which matches the write
            // side. The last two strings use !!, so a null there throws on read.
            return RelevantData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RelevantData?> {
            return arrayOfNulls(size)
        }
    }
}
