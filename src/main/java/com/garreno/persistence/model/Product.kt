/*
 * Holds a course, its access flags and its nested modules, and crosses Parcel boundaries by
 * serializing the whole object graph, nested Action, ProductNextLesson and Module values included,
 * into a single Gson string.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A course with its modules. Parcelled as its JSON text, so CREATOR reads exactly what
 * writeToParcel writes.
 */
data class Product(
    var id: Int? = null,
    var name: String? = null,
    var thumb: String? = null,
    var image: String? = null,
    var description: String? = null,
    var short_desc: String? = null,
    var price: String? = null,
    var favorite: Boolean? = null,
    var validate: String? = null,
    var purchasedAt: String? = null,
    var certificateUrl: String? = null,
    var action: Action? = null,
    var next_lesson: ProductNextLesson? = null,
    var modules: ArrayList<Module>? = null,
    var free: Boolean? = null,
    var can_access: Boolean? = null
) : Parcelable {
    /**
     * The flags argument goes unused; nested lists and objects are written inside the same string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product = Gson().fromJson(parcel.readString(), Product::class.java)

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
