/*
 * Holds a live broadcast and writes it to a Parcel as one Gson JSON string, which CREATOR parses
 * back into a new Live.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A live broadcast shown on the home cover. Parcelled as its JSON text.
 */
data class Live(
    var id: Int? = null,
    var post_id: Int? = null,
    var title: String? = null,
    var thumb: String? = null,
    var hls: String? = null,
    var video_id: String? = null,
    var video_host: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<Live> {
        override fun createFromParcel(parcel: Parcel): Live = Gson().fromJson(parcel.readString(), Live::class.java)

        override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
    }
}
