/*
 * Holds a titled menu with an image and a nested list of HomeMenuItem entries. Gson fills it from
 * JSON through the SerializedName keys, and Android passes it between components as a Parcelable.
 * writeToParcel and the private constructor must visit the fields in the same order, because a
 * Parcel is read by position.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeMenu(
    @SerializedName("id")
    var id : Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("menuitems")
    var menuitems: ArrayList<HomeMenuItem>? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 marker telling whether a value follows.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The size follows the 1 marker, so an empty list comes back empty, not null: writing
            // 1, 0 yields an ArrayList with no entries.
            val size = parcel.readInt()
            ArrayList<HomeMenuItem>(size).apply {
                repeat(size) { add(HomeMenuItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local so the smart cast to Int holds, since a var could
        // change between the null check and the write.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(image)
        val menuitems = menuitems
        if (menuitems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(menuitems.size)
            menuitems.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<HomeMenu> {
        override fun createFromParcel(parcel: Parcel): HomeMenu {
            return HomeMenu(parcel)
        }

        override fun newArray(size: Int): Array<HomeMenu?> {
            return arrayOfNulls(size)
        }
    }
}
