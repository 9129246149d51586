/*
 * Holds one attachment record in which every field may be null, and converts it to an Attachment
 * model or to and from an Android Parcel. writeToParcel and createFromParcel must keep the same
 * field order: id, lessonId, fileUrl, filePath, title, order, share. Changing one side without the
 * other shifts every later value.
 */
package com.garreno.persistence.model.attachments

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.Attachment

data class AttachmentItem(
    var id: Int? = null,
    var lessonId: Int? = null,
    var fileUrl: String? = null,
    var filePath: String? = null,
    var title: String? = null,
    var order: Int? = null,
    var share: Boolean? = null
) : Parcelable{
    /**
     * Attachment receives filePath last, after share, unlike the constructor order here.
     */
    fun toAttachment(): Attachment {
        return Attachment(id, lessonId, fileUrl, title, order, share, filePath)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentItem> {
        /**
         * A flag of 0 yields null without reading a value. For share, any non-zero stored value
         * reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): AttachmentItem {
            // Each nullable number is preceded by a presence flag
            return AttachmentItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AttachmentItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val id = this.id
        // Null writes a single 0; a value such as id 42 writes 1 and then 42.
        if (id == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(id) }
        val lessonId = this.lessonId
        if (lessonId == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(lessonId) }
        out.writeString(fileUrl)
        out.writeString(filePath)
        out.writeString(title)
        val order = this.order
        if (order == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(order) }
        val share = this.share
        // share is stored as 1 or 0 after its flag, so false (1, 0) and null (0) stay distinct.
        if (share == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (share) 1 else 0) }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
