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

    /**
     * The group's stories in the order the player shows them (the player's CurrentStories,
     * StoriesCount); the community's receiver edits them in place.
     */
    val lastStories: ArrayList<StoryItem>
        get() = stories ?: ArrayList<StoryItem>().also { stories = it }

    /** The group's picture (thumb), as the stories row reads it. */
    val image: String?
        get() = thumb

    /** Where the player opens the group: its first story not yet seen, else the first. */
    val firstUnseenStoriesOrFirst: Int
        get() = lastStories.indexOfFirst { it.viewed != true }.coerceAtLeast(0)

    /** The place of story [id] among the group's video stories (RelativeStoriesIndex), -1 if it is not one. */
    fun getRelativeStoriesVideoIndex(id: Int): Int = lastStories.filter { it.isVideo() }.indexOfFirst { it.id == id }
}
