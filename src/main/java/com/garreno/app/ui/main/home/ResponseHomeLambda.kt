/*
 * Ignores its Boolean argument and returns the view model's home content from the repository.
 */
package com.garreno.app.ui.main.home

internal class ResponseHomeLambda(private val viewModel: HomeViewModel) : (Boolean) -> Any? {
    override fun invoke(it: Boolean): Any? {
        return viewModel.contentRepository.getHome()
    }
}
