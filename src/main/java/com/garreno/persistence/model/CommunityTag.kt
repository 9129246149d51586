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
    var can_users_use: Boolean? = null
) : Parcelable
