/*
 * Sends a live comment by handing the request to LiveViewModel's repository and returns whatever
 * sendLiveComment yields.
 */
package com.garreno.app.ui.main.community.live

import com.garreno.persistence.model.SendLiveCommentRequest

class LiveSendCommentFunction(private val viewModel: LiveViewModel) : (SendLiveCommentRequest) -> Any? {
    override fun invoke(request: SendLiveCommentRequest) = viewModel.repository.sendLiveComment(request)
}
