/*
 * Carries a target screen name with an optional id and comment id, and implements Parcelable so it
 * can be put into Android bundles and intents. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order: screen, then id, then comment_id.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationDirection(
    var screen: String? = null,
    var id: Int? = null,
    var comment_id: Int? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        // Each nullable Int is written as a presence flag followed by the value.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val commentId = comment_id
        if (commentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentId)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<NotificationDirection> {
        /**
         * For each Int, the first readInt is the flag. A flag of 0 returns null without a second
         * read, because the writer wrote no value then. A flag of 1 followed by 42 gives 42.
         */
        override fun createFromParcel(parcel: Parcel) = NotificationDirection(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<NotificationDirection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val ARG_SCREEN = "screen"
        const val ARG_ID = "id"
        const val ARG_COMMENT_ID = "comment_id"
        const val SCREEN_STORIES = "story"
        const val SCREEN_POST_DETAIL = "post"
        const val SCREEN_POST_COMMENT = "comment"
        const val SCREEN_LIVE = "live"
        const val SCREEN_PRODUCT_DETAIL = "product"
        const val SCREEN_LESSON = "lesson"
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationDirection> = Creator()
    }
}
