/*
 * Passes an id to the like call on LiveViewModel's repository and returns its result.
 */
package com.garreno.app.ui.main.community.live

class LiveLikeFunction(private val viewModel: LiveViewModel) : (Int) -> Any? {
    override fun invoke(id: Int) = viewModel.repository.like(id)
}
