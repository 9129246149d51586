/*
 * Function object that ignores its Boolean argument and returns the view model's favorite-lessons
 * repository result.
 */
package com.garreno.app.ui.main.favorites.viewmodel

internal class ResponseFavoritesLessonsLambda(private val viewModel: FavoritesViewModel) : (Boolean) -> Any? {
    override fun invoke(it: Boolean): Any? {
        return viewModel.contentRepository.getUserFavoritesLessons()
    }
}
