/*
 * Wraps post creation as a function: each call hands the request to CreatePostViewModel's
 * repository createPost and returns that result.
 */
package com.garreno.app.ui.main.community.create_post

import com.garreno.persistence.model.CreatePostRequest

class CreatePostCreateFunction(private val viewModel: CreatePostViewModel) : (CreatePostRequest) -> Any? {
    override fun invoke(request: CreatePostRequest) = viewModel.repository.createPost(request)
}
