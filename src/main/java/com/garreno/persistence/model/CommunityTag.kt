package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A community tag; private tags show only their members' posts. selected is local UI state.
 */
@Parcelize
data class CommunityTag(
    var id: Int? = null,
    var name: String? = null,
    var private: Boolean? = null,
    var selected: Boolean? = null,
    // Whether users who are not producers may post (and publish stories) under this tag.
    var can_users_use: Boolean? = null,
    // A private tag's own page: its title, short description and cover image.
    var title: String? = null,
    var short_desc: String? = null,
    var image: String? = null
) : Parcelable {
    /** [short_desc] as the private tag's page reads it. */
    val shortDesc: String? get() = short_desc

    /** Whether the create-post entry shows on the tag's page: a tag users may post under. */
    fun canCreatePost(): Boolean = can_users_use == true

    companion object {
        /**
         * The post types the post-type screen starts the create-post screen with: a text post, or a
         * post with media, which the create-post screen makes an image post ("IMAGE" shows its image
         * field and requires the upload).
         */
        const val POST = "TEXT"
        const val VIDEO = "IMAGE"
    }

    /** [selected] under the name the tag strip's adapter and click listener read. */
    val isSelected: Boolean? get() = selected
}
