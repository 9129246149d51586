/*
 * Passes a post id to the repository's viewPost call on LiveViewModel and returns its result.
 */
package com.garreno.app.ui.main.community.live

class LiveViewFunction(private val viewModel: LiveViewModel) : (Int) -> Any? {
    override fun invoke(id: Int) = viewModel.repository.viewPost(id)
}
