/*
 * Carries a status, a keyword, optional RelevantData, a message and a found flag between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, and the nested record is written by RelevantData's own parcel code.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlashcardAiResponse(
    val status: String,
    val search_keyword: String,
    val relevantData: RelevantData?,
    val responseMessageResult: String,
    @SerializedName("FoundContent") val foundContent: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(search_keyword)
        // presence flag precedes the optional relevant data
        if (relevantData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relevantData.writeToParcel(parcel, flags)
        }
        parcel.writeString(responseMessageResult)
        // The flag is written as 1 or 0; on read any nonzero int counts as true.
        parcel.writeInt(if (foundContent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashcardAiResponse> {
        override fun createFromParcel(parcel: Parcel): FlashcardAiResponse {
            // Fields are read back in write order; each !! throws if the parcel holds a null where
            // a required string is expected.
            return FlashcardAiResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else RelevantData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlashcardAiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
