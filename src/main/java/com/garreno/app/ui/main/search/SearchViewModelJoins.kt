package com.garreno.app.ui.main.search

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import analytics.AnalyticsEvent
import com.garreno.app.api.Resource
import com.garreno.app.ui.main.search.model.SearchResponse
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.persistence.model.HomeCategory
import search.UpdateSearchRequest

/*
 * The names SearchFragment uses for the members of the (Java) SearchViewModel and SearchResponse.
 */

/** The view model's response: the repository's result for the current query. */
@Suppress("UNCHECKED_CAST")
val SearchViewModel.searchResults: LiveData<Resource<SearchResponse>>
    get() = response as LiveData<Resource<SearchResponse>>

/** Runs a search for [query] (kept as lastSearch and in the saved state). */
fun SearchViewModel.updateQuery(query: String) = search(query)

/** The last query searched; null before any. */
val SearchViewModel.lastQuery: String? get() = lastSearch

/** The response last shown, kept across view re-creation. */
var SearchViewModel.lastResponse: SearchResponse?
    get() = searchResponse
    set(value) {
        searchResponse = value
    }

/** Runs the last query again; nothing happens before any search. */
fun SearchViewModel.retry() {
    lastSearch?.let { search(it) }
}

/** A tap on a result reports to the back end the search that led to it (app/search/update). */
@Suppress("UNUSED_PARAMETER")
fun SearchViewModel.trackEvent(event: AnalyticsEvent) = updateSearch(UpdateSearchRequest(lastSearch))

/** Writes values into the view model's SavedStateHandle. */
class SearchStateSaver(private val handle: SavedStateHandle) {
    fun save(value: Parcelable?, key: String) = handle.set(key, value)
}

val SearchViewModel.stateSaver: SearchStateSaver get() = SearchStateSaver(savedStateHandle)

/** The categories of the results. */
val SearchResponse.categories: List<HomeCategory> get() = searchResult

/** Navigates by [directions] when the current destination has that action; else does nothing. */
fun NavController.openContent(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
