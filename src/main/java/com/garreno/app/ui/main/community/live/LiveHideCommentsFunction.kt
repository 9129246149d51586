/*
 * Asks LiveViewModel's repository to hide live comments for the given visibility request and
 * returns the call's result.
 */
package com.garreno.app.ui.main.community.live

import com.garreno.persistence.model.LiveCommentsVisibilityRequest

class LiveHideCommentsFunction(val viewModel: LiveViewModel) : (LiveCommentsVisibilityRequest) -> Any? {
    override fun invoke(request: LiveCommentsVisibilityRequest) = viewModel.repository.hideLiveComments(request)
}
