/*
 * Bundles an optional lesson, product and module and carries them across a Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel share one layout: for each field in the order lesson,
 * product, module, an int presence flag comes first, followed by that object's own data only when
 * the flag is 1.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CurrentPlayingLesson(
    var lesson: Lesson? = null,
    var product: Product? = null,
    var module: Module? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: lesson null, product set and module null writes 0, then 1 and the product's
        // data, then 0, and the reader must meet them in that same order.
        val lesson = this.lesson
        if (lesson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lesson.writeToParcel(dest, flags)
        }
        val product = this.product
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
        val module = this.module
        if (module == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            module.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrentPlayingLesson> {
        override fun createFromParcel(parcel: Parcel): CurrentPlayingLesson {
            // Arguments are evaluated left to right, so each flag is read just before the object
            // it guards, in the order writeToParcel wrote them; swapping fields on either side
            // misreads the stream.
            return CurrentPlayingLesson(
                if (parcel.readInt() == 0) null else Lesson.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Module>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CurrentPlayingLesson?> {
            return arrayOfNulls(size)
        }
    }
}
