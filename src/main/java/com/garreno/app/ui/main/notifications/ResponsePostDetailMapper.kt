/*
 * Maps a post ID trigger to the repository's post detail request; a null ID throws before the
 * repository is called.
 */
package com.garreno.app.ui.main.notifications

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Post

internal class ResponsePostDetailMapper(private val viewModel: NotificationsViewModel) :

    Function1<Int?, LiveData<Resource<Post>>> {

    override fun invoke(postID: Int?): LiveData<Resource<Post>> =

        viewModel.readRepository.getPostDetail(postID!!)
}
