/*
 * Holds a lesson attachment, converts it to AttachmentItem, and parcels itself as one Gson JSON
 * string.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.attachments.AttachmentItem
import com.google.gson.Gson

/**
 * A file attached to a lesson; filePath is the local copy once downloaded. Parcelled as its JSON
 * text.
 */
data class Attachment(
    var id: Int? = null,
    var lesson_id: Int? = null,
    var file: String? = null,
    var title: String? = null,
    var order: Int? = null,
    var share: Boolean? = null,
    var filePath: String? = null
) : Parcelable {
    /**
     * file fills AttachmentItem's URL slot and filePath fills its path slot, in the same order
     * AttachmentMedia uses.
     */
    fun toAttachmentItem() = AttachmentItem(id, lesson_id, file, filePath, title, order, share)

    /**
     * createFromParcel must read back exactly this one string. Null fields are left out of the
     * JSON and come back null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment = Gson().fromJson(parcel.readString(), Attachment::class.java)

        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }
}
