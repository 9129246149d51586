/*
 * Callback that ignores its Boolean argument and returns the repository's allowed tags for the
 * current user.
 */
package com.garreno.app.ui.stories.preview

class StoriesPreviewViewModelResponseTags(private val viewModel: StoriesPreviewViewModel) : (
    Boolean,
) -> Any {
    override fun invoke(result: Boolean): Any = viewModel.repository.getAllowedTagsForCurrentUser()
}
