/*
 * Passes an id to the repository's shareCount call on LiveViewModel and returns its result.
 */
package com.garreno.app.ui.main.community.live

class LiveShareCountFunction(private val viewModel: LiveViewModel) : (Int) -> Any? {
    override fun invoke(id: Int) = viewModel.repository.shareCount(id)
}
