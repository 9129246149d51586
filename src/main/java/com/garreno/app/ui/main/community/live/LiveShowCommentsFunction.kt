/*
 * Asks LiveViewModel's repository to show live comments for the given visibility request, the same
 * request type the hide function takes, and returns the result.
 */
package com.garreno.app.ui.main.community.live

import com.garreno.persistence.model.LiveCommentsVisibilityRequest

class LiveShowCommentsFunction(private val viewModel: LiveViewModel) : (LiveCommentsVisibilityRequest) -> Any? {
    override fun invoke(request: LiveCommentsVisibilityRequest) = viewModel.repository.showLiveComments(request)
}
