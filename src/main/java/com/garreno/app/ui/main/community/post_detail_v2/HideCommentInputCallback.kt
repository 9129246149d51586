package com.garreno.app.ui.main.community.post_detail_v2

/**
 * A no-argument callback that hides the fragment's comment input when invoked.
 */
class HideCommentInputCallback(
    private val fragment: PostDetailFragmentV2,
    ) : () -> Unit {
        override fun invoke() {
            fragment.hideCommentInput()
        }

    }
