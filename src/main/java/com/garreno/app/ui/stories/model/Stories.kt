package com.garreno.app.ui.stories.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A group of stories in the community's stories row (one per tag or author).
 */
@Parcelize
data class Stories(
    var id: Int? = null,
    var name: String? = null,
    var thumb: String? = null,
    var seen: Boolean? = null,
    var stories: ArrayList<StoryItem>? = null
) : Parcelable {
    /** Whether the user has seen the group (seen), as the stories row reads it and the community's receiver sets it. */
    var viewed: Boolean?
        get() = seen
        set(value) {
            seen = value
        }

    /** The group's stories (stories), as the community's receiver and the story player walk them. */
    val lastStories: ArrayList<StoryItem>
        get() = stories ?: ArrayList<StoryItem>().also { stories = it }

    /** The group's picture (thumb), as the stories row reads it. */
    val image: String?
        get() = thumb
}
