/*
 * Carries a lesson's id and description and writes them to a Parcel as a presence flag, then the
 * id if present, then the description; createFromParcel reads them back in that order.
 */
package com.garreno.persistence.model.html_lesson

import android.os.Parcel
import android.os.Parcelable

class LessonDetail(
    var id: Int? = null,
    var description: String? = null
):  Parcelable
{
    companion object CREATOR : Parcelable.Creator<LessonDetail>{
        override fun createFromParcel(parcel: Parcel): LessonDetail {
            return LessonDetail(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<LessonDetail?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val id = this.id
        // A null id writes only 0, while an id of 7 writes 1 and then 7.
        if (id == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(id) }
        out.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

}
