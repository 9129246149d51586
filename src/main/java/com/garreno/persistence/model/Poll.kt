/*
 * Carries a poll's id, its answer list, its vote total and whether the user voted. Gson reads
 * these from JSON, and the object is passed around as a Parcelable. Each nullable field is framed
 * by a presence int, and the Creator reads the fields back in exactly the order writeToParcel
 * wrote them.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Poll(
    @SerializedName("id")
    var id: Int? = null,
    
    @SerializedName("result")
    var result: ArrayList<PollResult>? = null,
    
    @SerializedName("votes_count")
    var votesCount: Int? = null,
    
    @SerializedName("voted")
    var voted: Boolean? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val result = this.result
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as its size, followed by each PollResult's fields inline with no
            // type marker. An empty list gives ints 1, 0 and reads back as an empty list, not
            // null.
            parcel.writeInt(result.size)
            for (item in result) {
                item.writeToParcel(parcel, flags)
            }
        }
        val votesCount = this.votesCount
        if (votesCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(votesCount)
        }
        val voted = this.voted
        if (voted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (voted) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Poll> {
        override fun createFromParcel(parcel: Parcel): Poll {
            // With id 7, result null, votesCount 3 and voted true, the parcel holds ints 1, 7, 0,
            // 1, 3, 1, 1, and they are consumed here in that order.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val result = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PollResult>(size)
                repeat(size) {
                    // Each item is rebuilt through PollResult's Creator directly, which reads
                    // exactly the fields that PollResult.writeToParcel wrote.
                    list.add(PollResult.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val votesCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val voted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return Poll(id, result, votesCount, voted)
        }

        override fun newArray(size: Int): Array<Poll?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poll> = Creator()
    }
}
