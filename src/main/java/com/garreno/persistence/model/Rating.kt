/*
 * Holds one lesson rating with an optional comment and parcels it as its Gson JSON text, which
 * CREATOR parses back.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A user's rating of a lesson. Parcelled as its JSON text.
 */
data class Rating(
    var id: Int? = null,
    var rating: Int? = null,
    var lesson_id: Int? = null,
    var comment: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating = Gson().fromJson(parcel.readString(), Rating::class.java)

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<Rating?> = arrayOfNulls(size)
    }
}
