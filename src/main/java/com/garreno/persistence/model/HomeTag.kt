/*
 * Carries a tag with id, order, name, selection state, a type string and a list of CategoryOrder
 * entries, and writes them field by field into a Parcel. Each nullable number or flag gets a 0/1
 * presence marker first. The list gets a marker and then its size. So writeToParcel and the
 * private constructor must keep the same field order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class HomeTag(
    var id : Int? = null,
    var order : Int? = null,
    var name : String? = null,
    var isSelected : Boolean? = false,
    var type: String? = null,
    var categories : ArrayList<CategoryOrder>? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 marker telling whether a value follows.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // For example, two categories are written as 1, 2 followed by both bodies, and are
            // read back here into an ArrayList of two. A null list is written as a single 0.
            val size = parcel.readInt()
            ArrayList<CategoryOrder>(size).apply {
                repeat(size) { add(CategoryOrder.CREATOR.createFromParcel(parcel)) }
            }
        }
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
        val order = order
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(name)
        val isSelected = isSelected
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        parcel.writeString(type)

        val categories = categories
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeTag> {

        /**
         * These are declared in the Creator companion, so code refers to them as
         * HomeTag.TYPE_DEFAULT and so on.
         */
        const val TYPE_USER_PRODUCTS_ALL = "user_products"
        const val TYPE_USER_PRODUCTS_ONLY_BOUGHT = "user_products_only_bought"
        const val TYPE_FAVORITE_PRODUCTS = "favorite_products"
        const val TYPE_DEFAULT = "default"

        override fun createFromParcel(parcel: Parcel): HomeTag {
            return HomeTag(parcel)
        }

        override fun newArray(size: Int): Array<HomeTag?> {
            return arrayOfNulls(size)
        }
    }
}
