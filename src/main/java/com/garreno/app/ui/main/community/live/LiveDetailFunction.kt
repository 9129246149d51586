/*
 * Passes a post id to the repository's getPostDetail on LiveViewModel and returns that result.
 */
package com.garreno.app.ui.main.community.live

class LiveDetailFunction(private val viewModel: LiveViewModel) : (Int) -> Any? {
    override fun invoke(id: Int) = viewModel.repository.getPostDetail(id)
}
