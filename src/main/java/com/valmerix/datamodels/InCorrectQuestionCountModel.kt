/*
 * Holds a boolean and a count as a Parcelable, writing the boolean as 1 or 0 followed by the
 * count. createFromParcel reads them back in that same order, so both methods must change
 * together.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable

data class InCorrectQuestionCountModel(
    val hasQues: Boolean,
    val qCount: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasQues) 1 else 0)
        parcel.writeInt(qCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InCorrectQuestionCountModel> {
        override fun createFromParcel(parcel: Parcel): InCorrectQuestionCountModel {
            return InCorrectQuestionCountModel(
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InCorrectQuestionCountModel?> {
            return arrayOfNulls(size)
        }
    }
}
