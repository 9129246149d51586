package com.garreno.app.ui.stories.model

import com.garreno.persistence.model.CommunityTag

/**
 * A story opened from a link: the story and the tag it belongs to.
 */
data class StoryDetailResponse(
    var currentStory: Stories? = null,
    var tag: CommunityTag? = null
)
