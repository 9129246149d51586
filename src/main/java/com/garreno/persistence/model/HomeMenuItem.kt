/*
 * Describes one HomeMenuItem: caption, image, an open_external flag and an Action. Gson maps these
 * from JSON keys, and the class flattens them into a Parcel. Nullable Int and Boolean fields are
 * written as a 0/1 presence marker followed by the value, and the constructor reads them back in
 * the same order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeMenuItem(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("cta_caption")
    var cta_caption: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("open_external")
    var open_external: Boolean? = null,
    @SerializedName("action")
    var action: Action? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 marker telling whether a value follows.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readTypedObject(Action.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(cta_caption)
        parcel.writeString(image)
        val open_external = open_external
        if (open_external == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, and the reader treats any nonzero value as true, so
            // true, false and null are written as 1,1 / 1,0 / 0.
            parcel.writeInt(if (open_external) 1 else 0)
        }
        // A 1 marker followed by the object's own fields is the layout readTypedObject expects: it
        // reads the marker and, if it is nonzero, calls Action.CREATOR.
        if (action != null) {
            parcel.writeInt(1)
            action?.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeMenuItem> {
        override fun createFromParcel(parcel: Parcel): HomeMenuItem {
            return HomeMenuItem(parcel)
        }

        override fun newArray(size: Int): Array<HomeMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
