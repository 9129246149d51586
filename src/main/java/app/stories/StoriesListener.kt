package app.stories

import com.garreno.app.ui.stories.model.Stories

/** Taps on the community's stories row (StoriesAdapter). */
interface StoriesListener {
    /** The add-story item, first in the row when the adapter shows it. */
    fun onAddStory()

    /** The story group at [position] of [stories] (the row's groups without the add item). */
    fun onStoryClick(stories: ArrayList<Stories>, position: Int)
}
