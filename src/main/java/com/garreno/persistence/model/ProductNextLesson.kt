/*
 * Holds a button title and an optional Lesson, and makes them Parcelable. writeToParcel writes the
 * title, then an int flag (1 or 0), and, when the flag is 1, the lesson's own fields. CREATOR
 * reads them back in that same order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class ProductNextLesson(
    var button_title : String? = null,
    var lesson: Lesson? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductNextLesson> {
            override fun createFromParcel(parcel: Parcel) = ProductNextLesson(
                parcel.readString(),
                if (parcel.readInt() != 0) Lesson.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<ProductNextLesson?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(button_title)
        // The flag must come before the lesson so that createFromParcel knows whether to read one.
        if (lesson == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lesson?.writeToParcel(parcel, p1)
        }

    }
}
