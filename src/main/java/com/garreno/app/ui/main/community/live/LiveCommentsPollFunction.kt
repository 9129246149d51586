package com.garreno.app.ui.main.community.live

import com.garreno.persistence.model.CommentsPollingRequest

/* Polls live comments from the request's URL */
class LiveCommentsPollFunction(private val viewModel: LiveViewModel) : (CommentsPollingRequest) -> Any? {
    /**
     * Only the request's url is passed on; any other fields of the request are not used here.
     */
    override fun invoke(request: CommentsPollingRequest) = viewModel.repository.getLiveComments(request.url)
}
