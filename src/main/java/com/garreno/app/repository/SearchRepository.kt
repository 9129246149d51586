/*
 * Runs searches and search updates through Api, choosing the authenticated endpoint when the
 * session reports a logged-in user and the public one otherwise. The login check runs each time
 * the call block executes.
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import search.UpdateSearchRequest as SearchEdit
import app.session.SessionManager2 as SessionManager

class SearchRepository(
    private val api: Api,
    private val dispatcher: SessionManager
) : BaseRepository() {
    fun search(query:String) = apiCall({ if(dispatcher.isLoggedIn())api.searchAuth(query)else api.search(query) })
    fun updateSearch(searchEdit: SearchEdit) = apiCall({ if(dispatcher.isLoggedIn()) api.updateSearchAuth(searchEdit) else api.updateSearch(searchEdit) })
}
