/*
 * Holds one story as Gson reads it from fields keyed by the serialized names, and can be passed
 * between Android components as a Parcelable. Every field is nullable with a null default, so
 * isImage and isVideo both return false while type is null.
 */
package com.garreno.app.ui.stories.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoryItem(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("hls") var hls: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("file") var file: String? = null,
    @SerializedName("views_count") var viewsCount: Int? = null,
    @SerializedName("likes_count") var likesCount: Int? = null,
    @SerializedName("viewed") var viewed: Boolean? = null,
    @SerializedName("ago") var ago: String? = null,
    @SerializedName("type") var type: StoryType? = null,
) : Parcelable {
    /** The story type enum. */
    enum class StoryType {
        /**
         * Gson matches the incoming type string exactly against these serialized names.
         */
        @SerializedName("IMAGE")
        IMAGE,

        @SerializedName("VIDEO")
        VIDEO,
    }

    /**
     * Is image?
     */
    fun isImage(): Boolean = this.type == StoryType.IMAGE

    /**
     * Is video?
     */
    fun isVideo(): Boolean = this.type == StoryType.VIDEO
}
