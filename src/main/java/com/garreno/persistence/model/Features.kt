/*
 * Holds feature flags and settings that Gson reads from JSON, and carries them across Android
 * components as a Parcelable. writeToParcel flattens every field in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Any nullable value other than a
 * string is written as an int presence flag followed by the value. Nested objects and button lists
 * delegate to their own writeToParcel and CREATOR.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Features(
    var can_post: Boolean? = null,
    var force_rating: Boolean? = null,
    var title_rating: String? = null,
    var desc_rating: String? = null,
    var highlight_timer: Long? = null,
    var downloads_limit: Int? = DOWNLOAD_LIMIT,
    var downloads_expiration_days: Int? = DOWNLOAD_EXPIRATION_DAYS,
    var profile_buttons: ArrayList<CustomButton>? = null,
    var support_buttons: ArrayList<CustomButton>? = null,
    var activation_coupon: ActivationCouponConfig? = null,
    var default_language: String? = null,
    @SerializedName("community") var community: CommunityFeatures? = null,
    @SerializedName("stories_enabled") var storiesEnabled: Boolean? = null,
    @SerializedName("enable_purchases_list") var enablePurchasesList: Boolean? = null,
    @SerializedName("enable_subscription_list_profile") var enableSubscriptionListProfile: Boolean? = null,
    @SerializedName("enable_comments_lessons") var enableCommentLessons: Boolean? = null,
    @SerializedName("enable_comments_posts") var enableCommentsPosts: Boolean? = null,
    @SerializedName("panda_video") var pandaConfig: PandaConfig? = null,
    @SerializedName("show_ratings") var showRatings: Boolean? = null,
    @SerializedName("is_chromecast_enabled") var isChromecastEnabled: Boolean? = null
) : Parcelable {
    /**
     * Field order here must match createFromParcel exactly, because a Parcel has no keys. Adding
     * or reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The two-int encoding keeps null apart from false: true writes 1,1, false writes 1,0,
            // and null writes only 0.
            can_post?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            force_rating?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            // writeString accepts null directly, so strings carry no presence flag.
            writeString(title_rating)
            writeString(desc_rating)
            // The presence flag is an int, but the value is a long, and createFromParcel mirrors
            // this with readLong.
            highlight_timer?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            // A null limit is written as 0, and createFromParcel then passes null explicitly, so
            // DOWNLOAD_LIMIT is not restored after a round trip.
            downloads_limit?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            downloads_expiration_days?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            // Lists are written as a presence flag, the size, then each element without a per-item marker
            profile_buttons?.let { list ->
                writeInt(1)
                // The size must come before the items, because readButtons uses it to know how
                // many to read.
                writeInt(list.size)
                list.forEach { button -> button.writeToParcel(this, flags) }
            } ?: writeInt(0)
            support_buttons?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { button -> button.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // The nested writeToParcel writes straight into this parcel. Its CREATOR must consume
            // exactly those bytes, or every later field is misread.
            activation_coupon?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(default_language)
            community?.let { writeInt(1); it.writeToParcel(this, flags)} ?: writeInt(0)
            storiesEnabled?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            enablePurchasesList?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            enableSubscriptionListProfile?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            enableCommentLessons?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            enableCommentsPosts?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            pandaConfig?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            showRatings?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            isChromecastEnabled?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * This is the constructor default, used only when downloads_limit is omitted.
         */
        const val DOWNLOAD_LIMIT = 8
        const val DOWNLOAD_EXPIRATION_DAYS = 15

        @JvmField
        val CREATOR = object : Parcelable.Creator<Features> {
            // Named arguments are evaluated in source order, so each flag readInt happens before
            // its value read. The arguments are listed in the same order as writeToParcel.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Features(
                    can_post = if (readInt() != 0) readInt() != 0 else null,
                    force_rating = if (readInt() != 0) readInt() != 0 else null,
                    title_rating = readString(),
                    desc_rating = readString(),
                    highlight_timer = if (readInt() != 0) readLong() else null,
                    downloads_limit = if (readInt() != 0) readInt() else null,
                    downloads_expiration_days = if (readInt() != 0) readInt() else null,
                    profile_buttons = if (readInt() != 0) readButtons(this) else null,
                    support_buttons = if (readInt() != 0) readButtons(this) else null,
                    activation_coupon = if (readInt() != 0) ActivationCouponConfig.CREATOR.createFromParcel(this) else null,
                    default_language = readString(),
                    community = if (readInt() != 0) CommunityFeatures.CREATOR.createFromParcel(this) else null,
                    storiesEnabled = if (readInt() != 0) readInt() != 0 else null,
                    enablePurchasesList = if (readInt() != 0) readInt() != 0 else null,
                    enableSubscriptionListProfile = if (readInt() != 0) readInt() != 0 else null,
                    enableCommentLessons = if (readInt() != 0) readInt() != 0 else null,
                    enableCommentsPosts = if (readInt() != 0) readInt() != 0 else null,
                    pandaConfig = if (readInt() != 0) PandaConfig.CREATOR.createFromParcel(this) else null,
                    showRatings = if (readInt() != 0) readInt() != 0 else null,
                    isChromecastEnabled = if (readInt() != 0) readInt() != 0 else null
                )
            }

            // The caller has already consumed the presence flag. For a parcel holding 1, 2, b1,
            // b2, the caller reads 1, this method reads size 2, and then it reads two buttons.
            private fun readButtons(parcel: Parcel): ArrayList<CustomButton> {
                val size = parcel.readInt()
                val list = ArrayList<CustomButton>(size)
                repeat(size) { list.add(CustomButton.CREATOR.createFromParcel(parcel)) }
                return list
            }

            // Creates an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Features?> = arrayOfNulls(size)
        }
    }
}
