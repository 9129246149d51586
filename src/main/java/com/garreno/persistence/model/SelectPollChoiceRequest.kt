/*
 * Wraps a single poll choice id, which Gson sends under pollchoice_id and a Parcel carries as one
 * int.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelectPollChoiceRequest(
    @SerializedName("pollchoice_id")
    var pollChoiceId: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pollChoiceId)
    }
    
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectPollChoiceRequest> {
        override fun createFromParcel(parcel: Parcel): SelectPollChoiceRequest {
            // Reads back the single int that writeToParcel wrote, so any new field must be written
            // and read in the same order.
            return SelectPollChoiceRequest(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectPollChoiceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
