/*
 * Wraps an optional share_enabled flag so it can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must agree on the flag-then-value layout.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class CommunityFeatures(
    var share_enabled: Boolean? = null
) : Parcelable
{
    // presence flag (0 = null) followed by the boolean written as an int
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        if (share_enabled == null)
            out.writeInt(0)
        else
        {
            out.writeInt(1)
            // True is written as 1 and false as 0, and the reader treats any nonzero int as true.
            // The ints 1, 0 therefore read back as false, and a lone 0 reads back as null.
            out.writeInt(if (share_enabled!!) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommunityFeatures> {
        override fun createFromParcel(parcel: Parcel): CommunityFeatures {
            return CommunityFeatures(parcel)
        }

        override fun newArray(size: Int): Array<CommunityFeatures?>
        {
            return arrayOfNulls(size)
        }
    }
}
