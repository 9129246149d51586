/*
 * Holds a cover record with captions, a URL, an image, text fields and a blink flag, plus optional
 * nested Live, Product, Lesson and two Action objects, and carries it through an Android Parcel.
 * writeToParcel emits the values in declaration order. Creator rebuilds the object by passing
 * reads directly as constructor arguments, which Kotlin evaluates left to right, so the reads
 * follow the same order. Each nested object is preceded by a presence flag and is written and read
 * by its own writeToParcel and CREATOR.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class HomeCover(
    var id: Int? = null,
    var cta_caption: String? = null,
    var cta_caption_second: String? = null,
    var cta_url: String? = null,
    var image: String? = null,
    var subtitle: String? = null,
    var title: String? = null,
    var type: String? = null,
    var blink_button: Boolean? = null,
    var live: Live? = null,
    var product: Product? = null,
    var lesson: Lesson? = null,
    var action: Action? = null,
    var action_second: Action? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets Kotlin smart-cast the mutable property, and the same pattern repeats
        // for each nullable field below.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // There are seven strings in this order, matched by seven readString calls in the same
        // positions in Creator; null strings need no flag.
        parcel.writeString(cta_caption)
        parcel.writeString(cta_caption_second)
        parcel.writeString(cta_url)
        parcel.writeString(image)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(type)
        val blink_button = this.blink_button
        if (blink_button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints, a flag and then 1 or 0, so true writes 1, 1 and false
            // writes 1, 0; on read, any nonzero second int becomes true.
            parcel.writeInt(if (blink_button) 1 else 0)
        }
        val live = this.live
        if (live == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline, so its CREATOR must consume exactly what
            // it writes for the later fields here to line up.
            live.writeToParcel(parcel, flags)
        }
        val product = this.product
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
        val lesson = this.lesson
        if (lesson == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lesson.writeToParcel(parcel, flags)
        }
        val action = this.action
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
        // Both actions have the Action type, so only their position in the stream, action first,
        // tells them apart on read.
        val action_second = this.action_second
        if (action_second == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action_second.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HomeCover> {
        override fun createFromParcel(parcel: Parcel): HomeCover {
            // Each argument consumes the next value in write order, so swapping two arguments, or
            // inserting one, would misread everything after it.
            return HomeCover(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Live.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Lesson.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Action.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Parcel calls this when reading arrays of HomeCover; the slots start as null.
         */
        override fun newArray(size: Int): Array<HomeCover?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCover> = Creator()
    }

}
