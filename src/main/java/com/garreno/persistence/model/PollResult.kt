/*
 * Describes one answer of a poll, with its position, text, vote count, percentage and label. Gson
 * maps it from JSON, and it can be flattened into a Parcel. Poll writes and reads these records
 * inline inside its own parcel, so the field order here is also part of Poll's format.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PollResult(
    @SerializedName("id")
    var id: Int? = null,
    
    @SerializedName("order")
    var order: Int? = null,
    
    @SerializedName("description")
    var description: String? = null,
    
    @SerializedName("votes_count")
    var votesCount: Int? = null,
    
    @SerializedName("percent")
    var percent: Int? = null,
    
    @SerializedName("label")
    var label: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        writeNullableInt(parcel, id)
        writeNullableInt(parcel, order)
        parcel.writeString(description)
        writeNullableInt(parcel, votesCount)
        writeNullableInt(parcel, percent)
        parcel.writeString(label)
    }

    /**
     * Frames an Int? with a presence int. A null order takes one int, and a value of 5 takes two,
     * ints 1, 5.
     */
    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PollResult> {
        override fun createFromParcel(parcel: Parcel): PollResult {
            // The argument order matches the write order, and each presence check runs before its
            // value is read. Strings need no flag because readString returns null for a null
            // written by writeString.
            return PollResult(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PollResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollResult> = Creator()
    }
}
