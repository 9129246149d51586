/*
 * Holds one quiz answer's id, text, explanation, letter and correctness flag, all nullable, and
 * parcels them in a fixed order. Both nullable non-strings are written as a presence int followed
 * by the value only when present, so a null costs one int and a set value costs two.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Answer(
    var id: Int? = null,
    var text: String? = null,
    var explanation: String? = null,
    var letter: String? = null,
    var right_answer: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            override fun createFromParcel(source: Parcel): Answer = Answer(source)
            override fun newArray(size: Int): Array<Answer?> {
                return  arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: id 5 and right_answer true are read from ints 1, 5, then three strings, then ints
     * 1, 1; a leading 0 for id skips straight to text.
     */
    constructor(source: Parcel) : this(
        source.readInt().let{ if(it == 0) null else source.readInt() },
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt().let{ if(it == 0) null else source.readInt() != 0}
    )

    override fun describeContents() = 0

    /**
     * The write order here must match the constructor's read order field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (id == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(id!!)
            }
            writeString(text)
            writeString(explanation)
            writeString(letter)
            if (right_answer == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if(right_answer!!) 1 else 0)
            }
        }
    }
}
