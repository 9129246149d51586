package com.garreno.app.ui.main.community.create_post.select_post_type

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

/** The post-type screen's way out: the create-post screen for the chosen post type. */
class SelectPostTypeFragmentDirections private constructor() {
    private data class ActionSelectPostTypeFragmentToCreatePostFragment(val type: String) : NavDirections {
        override val actionId: Int = R.id.action_selectPostTypeFragment_to_createPostFragment

        override val arguments: Bundle
            get() = Bundle().apply { putString("type", type) }
    }

    companion object {
        fun actionSelectPostTypeFragmentToCreatePostFragment(type: String): NavDirections =
            ActionSelectPostTypeFragmentToCreatePostFragment(type)
    }
}
