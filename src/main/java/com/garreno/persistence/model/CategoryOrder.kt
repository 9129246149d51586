/*
 * Carries an optional id and order through an Android Parcel. writeToParcel writes each field as a
 * presence flag and then its value, and the Parcel constructor reads them back in the same order,
 * so the two must change together.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryOrder(
    var id: Int? = null,
    var order: Int? = null
) : Parcelable
{
    // each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // For id = 5 and order = null this writes 1, 5, 0, and reading consumes exactly those
        // three ints.
        if (id == null)
            out.writeInt(0)
        else
        {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        if (order == null)
            out.writeInt(0)
        else
        {
            out.writeInt(1)
            out.writeInt(order!!)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CategoryOrder> {
        override fun createFromParcel(parcel: Parcel) = CategoryOrder(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CategoryOrder>(size)
    }
}
