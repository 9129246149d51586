package app.navigation.actions

import com.garreno.persistence.model.CommunityTag

/** The screen that owns a tag strip (CommunityFragment): a tapped tag becomes the feed's filter. */
interface TagClickListener {
    fun selectTag(tag: CommunityTag)
}
