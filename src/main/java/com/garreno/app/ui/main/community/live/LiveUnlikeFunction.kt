/*
 * Passes an id to the unlike call on LiveViewModel's repository and returns its result.
 */
package com.garreno.app.ui.main.community.live

class LiveUnlikeFunction(private val viewModel: LiveViewModel) : (Int) -> Any? {
    override fun invoke(id: Int) = viewModel.repository.unlike(id)
}
