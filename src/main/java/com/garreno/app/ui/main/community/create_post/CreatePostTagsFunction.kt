/*
 * Ignores its Boolean argument and returns the repository's allowed tags for the current user.
 */
package com.garreno.app.ui.main.community.create_post

class CreatePostTagsFunction(private val viewModel: CreatePostViewModel) : (Boolean?) -> Any? {
    override fun invoke(trigger: Boolean?) = viewModel.repository.getAllowedTagsForCurrentUser()
}
