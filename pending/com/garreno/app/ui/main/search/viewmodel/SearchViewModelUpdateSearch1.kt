package com.garreno.app.ui.main.search.viewmodel

import kotlinx.coroutines.CoroutineScope
import search.SearchQuery

/**
 * Captures the query at construction, so the coroutine always updates with that query, not a later
 * one.
 */
class SearchViewModelUpdateSearch1(
    private val viewModel: SearchViewModel,
    private val query: SearchQuery
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.repository.updateSearch(query = query)
    }
}
