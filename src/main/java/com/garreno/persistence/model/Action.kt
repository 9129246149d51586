/*
 * Holds a nullable access flag, a type and a url, and moves them through an Android Parcel. The
 * TYPE_ constants are named string values, such as TYPE_PAYWALL for "PAYWALL". The nullable
 * Boolean is written as a presence int, then a 0 or 1 value only when present. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, so the two must
 * change together.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Action(
    var can_access: Boolean? = null,
    var type: String? = null,
    var url: String? = null,
) : Parcelable {
    companion object {
        const val TYPE_PAYWALL = "PAYWALL"
        const val TYPE_WAITING = "WAITING"
        const val TYPE_CONFIRM_EMAIL = "EMAIL_CONFIRMATION"

        const val TYPE_REGISTER = "REGISTER"
        const val TYPE_FILE = "FILE"
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_VIDEO = "VIDEO"
        const val TYPE_SOUND = "SOUND"
        const val TYPE_INTERNAL_URL = "INTERNAL_URL"
        const val TYPE_EXTERNAL_URL = "EXTERNAL_URL"
        const val TYPE_HTML = "HTML"
        const val TYPE_QUIZ = "QUIZ"


        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            override fun createFromParcel(source: Parcel): Action
                    = Action(source)
            override fun newArray(size: Int): Array<Action?> {
                return  arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: can_access false is written as ints 1, 0 and read back as false; null is a single
     * 0, no second int is read, and the next read is type.
     */
    constructor(source: Parcel) : this(
        source.readInt().let{ if(it == 0) null else source.readInt() != 0},
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (can_access == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if(can_access!!) 1 else 0)
            }

            writeString(type)
            writeString(url)
        }
    }
}
