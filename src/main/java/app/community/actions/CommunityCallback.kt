package app.community.actions

import com.garreno.persistence.model.Post

/**
 * The screen behind a community post list (BaseCommunityFragment). The post rows open a post
 * through it; the listeners cast it back to the fragment for everything else.
 */
interface CommunityCallback {
    /**
     * Opens [post] (tapped at adapter [position]): a live opens the live, any other post its
     * detail, scrolled to [commentId] when one is given.
     */
    fun openPostDetail(position: Int, post: Post, showKeyboard: Boolean = false, commentId: Int = -1)
}
