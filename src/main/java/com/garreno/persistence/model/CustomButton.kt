/*
 * Pairs a title with an optional Action and parcels them by hand: the title string, then a 0/1
 * flag, then the action's data when the flag is 1. isValid reports whether both a title and an
 * action url are present.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class CustomButton(
    var title: String? = null,
    var action: Action? = null
) : Parcelable {

    /**
     * A missing action makes action?.url null, so a button with a title but no action is invalid,
     * and an empty title fails as well.
     */
    fun isValid() = !title.isNullOrEmpty() && !action?.url.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomButton> {
        override fun createFromParcel(parcel: Parcel): CustomButton {
            // Reads the title first and then the flag, matching the write order.
            return CustomButton(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Action.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CustomButton?> {
            return arrayOfNulls(size)
        }
    }
}
