/*
 * Asks the view model's repository to remove the given lesson from favorites, and a null id throws
 * NullPointerException.
 */
package com.garreno.app.ui.main.favorites.viewmodel

internal class ResponseRemoveFavoriteLambda(private val viewModel: FavoritesViewModel) : (String?) -> Any? {
    override fun invoke(lessonId: String?): Any? {
        return viewModel.contentRepository.removeLessonFromFavorites(lessonId!!)
    }
}
