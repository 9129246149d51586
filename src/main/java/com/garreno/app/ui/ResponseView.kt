/*
 * Function object that passes each PostsViewRequest unchanged to lessonRepository.viewPosts and
 * returns its result, typed only as Any.
 */
package com.garreno.app.ui

import com.garreno.persistence.model.PostsViewRequest

internal class ResponseView(private val viewModel: MainViewModel) : (PostsViewRequest) -> Any {
    override fun invoke(request: PostsViewRequest): Any {
        return viewModel.lessonRepository.viewPosts(request)
    }
}
