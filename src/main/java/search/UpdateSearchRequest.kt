package search

/**
 * Body of app/search/update: the search the user made.
 */
data class UpdateSearchRequest(
    var q: String? = null
)
