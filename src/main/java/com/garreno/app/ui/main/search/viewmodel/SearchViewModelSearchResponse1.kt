/*
 * Adapts a query string into the repository's search result for the view model.
 */
package com.garreno.app.ui.main.search.viewmodel

class SearchViewModelSearchResponse1(
    private val viewModel: SearchViewModel
) : (String) -> Any {

    override fun invoke(p1: String): Any {
        return viewModel.repository.search(p1)
    }
}
