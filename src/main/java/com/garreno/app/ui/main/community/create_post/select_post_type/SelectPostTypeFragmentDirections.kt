/*
 * Builds the post-type screen's navigation action to the create-post screen: the companion's
 * factory wraps the type, optional tag and private flag in a NavDirections, whose arguments bundle
 * carries them under "type", "selectedTag" and "isPrivate".
 */
package com.garreno.app.ui.main.community.create_post.select_post_type

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag

/** The post-type screen's way out: the create-post screen for the chosen post type, under the feed's tag. */
class SelectPostTypeFragmentDirections private constructor() {
    private data class ActionSelectPostTypeFragmentToCreatePostFragment(
        val type: String,
        val selectedTag: CommunityTag?,
        val isPrivate: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectPostTypeFragment_to_createPostFragment

        /**
         * A new Bundle is built on each read; a null selectedTag is still stored under its key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("type", type)
                putParcelable("selectedTag", selectedTag)
                putBoolean("isPrivate", isPrivate)
            }
    }

    companion object {
        /**
         * By default there is no tag and isPrivate is false, so a created post reports to
         * MainFragment instead of returning to a private feed.
         */
        fun actionSelectPostTypeFragmentToCreatePostFragment(
            type: String,
            selectedTag: CommunityTag? = null,
            isPrivate: Boolean = false
        ): NavDirections = ActionSelectPostTypeFragmentToCreatePostFragment(type, selectedTag, isPrivate)
    }
}
