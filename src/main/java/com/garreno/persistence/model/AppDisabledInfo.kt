/*
 * Holds whether the app is disabled and an optional message, and parcels them as one int and one
 * string.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class AppDisabledInfo(
    var isDisabled: Boolean = false,
    var disabledMsg: String? = null
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // isDisabled is non-null, so it needs no presence marker: true is 1 and false is 0.
            writeInt(if(isDisabled) 1 else 0)
            writeString(disabledMsg)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<AppDisabledInfo> = object : Parcelable.Creator<AppDisabledInfo> {
            override fun createFromParcel(source: Parcel): AppDisabledInfo = AppDisabledInfo(source)
            override fun newArray(size: Int): Array<AppDisabledInfo?> {
                return  arrayOfNulls(size)
            }
        }
    }

    /**
     * Any nonzero int reads back as true, so a parcel holding 1 gives isDisabled true.
     */
    constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readString()
    )
}
