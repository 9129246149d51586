/*
 * Suspending function object that sends one search update through the view model's repository and
 * waits for its result.
 */
package com.garreno.app.ui.main.search.viewmodel

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import search.UpdateSearchRequest as SearchQuery

class SearchViewModelUpdateSearch1(
    private val viewModel: SearchViewModel,
    private val query: SearchQuery
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // drop(1) discards the first emission, and first() then suspends until the next one
        // arrives and stops collecting.
        viewModel.repository.updateSearch(query).asFlow().drop(1).first() // the call runs only while observed
    }
}
