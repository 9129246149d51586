/*
 * Holds a category record with optional lists of lessons, products and tag ids, and carries it
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. The Parcel stores no field
 * names, so changing the order on one side alone shifts every later value. Each list is written as
 * a presence flag, then a size, then its elements, and Lesson and Product elements use their own
 * writeToParcel and CREATOR.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class HomeCategory(
    var id: Int? = null,
    var title: String? = null,
    var short_desc: String? = null,
    var type: String? = null,
    var lessons: ArrayList<Lesson>? = null,
    var products: ArrayList<Product>? = null,
    var tags_ids: ArrayList<Int>? = null,
    var order: Int? = null
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null, and
        // every nullable field below follows the same pattern.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings get no separate flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(title)
        parcel.writeString(short_desc)
        parcel.writeString(type)
        val lessons = this.lessons
        if (lessons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: an empty list writes 1 then 0 and comes back as an empty list, not null,
            // while tags [3, 7] write 1, 2, 3, 7.
            parcel.writeInt(lessons.size)
            for (lesson in lessons) {
                // Each element writes its own fields inline, so Lesson.CREATOR must read exactly
                // what Lesson writes, or every following field here is misread.
                lesson.writeToParcel(parcel, flags)
            }
        }
        val products = this.products
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
        val tags_ids = this.tags_ids
        if (tags_ids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags_ids.size)
            for (tagId in tags_ids) {
                parcel.writeInt(tagId)
            }
        }
        val order = this.order
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives true when type contains the text anywhere, not only when it is equal to it, and gives
     * false when type is null.
     */
    fun isLessonType(): Boolean {
        return type?.contains("lessons") ?: false
    }

    class Creator : Parcelable.Creator<HomeCategory> {
        override fun createFromParcel(parcel: Parcel): HomeCategory {
            // The first int is the presence flag, and the id int follows only when that flag is
            // nonzero.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readString()
            val shortDesc = parcel.readString()
            val type = parcel.readString()
            val lessons: ArrayList<Lesson>?
            if (parcel.readInt() == 0) {
                lessons = null
            } else {
                val size = parcel.readInt()
                // The size read from the parcel serves both as the initial capacity and as the
                // number of elements to read.
                lessons = ArrayList(size)
                for (index in 0 until size) {
                    lessons.add(Lesson.CREATOR.createFromParcel(parcel))
                }
            }
            val products: ArrayList<Product>?
            if (parcel.readInt() == 0) {
                products = null
            } else {
                val size = parcel.readInt()
                products = ArrayList(size)
                for (index in 0 until size) {
                    products.add(Product.CREATOR.createFromParcel(parcel))
                }
            }
            val tagsIds: ArrayList<Int>?
            if (parcel.readInt() == 0) {
                tagsIds = null
            } else {
                val size = parcel.readInt()
                tagsIds = ArrayList(size)
                for (index in 0 until size) {
                    tagsIds.add(parcel.readInt())
                }
            }
            // This is the same flag test with the branches swapped: a nonzero flag means an order
            // value follows.
            val order = if (parcel.readInt() != 0) parcel.readInt() else null
            return HomeCategory(id, title, shortDesc, type, lessons, products, tagsIds, order)
        }

        /**
         * Parcel calls this when reading arrays of this type; the slots start as null and are
         * filled afterwards.
         */
        override fun newArray(size: Int): Array<HomeCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCategory> = Creator()
    }

}
