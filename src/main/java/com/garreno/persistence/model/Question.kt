/*
 * Holds a question's text with its answers and the product, lesson and module ids, and makes them
 * Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order:
 * text, then answers, then the three ids. Each nullable field after the text is preceded by a 1 or
 * 0 presence flag.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Question(
    var enunciation: String? = null,
    var answers: ArrayList<Answer>? = null,
    var product_id: Int? = null,
    var lesson_id: Int? = null,
    var module_id: Int? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            // The argument order mirrors the write order, and reading any field out of turn would
            // shift every later read.
            override fun createFromParcel(parcel: Parcel) = Question(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // size followed by the answers, without per-item null flags
                    val size = parcel.readInt()
                    val list = ArrayList<Answer>(size)
                    for (i in 0 until size) list.add(Answer.CREATOR.createFromParcel(parcel))
                    list
                } else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(enunciation)
        if (answers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            answers?.let { list ->
                parcel.writeInt(list.size)
                // Answers are written back to back after the count, and the reader loops exactly
                // that many times.
                for (answer in list) answer.writeToParcel(parcel, p1)
            }
        }

        // Each id takes two ints when present (the flag, then the value) and one int when null.
        // For example, a product_id of 7 writes 1 and then 7.
        if (product_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            product_id?.let { parcel.writeInt(it) }
        }
        if (lesson_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lesson_id?.let { parcel.writeInt(it) }
        }

        if (module_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            module_id?.let { parcel.writeInt(it) }
        }
    }

}
