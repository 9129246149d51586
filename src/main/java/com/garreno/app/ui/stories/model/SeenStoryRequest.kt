package com.garreno.app.ui.stories.model

/**
 * Body of app/stories/view: the ids of the stories the user has seen.
 */
data class SeenStoryRequest(
    var stories_ids: List<Int>? = null
)
